package com.caltanor.baselib.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * File path of a picked picture: compressed, cut, Android Q copy, real path, then path.
 */
public class SelectImgUtil {

    public static String getPath(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }
}
