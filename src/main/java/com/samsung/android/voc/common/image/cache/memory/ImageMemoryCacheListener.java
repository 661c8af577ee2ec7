/*
 * Callback reporting a removed bitmap cache entry, with its old and new values.
 */
package com.samsung.android.voc.common.image.cache.memory;

import android.graphics.Bitmap;

public interface ImageMemoryCacheListener {
	public void memoryCacheEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue);
}
