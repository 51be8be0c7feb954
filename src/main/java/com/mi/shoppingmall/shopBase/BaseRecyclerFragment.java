/*
 * Fragment that shows paged data in a RecyclerView under a SwipeRefreshLayout found in the root
 * view. Subclasses supply the layout manager, the adapter, the switches and the loading. Pulling
 * down disables load-more, resets mPage to 1 and calls getData; reaching the list end disables
 * pull-to-refresh and calls getData. stopLoading, called by the subclass when a load finishes,
 * re-enables refresh as setEnableRefresh says and finishes the load-more footer.
 */
package com.mi.shoppingmall.shopBase;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;

public abstract class BaseRecyclerFragment extends BaseFragment implements BaseView {
    protected SwipeRefreshLayout mListRefresh;
    protected RecyclerView mListRecy;
    protected BaseQuickAdapter mDataAdapter;

    protected int mPage = 1;  //加载页面
    protected boolean isEnd = false;  //上提刷新 是否到最后一页

    @Override
    protected Object setLayout() {
        return R.layout.no_title_recycler;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mListRefresh = rootView.findViewById(R.id.list_refresh);
        mListRecy = rootView.findViewById(R.id.list_recy);
        // A null adapter leaves the RecyclerView without a layout manager or adapter, and only the
        // refresh gesture is wired.
        mDataAdapter = setAdapter();

        mListRefresh.setEnabled(setEnableRefresh());
        mListRefresh.setColorSchemeColors(getResources().getColor(R.color.default_color));
        // Refresh reloads from page 1; load-more stays off until something turns it back on, as
        // stopLoading does not.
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

    protected abstract boolean setEnableRefresh();//设置fragment是否能刷新数据

    protected abstract boolean setEnableLoadMore();//设置fragment是否能加载更多数据

    protected abstract void getData(boolean showLoading);  //获取数据


    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
        mListRefresh.setRefreshing(false);
        // Refresh was turned off when load-more started; this restores it to the subclass's
        // setting.
        mListRefresh.setEnabled(setEnableRefresh());
        if (mDataAdapter != null) {
            // isEnd picks the footer: loadMoreEnd when there are no further pages,
            // loadMoreComplete to allow the next load.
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
    protected BasePresenter createPersenter() {
        return null;
    }
}
