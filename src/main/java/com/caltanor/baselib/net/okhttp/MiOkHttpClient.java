/*
 * Lazily creates one OkHttpClient for the whole app using double-checked locking. It uses
 * 30-second connect, read and write timeouts, plus the retry, redirect and interceptor settings
 * from the configured HttpConfig. The config is read once, at first build. A client built before
 * configure() keeps OkHttp defaults for good.
 */
package com.caltanor.baselib.net.okhttp;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Shared OkHttpClient, built on first use from the configured HttpConfig.
 */
public class MiOkHttpClient {

    /**
     * Seconds, used for all three timeouts.
     */
    private static final int TIME_OUT = 30;

    /**
     * volatile so a thread that sees a non-null value also sees the fully built client.
     */
    private static volatile OkHttpClient sOkHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            synchronized (MiOkHttpClient.class) {
                // Second check inside the lock stops two threads that both saw null from building
                // two clients.
                if (sOkHttpClient == null) {
                    sOkHttpClient = build();
                }
            }
        }
        return sOkHttpClient;
    }

    private static OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        HttpConfig config = AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG);
        // Null when configure() has not run or no HttpConfig was set; the builder's defaults then
        // stay.
        if (config != null) {
            builder.retryOnConnectionFailure(config.RETRY_ON_CONNECTION_FAILURE);
            builder.followRedirects(config.FOLLOW_REDIRECTS);
            if (config.INTERCEPTORS != null) {
                for (Interceptor interceptor : config.INTERCEPTORS) {
                    // Application interceptors run once per call; network interceptors below run
                    // per network request, redirects included.
                    builder.addInterceptor(interceptor);
                }
            }
            if (config.NETWORK_INTERCEPTORS != null) {
                for (Interceptor interceptor : config.NETWORK_INTERCEPTORS) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
        }
        return builder.build();
    }
}
