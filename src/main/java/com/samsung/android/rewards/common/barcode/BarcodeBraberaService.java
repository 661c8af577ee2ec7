/*
 * Turns a barcode string and a zxing format name into a raw bit buffer and hands it to a
 * BarcodeServiceStub for beaming, while relaying the stub's connection and beaming events to one
 * listener. The constructor creates the stub with the internal callback object, and callers then
 * drive it through onStart, startBeaming, stopBeaming, onPause and onStop before release clears
 * both references. Exceptions from onStart, onStop, startBeaming and stopBeaming are caught and
 * logged rather than thrown.
 */
package com.samsung.android.rewards.common.barcode;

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
 * Wraps BarcodeServiceStub and forwards its callbacks to a single listener as
 * GMBraberaServiceStatus values. After release() the callbacks are dropped because the listener is
 * null.
 */
public class BarcodeBraberaService {
    private final static String TAG = BarcodeBraberaService.class.getSimpleName();

    /**
     * The exception argument carries the stub's exception for BARCODE_BEAM_ERROR and
     * BARCODE_SERVICE_CONNECT_EXCEPTION and is null for every other status.
     */
    interface IGmBarcodeBraberaServiceListener {
        void onBarcodeStatus(GMBraberaServiceStatus status, Exception ex);
    }

    public enum GMBraberaServiceStatus {
        BARCODE_BEAM_STARTED,
        BARCODE_BEAM_STOPPED,
        BARCODE_BEAM_ERROR,
        BARCODE_SERVICE_CONNECTED,
        BARCODE_SERVICE_DISCONNECTED,
        BARCODE_SERVICE_CONNECT_EXCEPTION
    }

    /**
     * Both references are nulled by release(), after which the null checks in onStart, onPause and
     * onStop make those calls do nothing.
     */
    private IGmBarcodeBraberaServiceListener mBarcodeInterface = null;
    private BarcodeServiceStub mBarcodeService = null;

    /**
     * Single callback object given to the stub; each method logs the event and maps it one-to-one
     * onto a GMBraberaServiceStatus, reading mBarcodeInterface at call time so a release in
     * between is honoured.
     */
    private BarcodeServiceListener mBarcodeListener = new BarcodeServiceListener() {
        @Override
        public void onBeamingStarted(String barcodeID, long time) {
            LogUtil.d(TAG, "onBeamingStarted");
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_BEAM_STARTED, null);
            }
        }

        @Override
        public void onBeamingError(Exception exception) {
            LogUtil.d(TAG, "onBeamingError : " + exception);
            if (mBarcodeInterface != null) {
                mBarcodeInterface.onBarcodeStatus(GMBraberaServiceStatus.BARCODE_BEAM_ERROR, exception);
            }
        }

        @Override
        public void onBeamingStopped(String barcodeID, long beamingTime) {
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
            LogUtil.d(TAG, "onServiceConnectionException : " + exception);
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
     * Creating the stub here does not call its onStart; that happens only when this class's
     * onStart is called.
     */
    public BarcodeBraberaService(Context context, IGmBarcodeBraberaServiceListener listener) {
        mBarcodeInterface = listener;
        mBarcodeService = new BarcodeServiceStub(context, mBarcodeListener);
    }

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
     * Converts the zxing format name into the generator's type name, encodes barcodeData with
     * BraberaGenerator, and passes the resulting bytes to the stub with an empty string and the
     * fixed value 300000L as the other arguments.
     */
    public void startBeaming(String barcodeData, String barcodeType) {
        try {
            BraberaGenerator generator = new BraberaGenerator();

            String type = getBraberaBarcodeType(barcodeType);
            // An unsupported format such as QR_CODE gives a null type and ends the call without
            // touching the stub or notifying the listener.
            if (TextUtils.isEmpty(type)) {
                LogUtil.d(TAG, barcodeType + " type not supported. stop beaming");
                return;
            }

            BitBuffer barcodeRawBuffer = generator.generate(new BarCode(type, barcodeData));
            mBarcodeService.startBeaming(barcodeRawBuffer.toByteArray(), "", 300000L);
        } catch (Exception e) {
            LogUtil.e(TAG, "startBeaming fail", e);
        }
    }

    public void stopBeaming() {
        try {
            // Stops only when the stub reports it is both enabled and currently beaming, so
            // calling this while idle does nothing.
            if (mBarcodeService.isEnabled() && mBarcodeService.isBeaming()) {
                mBarcodeService.stopBeaming();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "stopBeaming fail", e);
        }
    }

    /**
     * Drops references only and does not stop the stub. BraberaManager.stopService calls onPause
     * and onStop before this.
     */
    public void release() {
        mBarcodeService = null;
        mBarcodeInterface = null;
    }

    /**
     * Matches by exact enum name; UPC_A, UPC_E and UPC_EAN_EXTENSION all map to "UPC", and any
     * other name, including null, yields null.
     */
    private String getBraberaBarcodeType(String type) {
        String barcodeType = null;
        if (BarcodeFormat.UPC_A.name().equals(type)
            || BarcodeFormat.UPC_E.name().equals(type)
            || BarcodeFormat.UPC_EAN_EXTENSION.name().equals(type)) {
            barcodeType = "UPC";
        } else if (BarcodeFormat.EAN_13.name().equals(type)) {
            barcodeType = "EAN-13";
        } else if (BarcodeFormat.EAN_8.name().equals(type)) {
            barcodeType = "EAN-8";
        } else if (BarcodeFormat.CODE_39.name().equals(type)) {
            barcodeType = "Code-39";
        } else if (BarcodeFormat.ITF.name().equals(type)) {
            barcodeType = "I2of5";
        } else if (BarcodeFormat.CODABAR.name().equals(type)) {
            barcodeType = "Codabar";
        } else if (BarcodeFormat.CODE_128.name().equals(type)) {
            barcodeType = "Code-128";
        }

        return barcodeType;
    }
}
