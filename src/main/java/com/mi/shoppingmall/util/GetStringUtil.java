/*
 * Looks up a string resource by id through the application context, so callers need no Context of
 * their own.
 */
package com.mi.shoppingmall.util;

import com.caltanor.baselib.config.AppConfigInIt;

/**
 * 获取字符串
 *
 */
public class GetStringUtil {

    public static String getStringRe(int id){
        return AppConfigInIt.getApplicationContext().getResources().getString(id);
    }
}
