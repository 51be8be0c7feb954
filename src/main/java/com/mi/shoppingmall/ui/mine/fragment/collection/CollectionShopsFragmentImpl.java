/*
 * Shows the shops the user follows as a paged, vertical list, with a button per row to open the
 * shop and one to unfollow it. mDataList is the list the adapter displays, so the code changes it
 * in place and then calls notifyDataSetChanged. initView attaches the row listeners and starts the
 * first load through getData(true). Loading uses user.php with act=follow_shop and the inherited
 * mPage. Unfollowing sends act=del_follow and removes the row once the server reports success.
 */
package com.mi.shoppingmall.ui.mine.fragment.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.MyCollectionShopsAdapter;
import com.mi.shoppingmall.bean.CollectionShopListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.shops.ShopHomeActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class CollectionShopsFragmentImpl extends BaseRecyclerFragment {
    /**
     * The adapter is built on this same list object, so rows are added and removed here rather
     * than by swapping in a new list.
     */
    private ArrayList<CollectionShopListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must come before mDataAdapter is used below, because this class never assigns
        // mDataAdapter itself.
        super.initView(view, savedInstanceState);
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_delete_tv:
                        deleteData(position);
                        break;
                    // Opens the shop home, passing the row's supplier id as ID.
                    case R.id.item_to_shop_tv:
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        intent.putExtra("ID", mDataList.get(position).getSupplierid());
                        startActivity(intent);
                    default:
                        break;
                }
            }
        });
        // First load; isClear=true makes it show the loading indicator.
        getData(true);
    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MyCollectionShopsAdapter(R.layout.item_mine_collection_shop_recy, mDataList);
    }

    @Override
    protected void getData(boolean isClear) {
        if (isClear) {
            showLoading();
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // This action returns the followed-shop list for the page given in params.
        params.put("act", "follow_shop");
        params.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<CollectionShopListBean>(this, CollectionShopListBean.class) {
            @Override
            protected void onSuccess(CollectionShopListBean bean) {
                LogUtils.loge("shop:" + new Gson().toJson(bean));
                stopLoading();
                CollectionShopListBean.DataBeanX mBeanX = bean.getData();
                // Page 1 replaces the list so that a refresh does not append duplicates.
                if (mPage == 1) {
                    mDataList.clear();
                }
                if (mBeanX != null) {
                    mDataList.addAll(mBeanX.getData());
                    // For example, a request for page 2 with count 2 gives 2 >= 2, so loadMoreEnd
                    // stops further paging; page 1 of count 2 gives loadMoreComplete.
                    if (mPage >= mBeanX.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    // Taken from the reply only after the end-of-list check, which therefore used
                    // the requested page.
                    mPage = mBeanX.getPage();
                } else {
                    // A reply without a data block ends paging and leaves the current rows as they
                    // are.
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteData(int position) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "del_follow");
        // The row object is captured so the removal after the reply targets that shop even if the
        // list shifted; the server receives its id as rec_id.
        final CollectionShopListBean.DataBeanX.DataBean item = mDataList.get(position);
        params.put("rec_id", item.getId());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<CollectionShopListBean>(this, CollectionShopListBean.class) {
            @Override
            protected void onSuccess(CollectionShopListBean bean) {
                // Removing by object means a row that is already gone is simply ignored.
                mDataList.remove(item);
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean setEnableRefresh() {
        return true;
    }

    @Override
    protected boolean setEnableLoadMore() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
