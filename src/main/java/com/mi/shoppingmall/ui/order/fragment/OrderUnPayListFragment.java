/*
 * Shows a paged list of orders fetched from order.php with status "1", and lets the user cancel
 * one after a confirmation dialog, pay for it, or open its detail screen. Payment picks a path
 * from the order's pay_id: the WeChat and Alipay paths first POST to payment/topay.php for payment
 * data and pass it to the matching helper, while balance orders open the detail screen. Successful
 * payment, a cancellation, or a WeChat result tagged "5" posts REFRESH_ORDER, which
 * RefreshOrderData answers by resetting mPage to 1 and reloading. mOrderList is shared in place
 * with the adapter, and EventBus registration spans initData to onDestroy.
 */
package com.mi.shoppingmall.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiDialog;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.order.OrderListAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.MyOrderListBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.WxPayDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.order.OrderOrdinaryActivity;
import com.mi.shoppingmall.util.ItemChildClickListener;
import com.mi.shoppingmall.util.aliPay.AliPayCallBack;
import com.mi.shoppingmall.util.aliPay.AliPayUtil;
import com.mi.shoppingmall.util.wxPay.WxPayBean;
import com.mi.shoppingmall.util.wxPay.WxPayUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderUnPayListFragment extends BaseRecyclerFragment {

    /**
     * Created in the constructor so setAdapter can give this same list to OrderListAdapter; the
     * adapter displays it directly.
     */
    private ArrayList<MyOrderListBean.DataBean.OrderListBean> mOrderList;
    /**
     * Passed as is_seckill on every list request; the ORDER_LIST_TYPE argument replaces the
     * default "0" in initView.
     */
    private String is_seckill = "0";

    public OrderUnPayListFragment() {
        mOrderList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Lets RefreshOrderData and wxPayMesssage receive posts; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // mDataAdapter is cast and used right after, so it must already be set once super.initView
        // returns.
        super.initView(root, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            is_seckill = bundle.getString("ORDER_LIST_TYPE", "0");
        }
        ((OrderListAdapter) mDataAdapter).setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void itemChildClickListener(View parentView, int position, int itemPosition) {
                // Only position is used here; itemPosition is ignored, so the order-level detail
                // screen opens.
                Intent mIntent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                mIntent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                mIntent.putExtra("ID", mOrderList.get(position).getOrder_id());
                startActivity(mIntent);
            }
        });
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position indexes mOrderList directly because the adapter was built on that list.
                switch (view.getId()) {
                    case R.id.item_order_button_cannel:
                        //点击取消
                        new MiDialog(getActivity(), 2).builder()
                                .setTitle(getResources().getString(R.string.prompt))
                                .setMsg(getResources().getString(R.string.order_delete_title))
                                .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                                    @Override
                                    public void dialogCallBack(String item) {
                                        // The cancel request runs only when the confirm button is
                                        // pressed; the cancel button is given no callback and so
                                        // only closes the dialog.
                                        cannelOrder(position);
                                    }
                                }).setCannleButton(getResources().getString(R.string.cancel), null).show();
                        break;
                    case R.id.item_order_button_pay:
                        //点击支付
                        toPay(position);
                        break;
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
        // Reloads from the first page on each resume, so returning from payment or the detail
        // screen shows fresh data.
        mPage = 1;
        getData(true);
    }

    //去支付
    private void toPay(int position) {
        MyOrderListBean.DataBean.OrderListBean mList = mOrderList.get(position);
        // pay_id is mapped to an internal type first; an unrecognised pay_id leaves -1, which no
        // case below matches, so the tap does nothing.
        int mType = -1;
        switch (mList.getPay_id()) {//1微信支付，2支付宝支付，3余额支付
            case "1":
                mType = 0;
                break;
            case "2":
                mType = 1;
                break;
            case "3":
                mType = 2;
                break;
        }
        switch (mType) {
            case 0://微信支付
                // WeChat payment is requested only when the app is installed; otherwise a toast
                // asks the user to install it and no request is sent.
                if (WxPayUtil.isWxAppInstalled(getActivity())) {
                    getWxPayData(mList.getOrder_id());
                } else {
                    showShortToast(getResources().getString(R.string.please_install_wx));
                }
                break;
            case 1://阿里支付
                getAliPayData(mList.getOrder_id());
                break;
            case 2://余额支付，打开订单详情
                // Balance orders are not charged here; the detail screen opens with the same
                // status and id extras as a row tap.
                Intent intent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                intent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                intent.putExtra("ID", mOrderList.get(position).getOrder_id());
                startActivity(intent);
                break;
        }
    }

    //余额支付
    private void getBalancePay(String orderId) {
        // Posts the order id with order_type "1" to payment/topay.php; on success it shows the
        // server's message and broadcasts REFRESH_ORDER so the lists reload.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("order_id", orderId);
        params.put("order_type", "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "payment/topay.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean mData) {
                showShortToast(mData.getMsg());
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            }
        });
    }

    //去微信支付，获取微信数据
    private void getWxPayData(String orderId) {
        // Sends the same order_id and order_type "1" body as the other payment requests, but
        // parses the reply as WxPayDataBean.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("order_id", orderId);
        params.put("order_type", "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "payment/topay.php", 0, new MyOkHttpCallBack<WxPayDataBean>(this, WxPayDataBean.class) {
            @Override
            protected void onSuccess(WxPayDataBean mData) {
                WxPayDataBean.DataBean mDataList = mData.getData();
                if (mDataList != null) {
                    WxPayBean mWxPayBean = new WxPayBean();
                    // Each field of app_response is copied into WxPayBean; the timestamp becomes a
                    // string through concatenation with "".
                    mWxPayBean.setAppid(mDataList.getApp_response().getAppid());
                    mWxPayBean.setNoncestr(mDataList.getApp_response().getNoncestr());
                    mWxPayBean.setPackageStr(mDataList.getApp_response().getPackageX());
                    mWxPayBean.setPartnerid(mDataList.getApp_response().getPartnerid());
                    mWxPayBean.setPrepayid(mDataList.getApp_response().getPrepayid());
                    mWxPayBean.setSign(mDataList.getApp_response().getSign());
                    mWxPayBean.setTimestamp(mDataList.getApp_response().getTimestamp() + "");
                    // wxPayMesssage acts only on results whose exData equals "5", so this tag must
                    // match that check.
                    mWxPayBean.setExData("5");
                    WxPayUtil.startWechatPay(getActivity(), mWxPayBean);
                } else {
                    // Null data means no payment can start, so an error toast is shown and the
                    // helper is never called.
                    showShortToast(getResources().getString(R.string.public_order_pay_error));
                }

            }
        });
    }

    //获取支付宝数据
    private void getAliPayData(String orderId) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("order_id", orderId);
        params.put("order_type", "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "payment/topay.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean mData) {
                // The data string is handed to AliPayUtil.PayAli; its callback posts REFRESH_ORDER
                // on the success state and shows the returned message otherwise.
                if (mData.getData() != null) {
                    AliPayUtil.PayAli(getActivity(), mData.getData(), new AliPayCallBack() {
                        @Override
                        public void callBack(int state, String message) {
                            if (state == AliPayUtil.ALIPAY_STATE_SUCCESS) {
                                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
                            } else {
                                showToast(message);
                            }
                        }
                    });
                } else {
                    showShortToast(getResources().getString(R.string.public_order_pay_error));
                }
            }
        });
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage mData) {
        // Results with any other tag are ignored; code 0 counts as success and triggers a refresh,
        // and any other code shows the message.
        if (mData.getExData().equals("5")) {
            if (mData.getCode() == 0) {
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            } else {
                showToast(mData.getMessage());
            }
        }
    }

    //取消订单
    private void cannelOrder(final int position) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "order_cancel");
        // The order is captured before the request, so the removal on success hits this order even
        // if positions change meanwhile.
        final MyOrderListBean.DataBean.OrderListBean mCancelItem = mOrderList.get(position);
        params.put("order_id", mCancelItem.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean mData) {
                // Removal is by object; the REFRESH_ORDER post also reloads this list from page 1
                // through RefreshOrderData.
                mOrderList.remove(mCancelItem);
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
        params.put("page", mPage);
        params.put("status", "1");
        params.put("is_seckill", is_seckill);
        // Snapshot of the page this request is for, compared when the reply arrives.
        final int mRequestPage = mPage;
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<MyOrderListBean>(this, MyOrderListBean.class) {
            @Override
            protected void onSuccess(MyOrderListBean mData) {
                stopLoading();
                // If mPage moved while waiting, for example a refresh reset it to 1 while page 2
                // was loading, the stale reply is dropped; stopLoading runs first so the indicator
                // still clears.
                if (mRequestPage != mPage) return;
                // Only a page-1 reply replaces the list; later pages append.
                if (mPage == 1) mOrderList.clear();
                MyOrderListBean.DataBean mDataList = mData.getData();
                if (mDataList != null) {
                    // With page_count 2, mPage 2 ends loading with loadMoreEnd, while mPage 1
                    // calls loadMoreComplete.
                    if (mPage >= mDataList.getPage_count()) {
                        isEnd = true;
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    mOrderList.addAll(mDataList.getOrder_list());
                    // mPage takes the page number the server reports.
                    mPage = mDataList.getPage();
                } else {
                    // A reply with no data block is treated as the last page.
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOrderData(EventMessage eventMessage) {
        // Other event types are ignored; this reload runs without the loading indicator.
        if (eventMessage.getEventType() == EventMessage.REFRESH_ORDER) {
            mPage = 1;
            getData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering payment and refresh events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
