/*
 * Formats epoch milliseconds with the given SimpleDateFormat pattern, default locale and default
 * time zone, creating a new formatter per call.
 */
package com.caltanor.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MiDateUtils {

    public static String longToStr(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
