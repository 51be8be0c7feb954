/*
 * Turns raw HTTP results into presenter callbacks: onSuccess screens the status code and body
 * against the values in HttpConfig, and onFailure picks a message by whether the network is
 * connected. Each path ends by calling error or the subclass's onSuccess(response), and then
 * finish on the BasePresenterCallBack, so error always comes before finish.
 */
package com.caltanor.mvplib.base

import com.caltanor.baselib.config.AppConfigInIt
import com.caltanor.baselib.config.AppConfigType
import com.caltanor.baselib.net.HttpConfig
import com.caltanor.baselib.net.okhttp.BaseOkHttpCallBack
import com.caltanor.baselib.utils.LogUtils
import com.caltanor.baselib.utils.MiJsonUtil
import com.caltanor.baselib.utils.NetWorkUtils
import com.caltanor.mvplib.R

/*
 * network callback
 */
abstract class MiHttpCallBack(var myPresenterCallBack: BasePresenterCallBack) : BaseOkHttpCallBack() {

    /**
     * Checks run in order and the first match returns; a token time-out code reports the
     * configured time-out text instead of the generic service error.
     */
    override fun onSuccess(code: Int, url: String, response: String) {
        val httpConfig = AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG) as HttpConfig
        if (httpConfig.TOKEN_TIME_OUT_CODE == code) {
            onError(httpConfig.TOKEN_TIME_OUT_STR)
            onFinish()
            return
        } else if (code != httpConfig.HTTP_SUCCESS_CODE) {
            onError(AppConfigInIt.getApplicationContext().resources.getString(R.string.http_ServiceError))
            onFinish()
            return
        }
        val httpConfi1: HttpConfig = AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG)
        val json = MiJsonUtil.getJson(httpConfi1.INTERCEPTOR_URL_LIST)
        LogUtils.loge("url" + url)
        LogUtils.loge("urlList" + json)
        // URLs in the interceptor list skip the server error text check
        if (!json.contains(url.substring(0, url.length - 1)) && response.contains(httpConfig.SERVER_ERROR_STR)) {
            onError(AppConfigInIt.getApplicationContext().resources.getString(R.string.http_ServiceError))
            onFinish()
            return
        }
        onSuccess(response)
        onFinish()
    }

    override fun onFailure(e: Throwable?) {
        LogUtils.loge("请求报错了：" + e.toString())
        val string: String = AppConfigInIt.getApplicationContext().resources.getString(if (NetWorkUtils.isNetworkConnected(AppConfigInIt.getApplicationContext())) R.string.http_onFailure else R.string.http_NoNetWorkError)
        onError(string)
        onFinish()
    }

    private fun onError(message: String) {
        this.myPresenterCallBack.error(message)
    }

    private fun onFinish() {
        this.myPresenterCallBack.finish()
    }

    abstract fun onSuccess(response: String)
}
