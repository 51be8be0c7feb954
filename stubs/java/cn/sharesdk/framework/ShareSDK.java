// Stand-in for ShareSDK: loop share (the app opened from a shared link) fires only when a test opens a link.
package cn.sharesdk.framework;

import android.net.Uri;

import cn.sharesdk.framework.loopshare.LoopShareResultListener;

import java.util.HashMap;

public class ShareSDK {

    private static LoopShareResultListener sListener;
    private static HashMap<String, Object> sData;

    public static void prepareLoopShare(LoopShareResultListener listener) {
        sListener = listener;
    }

    public static HashMap<String, Object> getCustomDataFromLoopShare() {
        return sData;
    }

    /**
     * A user opens a shared link (".../cut.php?id=1&actuid=...") and its page opens the app: the
     * custom data is the link's page as "method" and its query parameters.
     */
    public static void openLink(String url) {
        Uri uri = Uri.parse(url);
        sData = new HashMap<>();
        sData.put("method", uri.getLastPathSegment());
        for (String name : uri.getQueryParameterNames()) {
            sData.put(name, uri.getQueryParameter(name));
        }
        if (sListener != null) {
            sListener.onResult(null);
        }
    }
}
