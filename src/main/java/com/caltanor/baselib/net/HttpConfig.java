/*
 * Bundles network settings: base URL, file path, two interceptor lists, retry and redirect flags,
 * token-timeout and success codes, error text and a URL list. The constructor stores every
 * argument as given, so list fields share the caller's list objects. MiOkHttpClient reads the
 * flags and interceptor lists once, when it builds the shared client. MiSendRequestOkHttp reads
 * HTTP_BASE_API on each relative request.
 */
package com.caltanor.baselib.net;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 网络请求配置. Public fields for Kotlin callers, getters/setter for Java callers.
 */
public class HttpConfig {

    /**
     * Read afresh by every relative request, so a new value applies to the next request without
     * rebuilding the client.
     */
    public String HTTP_BASE_API;
    public String FILE_BASE_PATH;
    /**
     * A null list is skipped when the client is built; entries are added in list order.
     */
    public List<Interceptor> INTERCEPTORS;
    /**
     * Read only when the shared client is first built; changing it later has no effect on that
     * client.
     */
    public boolean RETRY_ON_CONNECTION_FAILURE;
    public List<Interceptor> NETWORK_INTERCEPTORS;
    /**
     * Like the retry flag, used only at first client build.
     */
    public boolean FOLLOW_REDIRECTS;
    public int TOKEN_TIME_OUT_CODE;
    public String TOKEN_TIME_OUT_STR;
    public int HTTP_SUCCESS_CODE;
    public int SERVER_SUCCESS_CODE;
    public String SERVER_ERROR_STR;
    public List<String> INTERCEPTOR_URL_LIST;

    public HttpConfig(String httpBaseApi, String fileBasePath, List<Interceptor> interceptors,
                      boolean retryOnConnectionFailure, List<Interceptor> networkInterceptors,
                      boolean followRedirects, int tokenTimeOutCode, String tokenTimeOutStr,
                      int httpSuccessCode, int serverSuccessCode, String serverErrorStr,
                      List<String> interceptorUrlList) {
        HTTP_BASE_API = httpBaseApi;
        FILE_BASE_PATH = fileBasePath;
        INTERCEPTORS = interceptors;
        RETRY_ON_CONNECTION_FAILURE = retryOnConnectionFailure;
        NETWORK_INTERCEPTORS = networkInterceptors;
        FOLLOW_REDIRECTS = followRedirects;
        TOKEN_TIME_OUT_CODE = tokenTimeOutCode;
        TOKEN_TIME_OUT_STR = tokenTimeOutStr;
        HTTP_SUCCESS_CODE = httpSuccessCode;
        SERVER_SUCCESS_CODE = serverSuccessCode;
        SERVER_ERROR_STR = serverErrorStr;
        INTERCEPTOR_URL_LIST = interceptorUrlList;
    }

    /**
     * The only setter, and the only field whose change reaches requests after the client exists.
     */
    public void setHTTP_BASE_API(String httpBaseApi) {
        HTTP_BASE_API = httpBaseApi;
    }

    public int getTOKEN_TIME_OUT_CODE() {
        return TOKEN_TIME_OUT_CODE;
    }

    public String getTOKEN_TIME_OUT_STR() {
        return TOKEN_TIME_OUT_STR;
    }

    public int getHTTP_SUCCESS_CODE() {
        return HTTP_SUCCESS_CODE;
    }

    public String getSERVER_ERROR_STR() {
        return SERVER_ERROR_STR;
    }
}
