// Stand-in for the device maker's QR engine (com.samsung.android.qrengine_common), which is not in
// the tree. It hands the decoding to the served zxing core: a camera frame's luminance plane
// (decode) or a bitmap (decodeBitmap). Type names are the kit's ("QR", "EAN13", ...).
package com.samsung.android.qrengine_common;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class QRBarcodeDecoder {
    public enum RecognitionTarget {
        Barcode_QR_WECHAT
    }

    private static final Map<BarcodeFormat, String> TYPE_NAMES = new EnumMap<>(BarcodeFormat.class);

    static {
        TYPE_NAMES.put(BarcodeFormat.QR_CODE, "QR");
        TYPE_NAMES.put(BarcodeFormat.EAN_8, "EAN8");
        TYPE_NAMES.put(BarcodeFormat.EAN_13, "EAN13");
        TYPE_NAMES.put(BarcodeFormat.UPC_A, "UPCA");
        TYPE_NAMES.put(BarcodeFormat.UPC_E, "UPCE");
        TYPE_NAMES.put(BarcodeFormat.CODE_39, "CODE39");
        TYPE_NAMES.put(BarcodeFormat.CODE_128, "CODE128");
        TYPE_NAMES.put(BarcodeFormat.DATA_MATRIX, "DM");
    }

    /** Frame size and region of interest (left, top, width, height) of the next decode. */
    public int width;
    public int height;
    public final int[] roi = new int[4];
    /** The last result: its type name and text. */
    public String resultType;
    public String resultText;

    private final MultiFormatReader reader = new MultiFormatReader();
    private Result result;
    private LuminanceSource source;

    public QRBarcodeDecoder(RecognitionTarget target) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(TYPE_NAMES.keySet()));
        reader.setHints(hints);
    }

    /** Decodes an NV21 (or other planar YUV) frame of width x height: 1 when found, else -1. */
    public int decode(byte[] data) {
        source = new PlanarYUVLuminanceSource(data, width, height, roi[0], roi[1], roi[2], roi[3], false);
        return decode(source) ? 1 : -1;
    }

    public int getResultCount() {
        return result != null ? 1 : 0;
    }

    /** The code's four corners as x,y pairs; the fourth of a QR code completes the finder patterns. */
    public void getPosition(int[] position) {
        ResultPoint[] points = result.getResultPoints();
        for (int i = 0; i < 4 && i < points.length; i++) {
            position[2 * i] = (int) points[i].getX();
            position[2 * i + 1] = (int) points[i].getY();
        }
        if (points.length == 3) {
            position[6] = position[4] + position[0] - position[2];
            position[7] = position[5] + position[1] - position[3];
        }
    }

    /** The code's area of the last frame, in grey. */
    public Bitmap getCroppedBitmap() {
        int[] position = new int[8];
        getPosition(position);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
        for (int i = 0; i < 8; i += 2) {
            left = Math.max(0, Math.min(left, position[i]));
            top = Math.max(0, Math.min(top, position[i + 1]));
            right = Math.min(source.getWidth(), Math.max(right, position[i] + 1));
            bottom = Math.min(source.getHeight(), Math.max(bottom, position[i + 1] + 1));
        }
        byte[] matrix = source.getMatrix();
        int[] pixels = new int[(right - left) * (bottom - top)];
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int grey = matrix[y * source.getWidth() + x] & 0xff;
                pixels[(y - top) * (right - left) + x - left] = 0xff000000 | grey * 0x010101;
            }
        }
        return Bitmap.createBitmap(pixels, right - left, bottom - top, Bitmap.Config.ARGB_8888);
    }

    /**
     * Decodes a picture: writes the type name into typeText (zero-terminated) and the corners into
     * position, and returns the text; a picture without a code gives type "None" and null.
     */
    public String decodeBitmap(Bitmap bitmap, int[] position, char[] typeText) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        String type = decode(source) ? resultType : "None";
        type.getChars(0, type.length(), typeText, 0);
        if (result == null) {
            return null;
        }
        getPosition(position);
        return resultText;
    }

    public void release() {
        result = null;
        source = null;
    }

    private boolean decode(LuminanceSource luminance) {
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance)));
            resultType = TYPE_NAMES.get(result.getBarcodeFormat());
            resultText = result.getText();
            return true;
        } catch (Exception e) {
            result = null;
            resultType = null;
            resultText = null;
            return false;
        } finally {
            reader.reset();
        }
    }
}
