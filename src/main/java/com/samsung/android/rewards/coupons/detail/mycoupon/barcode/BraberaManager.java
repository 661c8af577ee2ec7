/*
 * Starts and stops barcode beaming on devices that expose a "barbeam" system service, which
 * hasBraberaHardware detects by reading that service's mService field through reflection. Public
 * calls save the barcode and post startService on mDelayHandler. The service reports back through
 * onBarcodeStatus, and that callback issues the beam. stop() cancels any queued start, stops the
 * beam and tears down the service. The barcode fields, the pending flag and the service reference
 * are shared between these paths, and most methods that touch them are synchronized on the
 * manager.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon.barcode;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.lang.reflect.Field;

/**
 * Beams one barcode through BarcodeBraberaService. A start request stores the barcode and marks it
 * pending, then creates the service after an optional delay. The beam itself starts only when the
 * service reports BARCODE_SERVICE_CONNECTED.
 */
public class BraberaManager implements BarcodeBraberaService.IGmBarcodeBraberaServiceListener {

    private static final String TAG = "BraberaManager";

    private final Context mContext;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the manager, so startService runs on that thread.
     */
    private final Handler mDelayHandler = new Handler();

    private String mBarcode;
    private String mBarcodeType;
    /**
     * Set by each accepted request and cleared when the beam is issued, so a CONNECTED status
     * beams a stored barcode once.
     */
    private boolean mNeedBeaming;
    /**
     * Always true when mBraberaBarcodeService holds an instance and false after stopService clears
     * it.
     */
    private boolean mIsServiceStarted;
    private BarcodeBraberaService mBraberaBarcodeService;

    public BraberaManager(Context context) {
        mContext = context;
    }

    /**
     * start service synchronously
     */
    private synchronized void startService() {
        // A new request replaces any live service, so a manager never keeps two services.
        if ((mBraberaBarcodeService != null) && mIsServiceStarted) {
            stopService();
        }

        LogUtil.d(TAG, "startService");
        // Passing this as the listener routes status callbacks to onBarcodeStatus; the beam waits
        // for the CONNECTED status.
        mBraberaBarcodeService = new BarcodeBraberaService(mContext, this);
        mBraberaBarcodeService.onStart();
        mIsServiceStarted = true;
    }

    private synchronized void stopService() {
        if (null != mBraberaBarcodeService) {
            LogUtil.d(TAG, "stopService");
            mBraberaBarcodeService.onPause();
            mBraberaBarcodeService.onStop();
            mBraberaBarcodeService.release();
            mBraberaBarcodeService = null;
            mIsServiceStarted = false;
        } else {
            LogUtil.d(TAG, "stopService - already stopped");
        }

    }

    /**
     * start beaming synchronously
     */
    private synchronized void startBeaming() {
        // Cleared before the call so another CONNECTED status for the same service does not beam
        // the barcode again. This method is called only from onBarcodeStatus.
        mNeedBeaming = false;
        mBraberaBarcodeService.startBeaming(mBarcode, mBarcodeType);
    }

    /**
     * stop beaming and service
     */
    private synchronized void stopBeaming() {
        if (null != mDelayHandler) {
            // Drops a startService still waiting out its delay, so stopping during the delay means
            // no service is created.
            mDelayHandler.removeCallbacksAndMessages(null);
        }

        if (null != mBraberaBarcodeService) {
            // The beam is stopped before the service it runs on is released.
            mBraberaBarcodeService.stopBeaming();
            stopService();
        }
    }

    /**
     * start beaming
     *
     * @param barcode     barcode string
     * @param barcodeType brabera BarcodeType string
     */
    public synchronized void startBeaming(String barcode, String barcodeType) {
        // A zero delay still goes through the handler, so the service starts on a later pass of
        // the looper and not inside this call.
        startBeaming(barcode, barcodeType, 0);
    }

    /**
     * start beaming
     *
     * @param barcode       barcode string
     * @param barcodeType   brabera BarcodeType string
     * @param delayedInMills delay beaming
     */
    public synchronized void startBeaming(String barcode, String barcodeType, final long delayedInMills) {
        // Null and empty strings fail TextUtils.isEmpty, so such a request is only logged.
        if (!TextUtils.isEmpty(barcode) && !TextUtils.isEmpty(barcodeType)) {
            if (hasBraberaHardware()) {

                LogUtil.d(TAG, "startBeaming ("
                        + barcodeType + ", " + barcode + ")"
                        + (delayedInMills > 0 ? " delayed " + delayedInMills + "ms" : ""));

                mBarcode = barcode;
                mBarcodeType = barcodeType;
                mNeedBeaming = true;

                // Only the newest request survives. For example, a request for A with 500 ms, then
                // B with 0 ms after 100 ms, leaves a single start, and it beams B because the
                // fields now hold B.
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.postDelayed(this::startService, delayedInMills);
            } else {
                LogUtil.d(TAG, "startBeaming - brabera hardware not exist");
            }
        } else {
            LogUtil.e(TAG, "startBeaming - invalid parameters (" + barcodeType + ", " + barcode + ")");
        }
    }

    /**
     * stop beaming
     */
    public void stop() {
        LogUtil.d(TAG, "stop");
        stopBeaming();
    }

    /**
     * check brabera hardware exist
     */
    public boolean hasBraberaHardware() {
        // A null result means the device offers no such service.
        Object barbeamService = mContext.getSystemService("barbeam");
        if (barbeamService == null) {
            return false;
        } else {
            Field mServiceField;
            try {
                // A missing field on the service's concrete class is treated as no hardware.
                mServiceField = barbeamService.getClass().getDeclaredField("mService");
            } catch (NoSuchFieldException e) {
                LogUtil.w(TAG, "hasBraberaHardware " + e, e);
                return false;
            }

            mServiceField.setAccessible(true);

            try {
                // Hardware counts as present only when the wrapper holds a non-null mService.
                return mServiceField.get(barbeamService) != null;
            } catch (IllegalAccessException e) {
                LogUtil.w(TAG, "hasBraberaHardware " + e, e);
                return false;
            }
        }
    }

    @Override
    public void onBarcodeStatus(BarcodeBraberaService.GMBraberaServiceStatus status, Exception e) {
        LogUtil.d(TAG, "onBarcodeStatus " + status);
        switch (status) {
            case BARCODE_SERVICE_CONNECTED:
                if (mNeedBeaming) {
                    startBeaming();
                }
                break;

            default:
                if (e != null) {
                    LogUtil.w(TAG, "onBarcodeStatus " + e, e);
                }
                break;
        }
    }
}
