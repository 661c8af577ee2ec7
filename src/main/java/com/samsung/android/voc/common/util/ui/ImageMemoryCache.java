/*
 * Keeps bitmaps in memory by key, each held through a SoftReference inside an LruCache so the
 * garbage collector may reclaim it under memory pressure.
 */
package com.samsung.android.voc.common.util.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

public class ImageMemoryCache implements IImageCache {
	
	private LruCache<String, SoftReference<Bitmap>> mBitmapCache;

	/**
	 * LruCache's default sizeOf counts each entry as 1, and the subclass below does not override
	 * it, so this capacity is a number of entries.
	 */
	private static int DEFAULT_CACHE_SIZE = 4*1024*1024;

	/**
	 * Constructor
	 */
	public ImageMemoryCache() {
		this(DEFAULT_CACHE_SIZE);
	}
	
	/**
	 * Constructor
	 * 
	 * @param cache_size cache size
	 */
	public ImageMemoryCache(int cache_size) {
		// Zero or negative sizes fall back to the default.
		if (cache_size <= 0)
			cache_size = DEFAULT_CACHE_SIZE;

		mBitmapCache = new LruCache<String, SoftReference<Bitmap>>(cache_size) {
		};
	}

	@Override
	public void addBitmap(String key, Bitmap bitmap) {
		// A key whose soft reference was cleared counts as absent and is stored again.
		if (getBitmap(key) == null) {
			mBitmapCache.put(key, new SoftReference<>(bitmap));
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
