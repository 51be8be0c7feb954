/*
 * Shows a paged, pull-to-refresh and load-more list of orders fetched from order.php with status
 * "3", and lets the user view logistics, confirm receipt, or open an order's detail screen.
 * mOrderList is the one list shared by the adapter, the click handlers and the network callbacks,
 * so it is changed in place and followed by notifyDataSetChanged. Each onResume and each
 * REFRESH_ORDER event resets mPage to 1 and reloads. Confirming receipt posts REFRESH_ORDER over
 * EventBus, so this and any other registered list reload; registration runs from initData to
 * onDestroy.
 */
package com.mi.shoppingmall.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.order.OrderListAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.MyOrderListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.order.LogisticsActivity;
import com.mi.shoppingmall.ui.order.OrderOrdinaryActivity;
import com.mi.shoppingmall.util.ItemChildClickListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderUnGetListFragment extends BaseRecyclerFragment {

    /**
     * Sent as the is_seckill query parameter; stays "0" unless the ORDER_LIST_TYPE argument
     * replaces it in initView.
     */
    private String is_seckill = "0";
    /**
     * Built in the constructor so setAdapter can hand this same instance to OrderListAdapter;
     * every clear, add and remove here is what the adapter then shows.
     */
    private ArrayList<MyOrderListBean.DataBean.OrderListBean> mOrderList;

    public OrderUnGetListFragment() {
        mOrderList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Needed for RefreshOrderData to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // mDataAdapter is cast and used right below, so it must already be set by the time
        // super.initView returns.
        super.initView(root, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            is_seckill = bundle.getString("ORDER_LIST_TYPE", "0");
        }
        ((OrderListAdapter) mDataAdapter).setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void itemChildClickListener(View parentView, int position, int itemPosition) {
                // Clicks reported through OrderListAdapter's own listener; only position is used
                // and itemPosition is ignored, so the whole order's detail opens, just as for a
                // row tap.
                Intent mIntent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                mIntent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                mIntent.putExtra("ID", mOrderList.get(position).getOrder_id());
                startActivity(mIntent);
            }
        });
        // Dispatches on the clicked view id; position indexes mOrderList directly, which holds
        // because the adapter was built on that list.
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_order_button_logistics:
                        //查看物流被点击
                        if (CheckStringEmptyUtils.isEmpty(mOrderList.get(position).getInvoice())) {
                            // An empty invoice means there is nothing to track, so a toast
                            // replaces navigation; otherwise the invoice string goes to
                            // LogisticsActivity as its ID extra.
                            showShortToast(getResources().getString(R.string.public_order_no_logistics_data));
                        } else {
                            Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                            intent.putExtra("ID", mOrderList.get(position).getInvoice());
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_order_button_the_goods:
                        //确认收货被点击
                        getGoodsData(position);
                        break;
                    // Both the row and its nested goods list open the detail screen with the
                    // order's status and id.
                    case R.id.item_order_ly:
                    case R.id.item_order_goods_recy:
                        //条目被点击
                        Intent mIntent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                        mIntent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                        mIntent.putExtra("ID", mOrderList.get(position).getOrder_id());
                        startActivity(mIntent);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts from the first page so that coming back from another screen replaces the list
        // instead of appending to it.
        mPage = 1;
        getData(true);
    }

    //点击收货
    private void getGoodsData(final int position) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "order_received");
        // The order object is captured before the request, so the later removal targets this order
        // even if positions shift while waiting.
        final MyOrderListBean.DataBean.OrderListBean bean = mOrderList.get(position);
        params.put("order_id", bean.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean mData) {
                showShortToast(mData.getMsg());
                // Removal is by object, not index; the posted REFRESH_ORDER also reaches this
                // fragment's RefreshOrderData, which reloads page 1.
                mOrderList.remove(bean);
                mDataAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(getActivity());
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
    protected BaseQuickAdapter setAdapter() {
        return new OrderListAdapter(getActivity(), R.layout.item_order_list, mOrderList);
    }

    @Override
    protected void getData(boolean isShowLoading) {
        if (isShowLoading) showLoading();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Snapshot of the page asked for; only a response to page 1 clears the list, so a
        // load-more reply for page 2 appends instead.
        final int requestPage = mPage;
        params.put("page", requestPage);
        params.put("status", "3");
        params.put("is_seckill", is_seckill);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<MyOrderListBean>(this, MyOrderListBean.class) {
            @Override
            protected void onSuccess(MyOrderListBean mData) {
                stopLoading();
                if (requestPage == 1) mOrderList.clear();
                MyOrderListBean.DataBean mDataList = mData.getData();
                if (mDataList != null) {
                    // With page_count 3, mPage 3 marks the end and calls loadMoreEnd, while mPage
                    // 2 calls loadMoreComplete so more can be loaded.
                    if (mPage >= mDataList.getPage_count()) {
                        isEnd = true;
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    mOrderList.addAll(mDataList.getOrder_list());
                    // mPage is overwritten with the page number the server reports.
                    mPage = mDataList.getPage();
                } else {
                    // A null data block is treated as no more pages; the list keeps whatever the
                    // page-1 clear left.
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOrderData(EventMessage eventMessage) {
        // Other event types are ignored; this reload shows no loading indicator.
        if (eventMessage.getEventType() == EventMessage.REFRESH_ORDER) {
            mPage = 1;
            getData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
