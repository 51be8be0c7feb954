/*
 * Receives WeChat SDK callbacks and turns a payment response into an EventBus message. Each intent
 * reaches api.handleIntent once, whether it arrives through onStart or onNewIntent, and the SDK
 * then calls onReq or onResp on this activity. onResp posts a WxPayResultsMessage carrying the
 * error code, extData and, on failure or cancel, a localized text, then closes the activity.
 */
package com.mi.shoppingmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caltanor.baselib.utils.LogUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Last intent handed to the SDK, compared by identity so that a repeated onStart does not
     * process the same payment result twice.
     */
    private Intent handledIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

     @Override
    protected void onStart() {
        super.onStart();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (getIntent() != handledIntent) {
            handledIntent = getIntent();
            api.handleIntent(getIntent(), this);
        }
        LogUtils.loge("ccccccddddddd");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.loge("cccccc");
        // setIntent keeps getIntent current; a later onStart skips it as already handled.
        setIntent(intent);
        handledIntent = intent;
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.loge(req.getType()+"aaaaa");
    }

    @Override
    public void onResp(BaseResp resp) {

        // The cast assumes the response is a PayResp; its extData is read only for type 5.
        PayResp resp1 = (PayResp) resp;

        LogUtils.loge("onPayFinish, errCode = " + resp.errCode);
        WxPayResultsMessage message = new WxPayResultsMessage();
        // 5: 微信支付结果
        if (resp.getType()== 5) {
            message.setCode(resp.errCode);
            message.setExData(resp1.extData);

            // For code 0 and for any code other than -1 and -2, the message text stays unset, but
            // the message is still posted.
            switch (resp.errCode) {
                case 0: //支付成功
                    LogUtils.loge("onResp: resp.errCode = 0   支付成功");
                    break;
                case -1:
                    message.setMessage(getResources().getString(R.string.public_order_pay_error));
                    break;
                case -2:
                    message.setMessage(getResources().getString(R.string.pay_cancel));
                    break;
            }
            EventBus.getDefault().post(message);
            // Responses of any other type are only logged and leave the activity open.
            finish();
        }
    }


}
