// Stand-in for PLDroidMediaStreaming MediaStreamingManager: takes the push address and reports the streaming states; opens no camera and sends nothing.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class MediaStreamingManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private StreamingProfile mProfile;
    private StreamingStateChangedListener mListener;
    private boolean mReady;
    private boolean mStreaming;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        mProfile = profile;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Reports PREPARING then READY, as when the camera opens.
     */
    public void resume() {
        state(StreamingState.PREPARING);
        mHandler.post(() -> {
            mReady = true;
            state(StreamingState.READY);
        });
    }

    /**
     * CONNECTING then STREAMING; IOERROR when the profile has no push address. States arrive on
     * the main thread, also when called from another thread.
     */
    public boolean startStreaming() {
        if (!mReady || mStreaming) {
            return false;
        }
        if (mProfile == null || mProfile.getPublishUrl() == null || mProfile.getPublishUrl().isEmpty()) {
            state(StreamingState.IOERROR);
            return false;
        }
        mStreaming = true;
        state(StreamingState.CONNECTING);
        state(StreamingState.STREAMING);
        return true;
    }

    public void pause() {
        mReady = false;
        if (mStreaming) {
            mStreaming = false;
            state(StreamingState.SHUTDOWN);
        }
    }

    public void destroy() {
        mReady = false;
        mStreaming = false;
        mListener = null;
    }

    public boolean switchCamera() {
        return true;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    private void state(StreamingState state) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onStateChanged(state, null);
            }
        });
    }
}
