/*
 * Shows shops matching a keyword from the launching intent, fetched page by page from search.php
 * with act "dianpu" into mDataList, which SearchShopAdapter displays. Taps on a row open the
 * shop's ShopHomeActivity, open one of its first four goods in GoodDetailsActivityImpl, or follow
 * the shop through setCollectionData, which redraws just that row once the request succeeds. The
 * first load starts at the end of initView, after the click listener is attached. Later pages come
 * from the base class's refresh and load-more.
 */
package com.mi.shoppingmall.ui.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.shops.SearchShopAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.SearchShopListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class SearchShopActivity extends BaseRecyclerActivity {

    /**
     * The adapter holds this list by reference, so it is cleared and appended in place and then
     * followed by a notify call.
     */
    private ArrayList<SearchShopListBean.DataBean> mDataList = new ArrayList<>();
    private String mSearchContent = "";

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SearchShopAdapter(R.layout.item_search_shop,mDataList);
    }

    @Override
    protected void getData(boolean showLoading) {
        if(showLoading) {showLoading();}
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act","dianpu");
        params.put("keywords",mSearchContent);
        params.put("page","" + mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params,
                "search.php",0,
                new MyOkHttpCallBack<SearchShopListBean>(this,SearchShopListBean.class) {
                    @Override
                    protected void onSuccess(SearchShopListBean data) {
                        stopLoading();
                        // mPage is read when the response arrives, not when the request is sent,
                        // so the list is cleared only if mPage is still 1 at that moment.
                        if(mPage == 1) mDataList.clear();
                        mDataList.addAll(data.getData());
                        mDataAdapter.notifyDataSetChanged();
                        // A page with fewer than 20 shops is taken as the last. For example, 7
                        // results end load-more, while exactly 20 allow another page request,
                        // which may then come back empty.
                        if(data.getData().size() < 20){
                            mDataAdapter.loadMoreEnd();
                        }else{
                            mDataAdapter.loadMoreComplete();
                        }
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
    protected void initData() {
        // getStringExtra returns null when the extra is missing, which replaces the "" default,
        // and that value is then sent as keywords.
        mSearchContent = getIntent().getStringExtra("SearchContent");
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.shop_search);
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts as null so that the follow case, which only sends a request, ends without
                // starting an activity.
                Intent intent = null;
                switch (view.getId()){
                    case R.id.item_to_shop:
                        intent = new Intent(SearchShopActivity.this,ShopHomeActivity.class);
                        intent.putExtra("ID",mDataList.get(position).getSupplier_id());
                        break;
                    case R.id.item_shop_collection_tv:
                        setCollectionData(position);
                        break;
                    // goods_img1 to goods_img4 map to indices 0 to 3 of the shop's goods list, and
                    // each one opens that product with the same PAGE_TYPE value.
                    case R.id.goods_img1:
                        intent = new Intent(SearchShopActivity.this, GoodDetailsActivityImpl.class);
                        intent.putExtra("PAGE_TYPE", 36929);
                        intent.putExtra("ID",mDataList.get(position).getGoods().get(0).getGoods_id());
                        break;
                    case R.id.goods_img2:
                        intent = new Intent(SearchShopActivity.this, GoodDetailsActivityImpl.class);
                        intent.putExtra("PAGE_TYPE", 36929);
                        intent.putExtra("ID",mDataList.get(position).getGoods().get(1).getGoods_id());
                        break;
                    case R.id.goods_img3:
                        intent = new Intent(SearchShopActivity.this, GoodDetailsActivityImpl.class);
                        intent.putExtra("PAGE_TYPE", 36929);
                        intent.putExtra("ID",mDataList.get(position).getGoods().get(2).getGoods_id());
                        break;
                    case R.id.goods_img4:
                        intent = new Intent(SearchShopActivity.this, GoodDetailsActivityImpl.class);
                        intent.putExtra("PAGE_TYPE", 36929);
                        intent.putExtra("ID",mDataList.get(position).getGoods().get(3).getGoods_id());
                        break;
                }
                if(intent != null) {
                    startActivity(intent);
                }
            }
        });
        getData(true);
    }

    /**
     * Follows the shop at position only when isguanzhu is 0. A shop with any other value is left
     * as it is, so no unfollow request is ever sent from here.
     */
    private void setCollectionData(final int position) {
        final SearchShopListBean.DataBean dataBean = mDataList.get(position);
        if(dataBean.getIsguanzhu() == 0){
            showLoading();
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("act", "add_guanzhu");
            params.put("id", dataBean.getSupplier_id());
            MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params,
                    "dianpu.php",0,
                    new MyOkHttpCallBack<BaseBean>(SearchShopActivity.this, BaseBean.class) {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            // The bean is captured as a final reference, so the flag is set on the
                            // same object that was tapped, and only its row is redrawn.
                            dataBean.setIsguanzhu(1);
                            mDataAdapter.notifyItemChanged(position);
                        }
                    });
        }
    }
}
