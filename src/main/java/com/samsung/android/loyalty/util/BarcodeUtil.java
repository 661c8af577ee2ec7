package com.samsung.android.loyalty.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a coupon's barcode. The type names a zxing format (e.g. "CODE_128", "QR_CODE"); an unknown
 * or empty type draws Code 128. Empty contents or a code the format can't hold give null.
 */
public class BarcodeUtil {
    public static Bitmap encodeAsBitmap(String contents, String barcodeType, int width, int height) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        BarcodeFormat format = BarcodeFormat.CODE_128;
        for (BarcodeFormat f : BarcodeFormat.values()) {
            if (f.name().replace("_", "").equalsIgnoreCase(barcodeType == null ? "" : barcodeType.replace("_", ""))) {
                format = f;
            }
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
