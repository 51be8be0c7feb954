/*
 * Logs each OkHttp request's header names and body object, passes the request on, then logs the
 * response summary, the formatted response body text and the URL before returning a rebuilt
 * response.
 */
package com.mi.shoppingmall.http;

import android.util.Log;

import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.MiJsonUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: okhttp请求、响应日志拦截器
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();

        // 只输出请求头的名称，不输出其中的key
        LogUtils.loge("RequestHeader" + request.headers().names());

        LogUtils.loge("RequestBody" + request.body());

        Response response = chain.proceed(request);
        LogUtils.loge("ResponseHeader" + response.toString()); //输出响应头的信息
        // 获取返回的body，返回的所有信息
        ResponseBody responseBody = response.body();
        // string() reads the whole body into memory and consumes its stream, so the response
        // returned below gets a new body built from this text and the original content type.
        String respString = responseBody.string();
        //以json的格式在控制台输出body信息
        LogUtils.loge(MiJsonUtil.getJson(respString));
        // Taken from the response's request, which can differ from the one sent here if later
        // interceptors or redirects replaced it.
        Log.e("Url", response.request().url().toString());
        // body只能读取一次，需重新放回响应中
        return response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), respString))
                .build();
    }
}
