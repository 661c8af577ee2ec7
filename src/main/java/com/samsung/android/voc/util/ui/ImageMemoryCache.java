/*
 * Keeps bitmaps in memory under string keys behind soft references in an LruCache, so an entry can
 * disappear through LRU eviction or when the garbage collector clears it.
 */
package com.samsung.android.voc.util.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

public class ImageMemoryCache implements IImageCache {

    /**
     * The LruCache is given no sizeOf, so each entry counts as 1 and this limit is a number of
     * entries, not bytes.
     */
    private static int DEFAULT_CACHE_SIZE = 1024 * 1024 * 4; //Memory Size - 4MB
    private LruCache<String, SoftReference<Bitmap>> mBitmapCache;

    public ImageMemoryCache() {
        this(DEFAULT_CACHE_SIZE);
    }

    public ImageMemoryCache(int cacheSize) {
        if (cacheSize <= 0) {
            cacheSize = DEFAULT_CACHE_SIZE;
        }

        mBitmapCache = new LruCache<String, SoftReference<Bitmap>>(cacheSize){

        };
    }

    @Override
    public void addBitmap(String key, Bitmap bitmap) {
        // A key whose soft reference was cleared reads as null and is re-added; a live entry is
        // never overwritten.
        if (getBitmap(key) == null) {
            mBitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    @Override
    public Bitmap getBitmap(String key) {
        if (mBitmapCache.get(key) != null) {
            return mBitmapCache.get(key).get();
        }
        return null;
    }

    @Override
    public void clear() {
        mBitmapCache.evictAll();
    }

}
