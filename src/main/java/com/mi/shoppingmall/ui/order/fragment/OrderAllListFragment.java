/*
 * Shows all of the user's orders in a paged vertical list and turns each row's buttons into
 * follow-up screens, server actions or a payment. Pages are loaded from order.php, filtered by the
 * is_seckill argument. mOrderList is the same list the adapter displays, so each change to it is
 * followed by notifyDataSetChanged. Cancel, delete, confirm receipt and successful payments all
 * end by posting a REFRESH_ORDER event, which this fragment's own subscriber answers by reloading
 * page 1. Event registration happens in initData and is undone in onDestroy, and onResume reloads
 * page 1 each time the fragment comes back into view.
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
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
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
import com.mi.shoppingmall.ui.order.LogisticsActivity;
import com.mi.shoppingmall.ui.order.OrderCommentsCreateActivity;
import com.mi.shoppingmall.ui.order.OrderOrdinaryActivity;
import com.mi.shoppingmall.ui.order.ReturnGoodsActivity;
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

public class OrderAllListFragment extends BaseRecyclerFragment {

    /**
     * Backing list shared with the OrderListAdapter built in setAdapter. The row positions passed
     * to the click listeners index into it, and getData clears and appends to it in place rather
     * than replacing it.
     */
    private ArrayList<MyOrderListBean.DataBean.OrderListBean> mOrderList = new ArrayList<>();
    /**
     * Sent as the is_seckill query parameter on every list request. It stays "0" when the fragment
     * has no arguments or they lack ORDER_LIST_TYPE.
     */
    private String is_seckill = "0";

    /**
     * Registering here is what lets RefreshOrderData and wxPayMesssage receive events; onDestroy
     * undoes it, so the two calls must stay paired.
     */
    @Override
    protected void initData() {
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        super.initView(mRootView, savedInstanceState);
        if (getArguments() != null) {
            // getString yields null when the key is absent, so the check below puts the parameter
            // back to "0".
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
                // Fired by the adapter for taps inside a row's nested goods list. Only the order
                // position is used, so every item in that nested list opens the same order detail,
                // keyed by the order's status and id.
                intent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                intent.putExtra("ID", mOrderList.get(position).getOrder_id());
                startActivity(intent);
            }
        });

        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child view; ids not listed here are ignored.
                switch (view.getId()) {
                    //退款按钮
                    case R.id.item_order_button_refund:
                        //跳转到退货页面
                        Intent intent = new Intent(getActivity(), ReturnGoodsActivity.class);
                        // The return screen receives the order id together with REC_Id.
                        intent.putExtra("ORDER_Id", mOrderList.get(position).getOrder_id());
                        intent.putExtra("REC_Id", "");
                        startActivity(intent);
                        break;
                    case R.id.item_order_goods_recy:
                    case R.id.item_order_ly:
                        //订单列表
                        Intent mIntent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                        mIntent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                        mIntent.putExtra("ID", mOrderList.get(position).getOrder_id());
                        startActivity(mIntent);
                        break;
                    //去支付
                    case R.id.item_order_button_pay:
                        // Which payment route runs depends on the order's pay_id; see toPay.
                        toPay(position);
                        break;
                    //取消订单
                    case R.id.item_order_button_cannel:
                        //提示框
                        new MiDialog(getActivity(), 2)
                                .builder()
                                .setTitle(getResources().getString(R.string.prompt))
                                .setMsg(getResources().getString(R.string.order_delete_title))
                                .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                                    // The cancel request is sent only after the user confirms in
                                    // this dialog.
                                    @Override
                                    public void dialogCallBack(String str) {
                                        //订单取消
                                        cannelOrder(position);
                                    }
                                })
                                .setCannleButton(getResources().getString(R.string.cancel),null)
                                .show();
                        break;
                    //查看物流
                    case R.id.item_order_button_logistics:
                        //判断返回值是否为空
                        if(!CheckStringEmptyUtils.isEmpty( mOrderList.get(position).getInvoice())){
                            //物流详情
                            Intent intentL = new Intent(getActivity(), LogisticsActivity.class);
                            intentL.putExtra("ID", mOrderList.get(position).getInvoice());
                            startActivity(intentL);
                        }else{
                            showShortToast(getResources().getString(R.string.public_order_no_logistics_data));
                        }
                        break;
                    //确认收货
                    case R.id.item_order_button_the_goods:
                        // Confirms receipt on the server; the row changes only through the refresh
                        // event, not locally.
                        getGoodsData(position);
                        break;
                    // Opens the comment-creation screen with no extras, so that screen is not told
                    // which order was tapped.
                    case R.id.item_order_button_evaluation:
                        //评论创建
                        startActivity(new Intent(getActivity(), OrderCommentsCreateActivity.class));

                        break;
                    //订单删除
                    case R.id.item_order_button_delete:
                        //订单删除
                        deteleOrder(position);
                        break;
                }
            }
        });
    }

    /**
     * 去支付
     */
    private void toPay(final int position) {
        // Chooses the route by pay_id. "1" starts WeChat Pay if the app is installed, "2" starts
        // Alipay, "3" opens the order detail instead of paying, and any other value does nothing.
        MyOrderListBean.DataBean.OrderListBean bean = mOrderList.get(position);
        String pay_id = bean.getPay_id();
        switch (pay_id) {
            case "1":
                //微信支付
                if (WxPayUtil.isWxAppInstalled(getActivity())) {
                    getWxPayData(bean.getOrder_id());
                }else{
                    showShortToast(getResources().getString(R.string.please_install_wx));
                }
                break;
            case "2":
                //支付宝支付
                getAliPayData(bean.getOrder_id());
                break;
            case "3":
                //订单详情
                Intent intent = new Intent(getActivity(), OrderOrdinaryActivity.class);
                intent.putExtra("PAGE_TYPE", mOrderList.get(position).getOrder_status());
                intent.putExtra("ID", mOrderList.get(position).getOrder_id());
                startActivity(intent);
                break;
        }

    }

    /**
     * 微信支付回调
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage message) {
        // Only results tagged with exData "4" are handled, which is the tag getWxPayData sets, so
        // WeChat results meant for other screens are ignored. Code 0 triggers a list refresh; any
        // other code shows the returned message.
        if (message.getExData().equals("4")) {
            if (message.getCode() == 0) {
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            } else {
                showToast(message.getMessage());
            }
        }
    }

    /**
     * 余额支付
     */
    private void getBalancePay(String orderId) {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", orderId);
        map.put("order_type", "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(),
                map, "payment/topay.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean retureVal) {
                        //通知
                        showShortToast(retureVal.getMsg());
                        EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
                    }
                });

    }

    /**
     * 获取微信支付数据
     */
    private void getWxPayData(String orderId) {
        // Asks payment/topay.php for the order's payment parameters with order_type "1". The
        // app_response fields are then copied into a WxPayBean before WeChat Pay is launched.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", orderId);
        map.put("order_type", "1");

        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(),
                map, "payment/topay.php", 0, new MyOkHttpCallBack<WxPayDataBean>(this, WxPayDataBean.class) {
                    @Override
                    protected void onSuccess(WxPayDataBean retureVal) {
                        WxPayDataBean.DataBean bean = retureVal.getData();
                        // A null data block means the server returned no payment parameters, so
                        // the user gets the payment error toast instead.
                        if (bean != null) {
                            WxPayBean payBean = new WxPayBean();
                            payBean.setAppid(bean.getApp_response().getAppid());
                            payBean.setNoncestr(bean.getApp_response().getNoncestr());
                            payBean.setPackageStr(bean.getApp_response().getPackageX());
                            payBean.setPartnerid(bean.getApp_response().getPartnerid());
                            payBean.setPrepayid(bean.getApp_response().getPrepayid());
                            payBean.setSign(bean.getApp_response().getSign());
                            // The numeric timestamp is turned into a string by concatenation
                            // before being set.
                            payBean.setTimestamp(bean.getApp_response().getTimestamp() + "");
                            // This tag is what wxPayMesssage checks to recognise the result as
                            // belonging to this list.
                            payBean.setExData("4");
                            //调起支付
                            WxPayUtil.startWechatPay(getActivity(), payBean);
                        } else {
                            //订单支付异常，请联系客服或稍后再试！
                            showShortToast(getResources().getString(R.string.public_order_pay_error));
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param order_id
     */
    private void getAliPayData(String order_id) {
        // Sends the same topay request as the WeChat route, but the response data is a single
        // string handed straight to AliPayUtil. Only ALIPAY_STATE_SUCCESS refreshes the list;
        // every other state shows the returned message.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", order_id);
        map.put("order_type", "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(),
                map, "payment/topay.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
                    @Override
                    protected void onSuccess(StringBean retureVal) {
                        if (retureVal.getData() != null) {
                            //支付宝支付
                            AliPayUtil.PayAli(getActivity(), retureVal.getData(), new AliPayCallBack() {
                                @Override
                                public void callBack(int payStat, String msg) {
                                    //处理消息
                                    if (payStat == AliPayUtil.ALIPAY_STATE_SUCCESS) {
                                        //刷新列表
                                        EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
                                    } else {
                                        //提示
                                        showToast(msg);
                                    }
                                }
                            });
                        } else {
                            //订单支付异常，请联系客服或稍后再试！
                            showShortToast(getResources().getString(R.string.public_order_pay_error));
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes getData clear the list before refilling it. Returning from a
        // detail, return or payment screen therefore shows current data, with the loading
        // indicator.
        mPage = 1;
        getData(true);
    }

    /**
     * 订单删除
     *
     * @param position
     */
    private void deteleOrder(final int position) {
        // Deletes without the confirmation dialog that cancellation uses, sending act order_delete
        // for the order at this position.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "order_delete");
        // The bean itself is captured, not the position, so the success callback removes the right
        // order even if rows shifted while the request was out. If the list was reloaded meanwhile
        // and holds no equal element, remove changes nothing.
        final MyOrderListBean.DataBean.OrderListBean bean = mOrderList.get(position);
        map.put("order_id", bean.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),
                map, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean retureVal) {
                        //通知
                        showShortToast(retureVal.getMsg());
                        // The local removal gives immediate feedback; the REFRESH_ORDER post that
                        // follows reloads page 1 anyway.
                        mOrderList.remove(bean);
                        mDataAdapter.notifyDataSetChanged();
                        //刷新列表
                        EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
                    }
                });
    }

    /**
     * 订单取消
     *
     * @param position
     */
    private void cannelOrder(final int position) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "order_cancel");
        // Same request shape as deletion, with act order_cancel, but on success the row is removed
        // without a toast.
        final MyOrderListBean.DataBean.OrderListBean bean = mOrderList.get(position);
        map.put("order_id", bean.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),
                map, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean retureVal) {
                        mOrderList.remove(bean);
                        mDataAdapter.notifyDataSetChanged();
                        //刷新列表
                        EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
                    }
                });
    }

    /**
     * 订单商品收货
     *
     * @param position
     */
    private void getGoodsData(final int position) {

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "order_received");
        // Unlike delete and cancel, nothing is removed locally; the row changes only when the
        // REFRESH_ORDER reload returns.
        map.put("order_id", mOrderList.get(position).getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),
                map, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean retureVal) {
                        //通知
                        showShortToast(retureVal.getMsg());
                        //刷新列表
                        EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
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
        // Other event types on the shared bus are ignored. A refresh reloads page 1 without
        // showing the loading dialog.
        if (eventMessage.getEventType() == EventMessage.REFRESH_ORDER) {
            //刷新列表
            mPage = 1;
            getData(false);
        }
    }

    @Override
    public void onDestroy() {
        // The unregister below pairs with the register in initData; without it, the bus would keep
        // delivering events to a destroyed fragment.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {

        // The default LinearLayoutManager lays the rows out vertically.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter is built over mOrderList itself, which is why changing the list and
        // notifying is enough to redraw.
        return new OrderListAdapter(getActivity(), R.layout.item_order_list, mOrderList);
    }

    @Override
    protected void getData(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The page is captured at request time so the callback decides whether to clear by the
        // page actually requested, even if mPage changes before the response arrives.
        final int requestPage = mPage;
        map.put("page", requestPage);
        map.put("is_seckill",is_seckill);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),
                map, "order.php", 0, new MyOkHttpCallBack<MyOrderListBean>(this, MyOrderListBean.class) {
                    @Override
                    protected void onSuccess(MyOrderListBean retureVal) {
                        // Called whether or not showLoading ran.
                        stopLoading();
                        if (requestPage == 1) {
                            // A first-page response replaces the list; later pages append to it.
                            mOrderList.clear();
                        }
                        MyOrderListBean.DataBean dataBean = retureVal.getData();
                        if (dataBean != null) {
                            // mPage is compared before it is overwritten. For example, a request
                            // for page 3 with page_count 3 marks the end and stops load-more,
                            // while page 1 of 3 only completes the current load-more.
                            if (mPage >= dataBean.getPage_count()) {
                                isEnd = true;
                                mDataAdapter.loadMoreEnd();
                            } else {
                                mDataAdapter.loadMoreComplete();
                            }
                            mOrderList.addAll(dataBean.getOrder_list());
                            // From here on, mPage follows the page number the server reports.
                            mPage = dataBean.getPage();
                        } else {
                            // With no data block, load-more is stopped, and after a page-1 request
                            // the list is left empty.
                            mDataAdapter.loadMoreEnd();
                        }
                        mDataAdapter.notifyDataSetChanged();
                    }
                });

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
