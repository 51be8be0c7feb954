/*
 * Sets the text direction of TextViews from the stored language label. The direction is
 * left-to-right only when the label matches CHINESE, and right-to-left for any other label.
 */
package com.mi.shoppingmall.util;

import android.view.View;
import android.widget.TextView;

import com.caltanor.baselib.utils.PreferenceUtils;

import java.util.ArrayList;

public class LanguageViewUtil {

    public static void setTextView(TextView textView){
        textView.setTextDirection(getTextDirection());
    }

    /**
     * @param viewList 需要设置的视图列表
     */
    public static void setTextView(ArrayList<TextView> viewList){
        for (TextView textView : viewList) {
            setTextView(textView);
        }
    }

    private static int getTextDirection(){
        // When nothing is stored under "multi_language", the CHINESE label "CN" is the default,
        // which yields LTR. A stored "EN" or "ug" yields RTL.
        String resultLanguage = PreferenceUtils.getString("multi_language", AppLanguage.CHINESE.getShowLanguageText());
        if (resultLanguage.equals(AppLanguage.CHINESE.getShowLanguageText())) {
            return View.TEXT_DIRECTION_LTR;
        } else {
            return View.TEXT_DIRECTION_RTL;
        }
    }


}
