/*
 * Loads a url or file into an ImageView with Glide. Every public method starts from the same
 * placeholder and error drawables and adds its own shape: none, centre-crop with rounded corners,
 * or circle crop. It then hands off to load, which drops the request when the context or view is
 * null or the activity is finishing or destroyed.
 */
package com.caltanor.baselib.utils.loadImageUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.mvplib.R;

/**
 * Glide image loading; model is a url String or a File.
 */
public class MiLoadImageUtil {

    public static void loadImage(Context context, Object model, ImageView imageView) {
        load(context, model, imageView, options());
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int radiusDp) {
        int radius = ScreenUtils.dip2px(context, radiusDp);
        // CenterCrop runs first so the image fills the view before its corners are rounded;
        // Math.max keeps a radiusDp of 0 at a 1 px corner for RoundedCorners.
        load(context, model, imageView, options().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))));
    }

    public static void loadImageCircle(Context context, Object model, ImageView imageView) {
        load(context, model, imageView, options().circleCrop());
    }

    /**
     * A new options object on every call means a transform added by one load never carries over to
     * a later one.
     */
    private static RequestOptions options() {
        return new RequestOptions()
                .placeholder(R.drawable.baselib_image_placeholder)
                .error(R.drawable.baselib_image_error);
    }

    private static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide.with on a destroyed activity throws, so the load is skipped once the activity is
        // finishing or gone.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
