/*
 * Draws a line through a TextView's text.
 */
package com.mi.shoppingmall.util;

import android.graphics.Paint;
import android.widget.TextView;

public class TextUtil {

    /**
     * 设置删除线
     *
     * @param textView
     */
    public static void setStrikeThru(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // This call replaces the previous one, leaving only the strikethrough and anti-alias flags
        // and clearing any other paint flags.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
