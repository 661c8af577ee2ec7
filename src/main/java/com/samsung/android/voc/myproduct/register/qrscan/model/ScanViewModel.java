/*
 * Keeps the state of a scan screen taken from its argument Bundle and turns it into resource ids
 * for the header, body, image and help text. Until setModel has supplied them, the scan type and
 * input type are null, so every getter returns its QR-code or barcode fallback. The
 * guide-dialog-closed flag is set and read only by callers; setModel never touches it.
 */
package com.samsung.android.voc.myproduct.register.qrscan.model;

import android.os.Bundle;

import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.myproduct.R;

public class ScanViewModel extends DisposableViewModel {
    private ScanData.ScanType enumScanType;
    private ScanData.InputType inputType;
    private boolean            isGuideDialogClose = false;
    private boolean            isScanAgain        = false;

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Only keys present in the bundle overwrite a field, so a later call with fewer keys keeps the
     * earlier values. A null bundle changes nothing.
     */
    public void setModel(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(ScanData.KEY_SCAN_AGAIN)) {
                this.isScanAgain = bundle.getBoolean(ScanData.KEY_SCAN_AGAIN, false);
            }
            if (bundle.containsKey(ScanData.KEY_SCAN_TYPE)) {
                this.enumScanType = (ScanData.ScanType) bundle.getSerializable(ScanData.KEY_SCAN_TYPE);
            }
            if (bundle.containsKey(ScanData.KEY_INPUT_DATA_TYPE)) {
                this.inputType = (ScanData.InputType) bundle.getSerializable(ScanData.KEY_INPUT_DATA_TYPE);
            }
        }
    }

    /**
     * A null input type, as when the bundle had no input-type key, gives the QR-code header.
     * IMEI_TYPE, for example, gives the IMEI header.
     */
    public int getHeaderString() {
        if (null == inputType) {
            return R.string.myproduct_register_qr_code_scanner_popup_header;
        }

        switch (inputType) {
            case IMEI_TYPE:
                return R.string.myproduct_register_barcode_scanner_popup_header_imei;
            case MODEL_TYPE:
                return R.string.myproduct_register_barcode_scanner_popup_header_model;
            case SERIAL_TYPE:
                return R.string.myproduct_register_barcode_scanner_popup_header_serial;
        }
        // Java needs a return after a switch with no default; with the three current InputType
        // constants this line is not reached.
        return R.string.myproduct_register_qr_code_scanner_popup_header;
    }

    /**
     * Any scan type other than QR_CODE_SCAN_TYPE, including WIFI_SCAN_TYPE and null, gets the
     * barcode text. getImageResource picks its drawable by the same test.
     */
    public int getBodyString() {
        if (enumScanType == ScanData.ScanType.QR_CODE_SCAN_TYPE) {
            return R.string.myproduct_register_qr_code_scanner_popup_description;
        } else {
            return R.string.myproduct_register_barcode_scanner_popup_description;
        }
    }

    public int getImageResource() {
        if (enumScanType == ScanData.ScanType.QR_CODE_SCAN_TYPE) {
            return R.drawable.myproduct_regist_product_qr_code;
        } else {
            return R.drawable.myproduct_regist_product_barcode_img;
        }
    }

    public ScanData.ScanType getScanType() {
        return enumScanType;
    }

    /**
     * Follows the same input-type mapping as getHeaderString, with the QR-code help text for a
     * null input type.
     */
    public int getScanHelpText() {

        if (null == inputType){
            return R.string.myproduct_register_scan_help_text_qr_code;
        }
        switch (inputType) {
            case IMEI_TYPE:
                return R.string.myproduct_register_scan_help_text_imei;
            case MODEL_TYPE:
                return R.string.myproduct_register_scan_help_text_model;
            case SERIAL_TYPE:
                return R.string.myproduct_register_scan_help_text_serial;
        }
        return R.string.myproduct_register_scan_help_text_qr_code;
    }

    public void setDialogClose(boolean isGuideDialogClose) {
        this.isGuideDialogClose = isGuideDialogClose;
    }

    public boolean getDialogClose() {
        return isGuideDialogClose;
    }

    public boolean getIsScanAgain() {
        return isScanAgain;
    }
}
