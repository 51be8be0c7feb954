/*
 * Shows the user's balance and points above a paged list of account entries, loaded by GET from
 * "user.php?" with act "account_detail" and type "1". Swipe-to-refresh and the adapter's load-more
 * hook both go through getData, which asks for page mPage. Refresh sets mPage to 1, so the success
 * callback clears the list before adding rows; load-more raises mPage first, so the new page is
 * appended. The callback also fills the two header texts and tells the adapter whether another
 * page may be requested.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.MineBranchAdapter;
import com.mi.shoppingmall.bean.MineBalanceListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MineBalanceActivity extends ShopBaseActivity implements BaseView {

    private TextView mBlanceTv;
    private TextView mIntegralTv;
    private RecyclerView mBalanceRecy;
    private SwipeRefreshLayout mRecyRefresh;
    /**
     * Row list shared with the adapter by reference; it is cleared and appended to in place, then
     * notifyDataSetChanged is called, so it must not be replaced with a new list.
     */
    private ArrayList<MineBalanceListBean.DataBean.AccountListBean> mDataList = new ArrayList<>();
    private MineBranchAdapter mMineBranchAdapter;
    /**
     * 1-based page number sent with each request; the listeners change it, and each reply
     * overwrites it with the server's page.
     */
    private int mPage = 1;

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_balance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.balance1);
        mBlanceTv = (TextView) findViewById(R.id.blance_tv);
        mIntegralTv = (TextView) findViewById(R.id.integral_tv);
        mBalanceRecy = (RecyclerView) findViewById(R.id.balance_recy);
        // The adapter is built over mDataList itself, so clearing or appending to that list is
        // what changes the rows on screen.
        mMineBranchAdapter = new MineBranchAdapter(R.layout.item_mine_integral_subsidiary, mDataList);
        mBalanceRecy.setLayoutManager(new LinearLayoutManager(this));
        mBalanceRecy.setAdapter(mMineBranchAdapter);
        mRecyRefresh = (SwipeRefreshLayout) findViewById(R.id.recy_refresh);
        mRecyRefresh.setEnabled(true);
        mMineBranchAdapter.setEnableLoadMore(true);
        mRecyRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess clear the old rows; false skips the loading dialog
                // because the swipe spinner already shows progress.
                mPage = 1;
                getData(false);
            }
        });
        mMineBranchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so after page 2 has loaded the next call asks for
                // page 3.
                mPage++;
                getData(true);
            }
        });
        // The first load shows the loading dialog.
        getData(true);
    }


    /**
     * isLoading chooses whether to show the loading dialog; the page sent is whatever mPage holds
     * at call time.
     */
    private void getData(boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "account_detail");
        map.put("type", "1");
        map.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "user.php?", 0, new MyOkHttpCallBack<MineBalanceListBean>(this, MineBalanceListBean.class) {
            @Override
            protected void onSuccess(MineBalanceListBean mineBalanceListBean) {
                // Hides both the dialog and the swipe spinner, whichever of them started this
                // request.
                hineLoading();
                mRecyRefresh.setRefreshing(false);
                // Only a page-1 reply replaces the rows; any later page is appended.
                if (mPage == 1) {
                    mDataList.clear();
                }
                MineBalanceListBean.DataBean data = mineBalanceListBean.getData();
                if (data != null) {
                    mBlanceTv.setText(mineBalanceListBean.getData().getUser_money());
                    mIntegralTv.setText(mineBalanceListBean.getData().getPoints() + "");
                    // With page_count 3: mPage 3 calls loadMoreEnd and no further page is
                    // requested, while mPage 2 calls loadMoreComplete so the next scroll to the
                    // end can ask for page 3.
                    if (mPage >= data.getPage_count()) {
                        mMineBranchAdapter.loadMoreEnd();
                    } else {
                        mMineBranchAdapter.loadMoreComplete();
                    }
                    // The server's page number replaces the local counter, so the next load-more
                    // increments from the page actually returned.
                    mPage = data.getPage();
                    List<MineBalanceListBean.DataBean.AccountListBean> account_list = data.getAccount_list();
                    mDataList.addAll(account_list);
                    mMineBranchAdapter.notifyDataSetChanged();
                } else {
                    // A reply without a data block stops load-more and leaves the rows and header
                    // texts as they were.
                    mMineBranchAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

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
        // Besides the dialog, stops the swipe spinner so a failed refresh does not keep spinning.
        mRecyRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }


}
