/*
 * LruCache mapping any object key to a Drawable, built with maximum size zero.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zak extends LruCache<Object, Drawable> {

    protected zak() {
        super(0);
    }
}
