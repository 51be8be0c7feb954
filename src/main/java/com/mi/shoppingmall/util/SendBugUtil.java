/*
 * Forwards handled errors and plain messages to Bugly as caught exceptions; sendMessage wraps the
 * text in a RuntimeException set as the cause.
 */
package com.mi.shoppingmall.util;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 发送异常给bugly
 *
 */
public class SendBugUtil {

    /**
     * 发送throwable
     */
    public static void sendThrowable(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    /**
     * 发送文字
     */
    public static void sendMessage(String message) {
        CrashReport.postCatchedException(new Throwable(new RuntimeException(message)));
    }
}
