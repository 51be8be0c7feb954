/*
 * Shows the user's points balance and a paged list of point records, loaded from `user.php` with
 * `act=account_detail` and `type=2`. `initView` builds the adapter over the shared `mDataList` and
 * loads page 1 with the loading dialog. It then hooks adapter load-more and swipe-to-refresh to
 * the same `getData`. Each successful response updates the balance text and fills the list: page 1
 * replaces the rows and later pages append. The response then decides whether load-more may
 * continue, and `mPage` carries the page number between requests.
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
import com.mi.shoppingmall.adapter.MineIntegralSubsidiaryAdapter;
import com.mi.shoppingmall.bean.MineIntegralListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 积分明细
 */
public class MineIntegralSubsidiaryActivity extends ShopBaseActivity implements BaseView {
    private TextView mIntegralTv;
    private RecyclerView mIntegralRecy;
    private MineIntegralSubsidiaryAdapter mineIntegralSubsidiaryAdapter;
    /**
     * Backing list handed to the adapter at construction, so clearing or appending here and then
     * calling `notifyDataSetChanged` is how the list on screen changes.
     */
    private ArrayList<MineIntegralListBean.DataBean.AccountListBean> mDataList = new ArrayList<>();
    private SwipeRefreshLayout mRecyRefresh;
    /**
     * Page number sent as the `page` parameter; set back to 1 on refresh and replaced by the page
     * reported in each successful response.
     */
    private int mPage = 1;
    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_integral_subsidiary;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle bundle) {
        setTopTitle(R.string.integral_subsidiary);
        mIntegralTv = (TextView)findViewById(R.id.integral_tv);
        mIntegralRecy = (RecyclerView)findViewById(R.id.integral_recy);
        mineIntegralSubsidiaryAdapter = new MineIntegralSubsidiaryAdapter(R.layout.item_mine_integral_subsidiary,mDataList);
        mIntegralRecy.setLayoutManager(new LinearLayoutManager(this));
        mIntegralRecy.setAdapter(mineIntegralSubsidiaryAdapter);
        mRecyRefresh = (SwipeRefreshLayout) findViewById(R.id.recy_refresh);
        // Only the first load shows the loading dialog; refresh and load-more pass false because
        // their own spinner or footer already shows progress.
        getData(true);
        mineIntegralSubsidiaryAdapter.setEnableLoadMore(true);
        mineIntegralSubsidiaryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mRecyRefresh.setColorSchemeColors(getResources().getColor(R.color.default_color));
        mRecyRefresh.setEnabled(true);
        mRecyRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes `onSuccess` clear the old rows instead of appending the
                // reloaded first page to them.
                mPage = 1;
                getData(false);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(boolean isShowLoading){
        if(isShowLoading){
            showLoading();
        }
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("act","account_detail");
        params.put("type","2");
        params.put("page",mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),params,"user.php?",0,new MyOkHttpCallBack<MineIntegralListBean>(MineIntegralSubsidiaryActivity.this,MineIntegralListBean.class){
            @Override
            protected void onSuccess(MineIntegralListBean bean) {
                hineLoading();
                // Stops the swipe spinner on every success, even when the request came from the
                // first load or from load-more.
                mRecyRefresh.setRefreshing(false);
                // Page 1 means a first load or a refresh, so earlier rows are dropped before the
                // new ones are added.
                if(mPage == 1){
                    mDataList.clear();
                }
                MineIntegralListBean.DataBean dataBean = bean.getData();
                if(dataBean != null){
                    // Concatenating with an empty string turns the points value into text,
                    // whatever type it is.
                    mIntegralTv.setText(""+dataBean.getPoints());
                    List<MineIntegralListBean.DataBean.AccountListBean> dataList = dataBean.getAccount_list();
                    mDataList.addAll(dataList);
                    mineIntegralSubsidiaryAdapter.notifyDataSetChanged();
                    // Compares the current page with `page_count`. Example: `mPage` 3 with
                    // `page_count` 3 calls `loadMoreEnd` and the footer stops asking. `mPage` 1
                    // with `page_count` 3 calls `loadMoreComplete`, so scrolling down can trigger
                    // another request.
                    if(mPage >= dataBean.getPage_count()){
                        mineIntegralSubsidiaryAdapter.loadMoreEnd();
                    }else{
                        mineIntegralSubsidiaryAdapter.loadMoreComplete();
                    }
                    // The next request uses the page number the server reported, not one counted
                    // up on the client.
                    mPage = dataBean.getPage();
                }else{
                    // With no data block the list is still redrawn, so a cleared page 1 shows
                    // empty, and load-more is closed.
                    mineIntegralSubsidiaryAdapter.notifyDataSetChanged();
                    mineIntegralSubsidiaryAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        // Also stops the swipe spinner, so a refresh does not keep spinning when loading ends
        // through this path.
        hineLoading();
        mRecyRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String s) {
        showShortToast(s);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; requests are sent directly from `getData`.
        return null;
    }
}
