/*
 * Configures Glide for the app: a disk cache of 52428800 bytes (50 MiB) named cache that prefers
 * external storage, no in-memory bitmap pool or resource cache, and error-only logging in release
 * mode.
 */
package com.samsung.android.voc.app;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.samsung.android.voc.common.util.Log;

@GlideModule
@Keep
public final class VocGlideModule extends AppGlideModule {
    private static final int DISK_CACHE_SIZE = 52428800;

    /**
     * Glide does not scan the manifest for module declarations.
     */
    public boolean isManifestParsingEnabled() {
        return false;
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // Sizes of 0 mean no bitmaps or decoded resources are kept in memory between requests.
        glideBuilder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "cache", 52428800)).setBitmapPool(new LruBitmapPool(0)).setMemoryCache(new LruResourceCache(0));
        if (Log.sReleaseMode) {
            // 6 is android.util.Log.ERROR.
            glideBuilder.setLogLevel(6);
        }
    }
}
