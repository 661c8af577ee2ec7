/*
 * Supplies Glide's bitmap decode format, always DecodeFormat.DEFAULT whatever context is passed.
 */
package com.samsung.android.loyalty.util;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

public class GlideUtil {
    public static DecodeFormat getDecodeFormat(Context context) {
        return (DecodeFormat.DEFAULT);
    }
}
