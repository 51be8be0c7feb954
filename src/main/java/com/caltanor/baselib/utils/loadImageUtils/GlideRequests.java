/*
 * A RequestManager whose factory and load methods hand back GlideRequest builders instead of plain
 * RequestBuilder, so option calls chained after them keep the GlideRequest type. Typed builders
 * are created in as(), which binds a new GlideRequest to this manager and its context; the other
 * factories only narrow the superclass result by casting. Those casts succeed only while the
 * superclass creates its builders through as(), which this class overrides. Default options given
 * to the manager are converted to GlideOptions in setRequestOptions.
 */
package com.caltanor.baselib.utils.loadImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 自定义的RequestManager，
 * 所有的加载方法都返回 {@link GlideRequest}，默认配置使用 {@link GlideOptions}
 */
public class GlideRequests extends RequestManager {

    /**
     * 调用父类RequestManager的构造方法
     * @param glide
     * @param lifecycle
     * @param treeNode
     * @param context
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Takes the same arguments as RequestManager and adds no state of its own, so everything
        // this class changes is done through overrides.
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressWarnings("unchecked")
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceType) {
        // Uses the inherited glide and context fields; every typed request made here has this
        // manager as its owner.
        return new GlideRequest<>(glide, this, resourceType, this.context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions optons) {
        // The cast only narrows the returned manager's static type so calls can be chained;
        // synchronization matches the overridden method.
        return (GlideRequests)super.applyDefaultRequestOptions(optons);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions optons) {
        // Replaces the manager's defaults outright, unlike applyDefaultRequestOptions above, which
        // layers the given options over the existing ones.
        return (GlideRequests)super.setDefaultRequestOptions(optons);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is added to the defaults for requests this manager starts; the cast narrows
        // the return type as in the option setters.
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // asBitmap, asGif and asDrawable differ only in the resource class their builder decodes
        // to.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload produces a Drawable request, the same as calling asDrawable() and
        // then load with that model.
        return (GlideRequest<Drawable>)super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>)super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>)super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>)super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>)super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @Nullable Integer resourceId) {
        // The integer is treated as a drawable resource id.
        return (GlideRequest<Drawable>)super.load(resourceId);
    }

    @CheckResult
    @SuppressWarnings("deprecation")
    @NonNull
    @Deprecated
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>)super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>)super.load(bytes);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object object) {
        // The Object overload lets Glide choose the loader from the runtime type of the argument.
        return (GlideRequest<Drawable>)super.load(object);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        // downloadOnly, download and asFile produce File requests, which fetch the source into the
        // disk cache and deliver the cached file instead of a decoded image.
        return (GlideRequest<File>)super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object object) {
        return (GlideRequest<File>)super.download(object);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>)super.asFile();
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already GlideOptions are stored as given; any other RequestOptions is
        // copied into a new GlideOptions by apply, so defaults stored through this override are
        // always of that subtype.
        if(requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
