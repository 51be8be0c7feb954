/*
 * Runs an Alipay payment for a prepared order string and reports the outcome through
 * AliPayCallBack. PayAli stores the callback and activity in static fields, then starts a worker
 * thread that calls PayTask.payV2 and posts the result map to the static handler. The handler maps
 * the status to ALIPAY_STATE_SUCCESS or ALIPAY_STATE_FAIL with a localized description. The
 * callback is a single static field, so a second PayAli call before the first result arrives
 * replaces the callback that receives both results.
 */
package com.mi.shoppingmall.util.aliPay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.utils.LogUtils;
import com.mi.shoppingmall.R;

import java.util.Map;

/**
 * aliPay util.
 */
public class AliPayUtil {


    /**
     * Passed as the first callBack argument; every outcome other than status 9000 is reported with
     * ALIPAY_STATE_FAIL.
     */
    public static int ALIPAY_STATE_SUCCESS = 0;
    public static int ALIPAY_STATE_FAIL = 1;


    private static Context mContext; //上下文
    private static AliPayCallBack mAliPayCallBack; //支付宝支付结果回调

    //handler 接收支付线程的结果
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // PayAli's worker thread sends messages with this what value; any other value is
                // reported as a payment error.
                case 36945: {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> payResult = (Map<String, Object>) msg.obj;
                    // Success is judged by AliPayResult's status, while cancellation is checked
                    // against the raw map's resultStatus entry; for example "6001" gives
                    // ALIPAY_STATE_FAIL with the cancel text.
                    AliPayResult result = new AliPayResult(payResult);
                    String resultInfo = (String) payResult.get("resultStatus"); //resultStatus == 9000支付成功； 6001 支付取消， 其他支付失败
                    String memo = (String) payResult.get("result");

                    // 判断resultStatus 为9000则代表支付成功
                    if (result.getResultStatus().equals("9000")) {
                        //支付宝支付成功
                        mAliPayCallBack.callBack(ALIPAY_STATE_SUCCESS, AppConfigInIt.getApplicationContext().getResources().getString(R.string.pay_success));
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        //支付取消
                        mAliPayCallBack.callBack(ALIPAY_STATE_FAIL, AppConfigInIt.getApplicationContext().getResources().getString(R.string.pay_cancel));
                    } else {

                        mAliPayCallBack.callBack(ALIPAY_STATE_FAIL, AppConfigInIt.getApplicationContext().getResources().getString(R.string.public_order_pay_error));
                        // Only the generic failure branch logs the full result map as JSON.
                        LogUtils.loge("###", new Gson().toJson(payResult));
                    }
                    break;
                }
                default:
                    mAliPayCallBack.callBack(ALIPAY_STATE_FAIL, AppConfigInIt.getApplicationContext().getResources().getString(R.string.public_order_pay_error));
                    break;
            }
        }
    };

    /**
     * Returns at once; the outcome arrives later through payCallBack, which the handler calls
     * without a null check.
     */
    public static void PayAli(final Activity activity, final String orderInfo, AliPayCallBack payCallBack) {
        mAliPayCallBack = payCallBack;
        mContext = activity;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves the payment flow, so it runs on a
                // separate thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 36945;
                msg.obj = result;
                // The handler runs handleMessage on its own looper's thread rather than on this
                // worker.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


}
