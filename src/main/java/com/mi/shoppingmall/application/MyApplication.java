/*
 * Starts app-wide services when the process is created: onCreate builds an interceptor chain,
 * registers the HTTP config and a private SharedPreferences file through AppConfigInIt, picks the
 * API base URL from the saved language, then starts crash reporting. The SDKs that wait for the
 * user's agreement start in the static init, which onCreate runs only when IS_AGREE_DEAL is
 * already true.
 */
package com.mi.shoppingmall.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;

import com.google.gson.Gson;
import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.http.TokenInterceptor;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.util.AppLanguage;
import com.mi.shoppingmall.util.PropertiesUtil;
import com.mi.shoppingmall.util.Util;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class MyApplication extends Application {

    /**
     * Private preferences file handed to AppConfigInIt; renaming it switches to a different file
     * and leaves values stored under the old name behind.
     */
    private final String SHARED_PREFERENCES_FILE_NAME = "SHOP_MALL_SP";


    @Override
    public void onCreate() {
        super.onCreate();

        //网络访问请求的管道
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //设置日志打印等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        HttpLoggingInterceptor loggingHeaderInterceptor = new HttpLoggingInterceptor();
        //设置日志打印等级
        loggingHeaderInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // Order of adding is token handling, then a BODY logger, then a HEADERS logger; BODY
        // output already includes headers, so with both present headers are logged twice.
        interceptors.add(new TokenInterceptor());
        interceptors.add(loggingInterceptor);
        interceptors.add(loggingHeaderInterceptor);


        // The base URL given here is only a starting value; the language check after configure()
        // overwrites it.
        HttpConfig httpConfig =
        new HttpConfig("https://wy.mall.example/mallapi/", null, interceptors, true, null,
            true, 401, getResources().getString(R.string.public_login_refresh), 200, 1, "<html>", null);
        AppConfigInIt.init(MyApplication.this)
                .withDebug(true)
                .withHttpConfig(httpConfig)
                .withSharedPreferences(getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE))
                .withBaseFile("com.example.shoppingmall")
                .configure();
        String stringF = PreferenceUtils.getString("multi_language", AppLanguage.CHINA_UG.getShowLanguageText());
        // Reads back the config registered above, so it must come after configure(); the cast
        // fails at startup if HTTP_CONFIG holds another type.
        HttpConfig httpConfig1 = (HttpConfig) AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG);
        // Only an exact match with CHINESE's display text selects the other base URL; every other
        // saved value keeps the URL given to the constructor.
        if (stringF.equals(AppLanguage.CHINESE.getShowLanguageText())) {
            httpConfig1.setHTTP_BASE_API("https://mall.example/mallapi/");
        } else {
            httpConfig1.setHTTP_BASE_API("https://wy.mall.example/mallapi/");
        }

        // If looking up this app's own package fails, the exception is only printed and crash
        // reporting starts with no version set.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
            strategy.setAppVersion(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CrashReport.initCrashReport(getApplicationContext(), PropertiesUtil.getBuglyAppid(), true, strategy);

        // Defaults to false, so on a first launch the SDKs in init stay unstarted until init is
        // called.
        boolean isAgree = PreferenceUtils.getBoolean("IS_AGREE_DEAL", false);
        if (isAgree) {
            init(this);
        }
    }

    /**
     * Accepts any Context despite its parameter name; X5 results only reach the log, core download
     * is allowed off Wi-Fi, and streaming is set up with the current user id.
     */
    public static void init(Context activity) {
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.loge("初始化完成");
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.loge("初始化完成" + arg0);
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(activity, preInitCallback);
        QbSdk.setDownloadWithoutWifi(true);
        StreamingEnv.init(activity, Util.getUserId());
        // Both callbacks are empty, so the outcome of reporting the policy grant is ignored.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });


        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            @Override
            public void onResult(Object customizePlatform) {
                HashMap<String, Object> dataMap = ShareSDK.getCustomDataFromLoopShare();
                //这里获取到分享的自定义数据之后，可以由开发者判断进入
                Intent intent = new Intent(AppConfigInIt.getApplicationContext(), MainActivity.class);
                // Needed because the activity is started from the application context, not from an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Gson turns a null data map into the string "null".
                intent.putExtra("SHARE_DATA", new Gson().toJson(dataMap));
                AppConfigInIt.getApplicationContext().startActivity(intent);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.loge("LoopShareResultListener onError:  " + throwable);
            }
        });
    }
}
