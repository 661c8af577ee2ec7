/*
 * Process-wide bitmap cache that hashes each URL with SHA-256 and stores the bitmap under that
 * hash in the shared memory cache. Its size is one fifth of the heap limit, but never below 30 MB.
 */
package com.samsung.android.voc.common.image.cache;

import android.graphics.Bitmap;

import com.samsung.android.voc.common.image.cache.memory.ImageMemoryCache;
import com.samsung.android.community.util.StringUtil;

public class ImageCache {

	private static volatile ImageCache mImageCache = null;
	private ImageMemoryCache mMemoryCache;

	private ImageCache()
	{
		// With a 256 MB heap limit this gives about 51 MB; with 128 MB it gives about 25.6 MB,
		// which the next line raises to 30 MB.
		final int memClass = (int)(Runtime.getRuntime().maxMemory() / 5);
		int cachesize = memClass <  30*1024*1024 ?  30*1024*1024 : memClass;

		mMemoryCache = ImageMemoryCache.getInstance(cachesize);
	}

	public static ImageCache getInstance()
	{
		if(mImageCache == null)
		{
			// This locks the ImageMemoryCache class, the same monitor that
			// ImageMemoryCache.getInstance uses.
			synchronized (ImageMemoryCache.class) {
				if(mImageCache == null)
					mImageCache = new ImageCache();
			}
		}

		return mImageCache;
	}

	public void addImageToCache(String url, Bitmap bitmap)
	{
		String keyUri = StringUtil.encodingSHA256(url);
		mMemoryCache.addImageToMemoryCache(keyUri, bitmap);
	}

	public Bitmap getImageFromCache(String key)
	{
		// Hashes the key the same way addImageToCache does, so callers pass the original URL, not
		// a hash.
		String keyUri = StringUtil.encodingSHA256(key);
		return mMemoryCache.getImageFromeMemoryCache(keyUri);
	}

	public void clear()
	{
		mMemoryCache.clear();
	}
}
