/*
 * Converts HEIF to JPEG only on SEM devices. Elsewhere it returns false without attempting
 * conversion or touching the SEP codec class.
 */
package com.samsung.android.voc.libwrapper.util;

import com.samsung.android.voc.libsep.SepHeifCodec;

public class HEIFCodecWrapper {
    public static boolean convertHeif2Jpeg(String srcPath, String dstPath) {
        boolean result = false;
        if (PlatformUtils.isSemDevice()) {
            result = SepHeifCodec.convertHeif2Jpeg(srcPath, dstPath);
        }
        return result;
    }
}
