/*
 * Variant of the HTTP callback with no target type: it logs code, URL and body, then passes the
 * raw body string to onSuccess only when the HTTP code equals the configured success code and the
 * body lacks the configured server error string. Every other outcome, including token timeout and
 * transport failure, goes to onError with a resource string. No JSON is parsed and no view's
 * loading state is touched.
 */
package com.mi.shoppingmall.http;

import android.content.Context;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;
import com.caltanor.baselib.net.okhttp.BaseOkHttpCallBack;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.NetWorkUtils;
import com.mi.shoppingmall.R;

/**
 * @Description: 未带类型
 */
public abstract class MyOkHttpCallBack1 extends BaseOkHttpCallBack {

    protected abstract void onSuccess(String result);

    protected abstract void onError(String message);

    private static Context context = AppConfigInIt.getApplicationContext();

    @Override
    public void onSuccess(int code, String url, String response) {
        LogUtils.loge("code:" + code);
        LogUtils.loge("url:" + url);
        LogUtils.loge("response:" + response);
        HttpConfig config = (HttpConfig) AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG);

        // Token timeout maps to the generic request-failure text, not a token-specific one.
        if (code == config.getTOKEN_TIME_OUT_CODE()) {
            onError(context.getString(R.string.http_onFailure));
            return;
        }
        //http连接成功
        if (code == config.getHTTP_SUCCESS_CODE()) {
            //错误字符串处理
            if (response.contains(config.getSERVER_ERROR_STR())) {
                onError(context.getString(R.string.http_AnalysisError));
                return;
            }
            // The body is handed over unparsed, so the subclass must check any JSON code itself.
            onSuccess(response);
        } else {
            onError(context.getString(R.string.http_ServiceError));
        }
    }


    @Override
    public void onFailure(Throwable e) {
        // Connectivity decides between the request-failure text and the no-network text.
        if (NetWorkUtils.isNetworkConnected(context)) {
            onError(context.getString(R.string.http_onFailure));
        } else {
            onError(context.getString(R.string.http_NoNetWorkError));
        }
    }
}
