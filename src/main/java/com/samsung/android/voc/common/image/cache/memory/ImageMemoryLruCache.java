package com.samsung.android.voc.common.image.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory cache's store: bitmaps by key, the least recently used dropped once their bytes
 * together pass maxSize (the image cache gives its size in bytes).
 */
class ImageMemoryLruCache extends LruCache<String, Bitmap> {

    ImageMemoryLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
