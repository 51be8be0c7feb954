/*
 * Shows a checkout screen for a cart selection, submits the order and then routes the buyer
 * through payment. initData reads the cart selection and flow type from the Intent and fills the
 * pay-type list, which initView needs, so initData must run first. initView then calls getData,
 * which asks flow.php for checkout data; setView and setSumPriceData show the address, the first
 * goods item and the totals. The buyer picks an address in another screen, which reports back
 * through an EventBus event, and picks a pay type in a dialog. getOrderData submits the order, and
 * the pay type decides whether the WeChat, Alipay or balance path runs next.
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
import com.mi.shoppingmall.bean.PayTypeBean;
import com.mi.shoppingmall.bean.SettlementBean;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Function: 提交订单界面
 */
public class IntegralSettlementActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {
    /**
     * 商品信息
     */
    private TextView mItemShopNameTv, mItemSettlementGoodsNameTv, mItemSettlementGoodsPriceTv, mItemSettlementGoodsNumberTv, mPaySettlementMoneyTv, mSettlementFreightTv, mSettlementIntegralTv, mSettlementDetailsTv, mSelectAddressTv;

    private TextView mGoodsAttTv;
    /**
     * 地址信息
     */
    private LinearLayout mSettlementAddressLy;
    private TextView mSettlementAddressNameTv, mSettlementAddressPhoneTv, mSettlementAddressDefaultTv, mSettlementAddressTv;
    /**
     * 支付方式信息
     */
    private TextView mSettlementPayTypeTv, mSumMoneyTv, mSettlementTv;

    private ImageView mItemSettlementGoodsImg, mSettlementPayTypeImg, mSettlementAddressImg;
    private EditText mBuyersLeaveMessageEd;

    /**
     * 传递的参数
     */
    private String mAddressId, mCatId;
    /**
     * 订单信息
     */
    private SettlementBean.DataBean mDataBean;
    /**
     * 支付
     */
    private ArrayList<PayTypeBean> mPayTypeList;
    /**
     * 优惠券列表
     */
    private ArrayList<SettlementBean.DataBean.CartinfoBean.RedbagBean> mCouponList;

    private int mSelectIndex;
    /**
     * The current pay type. initView sets it to the first list entry, the dialog replaces it, and
     * a zero total forces it to entry 1. Its code is sent as the payment parameter and picks the
     * route after the order is submitted.
     */
    private PayTypeBean payTypeBean = null;
    /**
     * Read from the FLOW_TYPE extra, defaulting to 0, and sent with both the checkout and the done
     * request.
     */
    private int mFlowType;
    /**
     * Filled from yue_status in setView; the pay-type dialog reads it to refuse the balance entry.
     */
    private int mBalanceFlag; //1能够使用余额 0 不能使用余额
    /**
     * Shop id of the first cart entry; getOrderData uses it as the key of the postscript JSON.
     */
    private String mShopId;

    /**
     * An empty mAddressId means no address is chosen yet; the submit click checks this before
     * sending anything.
     */
    public IntegralSettlementActivity() {
        mAddressId = "";
        mDataBean = null;
        mPayTypeList = new ArrayList<>();
        mCouponList = new ArrayList<>();
        mSelectIndex = -1;
        mCatId = "";
        mShopId = "";
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_integal_settlement;
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Registers for events so that getAddress and wxPayMesssage can receive them; onDestroy
        // unregisters.
        registerEventBus();
        mFlowType = getIntent().getIntExtra("FLOW_TYPE", 0);
        // This value is sent as sel_cartgoods in both requests. getStringExtra returns null when
        // the extra is absent.
        mCatId = getIntent().getStringExtra("ID");
        // initView reads entry 0 and the zero-total path reads entry 1, so the list must hold at
        // least two entries.
        mPayTypeList.addAll(PayUtil.getPayTypeList());

    }

