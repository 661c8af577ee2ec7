/*
 * Drives barcode beaming for coupon barcodes through the Brabera service stub. The constructor
 * keeps the listener and creates the stub with an inner callback object that turns each stub event
 * into a GMBraberaServiceStatus for that listener. onStart, onPause and onStop pass lifecycle
 * calls to the stub; startBeaming converts a ZXing format name to a Brabera type, encodes the text
 * and beams the bits, and stopBeaming ends an active beam. release drops both references, after
 * which the lifecycle methods do nothing and events are no longer forwarded.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon.barcode;

import android.content.Context;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.brabera.barcodeService.client.BarcodeServiceListener;
import com.brabera.barcodeService.client.BarcodeServiceStub;
import com.brabera.util.barcode.BarCode;
import com.brabera.util.dataStructures.BitBuffer;
import com.brabera.util.brabera.BraberaGenerator;
import com.samsung.android.rewards.common.log.LogUtil;

/**
 * Wraps the Brabera barcode service stub. It forwards service callbacks to one listener as
 * GMBraberaServiceStatus values and beams barcodes whose format it can map.
 */
public class BarcodeBraberaService {
    private static final String TAG = BarcodeBraberaService.class.getSimpleName();

    public enum GMBraberaServiceStatus {
        BARCODE_BEAM_STARTED, BARCODE_BEAM_STOPPED, BARCODE_BEAM_ERROR, BARCODE_SERVICE_CONNECTED, BARCODE_SERVICE_DISCONNECTED, BARCODE_SERVICE_CONNECT_EXCEPTION
    }

    /**
     * Receives each status; the exception is set for BARCODE_BEAM_ERROR and
     * BARCODE_SERVICE_CONNECT_EXCEPTION and is null for every other status.
     */
    interface IGmBarcodeBraberaServiceListener {
        void onBarcodeStatus(GMBraberaServiceStatus status, Exception exception);
    }

    private BarcodeServiceStub mBarcodeService = null;
    private IGmBarcodeBraberaServiceListener mBarcodeInterface = null;

    /**
     * mBarcodeListener is already set here, because field initializers run before the constructor
     * body even though it is declared below.
     */
    public BarcodeBraberaService(Context context, IGmBarcodeBraberaServiceListener listener) {
        mBarcodeInterface = listener;
        mBarcodeService = new BarcodeServiceStub(context, mBarcodeListener);
    }

    /**
     * Each callback checks mBarcodeInterface because release() sets it to null; events after that
     * are only logged. The beam id and timeout from the stub are not passed on.
     */
    private final BarcodeServiceListener mBarcodeListener = new BarcodeServiceListener() {
        @Override
        public void onBeamingError(Exception exception) {
            LogUtil.d(TAG, "onBeamingError" + " : " + exception);
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_BEAM_ERROR, exception);
            }
        }

        @Override
        public void onBeamingStarted(String id, long timeout) {
            LogUtil.d(TAG, "onBeamingStarted");
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_BEAM_STARTED, null);
            }
        }

        @Override
        public void onBeamingStopped(String id, long timeout) {
            LogUtil.d(TAG, "onBeamingStopped");
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_BEAM_STOPPED, null);
            }
        }

        @Override
        public void onServiceConnected() {
            LogUtil.d(TAG, "onServiceConnected");
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_SERVICE_CONNECTED, null);
            }
        }

        @Override
        public void onServiceConnectionException(Exception exception) {
            LogUtil.d(TAG, "onServiceConnectionException" + " : " + exception);
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_SERVICE_CONNECT_EXCEPTION, exception);
            }
        }

        @Override
        public void onServiceDisconnected() {
            LogUtil.d(TAG, "onServiceDisconnected");
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_SERVICE_DISCONNECTED, null);
            }
        }
    };

    /**
     * Start and stop failures from the stub are caught and logged, while onPause passes its call
     * through without a catch.
     */
    public void onStart() {
        if (mBarcodeService != null) {
            try {
                mBarcodeService.onStart();
            } catch (Exception e) {
                LogUtil.e(TAG, "BarcodeService start fail");
            }
        }
    }

    public void onPause() {
        if (mBarcodeService != null) {
            mBarcodeService.onPause();
        }
    }

    public void onStop() {
        LogUtil.d(TAG, "onStop");
        if (mBarcodeService != null) {
            try {
                mBarcodeService.onStop();
            } catch (Exception e) {
                LogUtil.e(TAG, "BarcodeService stop fail");
            }
        }
    }

    /**
     * An unsupported format returns before anything is generated, and no status reaches the
     * listener. Errors from generation or beaming, including a call after release() when the stub
     * is null, are caught and logged.
     */
    public void startBeaming(String barcodeText, String barcodeFormat) {
        try {
            BraberaGenerator generator = new BraberaGenerator();

            String barcodeBeaming = getBraberaBarcodeType(barcodeFormat);
            if (TextUtils.isEmpty(barcodeBeaming)) {
                LogUtil.d(TAG, barcodeFormat + " type not supported. stop beaming");
                return;
            }

            BitBuffer bitBuffer = generator.generate(new BarCode(barcodeBeaming, barcodeText));

            // Beams the generated bytes with an empty id string and a timeout of 5 * 60 * 1000 =
            // 300000.
            mBarcodeService.startBeaming(bitBuffer.toByteArray(), "", 5 * 60 * 1000l);
        } catch (Exception e) {
            LogUtil.e(TAG, "startBeaming fail", e);
        }
    }

    public void stopBeaming() {
        try {
            // Stops only when the stub reports it is enabled and currently beaming, so calling
            // this while idle does nothing.
            if (mBarcodeService.isEnabled() && mBarcodeService.isBeaming()) {
                mBarcodeService.stopBeaming();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "stopBeaming fail", e);
        }
    }

    /**
     * Does not stop the stub or a running beam; it only drops the references so later calls and
     * events no longer reach them.
     */
    public void release() {
        mBarcodeService = null;
        mBarcodeInterface = null;
    }

    /**
     * Maps format names to Brabera type names. UPC_A, UPC_E and UPC_EAN_EXTENSION all map to "UPC".
     * Anything else, including QR_CODE, PDF_417, CODE_93 or null, yields null.
     */
    private String getBraberaBarcodeType(String barcodeFormat) {
        // Stays null when no branch matches, which startBeaming treats as unsupported; calling
        // equals on the constant's name also keeps a null argument from throwing.
        String type = null;
        if (BarcodeFormat.UPC_A.name().equals(barcodeFormat) ||
                BarcodeFormat.UPC_E.name().equals(barcodeFormat) ||
                BarcodeFormat.UPC_EAN_EXTENSION.name().equals(barcodeFormat)) {
            type = "UPC";
        } else if (BarcodeFormat.EAN_13.name().equals(barcodeFormat)) {
            type = "EAN-13";
        } else if (BarcodeFormat.EAN_8.name().equals(barcodeFormat)) {
            type = "EAN-8";
        } else if (BarcodeFormat.CODE_39.name().equals(barcodeFormat)) {
            type = "Code-39";
        } else if (BarcodeFormat.ITF.name().equals(barcodeFormat)) {
            type = "I2of5";
        } else if (BarcodeFormat.CODABAR.name().equals(barcodeFormat)) {
            type = "Codabar";
        } else if (BarcodeFormat.CODE_128.name().equals(barcodeFormat)) {
            type = "Code-128";
        }
        return type;
    }

}
