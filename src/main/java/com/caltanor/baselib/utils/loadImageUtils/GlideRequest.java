package com.caltanor.baselib.utils.loadImageUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * <p>
 * 类型安全的RequestBuilder，
 * 所有的配置方法都返回 GlideRequest，便于链式调用
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    //构造器1
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // Copies the other builder's model and options into a builder for a new resource class.
        // getDownloadOnlyRequest relies on this to switch to File.
        super(transcodeClass, other);
    }

    //构造器2
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // GlideRequests.as() uses this constructor, so every request it hands out has this runtime
        // class.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * <p>
     * 返回只下载文件的 GlideRequest<File>
     *
     * @return
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // DOWNLOAD_ONLY_OPTIONS are applied after the copy, so they override whatever options this
        // builder carried.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Equivalent to {@link #sizeMultiplier(float)} but only copies the current request to avoid affecting
     * sibling requests.
     *
     * @see #sizeMultiplier(float)
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Every override here casts the parent's result. The cast holds as long as the parent
        // returns this builder or a clone of it. Glide accepts only 0 to 1 here; for example, 0.5
        // on a 400x300 target decodes at 200x150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * True runs the source fetch on an executor with no thread limit instead of the default source
     * pool.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * True runs the load on Glide's animation executor.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * True makes the load fail instead of fetching from the source when the resource is not
     * cached.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /* GlideOptions 里面的内容 */

    /**
     * Sets the {@link com.bumptech.glide.load.engine.DiskCacheStrategy} to use for this load.
     *
     * <p>For most applications {@link com.bumptech.glide.load.engine.DiskCacheStrategy#AUTOMATIC} is ideal(理想的). Applications that
     * use multiple views in a {@link android.support.v7.widget.RecyclerView} with thumbnails that
     * are similar to but not exactly the same as full screen images may want to consider
     * {@link com.bumptech.glide.load.engine.DiskCacheStrategy#DATA} to avoid multiple requests
     * against your server for images of different sizes.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Sets the {@link Priority} for this load.
     *
     * <p>If unset, default is {@link Priority#NORMAL}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * Sets a {@link android.graphics.drawable.Drawable} to display while a resource is loading.
     *
     * @param drawable For most applications we recommend a {@link android.graphics.drawable.ColorDrawable} with a
     *                 solid color
     *                 that matches your layout. We do not recommend using your app logo, image, or icon
     *                 as a placeholder.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Sets a resource to display while a resource is loading.
     *
     * @see #placeholder(android.graphics.drawable.Drawable)
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Setting a placeholder by either overload replaces one set earlier by the other.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * Sets a {@link android.graphics.drawable.Drawable} to display if the model provided to load is null.
     *
     * <p>When a model is null, the fallback {@link android.graphics.drawable.Drawable} will take precedence.
     * Otherwise, the error {@link android.graphics.drawable.Drawable} will be used.
     *
     * @param drawable Will not be used if the model provided to load is non null, otherwise will
     *                 take precedence over the {@link #error(android.graphics.drawable.Drawable)} drawable if the model is
     *                 null.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * Sets a resource to display if the model provided to load is null.
     *
     * @see #fallback(android.graphics.drawable.Drawable)
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // Setting a fallback by either overload replaces one set earlier by the other.
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * Sets a {@link android.graphics.drawable.Drawable} to display if a load fails.
     *
     * @param drawable Preferably matches the final size of the Target this will be displayed in.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * Sets a resource to display if a load fails.
     *
     * @see #error(android.graphics.drawable.Drawable)
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Setting an error drawable by either overload replaces one set earlier by the other.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * Sets the theme to use to to resolve theme attributes during decoding of
     * {@link android.graphics.Bitmap Bitmaps} and
     * {@link android.graphics.drawable.Drawable Drawables}.
     *
     * @param theme May be {@code null}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Sets whether this load should skip the
     * {@link com.bumptech.glide.load.engine.cache.MemoryCache}.
     * <p>
     * <p>
     * This can be useful to free up memory when loading very large images because the images
     * are never added to the {@link com.bumptech.glide.load.engine.cache.MemoryCache}.
     * </p>
     *
     * @param skip False to allow adding this load to the memory cache (default), true to prevent it.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * Overrides the width and height to use when loading the resource. Note:
     * The size refers to the bounds of the content, not the size of the View
     * to where the content is to be loaded.
     *
     * @param width  The width in pixels to use to load the resource.
     * @param height The height in pixels to use to load the resource.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Both values are pixels of the decoded content. Target.SIZE_ORIGINAL keeps the source
        // size.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * Overrides the width and height to use when loading the resource, without
     * breaking
     * aspect ratio on an image-view.
     * <p>
     * <p>
     * To use Original Size call override(Target.SIZE_ORIGINAL)
     * </p>
     *
     * @param size The size in pixels to use for both width and height.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Same as override(size, size).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * Adds an {@link Key} to the cache key that will be used to store the
     * final decoded, cropped, and transformed resource retrieved as a result of this load.
     * <p>
     * <p>
     * This can be useful if you have an image where some metadata, such as a server side ID or secret, is not
     * represented by the url, but will dramatically(戏剧性的) change the visual content of the image. In order to avoid
     * using stale cached data even if the user clears their cache, some unique piece of metadata can be mixed
     * into the image cache key. The byte array in the {@link Key} should be
     * unique for the metadata used. It is also safe, although potentially inefficient, to use a signature
     * with loads that don't change.
     * </p>
     * <p>
     * <p>
     * Note - this method only affects the cache key. The url and any data fetched or obtained
     * using it are not changed.
     * </p>
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // Two loads of the same model with different keys get separate cache entries, so changing
        // the key forces a new decode.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type must match the option's type parameter; this is checked at compile
        // time.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * Sets the specific decoder to use to decode the data obtained for this load from the cache
     * or from loading from the source.
     *
     * @param clazz The class representing the type of resource that should be decoded
     *              (i.e. {@link android.graphics.Bitmap} or
     *              {@link android.graphics.drawable.Drawable}).
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    /**
     * Sets the {@link android.graphics.Bitmap.CompressFormat} to use to write the cache data when caching loaded
     * data.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(compressFormat);
    }

    /**
     * Sets the quality to use with the
     * {@link android.graphics.Bitmap.CompressFormat} to use to write the cache data when caching loaded
     * data. Applies to lossy formats like JPEG. May be ignored for lossless(无损) formats like PNG.
     *
     * @param quality A value between 0 and 100 (inclusive),
     *                where 0 is lowest quality and 100 is highest quality.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // @IntRange is only a lint hint. Values outside 0 to 100 are not rejected here.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Sets the frame time (in microseconds) to fetch when loading a video file (using the
     * {@link VideoDecoder}).
     * <p>
     * <p>
     * This is an optional option, if it is not set, we will default it to
     * {@link VideoDecoder#DEFAULT_FRAME}. Usually
     * that will be the key frame, which is not always useful directly or in a Bitmap pool. For example,
     * if you want to make a series of thumbnail images of a video, where each thumbnail is unique, when
     * using the Bitmap pool and default frame, every frame will be very likely the same, so only the first
     * frame will be used. Instead, you need to set your own differing frames for each to achieve all
     * unique frames.
     * </p>
     *
     * @param frameTimeMicros The desired frame time in microseconds.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The value is in microseconds, so 1000000 selects the frame at one second.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Sets the {@link DecodeFormat} to use for all {@link android.graphics.Bitmap Bitmaps} decoded.
     *
     * @param format The format to use for all {@link android.graphics.Bitmap Bitmaps} decoded.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * Prevent the returned {@link Bitmap}s from using
     * {@link Config#HARDWARE} {@link Bitmap.Config Bitmap.Configs}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Needed when pixels are read or changed on the CPU, which hardware bitmaps do not allow.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Sets the strategy to use to decode encoded data that may be very large. See
     * {@link DownsampleStrategy} for details.
     * <p>
     * <p> This option is only relevant when decoding data into a {@link android.graphics.Bitmap}. The resulting Bitmap
     * will always be its exact size so we can apply transformations like {@link #circleCrop()}
     * and {@link #centerCrop()} accurately.
     * <p>
     * <p>
     * Defaults to {@link DownsampleStrategy#AT_LEAST}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Sets the amount of time to wait without receiving any downloaded bytes from an
     * {@link java.io.InputStream} before giving up.
     *
     * @param timeoutMs The timeout in milliseconds.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        // The value is in milliseconds; 2500 waits two and a half seconds without data before
        // failing.
        return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
    }

    /**
     * Automatically applies {@link #centerCrop()} if the requested target is an {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * Applies {@link CenterCrop} to the requested target
     * {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Unlike optionalCenterCrop, this marks the transformation required. A load whose resource
        // type it cannot transform then fails instead of skipping it.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Automatically applies {@link #fitCenter()} if the requested target is an {@link ImageView}.
     * <p>
     * Applying this option is equivalent to applying a {@link FitCenter}
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Applies {@link FitCenter} to the requested target
     * {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * Automatically applies {@link #centerInside()} if the requested target is an
     * {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * Applies {@link CenterInside} to the requested target
     * {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * Automatically(自动地) applies {@link com.bumptech.glide.load.resource.bitmap.CircleCrop} if the requested target is an
     * {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Applies {@link CircleCrop} to the requested target
     * {@link ImageView}.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Applies the given {@link Transformation} to decoded Bitmaps.
     *
     * @param transformation Any {@link Transformation}, including(包括) {@link Transformation}s from other
     *                       libraries.
     * @see #transform(Class, Transformation)
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // This replaces transformations set earlier for the same resource classes rather than
        // adding to them.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // The transformations run in the given order; for example, centerCrop then circleCrop
        // crops before rounding.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Deprecated name; it has the same effect as transform with several transformations.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Automatically applies transformations if this request is for an ImageView,
     * otherwise no transformations are set.
     * <p>
     * The given transformations are applied using {@link #transform(Transformation)} and
     * {@link DrawableImageViewTarget} is used for target to
     * support the transformations.
     *
     * @param transformation Any number of {@link Transformation}s, including transformations from other
     *                       libraries.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Automatically applies transformations if this request is for an ImageView,
     * otherwise no transformations are set.
     * <p>
     * <p>The given transformations are installed globally for the current resource type (e.g.
     * {@link android.graphics.drawable.Drawable}, {@link android.graphics.Bitmap} or GifDrawable).
     * Additional transformations for the same resource class applied with
     * {@link #transform(Class, Transformation)} will be chained after any transformations set using
     * this method.
     * The given transformations are applied using {@link #transform(Class, Transformation)}. and
     * {@link DrawableImageViewTarget} is used for target to support the transformations.
     * </p>
     * <p>
     * <p>Warning - The order in which the resource types are select is not guaranteed(担保).
     * Generic(通用的) transformations should be restricted to the most specific super class({@link Bitmap} or
     * {@link GifDrawable}) to avoid applying any transformations
     * twice.
     * </p>
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Applies the given {@link Transformation} to resources of the given class.
     *
     * @param resourceClass  The resource class the transformation applies to.
     * @param transformation The transformation to apply.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // A later call for the same resource class replaces the earlier transformation for that
        // class.
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears every transformation set so far, including those from earlier apply calls.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Sets option to disable animations. Depending(依赖) on the type TranscodeType, Glide may try to
     * decode animations (e.g. GifDrawables decoded from GIFs). Disabling animations may be
     * appropriate when all the following are true:
     *
     * <ul>
     * <li>They are loading an animation (e.g. gif).</li>
     * <li>Considers no animation not an error.</li>
     * <li>Only wants to display one frame of the animation.</li>
     * <li>would rather receive a Bitmap than a GifDrawable.</li>
     * </ul>
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Sets the given {@link RequestOptions} on the current builder. Either this method or any
     * number of the {@code apply} methods can be used.
     * <p>
     * <p>
     * Note - Applied options may be overwritten(覆盖) by any further calls to #apply methods that
     * change the same options. The options object is cloned, future mutations(变化) will not affect
     * the options set for this builder.
     * </p>
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // The bound "? super TranscodeType" ensures the transition can handle the resource this
        // request produces.
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    /**
     * Sets the given listener to be called during the load on the current builder as well as
     * any other copies of the builder this builder is later used to build.
     *
     * @param listener A listener to monitor(监视) the status of the load.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Replaces every listener added before. Null leaves none.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * Adds an {@link RequestListener} to be called during the load for this builder as well as
     * for any copies of the builder this builder is later used to build.
     *
     * @param listener A listener to monitor the status of the load for this request.
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> addListener(
            @NonNull RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // The error request starts only after this load fails. Null removes it.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail runs alongside the main request and is shown until the main resource
        // arrives. Null removes it.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @SafeVarargs
    @Override
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        // Java allows @SafeVarargs only on methods that cannot be overridden, which is why this
        // method is final. A null or empty array clears the thumbnails.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @NonNull
    @SuppressWarnings({"unchecked", "deprecation", "checkResult"})
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at this fraction of the target size as a thumbnail; 0.1 on a
        // 400x300 target gives 40x30. Glide accepts only 0 to 1.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Nothing is fetched until into() or submit() is called on the returned builder, so the
        // result must be used. A null model shows the fallback, or the error drawable if there is
        // no fallback.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // For Bitmap and Drawable models, Glide sets disk caching to none because the data is
        // already in memory.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resrouceId) {
        // Accepts raw or drawable resource ids.
        return (GlideRequest<TranscodeType>) super.load(resrouceId);
    }

    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // Unless the caller has already set them, Glide skips the memory and disk caches for byte
        // array models.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy has its own options, so changing it leaves this builder untouched. Its runtime
        // class stays GlideRequest, which keeps the cast valid.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
