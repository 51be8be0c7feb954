/*
 * Supplies the request header name and its value, which is read from preferences under that same
 * name with an empty-string default.
 */
package com.mi.shoppingmall.http;

import com.caltanor.baselib.utils.PreferenceUtils;

import java.util.WeakHashMap;

public class HttpUtil {
    public static WeakHashMap<String, String> getHeadMap() {
        // A fresh map is built on every call, so a changed stored value shows up on the next call.
        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("key", PreferenceUtils.getString("key", ""));
        return headMap;
    }

    public static String getHeadValue() {
        return PreferenceUtils.getString("key", "");
    }

    public static String getHeadKey() {
        return "key";
    }
}
