/*
 * Reads app settings such as the request base URL, the file path, the preference file name and the
 * response codes from settings.properties in assets. Every getter goes through properties(), which
 * loads the file on first use, so the application context must be available before the first
 * getter call. Numeric settings are parsed again on each call.
 */
package com.mi.shoppingmall.util;

import com.caltanor.baselib.config.AppConfigInIt;

/**
 * <p>
 * properties 配置文件工具类
 */

public class PropertiesUtil {

    /**
     * Null until the first properties() call; after that, this one loaded instance serves every
     * getter.
     */
    private static BaseProperty properties;

    private static final String propertyName = "settings.properties";

    /**
     * The file is loaded once from assets on first use. Access is synchronized, so concurrent first
     * calls wait for a single load. The application context must already be set.
     */
    private static synchronized BaseProperty properties() {
        if (properties == null) {
            properties = new BaseProperty();
            properties.loadFromAssets(AppConfigInIt.getApplicationContext(), propertyName);
        }
        return properties;
    }

    /**
     * These are key names inside settings.properties; each getter returns whatever the file holds
     * for its key.
     */
    private static final String BASE_URL = "HTTP_BASE_API";
    private static final String FILE_BASE_PATH = "FILE_BASE_PATH";
    private static final String SHARED_PREFERENCES_FILE_NAME = "SHARED_PREFERENCES_FILE_NAME";
    private static final String TOKEN_TIME_OUT_CODE = "TOKEN_TIME_OUT_CODE";
    private static final String TOKEN_TIME_OUT_STR = "TOKEN_TIME_OUT_STR";
    private static final String HTTP_SUCCESS_CODE = "HTTP_SUCCESS_CODE";
    private static final String SERVER_SUCCESS_CODE = "SERVER_SUCCESS_CODE";
    private static final String SERVER_ERROR_STR = "SERVER_ERROR_STR";
    private static final String BUGLY_APPID = "BUGLY_APPID";

    /**
     * 获取网络请求地址
     */
    public static String getBaseUrl() {
        return properties().property(BASE_URL);
    }

    /**
     * 获取文件请求地址
     */
    public static String getFileBasePath() {
        return properties().property(FILE_BASE_PATH);
    }

    /**
     * 获取ShardPreferencesFileName
     */
    public static String getSharedPreferencesFileName() {
        return properties().property(SHARED_PREFERENCES_FILE_NAME);
    }

    /**
     * 获取token失效的code
     */
    public static int getTokenTimeOutCode() {
        String timeOutCode = properties().property(TOKEN_TIME_OUT_CODE);
        // Integer.parseInt throws NumberFormatException unless the value is a plain decimal
        // integer: "12" gives 12, but " 12" with a leading space throws.
        return Integer.parseInt(timeOutCode);
    }

    /**
     * 获取token失效的msg
     */
    public static String getTokenTimeOutStr() {
        return properties().property(TOKEN_TIME_OUT_STR);
    }

    /**
     * 获取网络请求成功的code (http）
     */
    public static int getHttpSuccessCode() {
        String httpSuccessCode = properties().property(HTTP_SUCCESS_CODE);
        // Parsed the same way as the token code, so the http and server codes must also be plain
        // integers in the file.
        return Integer.parseInt(httpSuccessCode);
    }

    /**
     * 获取网络请求成功的code (服务器）
     */
    public static int getServerSuccessCode() {
        String httpSuccessCode = properties().property(SERVER_SUCCESS_CODE);
        return Integer.parseInt(httpSuccessCode);
    }

    /**
     * 获取网络请求失败的msg (服务器）
     */
    public static String getServerErrorStr() {
        return properties().property(SERVER_ERROR_STR);
    }

    /**
     * 获取buggly的appId
     */
    public static String getBuglyAppid() {
        return properties().property(BUGLY_APPID);
    }

    /**
     * 获取当前环境
     */
    public static String getEnviroment() {
        // A fixed value that does not come from settings.properties.
        return "RELEASE";
    }
}
