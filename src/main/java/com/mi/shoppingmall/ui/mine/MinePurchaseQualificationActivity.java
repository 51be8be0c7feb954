/*
 * Lets the user buy an agent level and pay for it with Alipay or WeChat. `getData` loads the
 * levels from `user.php` with `act=buy_agent` and pre-selects the first one. Taps keep exactly one
 * item flagged, with `mSelectIndex` recording which. Submitting posts the chosen level and payment
 * type to `wd_cz.php` to get an order id. It then requests payment data for that order from
 * `payment/topay.php`. Alipay results arrive in a callback, while WeChat results arrive as an
 * EventBus message, which is why the activity registers in `initData` and unregisters in
 * `onDestroy`.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.MinePurchaseQualificationAdapter;
import com.mi.shoppingmall.bean.ChongzhiBean;
import com.mi.shoppingmall.bean.PurchasListBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.WxPayDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.mi.shoppingmall.util.aliPay.AliPayCallBack;
import com.mi.shoppingmall.util.aliPay.AliPayUtil;
import com.mi.shoppingmall.util.wxPay.WxPayBean;
import com.mi.shoppingmall.util.wxPay.WxPayUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买资质
 */
public class MinePurchaseQualificationActivity extends ShopBaseActivity implements BaseView {
    private RecyclerView mPurchaseRecy;
    private MinePurchaseQualificationAdapter minePurchaseQualificationAdapter;
    private ArrayList<PurchasListBean.DataBean.AgentDataBean> mDataList = new ArrayList<>();
    private TextView mBottomSubmit;
    private RadioButton mPayTypeAlipayRadio,mPayTypeWechatRadio;
    /**
     * Starts at 0 to match `getData`, which flags the first item as selected.
     */
    private int mSelectIndex = 0;//记录选中下标
    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_purchase_qualification;
    }

    @Override
    protected void initData() {
        // Registration lets `wxPayMesssage` receive WeChat payment results; it is paired with
        // `unRegisterEventBus` in `onDestroy`.
        registerEventBus();
    }

    @Override
    protected void initView(Bundle bundle) {
        setTopTitle(R.string.purchase_level);
        mPurchaseRecy = (RecyclerView)findViewById(R.id.purchase_recy);
        mPurchaseRecy.setLayoutManager(new LinearLayoutManager(this));
        mBottomSubmit = (TextView)findViewById(R.id.bottom_submit);
        mBottomSubmit.setText(R.string.mine_by);

        minePurchaseQualificationAdapter = new MinePurchaseQualificationAdapter(R.layout.item_mine_purchase_qualification,mDataList);
        mPurchaseRecy.setAdapter(minePurchaseQualificationAdapter);
        mPayTypeAlipayRadio= (RadioButton)findViewById(R.id.pay_type_alipay_radio);
        mPayTypeWechatRadio = (RadioButton)findViewById(R.id.pay_type_wechat_radio);
        minePurchaseQualificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PurchasListBean.DataBean.AgentDataBean agentDataBean = mDataList.get(position);
                // Tapping the already-selected item does nothing. Otherwise the loop sets only the
                // tapped item's flag. Example: tapping position 2 of 4 gives flags false, false,
                // true, false.
                if(!agentDataBean.isSelect()){
                    mSelectIndex = position;
                    for (int i = 0;i < mDataList.size();i++){
                        PurchasListBean.DataBean.AgentDataBean agentDataBean1 = mDataList.get(i);
                        agentDataBean1.setSelect(i == position);
                    }
                    minePurchaseQualificationAdapter.notifyDataSetChanged();
                }
            }
        });
        getData();
        mBottomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买
                if(mPayTypeWechatRadio.isChecked()){
                    //校验微信支付
                    if(WxPayUtil.isWxAppInstalled(MinePurchaseQualificationActivity.this)){
                        // WeChat is used only after `WxPayUtil` reports the app installed.
                        // Otherwise a toast asks the user to install it and no order is created.
                        submit();
                    }else{
                        //未安装微信
                        showShortToast(R.string.please_install_wx);
                    }
                }else{
                    // The Alipay path has no install check and submits directly.
                    submit();
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(){
        startLoading();
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("act","buy_agent");
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "user.php?", 0, new MyOkHttpCallBack<PurchasListBean>(MinePurchaseQualificationActivity.this,PurchasListBean.class) {
            @Override
            protected void onSuccess(PurchasListBean bean) {
                stopLoading();
                //获取列表数据
                if(bean.getData() != null){
                    // List replaced wholesale; `getData` is only called once, from `initView`.
                    mDataList.clear();
                    mDataList.addAll(bean.getData().getAgent_data());
                    if(mDataList.size() > 0){
                        // Pre-selects the first level so the default `mSelectIndex` of 0 matches
                        // what is highlighted.
                        mDataList.get(0).setSelect(true);
                    }
                    minePurchaseQualificationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /***
     * 购买
     */
    private void submit(){
        // Guards against an empty or not-yet-loaded list. Example: size 0 with index 0 returns
        // without sending anything.
        if(mSelectIndex >= mDataList.size()){
            return;
        }
        showLoading();
        WeakHashMap<String,String> map = new WeakHashMap<>();
        map.put("act","dl");
        map.put("agent_id",mDataList.get(mSelectIndex).getRank_id());
        // Sends `payment_id` "2" when Alipay is checked and "1" otherwise, which is the WeChat
        // path.
        map.put("payment_id",mPayTypeAlipayRadio.isChecked()?"2":"1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "wd_cz.php", 0, new MyOkHttpCallBack<ChongzhiBean>(MinePurchaseQualificationActivity.this,ChongzhiBean.class) {
            @Override
            protected void onSuccess(ChongzhiBean bean) {
                // The order id from this response is passed as text to the payment-data request
                // for the chosen method.
                if(bean.getData() != null){
                    //获取订单号
                    if(mPayTypeAlipayRadio.isChecked()){
                        //支付宝支付
                        getAliPayData(""+bean.getData().getOrder_id());
                    }else{
                        //获取微信支付数据
                        getWxPayData(""+bean.getData().getOrder_id());

                    }
                }else{
                    showShortToast(R.string.public_order_pay_error);
                }
            }
        });
    }

    /***
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage payResultsMessage){
        // Only events tagged "2", the `exData` set in `getWxPayData`, are handled. A code of 0
        // counts as success and closes the screen; any other code shows the event's message.
        if(payResultsMessage.getExData().equals("2")){
            if(payResultsMessage.getCode() == 0){
                showToast(getResources().getString(R.string.purchase_qualification_success));
                finish();
            }else{
                showToast(payResultsMessage.getMessage());
            }
        }
    }


    /**
     * 支付宝支付
     */
    private void getAliPayData(String orderID){
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("order_id",orderID);
        // Both payment requests send `order_type` "3" together with the order id from `submit`.
        params.put("order_type","3");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(),params,"payment/topay.php",0,new MyOkHttpCallBack<StringBean>(MinePurchaseQualificationActivity.this,StringBean.class){
            @Override
            protected void onSuccess(StringBean bean) {
                if(bean.getData() != null){
                    // The response's data string is handed straight to `AliPayUtil` to start the
                    // Alipay payment.
                    AliPayUtil.PayAli(MinePurchaseQualificationActivity.this, bean.getData(), new AliPayCallBack() {
                        @Override
                        public void callBack(int code, String message) {
                            // Success closes the screen after a toast; any other result code shows
                            // the message supplied by the callback.
                            if(code == AliPayUtil.ALIPAY_STATE_SUCCESS){
                                showToast(getResources().getString(R.string.purchase_qualification_success));
                                finish();
                            }else{
                                showToast(message);
                            }
                        }
                    });
                }else{
                    showShortToast(R.string.public_order_pay_error);
                }
            }
        });
    }
    /**
     * 微信支付
     */
    private void getWxPayData(String orderID){
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("order_id",orderID);
        params.put("order_type","3");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(),params,"payment/topay.php",0,new MyOkHttpCallBack<WxPayDataBean>(MinePurchaseQualificationActivity.this,WxPayDataBean.class){
            @Override
            protected void onSuccess(WxPayDataBean bean) {
                WxPayDataBean.DataBean dataBean = bean.getData();
                if(dataBean != null){
                    WxPayBean wxPayBean = new WxPayBean();
                    // Copies each `app_response` field into the `WxPayBean` `WxPayUtil` needs. The
                    // timestamp is turned into text by concatenation.
                    wxPayBean.setAppid(dataBean.getApp_response().getAppid());
                    wxPayBean.setNoncestr(dataBean.getApp_response().getNoncestr());
                    wxPayBean.setPackageStr(dataBean.getApp_response().getPackageX());
                    wxPayBean.setPartnerid(dataBean.getApp_response().getPartnerid());
                    wxPayBean.setPrepayid(dataBean.getApp_response().getPrepayid());
                    wxPayBean.setSign(dataBean.getApp_response().getSign());
                    wxPayBean.setTimestamp(""+dataBean.getApp_response().getTimestamp());
                    // This tag comes back in `WxPayResultsMessage` and is what `wxPayMesssage`
                    // checks before acting on a result.
                    wxPayBean.setExData("2");
                    //开启微信支付
                    WxPayUtil.startWechatPay(MinePurchaseQualificationActivity.this,wxPayBean);
                }else{
                    showShortToast(R.string.public_order_pay_error);
                }
            }
        });
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        // Only hides the dialog; this screen has no refresh layout to stop.
        hineLoading();
    }

    @Override
    public void showToast(String s) {
        showShortToast(s);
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this activity once it is destroyed.
        unRegisterEventBus();
    }
}
