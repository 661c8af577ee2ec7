/*
 * Renders a barcode string as a black-on-white RGB_565 Bitmap with zxing's MultiFormatWriter,
 * cropped to the area the code actually covers. The four-argument form first tries with only a
 * zero margin and, if that yields null, retries once per available charset until one encodes; the
 * five-argument form makes a single attempt with the caller's hints and returns null on any
 * failure.
 */
package com.samsung.android.rewards.common.barcode;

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

    public static Bitmap encodeBarcodeImage(String barcode, BarcodeFormat type, int width, int height) {
        Bitmap bitmap;
        Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
        hintMap.put(EncodeHintType.MARGIN, 0);
        bitmap = encodeBarcodeImage(barcode, type, width, height, hintMap);

        // A null result covers both a thrown encoding error and an empty matrix; each charset from
        // Charset.availableCharsets() is tried in that map's sorted order, and null is returned if
        // none succeeds.
        if (bitmap == null) {
            if (LogUtil.V_ENABLED) LogUtil.v("BarcodeImageBuilder", "encodeBarcodeImage Failed to encode bitmap without setting charset !");
            Map<String, Charset> charsets = Charset.availableCharsets();

            if (charsets != null) {
                Set<String> charsetNames = charsets.keySet();
                hintMap = new EnumMap<>(EncodeHintType.class);
                for (String charsetName : charsetNames) {
                    if (LogUtil.V_ENABLED) LogUtil.v("BarcodeImageBuilder", "charsetNames : " + charsetName);
                    // The same map is reused, so clearing it drops the previous charset, and the
                    // margin has to be put back on each attempt.
                    hintMap.clear();
                    hintMap.put(EncodeHintType.CHARACTER_SET, charsetName);
                    hintMap.put(EncodeHintType.MARGIN, 0);
                    bitmap = encodeBarcodeImage(barcode, type, width, height, hintMap);

                    if (bitmap != null) {
                        if (LogUtil.V_ENABLED) LogUtil.v("BarcodeImageBuilder", "Successed encode bitmap with " + charsetName);
                        break;
                    }
                }
            }
        }

        return bitmap;
    }

    public static Bitmap encodeBarcodeImage(String barcode, BarcodeFormat type, int width, int height,
                                            Map<EncodeHintType, ?> hints) {
        Bitmap bitmap = null;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = multiFormatWriter.encode(barcode, type, width, height, hints);
            // The rectangle is {left, top, width, height} of the set bits, or null when no bit is
            // set, which ends the call with null.
            int[] rect = bitMatrix.getEnclosingRectangle();
            if (rect == null) {
                return null;
            }

            // For example a rectangle {10, 5, 200, 80} gives a 200 by 80 buffer filled row by row
            // starting from matrix point (10, 5).
            int resWidth = rect[2];
            int resHeight = rect[3];
            int[] pixels = new int[resWidth * resHeight];
            // copy only the enclosing rectangle of the matrix into the pixel buffer
            int top = rect[1];
            for (int y = 0; y < resHeight; y++) {
                int offset = y * resWidth;
                int left = rect[0];
                for (int x = 0; x < resWidth; x++) {
                    // Set bits become black (0) and clear bits white (0xFFFFFF); the missing alpha
                    // byte does not matter because RGB_565 stores none.
                    pixels[offset + x] = bitMatrix.get(left, top) ? 0 : 0xFFFFFF;
                    left++;
                }
                top++;
            }

            bitmap = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, resWidth, 0, 0, resWidth, resHeight);
        } catch (Exception e) {           // catch all exception for unknown exception
            if (LogUtil.V_ENABLED) LogUtil.v("BarcodeImageBuilder", e.getMessage(), e);
        }

        return bitmap;
    }


}
