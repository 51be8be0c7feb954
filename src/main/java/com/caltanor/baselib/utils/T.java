/*
 * Shows toasts so that at most one started by this class is on screen: each call cancels the toast
 * kept in the shared static field before creating and showing a new one.
 */
package com.caltanor.baselib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 *
 * Toast
 *
 */
public class T {

    static Toast mToast;

    public static void shortToast(Context context, String message) {
        if(mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to makeText.
        mToast = Toast.makeText(context, "" + message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void longToast(Context context, String message) {
        if(mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(context, "" + message, Toast.LENGTH_LONG);
        mToast.show();
    }
}
