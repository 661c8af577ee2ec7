/*
 * Decodes the whole image at a Uri into one Bitmap; it may throw any Exception.
 */
package com.samsung.android.voc.club.ui.mine.longimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageDecoder {

    Bitmap decode(Context context, Uri uri) throws Exception;

}
