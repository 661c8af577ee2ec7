/*
 * Contract for a keyed bitmap store with add, lookup and clear; ImageMemoryCache implements it in
 * memory.
 */
package com.samsung.android.voc.util.ui;

import android.graphics.Bitmap;

public interface IImageCache {
    public void addBitmap(String key, Bitmap bitmap);
    public Bitmap getBitmap(String key);
    public void clear();
}
