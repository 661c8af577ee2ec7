/*
 * Holds the battery check's observable results (level, charging source, life cycle, capacity) for
 * data binding and derives an overall status from the life cycle result. The constructor seeds
 * each result and registers this object as the change callback on the cycle/asoc pair and on
 * lifeCycle. It then asks BatteryUtil to fill the pair on the global IO thread pool. A change of
 * the pair runs updateLifeCycle, whose notification copies the life cycle's good flag into
 * statusResult. Callers refresh level and charging source through updateLevel and
 * updateChargingSource.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.os.BatteryManager;
import android.util.Pair;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.util.DeviceUtil;

public class BatteryInfo extends Observable.OnPropertyChangedCallback {
    private static final String TAG = "BatteryDiagnosis";
    public DiagnosisResults capacity;
    /**
     * Overall verdict; it starts true and is rewritten from lifeCycle's statusGood each time
     * lifeCycle notifies.
     */
    public ObservableBoolean statusResult = new ObservableBoolean(true);
    /**
     * Label of the last recognised life cycle status; it stays null until updateLifeCycle reaches
     * a case that sets it.
     */
    public String batteryLife;
    public ObservableField<DiagnosisResults> level;
    public ObservableField<DiagnosisResults> lifeCycle;
    public ObservableField<DiagnosisResults> chargingSource;
    /**
     * Cycle count and asoc, starting at (0, 0); each change re-derives lifeCycle through
     * onPropertyChanged.
     */
    ObservableField<Pair<Integer, Integer>> cycleAsoc = new ObservableField<>(Pair.create(0, 0));
    /**
     * Read once in the constructor; updateLevel formats with it, so it must be set before any
     * level update.
     */
    private String percentFormat;
    Context mContext;

    public BatteryInfo(Context context) {
        mContext = context;
        level = new ObservableField<DiagnosisResults>(new DiagnosisResults(R.string.diagnostic_battery_power, true, ""));
        chargingSource = new ObservableField<>(new DiagnosisResults(R.string.diagnostic_result_battery_body_charging, true, R.string.diagnostic_empty));

        // capacity stays null on models where this check is false.
        if (DeviceUtil.isBatteryEmbededModel()) {
            capacity = new DiagnosisResults(R.string.diagnostic_capacity, true, DeviceUtil.getBatteryCapacityString(mContext));
        }

        if (DeviceUtil.isBatteryEmbededModel()){
            capacity = new DiagnosisResults(R.string.diagnostic_capacity, true, DeviceUtil.getBatteryCapacityString(mContext));
        }

        lifeCycle = new ObservableField<>(new DiagnosisResults(R.string.diagnostic_life, true, R.string.diagnostic_empty));

        // Registered before BatteryUtil is asked to fill the pair below, so a value it delivers
        // reaches updateLifeCycle.
        cycleAsoc.addOnPropertyChangedCallback(this);
        lifeCycle.addOnPropertyChangedCallback(this);

        percentFormat = mContext.getString(R.string.diagnostic_pd_percent);
        BatteryUtil.updateBatteryCycle(BaseApplication.Companion.getGLOBAL_IO_THREAD_POOL(), mContext, cycleAsoc);

    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        if (observable == null) {
            return;
        }

        // This object listens to two fields, so the sender is told apart by identity.
        if (observable == cycleAsoc) {
            updateLifeCycle(cycleAsoc.get().first, cycleAsoc.get().second);
        } else if (observable == lifeCycle) {
            boolean result = lifeCycle.get().statusGood.get();
            statusResult.set(result);
            // set notifies only when the value differs, so notifyChange makes bindings refresh
            // even when the verdict is unchanged.
            statusResult.notifyChange();
        }
    }


    /**
     * When charging is not fast, the label is slow charging whatever the source. With fast
     * charging, AC, USB and wireless each get their own label, and any other source, such as 0 for
     * unplugged, hides the row.
     */
    public void updateChargingSource(int source, boolean fastCharging){
        DiagnosisResults r = chargingSource.get();
        if(!fastCharging){
            r.resultTextId.set(R.string.diagnostic_slow_charging);
            r.visibility.set(true);
        } else {
            switch (source) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    r.resultTextId.set(R.string.diagnostic_ac);
                    r.visibility.set(true);
                    break;

                case BatteryManager.BATTERY_PLUGGED_USB:
                    r.resultTextId.set(R.string.diagnostic_usb);
                    r.visibility.set(true);
                    break;

                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    r.resultTextId.set(R.string.diagnostic_wireless);
                    r.visibility.set(true);
                    break;

                default:
                    r.resultTextId.set(R.string.diagnostic_empty);
                    r.visibility.set(false);
                    break;
            }
        }
        // r is the object already held, so set alone would not notify; notifyChange pushes the new
        // label to bindings.
        chargingSource.set(r);
        chargingSource.notifyChange();
    }

    public void updateLevel(int level) {
        DiagnosisResults r = this.level.get();
        // level is the format's only argument.
        String text = String.format(percentFormat, level);
        r.resultTextString.set(text);
        this.level.set(r);
        this.level.notifyChange();
    }

    /**
     * getBatteryCycleStatus maps the pair to a code. Codes 1 and 2 mark the result good (Good,
     * Normal), and 3 and 4 mark it bad (Bad, Weak).
     */
    public void updateLifeCycle(int cycle, int asoc) {
        int cycleStatus = BatteryUtil.getBatteryCycleStatus(cycle, asoc);
        DiagnosisResults r = this.lifeCycle.get();
        switch (cycleStatus) {
            // Shows the row as Good but leaves statusGood as it was.
            case -1:
                r.visibility.set(true);
                r.resultTextId.set(R.string.diagnostic_good);
                batteryLife = "Good";
                break;
            case 1:
                r.statusGood.set(true);
                r.resultTextId.set(R.string.diagnostic_good);
                batteryLife = "Good";
                break;
            case 2:
                r.statusGood.set(true);
                r.resultTextId.set(R.string.diagnostic_normal);
                batteryLife = "Normal";
                break;
            case 3:
                r.statusGood.set(false);
                r.resultTextId.set(R.string.diagnostic_bad);
                batteryLife = "Bad";
                break;
            case 4:
                r.statusGood.set(false);
                r.resultTextId.set(R.string.diagnostic_battery_lifecycle_weak);
                batteryLife = "Weak";
                break;
            // Any other code hides the row and keeps the earlier text, statusGood and batteryLife.
            default:
                r.visibility.set(false);
                break;
        }
        SCareLog.d(TAG, "cycle : " + cycle + ",asoc : " + asoc);
        // Same object again, so notifyChange is what reaches bindings; it also re-enters
        // onPropertyChanged to refresh statusResult.
        this.lifeCycle.set(r);
        this.lifeCycle.notifyChange();
    }

}
