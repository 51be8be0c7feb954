/*
 * Shows the presale item list in a two-column grid, loaded from pre_sale.php. initView wires item
 * taps and fires the first request. getData posts act=list with the inherited mPage, and its
 * success callback merges the results into mDataList, which the adapter renders. Tapping an item
 * opens its detail page with the item's act_id as ID.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.home.OpenToBookingAdapter;
import com.mi.shoppingmall.bean.OpenToBookingListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;
import com.mi.shoppingmall.ui.goods.OpenToBookingDetailsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 商城-手机预售
 */

public class OpenToBookingActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * This is the backing list shared with the adapter built in setAdapter. It is mutated in place
     * and followed by notifyDataSetChanged, so it must not be replaced.
     */
    private ArrayList<OpenToBookingListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new OpenToBookingAdapter(R.layout.item_open_booking, mDataList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.phone_open_to_booking1);

        // The position indexes straight into mDataList, which matches the adapter's rows because
        // both use this same list.
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(OpenToBookingActivity.this, OpenToBookingDetailsActivity.class);
            intent.putExtra("ID", mDataList.get(position).getAct_id());
            startActivity(intent);
        });
        showLoading();
        getData(true);
    }

    @Override
    protected void getData(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        // The request parameters are act=list and the current page number.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "list");
        map.put("page", mPage);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "pre_sale.php", 0, new MyOkHttpCallBack<OpenToBookingListBean>
                (this, OpenToBookingListBean.class) {

            @Override
            protected void onSuccess(OpenToBookingListBean openToBookingListBean) {
                hineLoading();
                if (openToBookingListBean != null) {
                    // Page 1 means a fresh load, so earlier rows are dropped before the new ones
                    // are added; later pages append.
                    if (mPage == 1) {
                        mDataList.clear();
                    }
                    OpenToBookingListBean.DataBeanX data = openToBookingListBean.getData();
                    if (data != null) {
                        mDataList.addAll(openToBookingListBean.getData().getData());
                        // Example: on page 3 with a count of 3, the adapter is told no more data
                        // exists; on page 2 of 3, it is told this page finished loading. mPage
                        // then takes the page the server reports.
                        if (mPage >= data.getCount()) {
                            mDataAdapter.loadMoreEnd();
                        } else {
                            mDataAdapter.loadMoreComplete();
                        }
                        mPage = data.getPage();
                    } else {
                        mDataAdapter.loadMoreEnd();
                    }
                    mDataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new GridLayoutManager(this, 2);
    }

    /**
     * Pull-to-refresh and load-more are both switched off for this screen.
     */
    @Override
    protected boolean setEnableRefresh() {
        return false;
    }

    @Override
    protected boolean setEnableLoadMore() {
        return false;
    }
}
