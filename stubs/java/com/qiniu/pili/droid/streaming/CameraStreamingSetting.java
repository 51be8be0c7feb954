// Stand-in for PLDroidMediaStreaming CameraStreamingSetting (camera settings holder).
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {

    public enum VIDEO_FILTER_TYPE {VIDEO_FILTER_NONE, VIDEO_FILTER_BEAUTY}

    public enum PREVIEW_SIZE_LEVEL {SMALL, MEDIUM, LARGE}

    public enum PREVIEW_SIZE_RATIO {RATIO_4_3, RATIO_16_9}

    public static class FaceBeautySetting {
        public float beautyLevel;
        public float whiten;
        public float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    /**
     * Every setter in this stub ignores its argument and returns this; the real settings object
     * keeps the values for the camera.
     */
    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE type) {
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        return this;
    }

    public CameraStreamingSetting setFocusMode(String focusMode) {
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        return this;
    }
}
