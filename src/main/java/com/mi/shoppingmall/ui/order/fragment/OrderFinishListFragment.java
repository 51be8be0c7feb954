/*
 * Shows the user's orders filtered by status "6" in a paged vertical list. It uses the same
 * paging, argument handling and event wiring as the all-orders list, but offers no order actions.
 * Row taps open either the order detail or a tabbed evaluation screen. It never posts
 * REFRESH_ORDER itself; it only listens for it and reloads page 1, and it also reloads page 1 on
 * every onResume.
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
import com.mi.shoppingmall.ui.main.TabFragmentDetailsActivity;
import com.mi.shoppingmall.ui.order.OrderOrdinaryActivity;
import com.mi.shoppingmall.util.ItemChildClickListener;
import com.mi.shoppingmall.util.TabUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFinishListFragment extends BaseRecyclerFragment {

    /**
     * Shared with the adapter built in setAdapter. Click positions index into it, and getData
     * changes it in place.
     */
    private ArrayList<MyOrderListBean.DataBean.OrderListBean> mOrderList = new ArrayList<>();
    private String is_seckill = "0";

    @Override
    protected void initData() {
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        super.initView(mRootView, savedInstanceState);
        if (getArguments() != null) {
            // A missing ORDER_LIST_TYPE returns null, so the check below keeps is_seckill at "0".
            is_seckill = getArguments().getString("ORDER_LIST_TYPE");
            if (is_seckill == null) {
                is_seckill = "0";
            }
        }
        //商品的点击事件
        ((OrderListAdapter) mDataAdapter).setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void itemChildClickListener(View view, int position, int childPosition) {
                //订单列表
                Intent intent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                // Any tap inside a row's nested goods list opens that order's detail;
                // childPosition is not used.
                intent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                intent.putExtra("ID", mOrderList.get(position).getOrder_id());
                startActivity(intent);
            }
        });

        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the detail and evaluation ids are handled, so other row buttons do nothing
                // in this list.
                switch (view.getId()) {
                    case R.id.item_order_goods_recy:
                    case R.id.item_order_ly:
                        //订单列表
                        Intent mIntent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                        mIntent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                        mIntent.putExtra("ID", mOrderList.get(position).getOrder_id());
                        startActivity(mIntent);
                        break;
                    case R.id.item_order_button_evaluation:
                        //评论跳转
                        Intent intent = new Intent(getActivity(), TabFragmentDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getResources().getString(R.string.mine_evaluation));
                        bundle.putInt("selectPage", 1);
                        // The titles are copied into an ArrayList because putSerializable needs a
                        // Serializable value, which ArrayList is.
                        ArrayList<String> mTitles = new ArrayList<>();
                        mTitles.addAll(TabUtil.getEvaluationTitle(getActivity()));
                        bundle.putSerializable("titles", mTitles);
                        bundle.putSerializable("fragments", TabUtil.getEvaluationPage());
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting at page 1 makes the next response clear the list before refilling it, with
        // the loading indicator shown.
        mPage = 1;
        getData(true);
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new OrderListAdapter(getActivity(), R.layout.item_order_list, mOrderList);
    }

    @Override
    protected void getData(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // Captured so the clear-on-first-page check uses the requested page, not mPage at response
        // time.
        final int requestPage = mPage;
        map.put("page", requestPage);
        // The request matches the all-orders list apart from this status filter.
        map.put("status", "6");
        map.put("is_seckill", is_seckill);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),
                map, "order.php", 0, new MyOkHttpCallBack<MyOrderListBean>(this, MyOrderListBean.class) {
                    @Override
                    protected void onSuccess(MyOrderListBean retureVal) {
                        stopLoading();
                        if (requestPage == 1) {
                            mOrderList.clear();
                        }
                        MyOrderListBean.DataBean dataBean = retureVal.getData();
                        if (dataBean != null) {
                            // mPage is compared before it is overwritten with the server's page.
                            // For example, page 2 with page_count 2 ends load-more, while page 1
                            // of 2 only completes it.
                            if (mPage >= dataBean.getPage_count()) {
                                isEnd = true;
                                mDataAdapter.loadMoreEnd();
                            } else {
                                mDataAdapter.loadMoreComplete();
                            }
                            mOrderList.addAll(dataBean.getOrder_list());
                            mPage = dataBean.getPage();
                        } else {
                            // No data block stops load-more, leaving the list empty after a
                            // first-page request.
                            mDataAdapter.loadMoreEnd();
                        }
                        mDataAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * 接收EventBus发送的消息
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOrderData(EventMessage eventMessage) {
        // Reloads page 1 without the loading dialog when REFRESH_ORDER arrives; other event types
        // are ignored.
        if (eventMessage.getEventType() == EventMessage.REFRESH_ORDER) {
            //刷新列表
            mPage = 1;
            getData(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in initData.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean setEnableLoadMore() {
        // Turns on load-more paging in the base fragment.
        return true;
    }

    @Override
    protected boolean setEnableRefresh() {
        // Turns on pull-to-refresh in the base fragment.
        return true;
    }
}