    /*
     * 初始化View
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.pay_settlement);
        mGoodsAttTv = (TextView) findViewById(R.id.item_settlement_return_goods_att_tv);

        mSettlementAddressLy = (LinearLayout) findViewById(R.id.settlement_address_ly);
        mSettlementAddressNameTv = (TextView) findViewById(R.id.settlement_address_name_tv);
        mSettlementAddressPhoneTv = (TextView) findViewById(R.id.settlement_address_phone_tv);
        mSettlementAddressDefaultTv = (TextView) findViewById(R.id.settlement_address_default_tv);
        mSettlementAddressTv = (TextView) findViewById(R.id.settlement_address_tv);
        mSettlementAddressImg = findViewById(R.id.settlement_address_img);
        mSelectAddressTv = findViewById(R.id.select_address_tv);

        mItemShopNameTv = (TextView) findViewById(R.id.item_shop_name_tv);
        mItemSettlementGoodsImg = (ImageView) findViewById(R.id.item_settlement_goods_img);
        mItemSettlementGoodsNameTv = (TextView) findViewById(R.id.item_settlement_goods_name_tv);
        mItemSettlementGoodsPriceTv = (TextView) findViewById(R.id.item_settlement_goods_price_tv);
        mItemSettlementGoodsNumberTv = (TextView) findViewById(R.id.item_settlement_goods_number_tv);
        mBuyersLeaveMessageEd = (EditText) findViewById(R.id.buyers_leave_message_ed);

        mPaySettlementMoneyTv = (TextView) findViewById(R.id.pay_settlement_money_tv);
        mSettlementFreightTv = (TextView) findViewById(R.id.settlement_freight_tv);
        mSettlementIntegralTv = (TextView) findViewById(R.id.settlement_integral_tv);
        mSettlementDetailsTv = (TextView) findViewById(R.id.settlement_details_tv);

        mSettlementPayTypeTv = (TextView) findViewById(R.id.settlement_pay_type_tv);
        mSettlementPayTypeImg = findViewById(R.id.settlement_pay_type_img);
        mSumMoneyTv = (TextView) findViewById(R.id.sum_money_tv);
        mSettlementTv = (TextView) findViewById(R.id.settlement_tv);

        mSelectAddressTv = findViewById(R.id.select_address_tv);

        // Sets the default pay type before any checkout data arrives; a zero total can override it
        // later in setSumPriceData.
        payTypeBean = mPayTypeList.get(0);

        mPaySettlementMoneyTv = (TextView) findViewById(R.id.pay_settlement_money_tv);
        mSettlementFreightTv = (TextView) findViewById(R.id.settlement_freight_tv);
        mSettlementDetailsTv = (TextView) findViewById(R.id.settlement_details_tv);

        // The layout, the arrow image and select_address_tv all fall into the same onClick case,
        // so each of them opens the address list.
        mSettlementAddressLy.setOnClickListener(this);
        mSettlementAddressImg.setOnClickListener(this);
        mSettlementPayTypeTv.setOnClickListener(this);
        mSettlementTv.setOnClickListener(this);
        mSelectAddressTv.setOnClickListener(this);
        // Called last because setView writes into the views bound above.
        getData();

    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_address_tv:
            case R.id.settlement_address_img:
            case R.id.settlement_address_ly:
                Intent intent_address = new Intent(this, AddressListActivityImpl.class);
                // The chosen address does not come back as an activity result. It arrives as an
                // EventMessage with type SELECT_ADDRESS, which getAddress handles.
                intent_address.putExtra("PAGE_TYPE", 36865);
                startActivity(intent_address);
                break;
            //支付方式
            case R.id.settlement_pay_type_tv:
                // setReturnType(1) makes the callback receive a list of chosen indices; only the
                // first is used.
                new MiDialogList<PayTypeBean>(this).builder()
                        .setTitle(getResources().getString(R.string.select_pay_type))
                        .setData(mPayTypeList)
                        .setGravity(Gravity.BOTTOM)
                        .setReturnType(1)
                        .setCallBack(integers -> {
                            int integer = integers.get(0);
                            //如果当前余额不能使用并且选择是余额支付
                            if (mBalanceFlag == 0 && mPayTypeList.get(integer).getPayTypeCode() == FinalData.PAY_CODE_BALANCE) {
                                showShortToast(R.string.do_not_use_balance);
                                return;
                            }
                            mSettlementPayTypeTv.setText(mPayTypeList.get(integer).getPayTypeName());

                            payTypeBean = mPayTypeList.get(integer);
                            LogUtils.loge("支付方式：" + new Gson().toJson(mPayTypeList.get(integer)));

                        })
                        .show();
                break;
            case R.id.settlement_tv:
                // This check stops submission when checkout returned no address and none has been
                // picked since.
                if (mAddressId.isEmpty()) {
                    showShortToast(R.string.please_select_address);
                    return;
                }
                getOrderData();
                break;
        }
    }

    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(EventMessage messgae) {
        // Other event types are ignored.
        if (messgae.getEventType() == EventMessage.SELECT_ADDRESS) {
            AddressBean.DataBean dataBean = messgae.getAddressBean();
            // Replaces the address id that getOrderData will send.
            mAddressId = dataBean.getAddress_id();
            mSettlementAddressNameTv.setText(dataBean.getConsignee());
            mSettlementAddressPhoneTv.setText(dataBean.getMobile());
            // Only the address text is shown here, while setView shows the region followed by the
            // address.
            mSettlementAddressTv.setText(dataBean.getAddress());
            mSettlementAddressDefaultTv.setVisibility(dataBean.getDefaultX() == 1 ? View.VISIBLE : View.GONE);
            // Needed because setView hides this layout when checkout returned no address.
            mSettlementAddressLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    /**
     * 获取数据（地址信息）
     */
    private void getData() {
        // The loading indicator is hidden in onSuccess below.
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // act=checkout with the cart selection and flow type asks for the order preview: address,
        // cart entries, prices and balance status.
        map.put("act", "checkout");
        map.put("sel_cartgoods", mCatId);
        map.put("flow_type", mFlowType);

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php", 0,
                new MyOkHttpCallBack<SettlementBean>(this, SettlementBean.class) {

                    @Override
                    protected void onSuccess(SettlementBean settlementBean) {
                        stopLoading();
                        // The response is kept here and also passed to setView, which stores the
                        // same object in mDataBean.
                        mSettlementBean = settlementBean.getData();

                        setView(mSettlementBean);
                    }
                });
    }

    /**
     * Holds the most recent checkout data; it is the same object setView stores in mDataBean.
     */
    private SettlementBean.DataBean mSettlementBean;

    /**
     * 设置View
     *
     * @param dataBean
     */
    private void setView(SettlementBean.DataBean dataBean) {
        // setSumPriceData reads prices from this field, so it must be set before that call at the
        // end of this method.
        mDataBean = dataBean;
        //地址信息
        SettlementBean.DataBean.AddressinfoBean addressinfoBean = dataBean.getAddressinfo();
        // With no address, mAddressId keeps its earlier value (initially empty), so submitting
        // stays blocked until an address is picked.
        if (addressinfoBean == null) {
            mSettlementAddressLy.setVisibility(View.GONE);
        } else {
            mSettlementAddressLy.setVisibility(View.VISIBLE);
            mAddressId = addressinfoBean.getAddress_id();
            mSettlementAddressNameTv.setText(addressinfoBean.getConsignee());
            mSettlementAddressPhoneTv.setText(addressinfoBean.getMobile());
            if (addressinfoBean.getAddress_default() == 1) {
                mSettlementAddressDefaultTv.setVisibility(View.VISIBLE);
            } else {
                mSettlementAddressDefaultTv.setVisibility(View.GONE);
            }
            // The region and the address are joined with no separator.
            mSettlementAddressTv.setText(addressinfoBean.getRegion() + addressinfoBean.getAddress());
        }
        mBalanceFlag = dataBean.getYue_status();
        List<SettlementBean.DataBean.CartinfoBean> cartinfoBeans = dataBean.getCartinfo();
        // Only the first cart entry and its first goods item are displayed.
        if (cartinfoBeans != null && cartinfoBeans.size() != 0) {
            //商品信息
            SettlementBean.DataBean.CartinfoBean cartinfoBean = cartinfoBeans.get(0);

            mShopId = cartinfoBean.getShop_id();
            mItemShopNameTv.setText(cartinfoBean.getShop_name());
            // Assumes the first cart entry has at least one goods item.
            SettlementBean.DataBean.CartinfoBean.GoodlistBean goodlistBean = cartinfoBean.getGoodlist().get(0);
            MiLoadImageUtil.loadImage(this, goodlistBean.getGoods_thumb(), mItemSettlementGoodsImg, 10);
            mItemSettlementGoodsNameTv.setText(goodlistBean.getGoods_name());
            mItemSettlementGoodsPriceTv.setText("¥" + goodlistBean.getGoods_price());
            // The details line shows the same unit goods price as the item row.
            mSettlementDetailsTv.setText("¥" + goodlistBean.getGoods_price());

            mGoodsAttTv.setText(goodlistBean.getGoods_attr());
            // The attribute row is hidden when the attribute string is empty.
            mGoodsAttTv.setVisibility(CheckStringEmptyUtils.isEmpty(goodlistBean.getGoods_attr()) ? View.GONE : View.VISIBLE);
        }

        //商品金额
        mPaySettlementMoneyTv.setText("¥" + dataBean.getGoods_price_formated());
        //运费
        mSettlementFreightTv.setText("¥" + dataBean.getShipping_fee_formated());
        //积分兑换
        mSettlementIntegralTv.setText(dataBean.getIntegral_pay());
        //详情
        setSumPriceData();
    }

    /**
     * The order total, set in setSumPriceData. It is 0 until checkout data has loaded, and
     * getOrderData reads it to choose the payment value.
     */
    private double sumPrice;

    /**
     * 设置价格信息
     */
    private void setSumPriceData() {
        //底部商品总额=商品金额+运费
        sumPrice = mDataBean.getGoods_price() + mDataBean.getShipping_fee();

        // A total of exactly zero disables the pay-type picker and fixes the pay type to list
        // entry 1, so the buyer cannot change it.
        if (sumPrice == 0) {
            mSettlementPayTypeTv.setEnabled(false);
            mSettlementPayTypeImg.setEnabled(false);
            payTypeBean = mPayTypeList.get(1);
            mSettlementPayTypeTv.setText(payTypeBean.getPayTypeName());
        }

        // The pattern "#0.00" always shows two decimals and at least one integer digit: 0 becomes
        // 0.00 and 0.5 becomes 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        mSumMoneyTv.setText("¥" + decimalFormat.format(sumPrice));

    }


    @Override
    public void startLoading() {
        // BaseView callbacks map onto the loading and toast helpers of the base activity.
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String toast) {
        showShortToast(toast);
    }

    /**
     * 提交订单信息
     */
    private void getOrderData() {
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // act=done submits the order for the same cart selection and flow type used at checkout.
        map.put("act", "done");
        map.put("sel_cartgoods", mCatId);

        map.put("address_id", mAddressId);
        // A zero total sends payment 3 whatever the picker shows, and resets payTypeBean to entry
        // 1 so the routing below uses that entry. A non-zero total sends the chosen code as a
        // string.
        if (sumPrice == 0) {
            payTypeBean = mPayTypeList.get(1);
            map.put("payment", 3);
        } else {
            map.put("payment", payTypeBean.getPayTypeCode() + "");

        }
        map.put("flow_type", mFlowType);

        WeakHashMap<String, String> mapPostIds = new WeakHashMap<>();
        // The buyer message is trimmed and keyed by shop id. Example: shop id 12 and message " hi
        // " give postscript {"12":"hi"}.
        mapPostIds.put(mShopId, mBuyersLeaveMessageEd.getText().toString().trim());

        map.put("postscript", new Gson().toJson(mapPostIds));
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php", 0,
                new MyOkHttpCallBack<SettlementPayBean>(this, SettlementPayBean.class) {

                    @Override
                    protected void onSuccess(SettlementPayBean bean) {


                        // A missing body or data ends the callback without any message or
                        // navigation.
                        if (bean == null) {
                            return;
                        }
                        SettlementPayBean.DataBean dataBean = bean.getData();
                        if (dataBean == null) {
                            return;
                        }

                        // pay_now of "0" means no payment step follows, so the buyer goes straight
                        // to the order list.
                        if (dataBean.getPay_now().equals("0")) {
                            toOrderList();
                            return;
                        }
                        // For WeChat the app must be installed; otherwise a toast is shown and the
                        // screen stays open. Any pay code not handled here leaves the screen as it
                        // is.
                        if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_WX) {
                            if (WxPayUtil.isWxAppInstalled(IntegralSettlementActivity.this)) {
                                getWxPayData(dataBean.getOrder_id());
                            } else {
                                showShortToast(R.string.please_install_wx);
                            }
                        } else if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_ALI) {
                            getAliPayData(dataBean.getOrder_id());
                        } else if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_BALANCE) {

                            // Balance payment needs no further request, so the success screen
                            // opens at once with the new order id.
                            Intent intent = new Intent(IntegralSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                            intent.putExtra("ORDER_Id", dataBean.getOrder_id());
                            startActivity(intent);
                            finish();
                        }
                    }
                });

    }

    /**
     * Set before each pay request so the asynchronous Alipay callback and the WeChat event can
     * pass the order id to the success screen.
     */
    private String mOrderId = "";

    /**
     * 获取支付宝订单信息
     */
    private void getAliPayData(String orderId) {
        mOrderId = orderId;
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", orderId);
        // Both pay requests send order_type 1 together with the order id.
        map.put("order_type", "1");

        // The data string of the response is passed unchanged to AliPayUtil.PayAli.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "payment/topay.php", 0,
                new MyOkHttpCallBack<StringBean>(this, StringBean.class) {

                    @Override
                    protected void onSuccess(StringBean bean) {


                        if (bean.getData() != null) {
                            AliPayUtil.PayAli(IntegralSettlementActivity.this, bean.getData(), new AliPayCallBack() {
                                @Override
                                public void callBack(int state, String message) {
                                    // Success opens the success screen. Any other state shows the
                                    // message and goes to the order list, so the order can be paid
                                    // there later.
                                    if (state == AliPayUtil.ALIPAY_STATE_SUCCESS) {
                                        Intent intent = new Intent(IntegralSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                                        intent.putExtra("ORDER_Id", mOrderId);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        showToast(message);
                                        toOrderList();
                                    }
                                }
                            });
                        } else {
                            // Without pay data, an error toast is shown and the buyer is sent to
                            // the order list.
                            showShortToast(R.string.public_order_pay_error);
                            toOrderList();
                        }


                    }
                });
    }

    /**
     * 获取微信订单信息
     */
    private void getWxPayData(String orderId) {
        mOrderId = orderId;
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", orderId);
        map.put("order_type", "1");

        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "payment/topay.php", 0,
                new MyOkHttpCallBack<WxPayDataBean>(this, WxPayDataBean.class) {

                    @Override
                    protected void onSuccess(WxPayDataBean wxPayDataBean) {

                        // Copies each field of app_response into WxPayBean; the timestamp is
                        // converted to a string.
                        WxPayDataBean.DataBean dataBean = wxPayDataBean.getData();
                        if (dataBean != null) {
                            WxPayBean wxPayBean = new WxPayBean();

                            wxPayBean.setAppid(dataBean.getApp_response().getAppid());
                            wxPayBean.setNoncestr(dataBean.getApp_response().getNoncestr());
                            wxPayBean.setPackageStr(dataBean.getApp_response().getPackageX());
                            wxPayBean.setPartnerid(dataBean.getApp_response().getPartnerid());
                            wxPayBean.setPrepayid(dataBean.getApp_response().getPrepayid());
                            wxPayBean.setSign(dataBean.getApp_response().getSign());
                            wxPayBean.setTimestamp(dataBean.getApp_response().getTimestamp() + "");
                            // The value "3" comes back in WxPayResultsMessage.getExData, and
                            // wxPayMesssage acts only on messages that carry it.
                            wxPayBean.setExData("3");

                            // The payment result does not return here; it arrives later as a
                            // WxPayResultsMessage event.
                            WxPayUtil.startWechatPay(IntegralSettlementActivity.this, wxPayBean);
                        } else {
                            showShortToast(R.string.public_order_pay_error);
                            toOrderList();
                        }


                    }
                });
    }

    //订阅消息微信支付回调的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage message) {
        // Messages whose exData is not "3" are ignored.
        if (message.getExData().equals("3")) {
            // Code 0 means the payment succeeded and opens the success screen for mOrderId; any
            // other code shows the message and falls back to the order list.
            if (message.getCode() == 0) {
                Intent intent = new Intent(this, OrderOrdinarySuccessActivity.class);
                intent.putExtra("ORDER_Id", mOrderId);
                startActivity(intent);
                finish();
            } else {
                showToast(message.getMessage());
                toOrderList();
            }
            return;
        }

    }


    /**
     * Opens the tabbed order screen with its title, first tab selected, titles and fragments from
     * TabUtil, and one page bundle with ORDER_LIST_TYPE "0", then closes this screen.
     */
    private void toOrderList() {

        Intent intent = new Intent(this, TabFragmentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.my_order));
        bundle.putInt("selectPage", 0);

        ArrayList<String> title = new ArrayList<>();
        title.addAll(TabUtil.getOrderTitle(this));
        bundle.putSerializable("titles", title);
        bundle.putSerializable("fragments", TabUtil.getOrderPage());
        ArrayList<Bundle> bundles = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putString("ORDER_LIST_TYPE", "0");
        bundles.add(bundle1);
        bundle.putSerializable("bundles", bundles);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 查询那支付的状态
     */
    private void searchPaySatae() {

    }


    @Override
    protected BasePresenter createPersenter() {
        // No presenter is created; this activity sends its requests directly.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        // Colour resource used for the status bar.
        return R.color.default_color;
    }
}
