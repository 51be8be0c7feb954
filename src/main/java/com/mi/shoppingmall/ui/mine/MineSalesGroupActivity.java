/*
 * Lists the user's group-buy entries fetched from pintuan.php with act=userlist and opens the
 * details of the tapped one. The base recycler screen drives it: pull-to-refresh is on and
 * load-more is off. getData fills mDataList, which the adapter from setAdapter displays.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.mine.MineSalesGroupAdapter;
import com.mi.shoppingmall.bean.MyGroupListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;
import com.mi.shoppingmall.ui.main.JoinGroupDetailsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MineSalesGroupActivity extends BaseRecyclerActivity {

    /**
     * Shared with the adapter and replaced in place on each load, so click positions index the
     * same list the adapter shows.
     */
    private ArrayList<MyGroupListBean.DataBeanX.DataBean> mDataList=new ArrayList<>();
    @Override
    protected void initData() {

    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_my_group_recyclerview;
    }

    @Override
    protected boolean setEnableLoadMore() {
        return false;
    }

    @Override
    protected boolean setEnableRefresh() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void getData(boolean isManualClick) {
        // The spinner is shown only when isManualClick is true, as in the first load from
        // initView.
        if (isManualClick){
            startLoading();
        }
        WeakHashMap<String, String> tempParams=new WeakHashMap<>();
        tempParams.put("act","userlist");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), tempParams, "pintuan.php", 0,
                new MyOkHttpCallBack<MyGroupListBean>(this, MyGroupListBean.class) {
                    @Override
                    protected void onSuccess(MyGroupListBean t) {
                        stopLoading();
                        // The whole list is replaced each time, and loadMoreEnd marks that no
                        // further page follows, which matches the disabled load-more.
                        mDataList.clear();
                        mDataList.addAll(t.getData().getData());
                        mDataAdapter.notifyDataSetChanged();
                        mDataAdapter.loadMoreEnd();
                    }
                });
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MineSalesGroupAdapter(R.layout.item_mine_sales_group,mDataList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.my_sales_group_title);
        // Each row opens the join-group details, passing its act id as ACT_ID and its pt id as ID.
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent(MineSalesGroupActivity.this, JoinGroupDetailsActivity.class);
            intent.putExtra("ACT_ID",mDataList.get(position).getAct_id());
            intent.putExtra("ID",mDataList.get(position).getPt_id());
            startActivity(intent);
        });
        getData(true);
    }
}
