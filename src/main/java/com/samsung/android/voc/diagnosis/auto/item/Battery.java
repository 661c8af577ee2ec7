/*
 * Auto-checkup item that judges the battery from BatteryDiagnosis.BatteryInfo and saves its
 * battery life through DiagnosisDataManager. check registers lifeCycleCallback on the info's
 * lifeCycle observable, then blocks its thread until the callback sets endLifeCycle. Only after
 * that does it unregister the callback and read the status.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

import androidx.databinding.Observable;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.view.BatteryDiagnosis;

public class Battery implements AutoCheckup.Item {

    private static String TAG = "AutoCheckup:Battery";

    private Context mContext;
    private BatteryDiagnosis.BatteryInfo mBatteryInfo;
    /**
     * The callback writes this flag and the polling loop reads it, so it is volatile; check resets
     * it to false before each run.
     */
    private volatile boolean endLifeCycle;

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
        Log.i(TAG, "startDiagnosis()");

        boolean result;
        endLifeCycle = false;

        mContext = context;
        mBatteryInfo = new BatteryDiagnosis.BatteryInfo(mContext);
        mBatteryInfo.lifeCycle.addOnPropertyChangedCallback(lifeCycleCallback);

        // Poll until the battery life cycle has been reported
        while (true) {
            synchronized (this) {
                if (endLifeCycle) {
                    break;
                }
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        mBatteryInfo.lifeCycle.removeOnPropertyChangedCallback(lifeCycleCallback);
        result = mBatteryInfo.lifeCycle.get().statusGood.get();

        Log.i(TAG, "Auto:Battery:Result " + result);
        DiagnosisDataManager.saveAutoBatteryResult(mBatteryInfo.batteryLife);
        return result;
    }

    Observable.OnPropertyChangedCallback lifeCycleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Ignores property changes from any observable other than this run's lifeCycle.
            if (sender == mBatteryInfo.lifeCycle) {
                Log.i(TAG, "OnPropertyChangedCallback()");
                endLifeCycle = true;
            }
        }
    };
}
