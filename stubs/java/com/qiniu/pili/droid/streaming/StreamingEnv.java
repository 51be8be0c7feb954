// Stand-in for PLDroidMediaStreaming StreamingEnv (SDK set-up; nothing to set up here).
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context, String userId) {
    }
}
