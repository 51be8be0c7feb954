/*
 * Formats the time left until a target moment as a countdown string, or returns an "over" message
 * once that moment has passed.
 */
package com.mi.shoppingmall.util;

import android.content.Context;

import com.mi.shoppingmall.R;

public class TimeUtil {

    public static String longToString(Context context, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        // time is in epoch milliseconds; the gap is cut down to whole seconds, so less than one
        // second left counts as over.
        long mTime = (time - currentTimeMillis) / 1000;
        if (mTime > 0) {
            long sec = mTime % 60;
            long minute = mTime / 60 % 60;
            long hour = mTime / 60 / 60 % 24;
            long day = mTime / 60 / 60 / 24;
            StringBuffer stringBuffer = new StringBuffer(context.getResources().getString(R.string.public_the_remaining));
            if (day != 0) {
                stringBuffer.append(day);
                stringBuffer.append(context.getResources().getString(R.string.public_day));
            }
            // Nothing is zero-padded: 90061 seconds gives 1 day and then "1:1:1", and the day part
            // is left out when it is zero.
            stringBuffer.append(hour).append(":").append(minute).append(":").append(sec);

            return stringBuffer.toString();
        } else {
            return context.getResources().getString(R.string.public_activity_over);
        }
    }
}
