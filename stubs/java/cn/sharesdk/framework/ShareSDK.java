// Stand-in for ShareSDK: loop share (opening the app from a shared link) never fires here.
package cn.sharesdk.framework;

import cn.sharesdk.framework.loopshare.LoopShareResultListener;

import java.util.HashMap;

public class ShareSDK {

    public static void prepareLoopShare(LoopShareResultListener listener) {
    }

    public static HashMap<String, Object> getCustomDataFromLoopShare() {
        return null;
    }
}
