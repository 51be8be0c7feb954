/*
 * Starts a WeChat payment from server-supplied order fields and checks whether the WeChat app is
 * installed. startWechatPay registers the app ID, copies the fields of a WxPayBean into a PayReq
 * and sends it; the payment result comes back through WXPayEntryActivity, not as a return value.
 */
package com.mi.shoppingmall.util.wxPay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * describe: 微信支付
 */

public class WxPayUtil {


    //微信支付处理

    public static void startWechatPay(Activity activity, WxPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WX_APP_ID");
        //发送请求
        PayReq req = new PayReq();
        //微信的appid
        req.appId = "YOUR_WX_APP_ID";
        req.extData = "";
        //微信商户号
        req.partnerId = wxPayBean.getPartnerid();
        //预支付订单
        req.prepayId = wxPayBean.getPrepayid();
        //商家根据财付通文档填写的数据和签名
        req.packageValue = wxPayBean.getPackageStr();
        //随机串，防重发
        req.nonceStr = wxPayBean.getNoncestr();
        //时间戳，防重发
        req.timeStamp = wxPayBean.getTimestamp();
        //商家根据微信开放平台文档对数据做的签名
        req.sign = wxPayBean.getSign();
        // Overwrites the empty value set earlier; extData is carried back in the PayResp, where
        // WXPayEntryActivity copies it into the posted message.
        req.extData = wxPayBean.getExData();
        //发送请求
        api.sendReq(req);
    }

    public static boolean isWxAppInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        return iwxapi.isWXAppInstalled();
    }


}
