/*
 * Lists the user's messages page by page from `user.php` with `act=message_list`, and the bottom
 * button opens the screen that creates a message. `onResume` resets to page 1 and reloads with the
 * dialog, so the list is current on first show and after returning from the create screen.
 * Swipe-refresh and load-more shut each other off while a request runs. `stopLoading`, called on
 * each successful response, turns both back on. `mPage` and `mDataList` are shared between the two
 * triggers and the response handler.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.mi.shoppingmall.adapter.mine.MineMessageAdapter;
import com.mi.shoppingmall.bean.MessageListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.WeakHashMap;

/***
 * 我的留言
 */
public class MineMessageListActivity extends ShopBaseActivity implements BaseView {
    private RecyclerView mMessageRecy;
    private MineMessageAdapter mMineMessageAdapter;
    /**
     * Same list object the adapter was built with; the response handler clears or extends it and
     * then notifies the adapter.
     */
    private ArrayList<MessageListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();
    private TextView mBottomSubmit;
    private SwipeRefreshLayout mMessageRefresh;
    /**
     * Page requested next; reset to 1 by refresh and `onResume`, then overwritten with the page
     * the server returns.
     */
    private int mPage = 1;
    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle bundle) {
        setTopTitle(R.string.my_leave_message);
        mMessageRefresh = (SwipeRefreshLayout)findViewById(R.id.message_refresh);
        mMessageRecy = (RecyclerView)findViewById(R.id.message_recy);
        mBottomSubmit = (TextView)findViewById(R.id.bottom_submit);
        mBottomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建留言
                Intent intent = new Intent(MineMessageListActivity.this,MineCreateMessageActivity.class);
                // No result is read back; the reload in `onResume` is what shows the new message
                // on return.
                startActivity(intent);
            }
        });
        mMessageRecy.setLayoutManager(new LinearLayoutManager(this));
        mMineMessageAdapter = new MineMessageAdapter(R.layout.item_mine_message_list,mDataList);
        mMessageRecy.setAdapter(mMineMessageAdapter);
        mMessageRefresh.setColorSchemeColors(getResources().getColor(R.color.color_main));
        //开启加载更多
        mMineMessageAdapter.setEnableLoadMore(true);
        mMessageRefresh.setEnabled(true);
        mMessageRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh so a second request cannot append
                // rows while page 1 is reloading.
                mMineMessageAdapter.setEnableLoadMore(false);
                mPage = 1;
                getData(false);
            }
        });
        mMineMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is switched off during load-more for the same reason; both are
                // re-enabled in `stopLoading`.
                mMessageRefresh.setEnabled(false);
                getData(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before loading so page 1 replaces the rows rather than appending to what was shown
        // before leaving the screen.
        mPage = 1;
        getData(true);
    }

    /***
     * 获取数据
     */
    private void getData(boolean isShowLoading){
        if(isShowLoading){
            showLoading();
        }
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("act","message_list");
        map.put("page",mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "user.php?", 0, new MyOkHttpCallBack<MessageListBean>(MineMessageListActivity.this,MessageListBean.class) {
            @Override
            protected void onSuccess(MessageListBean bean) {
                // Clears the dialog and spinner and re-enables refresh and load-more before the
                // rows are updated.
                stopLoading();
                if(mPage == 1){
                    mDataList.clear();
                }
                MessageListBean.DataBeanX dataBeanX = bean.getData();
                if(dataBeanX != null){
                    mDataList.addAll(dataBeanX.getData());
                    // The response's `count` field is the bound here. Example: `mPage` 2 with
                    // `count` 2 ends load-more, while `mPage` 1 with `count` 2 lets another page
                    // be requested.
                    if(mPage >= dataBeanX.getCount()){
                        mMineMessageAdapter.loadMoreEnd();
                    }else{
                        mMineMessageAdapter.loadMoreComplete();
                    }
                    // Later requests use the page number the server reports.
                    mPage = dataBeanX.getPage();
                }else{
                    // A missing data block ends load-more, so the footer stops requesting.
                    mMineMessageAdapter.loadMoreEnd();
                }
                // Called on both branches, so a cleared page 1 with no data block still redraws as
                // an empty list.
                mMineMessageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
        mMessageRefresh.setRefreshing(false);
        // Re-enables what the refresh and load-more listeners switched off while their request was
        // running.
        mMineMessageAdapter.setEnableLoadMore(true);
        mMessageRefresh.setEnabled(true);
    }

    @Override
    public void showToast(String s) {
        showShortToast(s);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_main;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
