/*
 * Turns the language saved in preferences into a Locale, applies it to an Activity's resources,
 * and builds lists of the AppLanguage values. updateSystemLanguage relies on getSettingLocale,
 * which reads the preference stored under KEY_LANGUAGE_COUNTRY.
 */
package com.mi.shoppingmall.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

/**
 * 多语言切换工具
 *
 */
public class MultiLanguageUtils {

    /**
     * The value stored under this preference key is compared with each AppLanguage's show text,
     * not with its language code.
     */
    public static final String KEY_LANGUAGE_COUNTRY = "multi_language";

    /**
     * 更新多语言
     */
    public static void updateSystemLanguage(Activity mcontext) {
        Resources resources = mcontext.getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();//获得设置对象
        // setLocale exists only from API 17; older versions set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(MultiLanguageUtils.getSettingLocale());
        } else {
            config.locale = MultiLanguageUtils.getSettingLocale();
        }
        // updateConfiguration changes the Activity's Resources in place, so only resources loaded
        // after this call use the new locale.
        resources.updateConfiguration(config, dm);
    }

    /**
     * 获取设置中的语言设置
     *
     * @return
     */
    public static Locale getSettingLocale() {
        String languageSave = PreferenceUtils.getString(KEY_LANGUAGE_COUNTRY, "");
        LogUtils.loge(languageSave);
        if (TextUtils.isEmpty(languageSave)) {
            return AppLanguage.getDefaultLanguage().getLocale();
        } else {
            // A saved text that matches no language falls back to the default language, the same
            // as an empty one.
            Locale locale = AppLanguage.getDefaultLanguage().getLocale();
            for (AppLanguage language : AppLanguage.values()) {
                if (language.getShowLanguageText().equals(languageSave)) {
                    locale = language.getLocale();
                    break;
                }
            }
            return locale;
        }
    }

    public static ArrayList<AppLanguage> getLanguageList() {
        AppLanguage[] languages = AppLanguage.values();
        return new ArrayList<>(Arrays.asList(languages));
    }

    /**
     * Returns every language except the first one whose language code equals the argument; an
     * empty or null argument, or one that matches nothing, returns the full list.
     */
    public static ArrayList<AppLanguage> getLanguageWithParams(String language) {
        ArrayList<AppLanguage> languages = getLanguageList();
        if (TextUtils.isEmpty(language)) {
            return languages;
        }
        for (Iterator<AppLanguage> iter = languages.iterator(); iter.hasNext(); ) {
            AppLanguage in_language = iter.next();
            if (in_language.getLanguage().equals(language)) {
                iter.remove();
                break;
            }
        }
        return languages;
    }

}
