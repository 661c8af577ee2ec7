/*
 * Interface for decoding rectangular regions of an image at a given sample size, with readiness
 * and recycle hooks.
 */
package com.samsung.android.voc.club.ui.mine.longimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();

}
