/*
 * Defines the app's three languages, each pairing a country code, a code sent with requests, a
 * Locale and a label for display. getRequestLanguage maps a stored country code back to a request
 * code, and falls back to CHINA_UG's code when nothing matches.
 */
package com.mi.shoppingmall.util;

import android.text.TextUtils;

import java.util.Locale;

public enum AppLanguage {
    CHINESE(Locale.SIMPLIFIED_CHINESE.getCountry(),"cn",Locale.SIMPLIFIED_CHINESE,"CN"),
    ENGLISH(Locale.US.getCountry(),"en",Locale.US,"EN"),
    CHINA_UG(Locale.CHINA.getCountry(), "ug", new Locale("ug", Locale.CHINA.getCountry()), "ug");


    /**
     * Holds the Locale's country code, not a language code: CHINESE and CHINA_UG both carry "CN",
     * and ENGLISH carries "US".
     */
    private String language = "";
    private String requestLanguage = "";
    private Locale locale;
    private String showLanguageText;

    AppLanguage(String language, String requestLanguage, Locale locale, String showLanguageText) {
        this.language = language;
        this.requestLanguage = requestLanguage;
        this.locale = locale;
        this.showLanguageText = showLanguageText;
    }

    public String getShowLanguageText() {
        return showLanguageText;
    }

    /**
     * Changes the label on the shared enum constant, so the new text is seen everywhere that
     * constant is read, including the comparison in LanguageViewUtil.
     */
    public void setShowLanguageText(String showLanguageText) {
        this.showLanguageText = showLanguageText;
    }

    public String getLanguage() {
        return language;
    }

    public String getRequestLanguage() {
        return requestLanguage;
    }

    public Locale getLocale() {
        return locale;
    }

    public static AppLanguage getDefaultLanguage() {
        return CHINA_UG;
    }

    @Override
    public String toString() {
        return "AppLanguage{" +
                "language='" + language + '\'' +
                ", requestLanguage='" + requestLanguage + '\'' +
                ", locale=" + locale +
                '}';
    }

    /**
     * Returns the request code of the first constant, in declaration order, whose country code
     * equals the argument. "CN" gives "cn" because CHINESE precedes CHINA_UG, "US" gives "en", and
     * null or any other value gives the default "ug".
     */
    public static String getRequestLanguage(String language){
        String requestLanguage = "";
        for (AppLanguage appLanguage : values()) {
            if (appLanguage.language.equals(language)) {
                requestLanguage = appLanguage.requestLanguage;
                break;
            }
        }
        return TextUtils.isEmpty(requestLanguage) ?  getDefaultLanguage().requestLanguage : requestLanguage;
    }
}
