/*
 * Shows the detail screen for one ordinary order and lets the user act on it. initData reads the
 * order id from the launching intent, and getData fetches the order's detail from order.php. The
 * detail is stored in mOrderData and mOrderType, and setButtonView and setDataView render it into
 * text views and two RecyclerViews. Button taps do nothing until mOrderData is set. They then send
 * cancel, delete or confirm-receipt requests, open the logistics, return or comment screens, or
 * start a WeChat, Alipay or balance payment through payment/topay.php. WeChat payment results come
 * back as an EventBus event, so the subscription lives from initData until onDestroy.
 */
package com.mi.shoppingmall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.order.OrderDataAdapter;
import com.mi.shoppingmall.adapter.order.OrderDetailsAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.OrderOrdinaryBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.WxPayDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.mi.shoppingmall.util.aliPay.AliPayCallBack;
import com.mi.shoppingmall.util.aliPay.AliPayUtil;
import com.mi.shoppingmall.util.wxPay.WxPayBean;
import com.mi.shoppingmall.util.wxPay.WxPayUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *description : 订单中心 普通订单 详情
 */
public class OrderOrdinaryActivity extends ShopBaseActivity implements BaseView ,View.OnClickListener{
    private TextView mOrderFinalPriceTv;
    private TextView mShopNameTv;
    private TextView mOrderFlowName;
    private TextView mOrderFlowDetails;
    private TextView mOrderUserPhoneTv;
    private TextView mOrderAddressTv;
    private LinearLayout mLogisticsStateLy;
    private TextView mOrderLogisticsStateTv;
    private RecyclerView mOrderShopRecy;
    private OrderDetailsAdapter mOrderGoodsDetailsAdapter;
    /**
     * Backing list handed to mOrderGoodsDetailsAdapter. setDataView refills it in place instead of
     * replacing it, so the adapter keeps seeing the same list object.
     */
    private ArrayList<OrderOrdinaryBean.DataBean.GoodsListBean> mGoodsList = new ArrayList<>();
    private TextView mOrderGoodsSumMoneyTv;
    private TextView mOrderGoodsShippingFeeTv;
    private TextView mOrderGoodsShopPreferentialTv;
    private TextView mOrderGoodsAmountPayableTv;
    private RecyclerView mOrderDataRecy;
    private OrderDataAdapter mOrderDataAdapter;
    /**
     * Backing list for mOrderDataAdapter. Like mGoodsList, it is cleared and refilled in place on
     * each load.
     */
    private ArrayList<OrderOrdinaryBean.DataBean.OrderDetialBean> mOrderDataList = new ArrayList<>();
    private TextView mItemOrderButtonPay;
    private TextView mItemOrderButtonCannel;
    private TextView mItemOrderButtonRefund;
    private TextView mItemOrderButtonTheGoods;
    private TextView mItemOrderButtonLogistics;
    private TextView mItemOrderButtonEvaluation;
    private TextView mItemOrderButtonDelete;
    /**
     * Copy of the order's numeric status, used for every visibility and text choice. Going by the
     * inline comments: 1 is awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 4 and 6 are
     * after-sale or evaluation states, and 7 is cancelled. It stays 0 until a detail response with
     * data arrives.
     */
    private int mOrderType = 0;
    private String mOrderId = "";
    /**
     * Set only by a successful detail load that carries data. onClick and setDataView both return
     * early while it is still null.
     */
    private OrderOrdinaryBean.DataBean mOrderData = null;
    private LinearLayout mOrderGoodsTheDepositLy;
    private TextView mOrderGoodsTheDepositTv;

