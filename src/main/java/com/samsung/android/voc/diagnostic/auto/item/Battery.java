/*
 * Runs the battery quick check. It creates a BatteryInfo for the context and waits until that
 * object's lifeCycle observable reports a change. It then returns that state's statusGood value
 * and saves the battery life through DiagnosisDataManager. The change callback and the polling
 * loop in check share the volatile endLifeCycle flag, so each poll sees the callback's write.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;

import androidx.databinding.Observable;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnostic.hardware.view.BatteryInfo;

public class Battery implements AutoCheckup.Item {
    private static String TAG = "AutoCheckup:Battery";
    private Context mContext;
    private BatteryInfo mBatteryInfo;
    private volatile boolean endLifeCycle;

    /**
     * Ignores changes from any observable other than the current BatteryInfo's lifeCycle.
     */
    Observable.OnPropertyChangedCallback lifeCycleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (observable == mBatteryInfo.lifeCycle) {
                SCareLog.d(TAG, "OnPropertyChangedCallback()");
                endLifeCycle = true;
            }
        }
    };

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.BATTERY;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;
    }

    @Override
    public boolean check(Context context) {
        SCareLog.d(TAG, "startDiagnosis()");
        boolean result;
        endLifeCycle = false;
        mContext = context;
        mBatteryInfo = new BatteryInfo(mContext);
        mBatteryInfo.lifeCycle.addOnPropertyChangedCallback(lifeCycleCallback);

        // Polls once a second, blocking the calling thread until the callback fires. An interrupt
        // also ends the wait, and the result is then read from whatever lifeCycle holds.
        for (;;) {
            synchronized (this) {
                if (endLifeCycle)
                    break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                SCareLog.e(TAG,ie.getMessage(), ie);
                break;
            }
        }
        // Removed before reading, so later changes no longer touch endLifeCycle.
        mBatteryInfo.lifeCycle.removeOnPropertyChangedCallback(lifeCycleCallback);
        result = mBatteryInfo.lifeCycle.get().statusGood.get();
        SCareLog.d(TAG,"Auto:Battery:Result " + result);
        DiagnosisDataManager.saveAutoBatteryResult(mBatteryInfo.batteryLife);
        return result;
    }
}
