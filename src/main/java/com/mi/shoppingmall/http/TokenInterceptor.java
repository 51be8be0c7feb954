/*
 * Lets each request complete, then, when the HTTP code equals the configured token-timeout code
 * and the URL is not the room-statistics endpoint, clears the stored login flag and opens the
 * login screen in a new task. The response is returned unchanged either way, so callbacks still
 * receive the timeout code.
 */
package com.mi.shoppingmall.http;

import android.content.Intent;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.mi.shoppingmall.ui.login.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: token 过期拦截器
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (isTokenExpired(response)) {
            // The flag is cleared before the screen opens, so later reads of it see a logged-out
            // state.
            PreferenceUtils.setBoolean("IS_LOGIN", false);
            Intent intent = new Intent(AppConfigInIt.getApplicationContext(), LoginActivity.class);
            //从Application上下文启动Activity需要新的任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppConfigInIt.getApplicationContext().startActivity(intent);
        }
        return response;
    }

    private boolean isTokenExpired(Response response) {
        HttpConfig config = (HttpConfig) AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG);
        int tokenTimeOutCode = config.getTOKEN_TIME_OUT_CODE();
        if (response.code() == tokenTimeOutCode) {// 服务器定义的
            // A substring match on the full URL, so query parameters after the endpoint still
            // count as a match.
            if (response.request().url().toString().contains(MyUrl.GET_ROOM_NUMBER)) {
                return false;
            }
            return true;
        }
        return false;
    }

}
