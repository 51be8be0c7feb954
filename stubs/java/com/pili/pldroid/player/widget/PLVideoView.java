// Stand-in for PLDroidPlayer PLVideoView: takes the address and reports player states through its listeners; decodes nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    static final int MEDIA_INFO_CONNECTED = 200;
    static final int MEDIA_INFO_STATE_PAUSED = 30008;
    static final int MEDIA_INFO_STATE_RELEASED = 30009;
    static final int ERROR_CODE_OPEN_FAILED = -2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mBufferingIndicator;
    private AVOptions mOptions = new AVOptions();
    private IMediaController mMediaController;
    private PLOnInfoListener mOnInfoListener;
    private PLOnErrorListener mOnErrorListener;
    /**
     * The completion, buffering, size-change and frame listeners are kept but never called in this
     * stub, unlike the real view, which calls them during playback.
     */
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener;
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private PLOnVideoFrameListener mOnVideoFrameListener;
    private PLOnAudioFrameListener mOnAudioFrameListener;
    private String mVideoPath;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mLooping;
    private int mAspectRatio;
    private int mPlaySpeed = 0x00010001;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (mMediaController != null) {
                if (mMediaController.isShowing()) {
                    mMediaController.hide();
                } else {
                    mMediaController.show();
                }
            }
        });
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    /**
     * The ratio is only stored; no video is scaled or laid out in this stub.
     */
    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        mOnVideoFrameListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        mOnAudioFrameListener = listener;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        mPrepared = false;
    }

    /**
     * Stored only; playback never completes in this stub, so looping changes nothing.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(mPrepared);
        }
    }

    /**
     * The first start after setVideoPath shows the buffering indicator, then reports "connected"
     * and "first frame rendered" on the main thread; an empty address reports an open failure.
     */
    @Override
    public void start() {
        if (mPlaying) {
            return;
        }
        if (mVideoPath == null || mVideoPath.trim().isEmpty()) {
            mHandler.post(() -> {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(ERROR_CODE_OPEN_FAILED);
                }
            });
            return;
        }
        mPlaying = true;
        if (mPrepared) {
            return;
        }
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(VISIBLE);
        }
        mHandler.post(() -> {
            if (!mPlaying) {
                return;
            }
            mPrepared = true;
            if (mBufferingIndicator != null) {
                mBufferingIndicator.setVisibility(GONE);
            }
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            info(MEDIA_INFO_CONNECTED);
            info(MEDIA_INFO_VIDEO_RENDERING_START);
        });
    }

    @Override
    public void pause() {
        if (mPlaying) {
            mPlaying = false;
            info(MEDIA_INFO_STATE_PAUSED);
        }
    }

    public void stopPlayback() {
        mPlaying = false;
        mPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
        info(MEDIA_INFO_STATE_RELEASED);
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    /** 0 for a live stream, which has no length. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Gives the start-position option, or 0 when it is unset, and never advances, unlike the
        // real view, which reports playback progress.
        return mOptions.getInteger("start-position", 0);
    }

    public String getResponseInfo() {
        return "";
    }

    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    /**
     * The speed is stored and true is returned, but nothing plays faster or slower in this stub.
     */
    public boolean setPlaySpeed(int speed) {
        mPlaySpeed = speed;
        return true;
    }

    /**
     * Always 0 here, as is the frame rate below, where the real view reports measured values.
     */
    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    private void info(int what) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(what, 0);
        }
    }
}
