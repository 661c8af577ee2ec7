/*
 * Schedules barcode beaming on a Handler, starts a fresh BarcodeBraberaService for each request
 * and beams only after that service reports it has connected. A public startBeaming stores the
 * barcode and type, sets mNeedBeaming and posts startService after the given delay; the
 * BARCODE_SERVICE_CONNECTED callback then clears the flag and beams the stored values. stop
 * cancels pending posts, stops any beam and tears the service down. The service start, stop and
 * beaming methods are synchronized on this instance.
 */
package com.samsung.android.rewards.common.barcode;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.lang.reflect.Field;

public class BraberaManager implements BarcodeBraberaService.IGmBarcodeBraberaServiceListener {
    private final static String TAG = BraberaManager.class.getSimpleName();

    private BarcodeBraberaService mBraberaBarcodeService;

    private Context mContext;

    /**
     * Set by a public startBeaming and cleared when beaming actually starts, so a connected
     * callback with no new request behind it does not beam again.
     */
    private boolean mNeedBeaming;
    private boolean mIsServiceStarted;

    private String mBarcode;
    private String mBarcodeType;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread must have
     * one, and the posted startService calls run there.
     */
    private Handler mDelayHandler = new Handler();

    public BraberaManager(Context context) {
        mContext = context;
    }

    /**
     * A running service is torn down first, so each start gets a fresh BarcodeBraberaService.
     */
    synchronized private void startService() {
        if (mBraberaBarcodeService != null && mIsServiceStarted) {
            stopService();
        }
        LogUtil.d(TAG, "startService");
        mBraberaBarcodeService = new BarcodeBraberaService(mContext, this);
        mBraberaBarcodeService.onStart();
        mIsServiceStarted = true;
    }

    synchronized private void stopService() {
        if (mBraberaBarcodeService != null) {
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
     * Called only from onBarcodeStatus, which fires for the service created in startService, so
     * mBraberaBarcodeService is set at that point.
     */
    synchronized private void startBeaming() {
        mNeedBeaming = false;
        mBraberaBarcodeService.startBeaming(mBarcode, mBarcodeType);
    }

    synchronized private void stopBeaming() {
        // Cancelling the pending post first means a request still waiting out its delay never
        // starts the service.
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
        }
        if (mBraberaBarcodeService != null) {
            mBraberaBarcodeService.stopBeaming();
            stopService();
        }
    }

    public synchronized void startBeaming(String barcode, String barcodeType) {
        startBeaming(barcode, barcodeType, 0);
    }

    public synchronized void startBeaming(String barcode, String barcodeType, long delayed) {
        // Null or empty inputs are rejected before any state changes, so an earlier pending
        // request is left as it was.
        if (TextUtils.isEmpty(barcode) || TextUtils.isEmpty(barcodeType)) {
            LogUtil.e(TAG, "startBeaming - invalid parameters (" + barcodeType + ", " + barcode + ")");
            return;
        }

        if (hasBraberaHardware()) {
            LogUtil.d(TAG, "startBeaming (" + barcodeType + ", " + barcode + ")" + ((delayed > 0) ? (" delayed " + delayed + "ms") : ""));

            mBarcode = barcode;
            mBarcodeType = barcodeType;
            mNeedBeaming = true;

            // Removing earlier posts makes only the latest request count; for example two calls
            // 100 ms apart with delay 500 start the service once, 500 ms after the second call,
            // and beam the second barcode.
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.postDelayed(() -> startService(), delayed);
        } else {
            LogUtil.d(TAG, "startBeaming - brabera hardware not exist");
        }

    }

    public void stop() {
        LogUtil.d(TAG, "stop");
        stopBeaming();
    }

    public boolean hasBraberaHardware() {
        boolean hasBardCodeEmitter;
        Object barbeamService = mContext.getSystemService("barbeam");
        if (barbeamService == null) {
            hasBardCodeEmitter = false;
        } else {
            // the emitter exists only if the system service holds a bound "mService"
            Class<?> service = barbeamService.getClass();
            Field field = null;
            try {
                // A service class without the field, or a read that is refused, counts as no
                // hardware and is logged as a warning.
                field = service.getDeclaredField("mService");
            } catch (NoSuchFieldException e) {
                LogUtil.w(TAG, "hasBraberaHardware " + e, e);
                return false;
            }
            field.setAccessible(true);
            Object braberaService;
            try {
                braberaService = field.get(barbeamService);
                hasBardCodeEmitter = braberaService != null;
            } catch (IllegalAccessException e) {
                LogUtil.w(TAG, "hasBraberaHardware " + e, e);
                return false;
            }
        }
        return hasBardCodeEmitter;
    }

    @Override
    public void onBarcodeStatus(BarcodeBraberaService.GMBraberaServiceStatus status, Exception e) {
        LogUtil.d(TAG, "onBarcodeStatus " + status);
        // Only a connection with a pending request triggers beaming; every other status, including
        // beam errors and disconnects, is just logged, and the service stays up until stop or a
        // new request replaces it.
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
