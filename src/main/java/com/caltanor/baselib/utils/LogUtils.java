/*
 * Writes to Logcat only when the configured DEBUG value is true. The value is read on each call,
 * so nothing is logged before configure() or when DEBUG was never set.
 */
package com.caltanor.baselib.utils;

import android.util.Log;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;

/**
 * Logs only when the configuration has debug on.
 */
public class LogUtils {

    private static final String TAG = "MiLog";

    private static boolean isDebug() {
        Boolean debug = AppConfigInIt.getConfiguration(AppConfigType.DEBUG);
        // A missing key or unready config gives null, treated as off.
        return debug != null && debug;
    }

    public static void loge(String msg) {
        loge(TAG, msg);
    }

    public static void loge(String tag, String msg) {
        if (isDebug()) {
            // A null tag falls back to "MiLog"; String.valueOf prints a null msg as "null".
            Log.e(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void logd(String msg) {
        if (isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
