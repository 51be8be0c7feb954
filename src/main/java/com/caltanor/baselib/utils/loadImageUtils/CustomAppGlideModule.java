/*
 * Sets Glide's app-wide cache sizes: a 10 MB memory cache, a 30 MB bitmap pool and a 100 MB disk
 * cache in the app's internal cache directory. It disables manifest module parsing and registers
 * no extra components.
 */
package com.caltanor.baselib.utils.loadImageUtils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 *
 * 自定义配置一个AppGlideModule
 *
 */
public final class CustomAppGlideModule extends AppGlideModule {

    //磁盘缓存和内存缓存大小的配置， 同时还配置Bitmap池大小
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //1024 * 1024 * 10 = 10M
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 10));
        // 1024 * 1024 * 10 = 10,485,760 bytes, the same size as the call just above.
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 10));
        // 1024 * 1024 * 30 = 31,457,280 bytes kept for reusing decoded bitmaps.
        builder.setBitmapPool(new LruBitmapPool(1024 * 1024 * 30));
        // 1024 * 1024 * 100 = 104,857,600 bytes of disk cache under the app's internal cache
        // directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,1024 * 1024 * 100));
    }

    /**
     * Returning false stops Glide from also scanning the manifest for module entries, so the
     * settings above are not combined with modules declared there.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    //在加载图片前， 可以对某个固定类型的图片加载方式进行一些特殊替换， 比如OKHTTP、HttpUrlConnection等
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
