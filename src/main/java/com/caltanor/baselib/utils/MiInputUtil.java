/*
 * Hides the soft keyboard for the window the given view belongs to.
 */
package com.caltanor.baselib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class MiInputUtil {

    /**
     * 隐藏软键盘
     */
    public static void hindInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the view's window token, so the view must be attached to a window; flags 0
            // request no special hide behavior.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
