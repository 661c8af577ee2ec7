/*
 * Singleton wrapper around a string-keyed LRU cache of bitmaps. It logs and drops a null key or a
 * null bitmap instead of passing it to the LRU cache, and only the size given on the first
 * getInstance call takes effect.
 */
package com.samsung.android.voc.common.image.cache.memory;

import android.graphics.Bitmap;

import com.samsung.android.voc.common.util.Log;

public class ImageMemoryCache {

    private static volatile ImageMemoryCache mMemoryImageCache = null;
    private ImageMemoryLruCache     mMemoryLruCache;

    private ImageMemoryCache(int maxSize) {
        mMemoryLruCache = new ImageMemoryLruCache(maxSize);
    }

    /**
     * maxSize is used only when the instance is first created. Later calls with a different size
     * get the existing cache unchanged.
     */
    public static ImageMemoryCache getInstance(int maxSize) {
        if (mMemoryImageCache == null) {
            synchronized (ImageMemoryCache.class) {
                if (mMemoryImageCache == null) {
                    mMemoryImageCache = new ImageMemoryCache(maxSize);
                }
            }
        }

        return mMemoryImageCache;
    }

    /**
     * A null key returns null without touching the LRU cache.
     */
    public Bitmap getImageFromeMemoryCache(String key) {
        if (key == null) {
            Log.debug(this, "key is null.");
            return null;
        } else {
            return mMemoryLruCache.get(key);
        }
    }

    public void addImageToMemoryCache(String key, Bitmap bmp) {
        if (key == null || bmp == null) {
            Log.debug(this, "key or bitmap is null.");
            return;
        } else {
            mMemoryLruCache.put(key, bmp);
        }
    }

    /**
     * Empties entries through the LRU cache's evictAll, while the singleton itself stays in place.
     */
    public void clear() {
        mMemoryLruCache.evictAll();
    }
}
