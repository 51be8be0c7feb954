/*
 * Takes an amount and a note, posts them to the server to create a recharge order, then uses the
 * returned order id to fetch payment parameters and starts Alipay or WeChat Pay depending on the
 * checked radio button. Each request runs inside the previous request's onSuccess: the submit
 * button calls submit(), which then calls getAliPayData or getWxPayData. Alipay reports back
 * through its own callback. The WeChat outcome arrives later as a WxPayResultsMessage over
 * EventBus and reaches wxPayMesssage only between registerEventBus in initData and
 * unRegisterEventBus in onDestroy. Either success shows a toast and finishes the screen.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.ChongzhiBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.WxPayDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.mi.shoppingmall.util.aliPay.AliPayCallBack;
import com.mi.shoppingmall.util.aliPay.AliPayUtil;
import com.mi.shoppingmall.util.wxPay.WxPayBean;
import com.mi.shoppingmall.util.wxPay.WxPayUtil;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTopUpOnLineActivity extends ShopBaseActivity implements BaseView {
    private EditText mTopUpMoneyEd;
    private EditText mTopUpUserNoteEd;
    private RadioGroup mPayTypeRadiogroup;
    private RadioButton mPayTypeAlipayRadio;
    private RadioButton mPayTypeWechatRadio;
    private TextView mBottomSubmit;

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_topup_online;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.top_up_on_line);
        mTopUpMoneyEd = (EditText) findViewById(R.id.top_up_money_ed);
        mTopUpUserNoteEd = (EditText) findViewById(R.id.top_up_user_note_ed);
        mPayTypeRadiogroup = (RadioGroup) findViewById(R.id.pay_type_radiogroup);
        mPayTypeAlipayRadio = (RadioButton) findViewById(R.id.pay_type_alipay_radio);
        mPayTypeWechatRadio = (RadioButton) findViewById(R.id.pay_type_wechat_radio);
        mBottomSubmit = (TextView) findViewById(R.id.bottom_submit);
        mBottomSubmit.setText(R.string.submit_apply);
        mBottomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the WeChat branch checks for the installed app first; every other state,
                // including neither radio checked, goes straight to submit().
                if (mPayTypeWechatRadio.isChecked()) {
                    if (WxPayUtil.isWxAppInstalled(MineTopUpOnLineActivity.this)) {
                        submit();
                    } else {
                        showShortToast(R.string.please_install_wx);
                    }
                } else {
                    submit();
                }
            }
        });
    }

    private void submit() {
        showLoading();
        WeakHashMap<String, String> stringStringWeakHashMap = new WeakHashMap();
        stringStringWeakHashMap.put("act", "cz");
        // Both fields are sent as their raw text, so an empty field is posted as an empty string.
        stringStringWeakHashMap.put("amount", mTopUpMoneyEd.getText().toString());
        stringStringWeakHashMap.put("shuoming", mTopUpUserNoteEd.getText().toString());
        // The server gets "2" when Alipay is checked and "1" otherwise; onSuccess checks Alipay
        // again to choose the payment request.
        stringStringWeakHashMap.put("payment_id", mPayTypeAlipayRadio.isChecked() ? "2" : "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), stringStringWeakHashMap, "wd_cz.php", 0, new MyOkHttpCallBack<ChongzhiBean>(this, ChongzhiBean.class) {
            @Override
            protected void onSuccess(ChongzhiBean topupBean) {
                if (topupBean.getData() != null) {
                    // The radio state is read when the response arrives, not when the button was
                    // tapped, so changing the choice while the request is pending changes which
                    // payment flow runs.
                    if (mPayTypeAlipayRadio.isChecked()) {
                        // Appending "" turns the order id into a String for the next request,
                        // whatever its numeric type.
                        getAliPayData(topupBean.getData().getOrder_id() + "");
                    } else {
                        getWxPayData(topupBean.getData().getOrder_id() + "");
                    }
                } else {
                    // A response without data ends the chain here, and no payment request is sent.
                    showShortToast(R.string.public_order_pay_error);
                }
            }
        });
    }

    private void getWxPayData(String data) {
        WeakHashMap<String, String> stringStringWeakHashMap = new WeakHashMap();
        stringStringWeakHashMap.put("order_id", data);
        // Both payment requests send the order id with order_type "2"; only the expected response
        // type differs, WxPayDataBean here and StringBean for Alipay.
        stringStringWeakHashMap.put("order_type", "2");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), stringStringWeakHashMap, "payment/topay.php", 0, new MyOkHttpCallBack<WxPayDataBean>(this, WxPayDataBean.class) {
            @Override
            protected void onSuccess(WxPayDataBean wxPayDataBean) {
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
                    // Tags this payment with "1" so that wxPayMesssage acts only on results
                    // carrying the same tag and ignores other WeChat results posted on the bus.
                    wxPayBean.setExData("1");
                    WxPayUtil.startWechatPay(MineTopUpOnLineActivity.this, wxPayBean);
                } else {
                    showShortToast(R.string.public_order_pay_error);
                }
            }
        });
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, so the toast and finish() can run
     * directly; code 0 counts as success and any other code shows the result's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage message) {
        if (message.getExData().equals("1")) {
            if (message.getCode() == 0) {
                showToast(getResources().getString(R.string.top_up_on_line_success));
                finish();
            } else {
                showToast(message.getMessage());
            }
        }
    }


    @Override
    protected void initData() {
        // Registration here pairs with unRegisterEventBus in onDestroy; without it the WeChat
        // result never reaches this screen.
        registerEventBus();
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    private void getAliPayData(String payData) {
        WeakHashMap<String, String> stringStringWeakHashMap = new WeakHashMap();
        stringStringWeakHashMap.put("order_id", payData);
        stringStringWeakHashMap.put("order_type", "2");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), stringStringWeakHashMap, "payment/topay.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean stringBean) {
                if (stringBean.getData() != null) {
                    // The server's data string is handed to AliPayUtil.PayAli unchanged; only
                    // ALIPAY_STATE_SUCCESS finishes the screen, and every other code shows the
                    // message it came with.
                    AliPayUtil.PayAli(MineTopUpOnLineActivity.this, stringBean.getData(), new AliPayCallBack() {
                        @Override
                        public void callBack(int code, String message) {
                            if (code == AliPayUtil.ALIPAY_STATE_SUCCESS) {
                                showToast(getResources().getString(R.string.top_up_on_line_success));
                                finish();
                            } else {
                                showToast(message);
                            }
                        }
                    });
                } else {
                    showShortToast(R.string.public_order_pay_error);
                }

            }
        });
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String toast) {
        showShortToast(toast);
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; each request is sent directly from this activity, which is passed
        // into every callback.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops WeChat result messages from being delivered to a destroyed activity.
        unRegisterEventBus();
    }
}
