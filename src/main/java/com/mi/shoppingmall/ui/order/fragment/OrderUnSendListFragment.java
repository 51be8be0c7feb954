/*
 * Lists the user's orders fetched from order.php with status "2", paging them into mOrderList,
 * which the adapter from setAdapter displays. Any load of page 1 clears the list first. onResume
 * and a REFRESH_ORDER event on the EventBus both restart from page 1, while the base class's
 * load-more drives later pages. The is_seckill filter read from the fragment arguments is sent
 * with every request. The EventBus registration made in initData is undone in onDestroy.
 */
package com.mi.shoppingmall.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.order.OrderListAdapter;
import com.mi.shoppingmall.bean.MyOrderListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.order.OrderOrdinaryActivity;
import com.mi.shoppingmall.ui.order.ReturnGoodsActivity;
import com.mi.shoppingmall.util.ItemChildClickListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderUnSendListFragment extends BaseRecyclerFragment {

    /**
     * The adapter holds this list by reference, so it is changed in place with clear and addAll
     * and then followed by a notify call rather than replaced.
     */
    private ArrayList<MyOrderListBean.DataBean.OrderListBean> mOrderList = new ArrayList<>();
    private String is_seckill = "0";

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to "0" when the arguments hold no ORDER_LIST_TYPE, and a fragment with no
            // arguments at all keeps the "0" default.
            is_seckill = bundle.getString("ORDER_LIST_TYPE","0");
        }
        ((OrderListAdapter) mDataAdapter).setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void itemChildClickListener(View view, int position, int childPosition) {
                Intent intent = new Intent(getActivity(),OrderOrdinaryActivity.class);
                intent.putExtra("PAGE_TYPE",mOrderList.get(position).getOrder_status());
                intent.putExtra("ID",mOrderList.get(position).getOrder_id());
                startActivity(intent);
            }
        });
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()){
                    case R.id.item_order_ly:
                    case R.id.item_order_goods_recy:
                        intent = new Intent(getActivity(),OrderOrdinaryActivity.class);
                        intent.putExtra("PAGE_TYPE",mOrderList.get(position).getOrder_status());
                        intent.putExtra("ID",mOrderList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case R.id.item_order_button_refund:
                        intent = new Intent(getActivity(), ReturnGoodsActivity.class);
                        intent.putExtra("ORDER_Id",mOrderList.get(position).getOrder_id());
                        // Only the order ID is filled in here, and the record ID is passed as an
                        // empty string.
                        intent.putExtra("REC_Id","");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume means the list is fetched again after returning from
        // any screen opened from here.
        mPage = 1;
        getData(true);
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new OrderListAdapter(getActivity(),R.layout.item_order_list,mOrderList);
    }

    @Override
    protected void getData(boolean showLoading) {
        if(showLoading) {showLoading();}
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        // Captured so the callback knows which page this response answers even if mPage changes
        // before it arrives. Only a response to page 1 clears the list.
        final int requestPage = mPage;
        params.put("page",requestPage);
        params.put("status","2");
        params.put("is_seckill",is_seckill);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),params,
                "order.php",0,
                new MyOkHttpCallBack<MyOrderListBean>(this,MyOrderListBean.class) {
                    @Override
                    protected void onSuccess(MyOrderListBean bean) {
                        stopLoading();
                        if (requestPage == 1) mOrderList.clear();
                        MyOrderListBean.DataBean dataBean = bean.getData();
                        if(dataBean != null) {
                            // Compared before mPage is overwritten below. For example, with
                            // page_count 3, a response to page 3 marks the end and stops
                            // load-more, while a response to page 2 lets another load follow.
                            if (mPage >= dataBean.getPage_count()) {
                                isEnd = true;
                                mDataAdapter.loadMoreEnd();
                            } else {
                                mDataAdapter.loadMoreComplete();
                            }
                            mOrderList.addAll(dataBean.getOrder_list());
                            // mPage takes the page number the server reports rather than the one
                            // that was requested.
                            mPage = dataBean.getPage();
                        }else{
                            // A missing data block ends load-more. After a page 1 request the list
                            // was already cleared, so an empty list is shown.
                            mDataAdapter.loadMoreEnd();
                        }
                        mDataAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOrderData(EventMessage message){
        if(message.getEventType() == EventMessage.REFRESH_ORDER) {
            mPage = 1;
            getData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean setEnableRefresh() {
        return true;
    }

    @Override
    protected boolean setEnableLoadMore() {
        return true;
    }
}