    @Override
    protected Object setLayout() {
        return R.layout.activity_order_ordinary;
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
    protected void initData() {
        // Callers may pass the id under either "ID" or "ORDER_Id". If both extras are absent,
        // mOrderId ends up null, because getStringExtra returns null for a missing key.
        mOrderId = getIntent().getStringExtra("ID");
        if (mOrderId == null || mOrderId.isEmpty()){
            mOrderId = getIntent().getStringExtra("ORDER_Id");
        }
        // The subscription is needed so wxPayMesssage can receive WeChat results. It must be
        // paired with the unregister in onDestroy.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.order_details);
        mOrderGoodsTheDepositLy = (LinearLayout) findViewById(R.id.order_goods_the_deposit_ly);
        mOrderGoodsTheDepositTv = (TextView) findViewById(R.id.order_goods_the_deposit_tv);
        mLogisticsStateLy = (LinearLayout) findViewById(R.id.order_logistics_state_ly);
        mOrderFinalPriceTv = (TextView) findViewById(R.id.order_goods_amount_payable_title_tv);
        mShopNameTv = (TextView) findViewById(R.id.order_shop_name_tv);
        mOrderFlowName = (TextView) findViewById(R.id.order_flow_name);
        mOrderFlowDetails = (TextView) findViewById(R.id.order_flow_details);
        mOrderUserPhoneTv = (TextView) findViewById(R.id.order_user_phone_tv);
        mOrderAddressTv = (TextView) findViewById(R.id.order_address_tv);
        mOrderLogisticsStateTv = (TextView) findViewById(R.id.order_logistics_state_tv);
        mOrderShopRecy = (RecyclerView) findViewById(R.id.order_shop_recy);

        mOrderGoodsSumMoneyTv = (TextView) findViewById(R.id.order_goods_sum_money_tv);
        mOrderGoodsShippingFeeTv = (TextView) findViewById(R.id.order_goods_shipping_fee_tv);
        mOrderGoodsShopPreferentialTv = (TextView) findViewById(R.id.order_goods_shop_preferential_tv);
        mOrderGoodsAmountPayableTv = (TextView) findViewById(R.id.order_goods_amount_payable_tv);
        mOrderDataRecy = (RecyclerView) findViewById(R.id.order_data_recy);

        mItemOrderButtonPay = (TextView) findViewById(R.id.item_order_button_pay);
        mItemOrderButtonCannel = (TextView) findViewById(R.id.item_order_button_cannel);
        mItemOrderButtonRefund = (TextView) findViewById(R.id.item_order_button_refund);
        mItemOrderButtonTheGoods = (TextView) findViewById(R.id.item_order_button_the_goods);
        mItemOrderButtonLogistics = (TextView) findViewById(R.id.item_order_button_logistics);
        mItemOrderButtonEvaluation = (TextView) findViewById(R.id.item_order_button_evaluation);
        mItemOrderButtonDelete = (TextView) findViewById(R.id.item_order_button_delete);
        mItemOrderButtonPay.setOnClickListener(this);
        mItemOrderButtonCannel.setOnClickListener(this);
        mItemOrderButtonRefund.setOnClickListener(this);
        mItemOrderButtonTheGoods.setOnClickListener(this);
        mItemOrderButtonLogistics.setOnClickListener(this);
        mItemOrderButtonEvaluation.setOnClickListener(this);
        mItemOrderButtonDelete.setOnClickListener(this);
        mLogisticsStateLy.setOnClickListener(this);
        // The adapter is built around mGoodsList itself, which is why setDataView only mutates
        // that list and never reassigns it.
        mOrderGoodsDetailsAdapter = new OrderDetailsAdapter(this,R.layout.item_order_details_goods,mGoodsList);
        mOrderShopRecy.setLayoutManager(new LinearLayoutManager(this));
        mOrderShopRecy.setAdapter(mOrderGoodsDetailsAdapter);

        // Tapping a goods title starts a return for that single line item. The position indexes
        // mOrderData.getGoods_list() directly, which works because setDataView copies that list
        // into mGoodsList in the same order. Rows only exist after mOrderData has been set.
        mOrderGoodsDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_in_goods_details_title_tv){//跳转到单个商品退货
                    OrderOrdinaryBean.DataBean.GoodsListBean goodsListBean = mOrderData.getGoods_list().get(position);
                    Intent intent = new Intent(OrderOrdinaryActivity.this,ReturnGoodsActivity.class);
                    intent.putExtra("ORDER_Id",mOrderData.getOrder_id());
                    intent.putExtra("REC_Id",goodsListBean.getRec_id());
                    startActivity(intent);
                }
            }
        });


        mOrderDataAdapter = new OrderDataAdapter(R.layout.item_order_parameters,mOrderDataList);
        mOrderDataRecy.setLayoutManager(new LinearLayoutManager(this));
        mOrderDataRecy.setAdapter(mOrderDataAdapter);

        // The detail request is sent only after both adapters are attached, so the
        // notifyDataSetChanged calls in setDataView reach live adapters. It sends whatever
        // mOrderId initData stored.
        getData();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the detail has loaded, or after a load with no data, are
        // ignored. Every case below reads mOrderData.
        if (mOrderData == null) return;
        switch (v.getId()){
            case R.id.item_order_button_cannel://取消订单
                cannelOrder();
                break;
            case R.id.item_order_button_delete://删除订单
                deteleOrder();
                break;
            case R.id.item_order_button_evaluation://去评价
                // Opens the comment screen without any extras and closes this detail screen.
                startActivity(new Intent(this,OrderCommentsCreateActivity.class));
                finish();
                break;
            case R.id.item_order_button_logistics://物流
            case R.id.order_logistics_state_ly:
                // The order's invoice value is used as the logistics lookup id. The logistics
                // button and the logistics row share this branch, and an empty invoice shows a
                // toast instead of navigating.
                if (CheckStringEmptyUtils.isEmpty(mOrderData.getInvoice())){
                    showShortToast(R.string.public_order_no_logistics_data);
                }else {
                    Intent intent = new Intent(this,LogisticsActivity.class);
                    intent.putExtra("ID",mOrderData.getInvoice());
                    startActivity(intent);
                }
                break;
            case R.id.item_order_button_refund:
                Intent intent = new Intent(this,ReturnGoodsActivity.class);
                intent.putExtra("ORDER_Id",mOrderData.getOrder_id());
                // An empty REC_Id asks ReturnGoodsActivity for a whole-order refund. The goods-row
                // handler in initView passes a specific rec_id instead.
                intent.putExtra("REC_Id","");
                startActivity(intent);
                break;
            case R.id.item_order_button_the_goods://确认收货
                getGoodsData();
                break;
            case R.id.item_order_button_pay://支付
                toPay();
                break;

        }
    }

    /**
     * Maps the server's pay_id string to a local payment type, then dispatches on that type. For
     * example, pay_id "2" gives payType 1, which leads to getAliPayData. Any other value leaves
     * payType at -1, so nothing happens. pay_id must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    private void toPay() {
        String payId = mOrderData.getPay_id();
        int payType = -1;//支付类型
        switch (payId){
            case "1"://微信
                payType = 0;
                break;
            case "2"://支付宝
                payType = 1;
                break;
            case "3"://余额
                payType = 2;
                break;
        }
        switch (payType){
            case 0://微信支付
                // WeChat payment is only requested when the WeChat app is installed. Otherwise a
                // toast asks the user to install it and no request is sent.
                if (WxPayUtil.isWxAppInstalled(this)){
                    getWxPayData(mOrderData.getOrder_id());
                }else {
                    showShortToast(getResources().getString(R.string.please_install_wx));
                }
                break;
            case 1://支付宝支付
                getAliPayData(mOrderData.getOrder_id());
                break;
            case 2://余额支付
                getBalancePay(mOrderData.getOrder_id());
                break;
        }
    }
    /**
     * 微信支付回调
     *
     * @param messageEven
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage messageEven) {
        // Only events tagged with exData "6" are handled here, which is the tag getWxPayData sets
        // before launching WeChat. A code of 0 means success and closes the screen. Any other code
        // shows the message carried by the event.
        if (messageEven.getExData().equals("6")) {
            if (messageEven.getCode() == 0) {//支付成功
                showShortToast(R.string.pay_success);
               finish();
            } else {//支付失败
                showToast(messageEven.getMessage());
            }
        }
    }
    /**
     * 余额支付
     * @param orderId
     */
    private void getBalancePay(String orderId) {
        // Balance payment uses the same endpoint as the other methods, with order_type "1" for an
        // ordinary order. On success it shows the msg text from the server and closes the screen,
        // so no separate payment client is involved.
        WeakHashMap<String,String> params = new WeakHashMap<>();
        params.put("order_id",orderId);
        params.put("order_type","1");//普通订单1
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "payment/topay.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean netBean) {
                showShortToast(netBean.getMsg());
                finish();
            }
        });
    }
    /**
     * 微信支付
     * @param orderId
     */
    private void getWxPayData(String orderId) {
        WeakHashMap<String,String> params = new WeakHashMap<>();
        params.put("order_id",orderId);
        params.put("order_type","1");//普通订单1
        // The same topay request, parsed as WxPayDataBean. The app_response fields are copied into
        // the WxPayBean that WxPayUtil needs.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "payment/topay.php", 0, new MyOkHttpCallBack<WxPayDataBean>(this, WxPayDataBean.class) {
            @Override
            protected void onSuccess(WxPayDataBean netBean) {
                WxPayDataBean.DataBean data = netBean.getData();
                if (data != null){
                    WxPayBean wxPayBean = new WxPayBean();
                    wxPayBean.setAppid(data.getApp_response().getAppid());
                    wxPayBean.setNoncestr(data.getApp_response().getNoncestr());
                    wxPayBean.setPackageStr(data.getApp_response().getPackageX());
                    wxPayBean.setPartnerid(data.getApp_response().getPartnerid());
                    wxPayBean.setPrepayid(data.getApp_response().getPrepayid());
                    wxPayBean.setSign(data.getApp_response().getSign());
                    // The timestamp is turned into a String by concatenating it with an empty
                    // string, because WxPayBean takes the timestamp as text.
                    wxPayBean.setTimestamp(""+data.getApp_response().getTimestamp());
                    // This tag lets wxPayMesssage recognise the result event as belonging to this
                    // screen.
                    wxPayBean.setExData("6");
                    WxPayUtil.startWechatPay(OrderOrdinaryActivity.this, wxPayBean);
                }else {
                    showShortToast(getResources().getString(R.string.public_order_pay_error));
                }
            }
        });
    }

    /**
     * 支付宝支付
     * @param orderId
     */
    private void getAliPayData(String orderId) {
        WeakHashMap<String,String> params = new WeakHashMap<>();
        params.put("order_id",orderId);
        params.put("order_type","1");//普通订单1
        // For Alipay, the topay response's data field is a single string, which is passed
        // unchanged to AliPayUtil.PayAli. A null data field shows a payment-error toast instead.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "payment/topay.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean netBean) {
                if (netBean.getData() != null){
                    AliPayUtil.PayAli(OrderOrdinaryActivity.this, netBean.getData(), new AliPayCallBack() {
                        @Override
                        public void callBack(int resultState, String resultMsg) {
                            // Only AliPayUtil.ALIPAY_STATE_SUCCESS counts as paid and closes the
                            // screen. Every other state shows the result message and keeps the
                            // screen open.
                            if (resultState==AliPayUtil.ALIPAY_STATE_SUCCESS){//支付成功
                                showShortToast(R.string.pay_success);
                                finish();
                            }else {
                                showToast(resultMsg);
                            }
                        }
                    });
                }else {
                    showShortToast(getResources().getString(R.string.public_order_pay_error));
                }
            }
        });
    }

    /**
     * 删除订单
     */
    private void deteleOrder() {
        // Order actions are chosen by the "act" query parameter on a GET to order.php. Delete,
        // cancel, confirm-receipt and detail all share this shape and differ only in that value.
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("act","order_delete");
        params.put("order_id",mOrderData.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean netBean) {
                showShortToast(netBean.getMsg());
                // The screen finishes first and then REFRESH_ORDER is posted, so subscribers to
                // that event can reload their order data after the change.
                finish();
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            }
        });
    }

    /**
     * 取消订单
     */
    private void cannelOrder() {
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("act","order_cancel");
        params.put("order_id",mOrderData.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean netBean) {
                showShortToast(netBean.getMsg());
                // Same finish-then-broadcast sequence as delete, so listeners refresh after a
                // cancellation.
                finish();
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            }
        });
    }

    /**
     * 确认收货
     */
    private void getGoodsData() {
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("act","order_received");
        params.put("order_id",mOrderData.getOrder_id());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean netBean) {
                showShortToast(netBean.getMsg());
                // Same finish-then-broadcast sequence, sent after the server accepts the receipt
                // confirmation.
                finish();
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER));
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The loading indicator is shown here, and in this method stopLoading is called only from
        // onSuccess.
        showLoading();
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("act","order_detail");
        params.put("order_id",mOrderId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "order.php", 0, new MyOkHttpCallBack<OrderOrdinaryBean>(this, OrderOrdinaryBean.class) {
            @Override
            protected void onSuccess(OrderOrdinaryBean netBean) {
                stopLoading();
                OrderOrdinaryBean.DataBean data = netBean.getData();
                // If the response has no data, nothing is rendered and mOrderData stays null. The
                // action buttons therefore stay inert.
                if (data != null){
                    mOrderData = data;
                    mOrderType = mOrderData.getOrder_status();
                    // Buttons are set before the detail views are filled. Both read the mOrderType
                    // assigned just above, so that assignment must come first.
                    setButtonView();
                    setDataView();
                }
            }
        });
    }

    private void setDataView() {
        if (mOrderData == null)return;
        // The deposit row is visible only when dj_status is 1. Its text is set in every case, so
        // hidden rows still hold the current value.
        mOrderGoodsTheDepositLy.setVisibility(mOrderData.getDj_status()==1?View.VISIBLE:View.GONE);
        mOrderGoodsTheDepositTv.setText(""+mOrderData.getDj());
        mOrderUserPhoneTv.setText(mOrderData.getConsignee()+"    "+mOrderData.getMobile());
        // The province, city, district and street parts are joined with no separator between them.
        mOrderAddressTv.setText(mOrderData.getProvince_name()+mOrderData.getCity_name()+mOrderData.getDistrict_name()+mOrderData.getAddress());
        mOrderGoodsSumMoneyTv.setText("¥"+mOrderData.getGoods_amount());
        mOrderGoodsShippingFeeTv.setText("+ ¥"+mOrderData.getShipping_fee());
        mOrderGoodsShopPreferentialTv.setText("- ¥"+mOrderData.getBonus());
        mShopNameTv.setText(mOrderData.getShop_name());
        // While an order awaits payment, the payable amount shows order_amount under the "payable"
        // title. For example, status 1 with order_amount 99.00 shows "¥99.00". Every other status
        // shows money_paid under the final-amount title.
        if (mOrderType==1){//待付款
            mOrderGoodsAmountPayableTv.setText("¥"+mOrderData.getOrder_amount());
            mOrderFinalPriceTv.setText(R.string.order_goods_amount_payable);
        }else {
            mOrderGoodsAmountPayableTv.setText("¥"+mOrderData.getMoney_paid());
            mOrderFinalPriceTv.setText(R.string.order_goods_amount_payable_final);
        }
        // Only status 3 adds the "already sent" note to the status name and shows the detail line
        // built around okgoods_time. All other statuses hide that detail line.
        if (mOrderType!=3){
            mOrderFlowName.setText(mOrderData.getOrder_status_msg());
            mOrderFlowDetails.setVisibility(View.GONE);
        }else {
            mOrderFlowDetails.setVisibility(View.VISIBLE);
            mOrderFlowName.setText(mOrderData.getOrder_status_msg()+"    "+getResources().getString(R.string.public_order_already_send));
            mOrderFlowDetails.setText(getResources().getString(R.string.public_order_get_goods_details1)+mOrderData.getOkgoods_time()+getResources().getString(R.string.public_order_get_goods_details2));
        }
        // The logistics row is hidden for statuses 1, 2, 5 and 7. For status 4 it is shown with
        // the logistics_details2 text. For status 3 it is shown, but its text is left as it was
        // before this call.
        if (mOrderType==1||mOrderType==2||mOrderType==5||mOrderType==7){//物流信息
            mLogisticsStateLy.setVisibility(View.GONE);
        }else {
            mLogisticsStateLy.setVisibility(View.VISIBLE);
            if (mOrderType!=3){
                mOrderLogisticsStateTv.setText(R.string.public_order_logistics_details2);
            }
        }
        // Both lists are cleared and refilled in place before notifying their adapters.
        // getGoods_list and getOrder_detial must return non-null lists, because addAll throws
        // NullPointerException on null.
        mGoodsList.clear();
        mGoodsList.addAll(mOrderData.getGoods_list());
        mOrderGoodsDetailsAdapter.notifyDataSetChanged();
        mOrderDataList.clear();
        mOrderDataList.addAll(mOrderData.getOrder_detial());
        mOrderDataAdapter.notifyDataSetChanged();
    }

    /**
     * The BaseView loading and toast callbacks are routed to the base activity's helpers.
     * startLoading and stopLoading map to showLoading and hineLoading.
     */
    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    /**
     * 设置按钮显示隐藏
     */
    private void setButtonView() {
        // Each handled status sets all seven buttons explicitly, so no visibility is left over
        // from a previous state. For example, status 3 shows only confirm-receipt and logistics.
        // Status 5, and any status not listed, leaves every button as it was before the call.
        if (mOrderType==1){//待付款
            mItemOrderButtonPay.setVisibility(View.VISIBLE);
            mItemOrderButtonCannel.setVisibility(View.VISIBLE);
            mItemOrderButtonRefund.setVisibility(View.GONE);
            mItemOrderButtonTheGoods.setVisibility(View.GONE);
            mItemOrderButtonLogistics.setVisibility(View.GONE);
            mItemOrderButtonEvaluation.setVisibility(View.GONE);
            mItemOrderButtonDelete.setVisibility(View.GONE);
        }else if (mOrderType==2){//待发货
            mItemOrderButtonPay.setVisibility(View.GONE);
            mItemOrderButtonCannel.setVisibility(View.GONE);
            mItemOrderButtonRefund.setVisibility(View.VISIBLE);
            mItemOrderButtonTheGoods.setVisibility(View.GONE);
            mItemOrderButtonLogistics.setVisibility(View.GONE);
            mItemOrderButtonEvaluation.setVisibility(View.GONE);
            mItemOrderButtonDelete.setVisibility(View.GONE);
        }else if (mOrderType==3){//待收货
            mItemOrderButtonPay.setVisibility(View.GONE);
            mItemOrderButtonCannel.setVisibility(View.GONE);
            mItemOrderButtonRefund.setVisibility(View.GONE);
            mItemOrderButtonTheGoods.setVisibility(View.VISIBLE);
            mItemOrderButtonLogistics.setVisibility(View.VISIBLE);
            mItemOrderButtonEvaluation.setVisibility(View.GONE);
            mItemOrderButtonDelete.setVisibility(View.GONE);
        }else if (mOrderType==4||mOrderType==6){//售后评价
            mItemOrderButtonPay.setVisibility(View.GONE);
            mItemOrderButtonCannel.setVisibility(View.GONE);
            mItemOrderButtonRefund.setVisibility(View.GONE);
            mItemOrderButtonTheGoods.setVisibility(View.GONE);
            mItemOrderButtonLogistics.setVisibility(View.GONE);
            // Statuses 4 and 6 share this branch and differ only in the evaluation button. It is
            // visible for 4 and hidden for 6, so status 6 shows no action buttons at all.
            mItemOrderButtonEvaluation.setVisibility(mOrderType==4?View.VISIBLE:View.GONE);
            mItemOrderButtonDelete.setVisibility(View.GONE);
        }else if (mOrderType==7){//订单取消
            mItemOrderButtonPay.setVisibility(View.GONE);
            mItemOrderButtonCannel.setVisibility(View.GONE);
            mItemOrderButtonRefund.setVisibility(View.GONE);
            mItemOrderButtonTheGoods.setVisibility(View.GONE);
            mItemOrderButtonLogistics.setVisibility(View.GONE);
            mItemOrderButtonEvaluation.setVisibility(View.GONE);
            // A cancelled order (status 7) offers only deletion.
            mItemOrderButtonDelete.setVisibility(View.VISIBLE);
        }
    }
}
