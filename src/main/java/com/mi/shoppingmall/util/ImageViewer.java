/*
 * Opens the picture selector from an Activity for camera capture, multi-image picking and
 * full-screen preview. Capture and picking results come back to that Activity under
 * PictureConfig.CHOOSE_REQUEST. Passing in the current selection list makes the selector start
 * with those items already chosen. The gallery and preview screens draw through the shared
 * GlideEngine.
 */
package com.mi.shoppingmall.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mi.shoppingmall.R;

import java.util.List;

public class ImageViewer {

    /**
     * Created lazily by instance(), without locking.
     */
    private static ImageViewer instance;

    private ImageViewer() {
    }

    public static ImageViewer instance() {
        if (instance == null) {
            instance = new ImageViewer();
        }
        return instance;
    }

    //拍照上传图片
    public void selectImageCamera(Activity context, List<LocalMedia> selectPicList) {
        // Goes straight to the camera. No image engine or count limit is set here, so the
        // library's defaults apply.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .selectionMedia(selectPicList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //选择上传图片
    public void selectImage(Activity context, List<LocalMedia> selectPicList) {
        // Fixed limit of three images shown three per row, with preview, a camera tile and
        // compression at quality 50.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(3)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compressQuality(50)
                .synOrAsy(true)
                .selectionMedia(selectPicList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same as the three-image overload, except the limit comes from imageMax. The passed list
     * starts selected, so with imageMax 3 and two items already chosen, only one more can be
     * picked.
     */
    public void selectImage(Activity context, List<LocalMedia> selectPicList, int imageMax) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(imageMax)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compressQuality(50)
                .synOrAsy(true)
                .selectionMedia(selectPicList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 展示图片
     *
     * @param context 当前环境
     * @param index   显示地几张图片
     * @param list    图片列表
     */
    public void showImages(Activity context, int index, List<LocalMedia> list) {
        // index is the position in list that is shown first; downloading from the preview is
        // turned off.
        PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(index, list);
    }

}
