/*
 * Converts a HEIF file to JPEG through the platform codec and returns whether it succeeded.
 */
package com.samsung.android.voc.libsep;

import com.samsung.android.media.SemHEIFCodec;

public final class SepHeifCodec {
    public static boolean convertHeif2Jpeg(String srcPath, String dstPath) {
        return SemHEIFCodec.transcode(srcPath, dstPath, 1);
    }
}
