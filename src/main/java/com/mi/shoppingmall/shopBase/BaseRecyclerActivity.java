/*
 * Base screen that lists paged data in a RecyclerView inside a pull-to-refresh layout. Subclasses
 * supply the layout manager, the adapter, the feature switches and the data loading. initView
 * wires both gestures to getData: pull-to-refresh turns off load-more and resets mPage to 1, and
 * load-more turns off pull-to-refresh, so the two do not run together. A subclass ends each load
 * by calling stopLoading, which stops the spinner, restores the refresh switch and marks load-more
 * as done or ended according to isEnd.
 */
package com.mi.shoppingmall.shopBase;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;

public abstract class BaseRecyclerActivity extends ShopBaseActivity implements BaseView {

    protected SwipeRefreshLayout mListRefresh;
    protected RecyclerView mListRecy;
    protected BaseQuickAdapter mDataAdapter;

    /**
     * Starts at 1 and is reset to 1 on refresh; nothing in this class advances it.
     */
    protected int mPage = 1;  //加载页面
    /**
     * Read by stopLoading to choose between the loadMoreEnd and loadMoreComplete footer states, so
     * set it before calling stopLoading.
     */
    protected boolean isEnd = false;  //上提刷新 是否到最后一页

    @Override
    protected Object setLayout() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListRefresh = findViewById(R.id.list_refresh);
        mListRecy = findViewById(R.id.list_recy);
        // setAdapter may return null; the list then gets no layout manager, adapter or load-more
        // listener.
        mDataAdapter = setAdapter();
        mListRefresh.setEnabled(setEnableRefresh());
        mListRefresh.setColorSchemeColors(getResources().getColor(R.color.default_color));
        mListRefresh.setOnRefreshListener(() -> {
            if (mDataAdapter != null) {
                mDataAdapter.setEnableLoadMore(false);
            }
            mPage = 1;
            getData(false);
        });
        if (mDataAdapter != null) {
            mListRecy.setLayoutManager(setLaoutManager());
            mDataAdapter.setEnableLoadMore(setEnableLoadMore());
            mListRecy.setAdapter(mDataAdapter);
            mDataAdapter.setOnLoadMoreListener(() -> {
                mListRefresh.setEnabled(false);
                getData(false);
            });
        }
    }

    protected abstract RecyclerView.LayoutManager setLaoutManager(); //设置recyclerView的排布 GridLayoutManager or LinearlayoutManager

    protected abstract BaseQuickAdapter setAdapter();  //设置adapter

    protected abstract boolean setEnableRefresh();//设置是否能刷新数据

    protected abstract boolean setEnableLoadMore();//设置是否能加载更多数据

    protected abstract void getData(boolean showLoading);  //获取数据


    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
        mListRefresh.setRefreshing(false);
        mListRefresh.setEnabled(setEnableRefresh());
        if (mDataAdapter != null) {
            if (isEnd) {
                mDataAdapter.loadMoreEnd();
            } else {
                mDataAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
