/*
 * Adapts Glide to the picture selector's image-loading interface, so gallery, grid, folder, gif
 * and long-image views are all drawn through Glide. One instance is built lazily by
 * createGlideEngine and shared, for example by ImageViewer. Both long-image loadImage overloads
 * lead into loadLongImage. That method decodes a bitmap, picks the subsampling view or the plain
 * ImageView when the bitmap arrives, and reports loading state through an optional callback.
 */
package com.mi.shoppingmall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.mi.shoppingmall.R;

public class GlideEngine implements ImageEngine {
    /**
     * Shared instance, null until createGlideEngine first runs.
     */
    private static GlideEngine instance;
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片展示控件
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Plain load with Glide's default sizing and caching; unlike the grid and folder loaders,
        // it sets no size override and no placeholder.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载相册目录能时所显示的图片，不需要的话直接实现个空方法就可以了
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Requests 180x180, which sizeMultiplier(0.5f) halves, so the decoded thumbnail is about
        // 90x90 pixels, center-cropped. DiskCacheStrategy.ALL keeps both the source and the
        // transformed copy on disk.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_icon_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overrides the default target, which would set the bitmap directly, and
                        // wraps it so corners are drawn with an 8-pixel radius.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif
     *
     * @param context   上下文
     * @param url       路径
     * @param imageView 显示图片控件
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Decodes the source as an animated GIF drawable, so the ImageView plays the animation.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片展示控制
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells get a 200x200 center-cropped image with a placeholder shown while loading.
        // Unlike the folder loader, no size multiplier or corner rounding is applied.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载长图方法
     *
     * @param context          上下文
     * @param url              路径
     * @param imageView        image
     * @param longImageView    longImage
     * @param callback 完成回調
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Passes the callback through so the picker can show and hide its loading indicator.
        loadLongImage(context, url, imageView, longImageView, callback);
    }

    /**
     * 加载长图方法
     *
     * @param context          上下文
     * @param url              路径
     * @param imageView        image
     * @param longImageView    longImage
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same as the overload above, but with a null callback, so loadLongImage skips every
        // loading notification.
        loadLongImage(context, url, imageView, longImageView, null);
    }

    /**
     * The bitmap target is bound to imageView. The callback may be null, and each notification
     * checks for that before calling it.
     */
    private void loadLongImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The super call shows the placeholder before the loading indicator is
                        // raised.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Failure also hides the indicator, so it is not left showing when the
                        // image never arrives.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null bitmap returns before the indicator is hidden, leaving both views
                        // untouched.
                        if (resource == null) {
                            return;
                        }
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        // Visibility picks the target when the bitmap is delivered: if the caller
                        // has made the subsampling view visible, it gets the bitmap through
                        // ImageSource; otherwise the ordinary ImageView does.
                        if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                            longImageView.setImage(ImageSource.bitmap(resource));
                        } else {
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Private, so instances come only from createGlideEngine.
     */
    private GlideEngine() {
    }

    /**
     * Checks for null outside and again inside the class lock, so concurrent first calls build one
     * instance and later calls skip the lock.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

}
