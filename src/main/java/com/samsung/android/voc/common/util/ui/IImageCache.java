/*
 * Contract for a string-keyed bitmap cache: store, look up and empty it.
 */
package com.samsung.android.voc.common.util.ui;

import android.graphics.Bitmap;

public interface IImageCache {
	
	void addBitmap(String key, Bitmap bitmap);
	
	Bitmap getBitmap(String key);
	
	void clear();

}
