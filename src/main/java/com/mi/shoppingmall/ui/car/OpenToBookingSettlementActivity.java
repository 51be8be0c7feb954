/*
 * Runs the checkout screen for a single pre-sale cart entry. It loads checkout data from flow.php
 * with act=checkout and fills the address, goods, deposit, balance-payment and total views. The
 * user can pick a pay type and an address; the address comes back through an EventBus event.
 * Submitting sends act=done, then branches on pay_now and the selected pay type into WeChat,
 * Alipay or balance payment. Results from the SDK callback or the EventBus message lead to the
 * success page or the order list. State shared across these steps is mAddressId, payTypeBean,
 * sumPrice, mBalanceFlag and mOrderId; initView reads the pay type list filled in initData, so
 * initData must run first.
 */
package com.mi.shoppingmall.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.dialoglist.MiDialogList;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.AddressBean;
import com.mi.shoppingmall.bean.OpenToBookingSettlementBean;
import com.mi.shoppingmall.bean.PayTypeBean;
import com.mi.shoppingmall.bean.SettlementPayBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.WxPayDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.mi.shoppingmall.ui.main.TabFragmentDetailsActivity;
import com.mi.shoppingmall.ui.mine.AddressListActivityImpl;
import com.mi.shoppingmall.ui.order.OrderOrdinarySuccessActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.PayUtil;
import com.mi.shoppingmall.util.TabUtil;
import com.mi.shoppingmall.util.aliPay.AliPayCallBack;
import com.mi.shoppingmall.util.aliPay.AliPayUtil;
import com.mi.shoppingmall.util.wxPay.WxPayBean;
import com.mi.shoppingmall.util.wxPay.WxPayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenToBookingSettlementActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {


    /**
     * No presenter is created; this screen sends its own requests through MiSendRequestOkHttp and
     * implements BaseView itself.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_open_to_booking_settlement;
    }

    /**
     * Starts as an empty string so the submit check in onClick rejects the order until the
     * checkout response or an address event sets an ID.
     */
    private String mAddressId = "";
    private String mCatId = "";
    /**
     * Activity ID from the ACT_ID extra, sent unchanged as act_id when the order is submitted.
     */
    private String mActId = "";
    //支付类型集合
    private ArrayList<PayTypeBean> mPayTypeList = new ArrayList<>();
    /**
     * The pay type currently chosen; it defaults to the first list entry in initView and drives
     * the payment branch after submission.
     */
    private PayTypeBean payTypeBean = null;
    /**
     * Keeps every cart entry from the checkout response; only the first entry is shown, and its
     * shop_id keys the buyer message on submit.
     */
    private ArrayList<OpenToBookingSettlementBean.DataBean.CartinfoBean> mDataList = new ArrayList<>();
    //应付金额
    private double sumPrice = 0;
    //是否有余额支付
    private int mBalanceFlag = 0;
    //订单ID
    private String mOrderId = "";

    @Override
    protected void initData() {
        // The ID extra is the cart selection sent as sel_cartgoods in both the checkout request
        // and the submit request.
        mCatId = getIntent().getStringExtra("ID");
        mActId = getIntent().getStringExtra("ACT_ID");
        // Registers for EventBus so that getAddress and wxPayMesssage receive events; onDestroy
        // unregisters.
        registerEventBus();
        mPayTypeList.addAll(PayUtil.getPayTypeList());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTopTitle(R.string.pay_settlement);
        // Needs a non-empty pay type list from initData; index 0 is the default selection until
        // the user or a zero total changes it.
        payTypeBean = mPayTypeList.get(0);
        mGoodsAttTv = findViewById(R.id.item_settlement_return_goods_att_tv);
        mSettlementAddressLy = findViewById(R.id.settlement_address_ly);
        mSettlementAddressNameTv = findViewById(R.id.settlement_address_name_tv);
        mSettlementAddressPhoneTv = findViewById(R.id.settlement_address_phone_tv);
        mSettlementAddressDefaultTv = findViewById(R.id.settlement_address_default_tv);
        mSettlementAddressTv = findViewById(R.id.settlement_address_tv);
        mSettlementAddressImg = findViewById(R.id.settlement_address_img);
        mSettlementGoodsImg = findViewById(R.id.settlement_goods_img);
        mSettlementGoodsNameTv = findViewById(R.id.settlement_goods_name_tv);
        mSettlementGoodsPriceTv = findViewById(R.id.settlement_goods_price_tv);
        mSettlementGoodsNumberTv = findViewById(R.id.settlement_goods_number_tv);
        mBuyersLeaveMessageEd = findViewById(R.id.buyers_leave_message_ed);
        mItemLogisticsLineViewDown = findViewById(R.id.item_logistics_line_view_down);
        mSettlementTheDepositTv = findViewById(R.id.settlement_the_deposit_tv);
        mSettlementBalancePaymentTopView = findViewById(R.id.settlement_balance_payment_top_view);
        mSettlementBalancePaymentImg = findViewById(R.id.settlement_balance_payment_img);
        mSettlementBalancePaymentTv = findViewById(R.id.settlement_balance_payment_tv);
        mBalancePaymentDescriptionTv = findViewById(R.id.balance_payment_description_tv);
        mSettlementFreightTv = findViewById(R.id.settlement_freight_tv);
        mSettlementGoodsSumNumberTv = findViewById(R.id.settlement_goods_sum_number_tv);
        mSettlementSubtotalTv = findViewById(R.id.settlement_subtotal_tv);
        mSettlementPayTypeTv = findViewById(R.id.settlement_pay_type_tv);
        mSettlementPayTypeImg = findViewById(R.id.settlement_pay_type_img);
        mSumMoneyTv = findViewById(R.id.sum_money_tv);
        mSettlementTv = findViewById(R.id.settlement_tv);
        mSettlementShopNameTv= findViewById(R.id.settlement_shop_name_tv);

        mSettlementPayTypeTv.setOnClickListener(this);
        mSettlementPayTypeImg.setOnClickListener(this);
        mSettlementAddressLy.setOnClickListener(this);
        mSettlementAddressImg.setOnClickListener(this);
        mSettlementTv.setOnClickListener(this);

        // The checkout request is only sent after every view is bound, because its callback writes
        // straight into these views.
        getData();
    }

    private void getData() {
        // The loading indicator is cleared in onSuccess through stopLoading.
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "checkout");
        map.put("sel_cartgoods", mCatId);
        // The same flow type that getOrderData sends on submit, so both requests refer to the same
        // order type.
        map.put("flow_type", 6);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php",
                0, new MyOkHttpCallBack<OpenToBookingSettlementBean>(OpenToBookingSettlementActivity.this, OpenToBookingSettlementBean.class) {
                    @Override
                    protected void onSuccess(OpenToBookingSettlementBean bean) {
                        stopLoading();
                        OpenToBookingSettlementBean.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            // Stored so the pay type dialog can refuse balance payment when this
                            // flag is 0.
                            mBalanceFlag = dataBean.getYue_status();
                            OpenToBookingSettlementBean.DataBean.AddressinfoBean addressinfoBean = dataBean.getAddressinfo();
                            if (addressinfoBean != null) {
                                mAddressId = addressinfoBean.getAddress_id();
                                mSettlementAddressNameTv.setText(addressinfoBean.getConsignee() + "");
                                mSettlementAddressPhoneTv.setText(addressinfoBean.getMobile() + "");
                                mSettlementAddressTv.setText(addressinfoBean.getRegion() + " " + addressinfoBean.getAddress());
                                mAddressId = addressinfoBean.getAddress_id();
                            }
                            List<OpenToBookingSettlementBean.DataBean.CartinfoBean> cartinfoBeans = dataBean.getCartinfo();
                            // Only the first cart entry and its first goods item are shown, but
                            // all entries are kept in mDataList for the submit step.
                            if (cartinfoBeans != null && cartinfoBeans.size() > 0) {
                                mDataList.addAll(cartinfoBeans);
                                OpenToBookingSettlementBean.DataBean.CartinfoBean cartinfoBean = cartinfoBeans.get(0);
                                mSettlementShopNameTv.setText(cartinfoBean.getShop_name());
                                mSettlementFreightTv.setText("¥" + cartinfoBean.getShipping_pay());
                                List<OpenToBookingSettlementBean.DataBean.CartinfoBean.GoodlistBean> goodsBean = cartinfoBean.getGoodlist();
                                if (goodsBean != null && goodsBean.size() > 0) {
                                    OpenToBookingSettlementBean.DataBean.CartinfoBean.GoodlistBean goodsBeanData = goodsBean.get(0);
                                    MiLoadImageUtil.loadImage(OpenToBookingSettlementActivity.this, goodsBeanData.getGoods_thumb(), mSettlementGoodsImg);
                                    mSettlementGoodsNameTv.setText(goodsBeanData.getGoods_name() + "");
                                    mSettlementGoodsPriceTv.setText("¥" + goodsBeanData.getGoods_price());
                                    mSettlementGoodsNumberTv.setText("x" + goodsBeanData.getGoods_number());
                                    mGoodsAttTv.setText(goodsBeanData.getGoods_attr());
                                    //判断是否显示属性
                                    mGoodsAttTv.setVisibility(CheckStringEmptyUtils.isEmpty(goodsBeanData.getGoods_attr())?View.GONE:View.VISIBLE);
                                }
                            }
                            // The deposit line shows goods_price, and this same value is added to
                            // the shipping fee for the payable total below.
                            mSettlementTheDepositTv.setText("¥" + dataBean.getGoods_price());
                            // Overwrites the per-shop shipping_pay set above with the order-level
                            // shipping_fee, so the freight view always ends with this value.
                            mSettlementFreightTv.setText("¥" + dataBean.getShipping_fee());
                            // The item count is fixed at one for this screen and is not read from
                            // the goods number.
                            mSettlementGoodsSumNumberTv.setText("1");
                            // end_price is shown as the balance payment, and the text below adds
                            // the retainage_start value after a fixed label.
                            mSettlementBalancePaymentTv.setText("¥" + dataBean.getEnd_price());
                            mBalancePaymentDescriptionTv.setText(getResources().getText(R.string.balance_payment_payment_time) + dataBean.getRetainage_start());
                            mSettlementSubtotalTv.setText("¥" + (dataBean.getShipping_fee() + dataBean.getGoods_price()));
                            mSumMoneyTv.setText("¥" + (dataBean.getShipping_fee() + dataBean.getGoods_price()));
                            // Payable amount is shipping fee plus deposit; for example, a fee of
                            // 10 and a goods_price of 90 give 100. getOrderData checks this value
                            // again on submit.
                            sumPrice = dataBean.getShipping_fee() + dataBean.getGoods_price();
                            // With a total of 0 the picker is disabled and the second list entry
                            // is forced, so the list must hold at least two pay types.
                            if (sumPrice == 0) {
                                mSettlementPayTypeTv.setEnabled(false);
                                mSettlementPayTypeImg.setEnabled(false);
                                payTypeBean = mPayTypeList.get(1);
                                mSettlementPayTypeTv.setText(payTypeBean.getPayTypeName());

                            }

                        }

                    }
                });

    }


    private EditText mBuyersLeaveMessageEd;//留言
    private TextView mSettlementShopNameTv;//店铺名称
    private TextView mGoodsAttTv;//商品属性
    private LinearLayout mSettlementAddressLy;//收货地址区域
    private TextView mSettlementAddressNameTv, mSettlementAddressPhoneTv, mSettlementAddressDefaultTv, mSettlementAddressTv;
    private ImageView mSettlementAddressImg;
    private ImageView mSettlementGoodsImg;//商品图片
    private TextView mSettlementGoodsNameTv, mSettlementGoodsPriceTv, mSettlementGoodsNumberTv;//商品名称、单价、数量
    private View mItemLogisticsLineViewDown;//列表中最后一条记录下面的分割线
    private TextView mSettlementTheDepositTv;//定金
    private View mSettlementBalancePaymentTopView;//尾款提示区域
    private ImageView mSettlementBalancePaymentImg;//尾款提示图示
    private TextView mSettlementBalancePaymentTv, mBalancePaymentDescriptionTv;//尾款金额描述
    private TextView mSettlementFreightTv, mSettlementGoodsSumNumberTv, mSettlementSubtotalTv;//运费、该商品总件数、该商品总金额
    private TextView mSettlementPayTypeTv;//选择支付方式
    private ImageView mSettlementPayTypeImg;//打开支付方式列表按钮
    private TextView mSumMoneyTv;//总金额
    private TextView mSettlementTv;//提交订单


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settlement_pay_type_tv:
            case R.id.settlement_pay_type_img:

                //选择支付方式
                new MiDialogList<PayTypeBean>(this)
                        .builder()
                        .setTitle(getResources().getString(R.string.select_pay_type))
                        .setData(mPayTypeList)
                        .setGravity(Gravity.BOTTOM)
                        .setReturnType(1).setCallBack(result -> {
                    // With return type 1 the dialog's first result is read as the index of the
                    // chosen row in mPayTypeList.
                    Integer position = (Integer) result.get(0);
                    // When the checkout response reported balance as unavailable, choosing the
                    // balance code shows a toast and returns early, keeping the previous
                    // selection.
                    if (mBalanceFlag == 0 && mPayTypeList.get(position).getPayTypeCode() == FinalData.PAY_CODE_BALANCE) {
                        showShortToast(R.string.do_not_use_balance);
                        return;
                    }
                    mSettlementPayTypeTv.setText(mPayTypeList.get(position).getPayTypeName());
                    payTypeBean = mPayTypeList.get(position);
                    LogUtils.loge("支付方式：" + new Gson().toJson(mPayTypeList.get(position)));
                }).show();

                break;
            case R.id.settlement_address_ly:
            case R.id.settlement_address_img:
                //选择地址
                Intent address = new Intent(this, AddressListActivityImpl.class);
                // The address list is started without waiting for a result; the chosen address
                // reaches this screen as a SELECT_ADDRESS event handled in getAddress.
                address.putExtra("PAGE_TYPE", 36865);
                startActivity(address);
                break;
            case R.id.settlement_tv:
                //提交订单
                if (mAddressId.isEmpty()) {
                    showShortToast(R.string.please_select_address);
                    return;
                }
                // An empty list means the checkout response held no cart info; getOrderData reads
                // mDataList.get(0), so the submit stops here in that case.
                if (mDataList.isEmpty()) {
                    return;
                }
                getOrderData();
                break;
            default:
                break;

        }

    }

    private void getOrderData() {
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "done");
        map.put("sel_cartgoods", mCatId);
        map.put("address_id", mAddressId);
        // A zero total ignores the user's choice: payment is sent as 3 and payTypeBean is reset to
        // the second entry, which the branch after success then uses.
        if (sumPrice == 0) {
            payTypeBean = mPayTypeList.get(1);
            map.put("payment", 3);
        } else {
            map.put("payment", payTypeBean.getPayTypeCode() + "");
        }
        // Also covers the flow type used by the checkout request in getData.
        map.put("flow_type", "6");  //订单类型，6为预售
        map.put("act_id", mActId);  //活动id
        WeakHashMap<String, String> postScript = new WeakHashMap<>();
        // The buyer message is trimmed and keyed by the first shop ID, so the JSON sent looks like
        // {"12":"leave at the door"} for shop 12.
        postScript.put(mDataList.get(0).getShop_id(), mBuyersLeaveMessageEd.getText().toString().trim());
        map.put("postscript", new Gson().toJson(postScript));
        map.put("bonus_id", "");
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php",
                0, new MyOkHttpCallBack<SettlementPayBean>(OpenToBookingSettlementActivity.this, SettlementPayBean.class) {
                    @Override
                    protected void onSuccess(SettlementPayBean bean) {
                        if (bean != null) {
                            SettlementPayBean.DataBean dataBean = bean.getData();
                            if (dataBean != null) {
                                // A pay_now of "0" skips payment and opens the order list; any
                                // other value pays by the selected code. If the code matches none
                                // of the three branches, the screen stays where it is.
                                if (dataBean.getPay_now().equals("0")) {
                                    //跳转订单列表

                                    toOrderList();
                                } else {
                                    if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_WX) {
                                        // WeChat payment is only requested when the app is
                                        // installed; otherwise a toast is shown and the order
                                        // stays unpaid on this screen.
                                        if (WxPayUtil.isWxAppInstalled(OpenToBookingSettlementActivity.this)) {
                                            //wx
                                            getWxPayData(dataBean.getOrder_id());
                                        } else {
                                            showShortToast(R.string.please_install_wx);
                                        }
                                    } else if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_ALI) {//支付宝
                                        //ali
                                        getAliPayData(dataBean.getOrder_id());
                                    } else if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_BALANCE) {//余额支付
                                        // Balance payment needs no extra request here; the success
                                        // page is opened with the new order ID and this screen is
                                        // closed.
                                        Intent orderOrdinarySuccess = new Intent(OpenToBookingSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                                        orderOrdinarySuccess.putExtra("ORDER_Id", dataBean.getOrder_id());
                                        startActivity(orderOrdinarySuccess);
                                        finish();
                                    }
                                }

                            }
                        }

                    }
                });

    }


    private void getAliPayData(String orderId) {
        // Kept in a field because the Alipay callback runs later and needs the order ID to open
        // the success page.
        this.mOrderId = orderId;
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", orderId);
        // Alipay and WeChat both post to payment/topay.php with order_type 1; each parses the
        // reply into its own bean type.
        map.put("order_type", "1");  //1 订单
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "payment/topay.php",
                0, new MyOkHttpCallBack<StringBean>(OpenToBookingSettlementActivity.this, StringBean.class) {
                    @Override
                    protected void onSuccess(StringBean bean) {
                        // The reply's data string is handed to AliPayUtil as the payment payload;
                        // a null payload counts as a failed payment and leads to the order list.
                        if (bean.getData() != null) {
                            //去支付
                            AliPayUtil.PayAli(OpenToBookingSettlementActivity.this, bean.getData(), new AliPayCallBack() {
                                @Override
                                public void callBack(int type, String result) {
                                    // Any non-success state shows the SDK's result text and opens
                                    // the order list, where the order can be paid later.
                                    if (type == AliPayUtil.ALIPAY_STATE_SUCCESS) {
                                        //支付成功，跳转下单成功页
                                        Intent orderOrdinarySuccess = new Intent(OpenToBookingSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                                        orderOrdinarySuccess.putExtra("ORDER_Id", mOrderId);
                                        startActivity(orderOrdinarySuccess);
                                        finish();
                                    } else {
                                        showToast(result);
                                        toOrderList();
                                    }
                                }
                            });
                        } else {
                            showShortToast(R.string.public_order_pay_error);
                            //跳转订单列表

                            toOrderList();
                        }
                    }
                });
    }

    private void getWxPayData(String orderId) {
        // Stored for wxPayMesssage, because the WeChat result arrives later as an EventBus
        // message, not as a return value.
        this.mOrderId = orderId;
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", orderId);
        map.put("order_type", "1");  //1 订单
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "payment/topay.php",
                0, new MyOkHttpCallBack<WxPayDataBean>(OpenToBookingSettlementActivity.this, WxPayDataBean.class) {
                    @Override
                    protected void onSuccess(WxPayDataBean bean) {
                        WxPayDataBean.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            WxPayBean wxPayBean = new WxPayBean();
                            // Each field of app_response is copied into WxPayBean; the timestamp
                            // is turned into a string by concatenation.
                            wxPayBean.setAppid(dataBean.getApp_response().getAppid());
                            wxPayBean.setNoncestr(dataBean.getApp_response().getNoncestr());
                            wxPayBean.setPackageStr(dataBean.getApp_response().getPackageX());
                            wxPayBean.setPartnerid(dataBean.getApp_response().getPartnerid());
                            wxPayBean.setPrepayid(dataBean.getApp_response().getPrepayid());
                            wxPayBean.setSign(dataBean.getApp_response().getSign());
                            wxPayBean.setTimestamp(dataBean.getApp_response().getTimestamp() + "");
                            //标记支付结果回到本页面处理
                            wxPayBean.setExData("3");
                            // Control leaves this request here; the outcome is handled in
                            // wxPayMesssage once the result message is posted.
                            WxPayUtil.startWechatPay(OpenToBookingSettlementActivity.this, wxPayBean);
                        } else {
                            showShortToast(R.string.public_order_pay_error);
                            //跳转订单列表

                            toOrderList();
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage message) {
        //只处理本页面发起的支付
        if (message.getExData().equals("3")) {
            // Code 0 is handled as success; any other code shows the message text and opens the
            // order list.
            if (message.getCode() == 0) {
                //支付成功，跳转下单成功页
                Intent orderOrdinarySuccess = new Intent(OpenToBookingSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                orderOrdinarySuccess.putExtra("ORDER_Id", mOrderId);
                startActivity(orderOrdinarySuccess);
                finish();
            } else {
                showToast(message.getMessage());
                //跳转订单列表

                toOrderList();
            }

        }


    }

    @Override
    public void startLoading() {
        // These BaseView callbacks forward to the base activity's loading and toast helpers, which
        // the request callbacks reach through stopLoading and showToast.
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(EventMessage message) {
        // Only SELECT_ADDRESS events change state; other EventMessage types are ignored by this
        // handler.
        if (message.getEventType() == EventMessage.SELECT_ADDRESS) {
            //地址返回
            AddressBean.DataBean addressInfo = message.getAddressBean();
            // Replaces the address ID used on submit; the displayed address shows getAddress only,
            // without the region text used by the checkout response.
            mAddressId = addressInfo.getAddress_id();
            mSettlementAddressNameTv.setText(addressInfo.getConsignee());
            mSettlementAddressPhoneTv.setText(addressInfo.getMobile());
            mSettlementAddressTv.setText(addressInfo.getAddress());
            // The default tag is shown only when the address reports 1 for its default flag.
            mSettlementAddressDefaultTv.setVisibility(addressInfo.getDefaultX() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    //跳转订单列表
    private void toOrderList() {
        //跳转订单列表
        Intent i = new Intent(this, TabFragmentDetailsActivity.class);
        // Builds the bundle the tab details screen reads: a title, tab 0 selected, titles and
        // fragments from TabUtil, and one page bundle with ORDER_LIST_TYPE "0".
        Bundle b = new Bundle();
        b.putString("title", getResources().getString(R.string.my_order));
        b.putInt("selectPage", 0);
        ArrayList<String> titles = new ArrayList<>();
        titles.addAll(TabUtil.getOrderTitle(this));
        b.putSerializable("titles", titles);
        b.putSerializable("fragments", TabUtil.getOrderPage());
        ArrayList<Bundle> bundles = new ArrayList<>();
        Bundle b1 = new Bundle();
        b1.putString("ORDER_LIST_TYPE", "0");
        bundles.add(b1);
        b.putSerializable("bundles", bundles);
        i.putExtra("bundle", b);
        startActivity(i);
        // Closing this screen after opening the order list means Back does not return to an order
        // that was already submitted.
        finish();

    }

    @Override
    protected void onDestroy() {
        // Unregisters after the superclass call, pairing with registerEventBus in initData so the
        // two @Subscribe handlers stop receiving events.
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    protected int setStatusBarColor() {
        // The status bar uses the app's default color resource.
        return R.color.default_color;
    }


}
