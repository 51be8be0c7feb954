// Stand-in for MobSDK: hands out the application context; the privacy grant is answered here and sent nowhere.
package com.mob;

import android.content.Context;

public class MobSDK {

    /**
     * The running application (the real SDK captures it at start-up).
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
