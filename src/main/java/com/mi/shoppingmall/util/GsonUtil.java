package com.mi.shoppingmall.util;

import com.caltanor.baselib.utils.MiJsonUtil;

public class GsonUtil {

    public static <T> T getClass(String json, Class<T> cls) {
        return MiJsonUtil.getClass(json, cls);
    }
}
