package com.caltanor.baselib.net.okhttp;

/**
 * Result of a MiSendRequestOkHttp request, delivered on the main thread.
 */
public abstract class BaseOkHttpCallBack {

    /**
     * @param code     HTTP status
     * @param url      request url
     * @param response response body
     */
    public abstract void onSuccess(int code, String url, String response);

    public abstract void onFailure(Throwable e);
}
