/*
 * Holds the shared bundle keys, mode strings and enums that describe a scan request. ScanViewModel
 * reads the scan-again flag, scan type and input type from a Bundle under these keys, with the
 * enums stored as Serializable values.
 */
package com.samsung.android.voc.myproduct.register.qrscan.model;

public class ScanData {
    public static final String KEY_SCAN_BUNDLE        = "scanBundle";
    public static final String KEY_SCAN_TYPE          = "scanType";
    public static final String KEY_SCAN_AGAIN         = "scanAgain";
    public static final String KEY_IS_DATA_SAVED      = "isDataSaved";
    public static final String KEY_START_SCAN         = "startScan";
    public static final String KEY_INPUT_DATA_TYPE    = "inputDataType";
    /**
     * The two mode values below are the values paired with this key.
     */
    public static final String KEY_SCAN_MODE          = "SCAN_MODE";
    public static final String SCAN_MODE_QR_CODE      = "QR_CODE_MODE";
    public static final String SCAN_MODE_BARCODE      = "ONE_D_MODE";

    public enum ScanType {
        QR_CODE_SCAN_TYPE,
        WIFI_SCAN_TYPE,
        BARCODE_SCAN_TYPE
    }

    public enum InputType {
        IMEI_TYPE,
        MODEL_TYPE,
        SERIAL_TYPE
    }
}
