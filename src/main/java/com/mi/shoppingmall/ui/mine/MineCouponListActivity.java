/*
 * Lists the user's coupons using the recycler, refresh and load-more setup of
 * BaseRecyclerActivity; this class supplies the adapter, a linear layout manager, the enabled
 * flags and getData. getData sends a GET to "bonus.php?" with only act "list"; the reply's page
 * field then sets the inherited mPage, and its count field decides whether load-more ends. mPage
 * and mDataAdapter are base-class members that this class reads and writes.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.mine.MineCouponListAdapter;
import com.mi.shoppingmall.bean.MineCouponListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MineCouponListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * Row list handed to the adapter in setAdapter; it is changed in place and the adapter is
     * notified.
     */
    private ArrayList<MineCouponListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.my_coupons);
        // The first load shows the loading dialog.
        getData(true);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter wraps mDataList directly, so getData's clear and addAll change what it
        // shows.
        return new MineCouponListAdapter(R.layout.item_mine_coupon_list, mDataList);
    }


    @Override
    protected void getData(boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "list");
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "bonus.php?", 0, new MyOkHttpCallBack<MineCouponListBean>(this, MineCouponListBean.class) {

            @Override
            protected void onSuccess(MineCouponListBean mineCouponListBean) {
                // A page-1 reply replaces the rows; later pages are appended.
                if (mPage == 1) {
                    mDataList.clear();
                }
                MineCouponListBean.DataBeanX data = mineCouponListBean.getData();
                if (data != null) {
                    mDataList.addAll(data.getData());
                    // The reply's count field is compared with mPage: with count 2, mPage 2 ends
                    // load-more, while mPage 1 lets it request again.
                    if (mPage >= data.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    // The server's page number becomes the inherited counter used by the next
                    // request.
                    mPage = data.getPage();
                } else {
                    mDataAdapter.loadMoreEnd();
                }
                // Runs in both branches, so a page-1 reply with no data still redraws the list as
                // empty.
                mDataAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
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
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        // Only hides the dialog.
        hineLoading();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);

    }
}
