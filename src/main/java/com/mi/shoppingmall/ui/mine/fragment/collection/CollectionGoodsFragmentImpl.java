/*
 * Shows the user's collected goods as a paged, vertical list and lets a row be deleted or opened
 * in the goods details screen. The adapter built in setAdapter holds mDataList itself, so every
 * change to that list is followed by notifyDataSetChanged. initView attaches the click listeners
 * and then starts the first load with getData(true). getData requests user.php with
 * act=collection_list and the inherited mPage, then merges the reply into mDataList. deleteData
 * sends act=delete_collection and drops the row only after the server answers with success.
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
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.MyCollectionGoodsAdapter;
import com.mi.shoppingmall.bean.CollectionGoodsListBean;
import com.mi.shoppingmall.bean.CollectionShopListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class CollectionGoodsFragmentImpl extends BaseRecyclerFragment {
    /**
     * Rows on screen; the adapter is built on this same list object, so it is changed in place
     * (clear, addAll, remove) rather than replaced.
     */
    private ArrayList<CollectionGoodsListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Runs before the listeners are attached because mDataAdapter is used right below and this
        // class never assigns it.
        super.initView(view, savedInstanceState);
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The row's delete button removes the collection entry; the add-to-car button
                    // opens the details screen instead of adding directly.
                    case R.id.item_delete_tv:
                        deleteData(position);

                        break;
                    case R.id.item_add_to_car:
                        toDetails(position);
                        break;
                    default:
                        break;
                }
            }
        });
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });
        getData(true);
    }

    /**
     * The position comes from the adapter and indexes mDataList directly, since the adapter
     * displays that same list.
     */
    private void toDetails(int position) {
        Intent intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
        intent.putExtra("ID", mDataList.get(position).getGoods_id());
        // The fixed PAGE_TYPE value is passed exactly as written, alongside the row's goods id as
        // ID.
        intent.putExtra("PAGE_TYPE", 36929);
        startActivity(intent);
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

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MyCollectionGoodsAdapter(R.layout.item_mine_collection_goods_recy, mDataList);
    }

    @Override
    protected void getData(boolean isClear) {
        // Only a clearing load shows the loading indicator; stopLoading is still called on every
        // successful reply, whichever mode was used.
        if (isClear) {
            showLoading();
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "collection_list");
        params.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<CollectionGoodsListBean>(this, CollectionGoodsListBean.class) {
            @Override
            protected void onSuccess(CollectionGoodsListBean bean) {
                LogUtils.loge("goods:" + new Gson().toJson(bean));
                stopLoading();
                CollectionGoodsListBean.DataBeanX mBeanX = bean.getData();
                // Page 1 replaces the list instead of appending, so a refresh does not duplicate
                // rows already shown.
                if (mPage == 1) {
                    mDataList.clear();
                }
                if (mBeanX != null) {
                    mDataList.addAll(mBeanX.getData());
                    // Compares the requested page with the server's count, e.g. page 1 of count 3
                    // gives loadMoreComplete and keeps paging on, while page 3 of 3 gives
                    // loadMoreEnd.
                    if (mPage >= mBeanX.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    // mPage is updated only after the comparison above, so the comparison used the
                    // page that was requested rather than the one the server reports.
                    mPage = mBeanX.getPage();
                } else {
                    // A reply with no data block ends paging, and the list keeps its rows (already
                    // cleared if this was page 1).
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteData(int position) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "delete_collection");
        // The row object is captured before the request, so the success handler removes that
        // object even if positions shift in the meantime; remove does nothing if it is already
        // gone.
        final CollectionGoodsListBean.DataBeanX.DataBean item = mDataList.get(position);
        params.put("collection_id", item.getRec_id());
        // The reply is parsed as CollectionShopListBean but its body is not read; reaching
        // onSuccess is what triggers the removal.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<CollectionShopListBean>(this, CollectionShopListBean.class) {
            @Override
            protected void onSuccess(CollectionShopListBean bean) {
                mDataList.remove(item);
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }


}
