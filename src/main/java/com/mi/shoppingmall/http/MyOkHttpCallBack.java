/*
 * Turns a raw HTTP callback into a typed result for a view. It stops the view's loading state,
 * checks the HTTP code against the configured token-timeout and success codes, and rejects bodies
 * containing the configured server error string. It then reads the JSON code and msg fields, and
 * hands the Gson-parsed object to the subclass's onSuccess only when both the JSON code and the
 * parsed bean's code are 1. Every other path shows a toast on the view, and several also send a
 * bug report with code, URL and body. Transport failures show a message chosen by current
 * connectivity.
 */
package com.mi.shoppingmall.http;

import android.content.Context;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;
import com.caltanor.baselib.net.okhttp.BaseOkHttpCallBack;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.NetWorkUtils;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.util.GsonUtil;
import com.mi.shoppingmall.util.SendBugUtil;

import org.json.JSONObject;

public abstract class MyOkHttpCallBack<T> extends BaseOkHttpCallBack {
    private BaseView baseView;
    /**
     * Application context, read once at class load, used for string resources and the connectivity
     * check.
     */
    private static Context context = AppConfigInIt.getApplicationContext();
    /**
     * Target type for Gson; it must extend BaseBean, otherwise the success path reports an error
     * instead of calling onSuccess.
     */
    private Class<T> classOfT;

    public MyOkHttpCallBack(BaseView baseView, Class<T> classOfT) {
        this.baseView = baseView;
        this.classOfT = classOfT;

    }

    /**
     * Called only after both the raw JSON code and the parsed bean's code equal 1.
     */
    protected abstract void onSuccess(T resql);

    @Override
    public void onSuccess(int code, String url, String response) {
        // Loading is stopped first so that every exit path below, including the early returns,
        // leaves the view idle.
        baseView.stopLoading();
        HttpConfig config = (HttpConfig) AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG);
        // Token timeout is checked before the success code and ends with a toast only, with no bug
        // report.
        if (code == config.getTOKEN_TIME_OUT_CODE()) {//token过期
            baseView.showToast(config.getTOKEN_TIME_OUT_STR());
            return;
        }
        //http连接成功
        if (code == config.getHTTP_SUCCESS_CODE()) {
            //错误字符串处理
            if (response.contains(config.getSERVER_ERROR_STR())) {
                LogUtils.loge("服务器返回数据包含特殊字符");
                baseView.showToast(context.getString(R.string.http_AnalysisError));
                SendBugUtil.sendMessage("服务器返回数据包含特殊字符--code:" + code +
                        " url:" + url + " response:" + response);
                return;
            }
            //接口返回CODE错误
            int code1 = -100;
            String msg = "";
            try {
                JSONObject json = new JSONObject(response);
                code1 = json.getInt("code");
                msg = json.getString("msg");
            } catch (Exception e) {
                SendBugUtil.sendMessage("解析code出错--code:" + code +
                        " url:" + url + " response:" + response);
                LogUtils.loge("解析code出错");
                msg = context.getString(R.string.http_AnalysisError);
                baseView.showToast(context.getString(R.string.http_AnalysisError));
            }
            // Any JSON code other than 1, for example 0, shows the server's msg and never reaches
            // Gson parsing.
            if (code1 != 1) {//服务器错误码
                baseView.showToast(msg);
            } else {//成功
                try {
                    // An exception from Gson or from the subclass's onSuccess lands in the catch
                    // below and is reported as a data parse error.
                    Object object = GsonUtil.getClass(response, classOfT);
                    if (object instanceof BaseBean) {
                        BaseBean baseBean = (BaseBean) object;
                        // The bean's own code is checked again after parsing, so a bean whose code
                        // is not 1 shows its msg instead.
                        if(baseBean.getCode()==1){
                            // The unchecked cast holds because the object was parsed into
                            // classOfT.
                            onSuccess((T) object);
                        }else {
                            baseView.showToast(baseBean.getMsg());
                        }
                    } else {
                        SendBugUtil.sendMessage("classOfT 非继承basebean--code:" + code +
                                " url:" + url + " response:" + response);
                        LogUtils.loge("classOfT 非继承basebean");
                        baseView.showToast(context.getString(R.string.http_AnalysisError));
                    }
                } catch (Exception e) {
                    SendBugUtil.sendMessage("解析数据出错--code:" + code +
                            " url:" + url + " response:" + response);
                    LogUtils.loge("解析数据出错");
                    baseView.showToast(context.getString(R.string.http_AnalysisError));
                }
            }
        } else {
            // Reached for any HTTP code that is neither the token-timeout code nor the success
            // code, for example a 500.
            SendBugUtil.sendMessage("code:" + code +
                    " url:" + url + " response:" + response);
            LogUtils.loge("code!=200");
            baseView.showToast(context.getString(R.string.http_ServiceError));
        }
    }


    @Override
    public void onFailure(Throwable e) {
        baseView.stopLoading();
        // Connectivity at failure time picks the text: connected shows the request-failure
        // message, otherwise the no-network message.
        if (NetWorkUtils.isNetworkConnected(context)) {
            baseView.showToast(context.getString(R.string.http_onFailure));
            LogUtils.loge("网络请求报错--现在没网：" + e.toString());
        } else {
            LogUtils.loge("网络请求报错：" + e.toString());
            baseView.showToast(context.getString(R.string.http_NoNetWorkError));
        }
    }
}
