/*
 * Crops, then rounds, in one pass, taking bitmaps from Glide's pool. equals, hashCode and
 * updateDiskCacheKey all derive from ID and the pixel radius. Glide keys its memory and disk
 * caches on them, so any two instances with the same radius share cached results. All three must
 * change together.
 */
package com.samsung.android.voc.club.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation of the club's card pictures: centre-cropped to the target size, with
 * corners rounded by the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.samsung.android.voc.club.utils.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int dp) {
        // Rounds dp to pixels with the system density: at a density of 3, 4 dp gives 12 + 0.5 =
        // 12.5, which truncates to 12 pixels.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded at the final size and not cut off by a
        // later crop.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's UTF-8 constant for cache keys.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
