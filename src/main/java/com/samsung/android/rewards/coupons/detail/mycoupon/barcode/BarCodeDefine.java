/*
 * Turns a barcode type name into the matching ZXing BarcodeFormat through a private enum, with
 * QR_CODE_2 as an extra alias for QR_CODE.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon.barcode;

import android.util.Log;

import com.google.zxing.BarcodeFormat;

public class BarCodeDefine {

    private static final String TAG = BarCodeDefine.class.getSimpleName();

    private enum BarCodeType {
        CODABAR, EAN_8, EAN_13, UPC_A, CODE_39, CODE_128, ITF, PDF_417, QR_CODE, QR_CODE_2, AZTEC, DATA_MATRIX, CODE_93, UPC_E
    }

    /**
     * Matching is exact and case-sensitive through Enum.valueOf: "QR_CODE_2" gives QR_CODE, while
     * "qr_code" or an unknown name throws IllegalArgumentException, which is logged and yields
     * null. Null or empty input returns null without logging.
     */
    public static BarcodeFormat getBarCodeFormat(String barcodeTypeStr) {

        if (barcodeTypeStr == null || barcodeTypeStr.length() == 0) {
            return null;
        }

        BarCodeType type;
        try {
            type = BarCodeDefine.BarCodeType.valueOf(barcodeTypeStr);
            // The switch covers all 14 enum constants, so the final return null is reached only
            // after a caught exception.
            switch (type) {
                case CODABAR:
                    return BarcodeFormat.CODABAR;
                case EAN_8:
                    return BarcodeFormat.EAN_8;
                case EAN_13:
                    return BarcodeFormat.EAN_13;
                case UPC_A:
                    return BarcodeFormat.UPC_A;
                case CODE_39:
                    return BarcodeFormat.CODE_39;
                case CODE_128:
                    return BarcodeFormat.CODE_128;
                case PDF_417:
                    return BarcodeFormat.PDF_417;
                case QR_CODE:
                case QR_CODE_2:
                    return BarcodeFormat.QR_CODE;
                case ITF:
                    return BarcodeFormat.ITF;
                case AZTEC:
                    return BarcodeFormat.AZTEC;
                case DATA_MATRIX:
                    return BarcodeFormat.DATA_MATRIX;
                case CODE_93:
                    return BarcodeFormat.CODE_93;
                case UPC_E:
                    return BarcodeFormat.UPC_E;
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return null;

    }

}
