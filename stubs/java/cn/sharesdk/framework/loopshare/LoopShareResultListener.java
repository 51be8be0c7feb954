// Stand-in for ShareSDK LoopShareResultListener.
package cn.sharesdk.framework.loopshare;

public interface LoopShareResultListener {
    void onResult(Object result);

    void onError(Throwable throwable);
}
