// Stand-in for the Alipay SDK PayTask: every payment answers "cancelled" (6001) unless a test sets the next result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String sNextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the next payV2 call answers with this resultStatus (e.g. "9000" = paid),
     * later calls answer "6001" again.
     */
    public static synchronized void setNextResultStatus(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = sNextResultStatus == null ? "6001" : sNextResultStatus;
            sNextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
