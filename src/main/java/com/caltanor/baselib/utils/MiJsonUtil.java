/*
 * Converts objects to and from JSON text through one shared Gson instance, which all three methods
 * use.
 */
package com.caltanor.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 工具
 */
public class MiJsonUtil {

    private static final Gson GSON = new Gson();

    public static String getJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getClass(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> getClassList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds the type List<cls> at runtime, so each element is
        // parsed into cls rather than into a generic map.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
