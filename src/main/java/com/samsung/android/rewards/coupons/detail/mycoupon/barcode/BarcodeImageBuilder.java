/*
 * Renders text as a cropped black-and-white ZXing barcode Bitmap. The four-size overload encodes
 * with zero margin and, if that yields null, repeats the encode once per installed charset until
 * one works; the overload taking hints does the encoding, cropping and pixel copy and returns null
 * on any failure.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.samsung.android.rewards.common.log.LogUtil;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

public class BarcodeImageBuilder {

    private static final String TAG = BarcodeImageBuilder.class.getSimpleName();

    /**
     * Returns null when the default encode and every charset attempt fail.
     */
    public static Bitmap encodeBarcodeImage(final String barcodes, final BarcodeFormat format, final int codeWidth, final int codeHeight) {
        Map<EncodeHintType, Integer> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);

        Bitmap bcBitmap = encodeBarcodeImage(barcodes, format, codeWidth, codeHeight, hints);

        if (bcBitmap == null) {
            if (LogUtil.V_ENABLED) {
                LogUtil.v(TAG, "encodeBarcodeImage Failed to encode bitmap without setting charset !");
            }
            // Retry with each available charset until one encodes
            Map<String, Charset> charsets = Charset.availableCharsets();
            if (charsets != null) {
                Set<String> charsetNames = charsets.keySet();

                Map<EncodeHintType, Object> charsetsHints = new EnumMap<>(EncodeHintType.class);

                for (String charsetName : charsetNames) {
                    if (LogUtil.V_ENABLED) {
                        LogUtil.v(TAG, "charsetNames : " + charsetName);
                    }

                    // One hints map is reused, so it is cleared each turn and only the current
                    // charset and the zero margin apply.
                    charsetsHints.clear();
                    charsetsHints.put(EncodeHintType.CHARACTER_SET, charsetName);
                    charsetsHints.put(EncodeHintType.MARGIN, 0);

                    bcBitmap = encodeBarcodeImage(barcodes, format, codeWidth, codeHeight, charsetsHints);

                    if (bcBitmap != null) {
                        if (LogUtil.V_ENABLED) {
                            LogUtil.v(TAG, "Successed encode bitmap with " + charsetName);
                        }
                        break;
                    }
                }
            }
        }

        return bcBitmap;

    }

    public static Bitmap encodeBarcodeImage(final String barcodes, final BarcodeFormat format, final int codeWidth, final int codeHeight, final Map<EncodeHintType, ?> encodeHints) {
        Bitmap bcBitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(barcodes, format, codeWidth, codeHeight, encodeHints);

            // The rectangle is {left, top, width, height} of the set bits, so the bitmap is
            // cropped to the drawn code and may be smaller than codeWidth by codeHeight; for
            // example {10, 5, 200, 80} reads x 10 to 209 and y 5 to 84 into a 200 by 80 bitmap.
            int[] rect = bitMatrix.getEnclosingRectangle();
            if (rect == null) {
                // Nothing was drawn into the matrix
                return null;
            }
            int resWidth = rect[2];
            int resHeight = rect[3];
            int left = rect[0];
            int upper = rect[1];
            int resPixels[] = new int[resWidth * resHeight];

            int bottom = upper + resHeight;
            int right = left + resWidth;

            int pos = 0;

            for (int y = upper; y < bottom; y++) {
                for (int x = left; x < right; x++) {
                    // Pixels are filled row by row, the order setPixels reads them with a stride
                    // of resWidth; set bits become black and the others white.
                    resPixels[pos++] = (bitMatrix.get(x, y)) ? 0x000000 : 0xFFFFFF;
                }
            }

            bcBitmap = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.RGB_565);
            bcBitmap.setPixels(resPixels, 0, resWidth, 0, 0, resWidth, resHeight);

        } catch (Exception e) {
            if (LogUtil.V_ENABLED) {
                LogUtil.v(TAG, e.getMessage(), e);
            }
        }

        return bcBitmap;
    }
}
