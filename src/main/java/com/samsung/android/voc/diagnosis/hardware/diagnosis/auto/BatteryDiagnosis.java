/*
 * Runs the battery diagnosis screen. If the test already ran, onStart restores the saved detail
 * values and the saved verdict. Otherwise BatteryInfo starts an asynchronous read of the battery
 * cycle and ASOC pair into an observable field. When that field changes, its callback works out
 * cycleStatus and, if the screen is still started, registers a battery-changed receiver. The
 * receiver records the plug source and the full-connection flag, then calls updateResult with the
 * verdict from checkLifeCycle. onCreateDetailView must run before onStart, because it creates the
 * binding and the BatteryInfo that onStart uses.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBatteryBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.BatteryUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class BatteryDiagnosis extends DiagnosisBase {
    /**
     * Both are created in onCreateDetailView and are null before it runs.
     */
    private DiagnosisViewDiagnosisDetailBatteryBinding mBinding;
    private BatteryInfo mBatteryInfo;
    /**
     * Set only by onBackPressed during one-stop diagnosis; while true, updateResult returns at
     * once, so no result is drawn behind the skip/stop dialog.
     */
    private boolean backKeyPressed;
    /**
     * Set in displayLifeCycle when the status is 5, 6 or 7, and reset to false on every onStart.
     */
    private boolean isNotSupportASOC;
    /**
     * Lets onStop unregister only a receiver that was registered, since unregisterReceiver throws
     * IllegalArgumentException for one that is not.
     */
    private boolean isRegisteredReceiverCallBack;
    /**
     * Written by the start/stop lifecycle and read in updateLifeCycle, which runs when the
     * asynchronously filled cycle field changes; volatile makes the stop visible to that read.
     */
    private volatile boolean isStarted;
    private static final String TAG = BatteryDiagnosis.class.getSimpleName();

    public BatteryDiagnosis(Context context){
        super(context, context.getString(R.string.diagnosis_battery_status), R.raw.diagnosis_checking_battery, DiagnosisType.BATTERY);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        map.put(DiagnosisDetailResultType.BATTERY_CHARGING_SOURCE, String.valueOf(mBatteryInfo.chargingSource));
        map.put(DiagnosisDetailResultType.BATTERY_LIFE, String.valueOf(mBatteryInfo.cycleStatus));
        map.put(DiagnosisDetailResultType.BATTERY_FULLY_CONNECTED, String.valueOf(mBatteryInfo.isFullyConnected));

        updateDetailResult(map);
    }

    /**
     * A missing or empty source or life value leaves the current field as it is, which is 0 on a
     * fresh BatteryInfo. A missing connected flag parses to false. A non-numeric stored value
     * throws NumberFormatException.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> map = getDiagnosisDetailResult();
        String chargingSource = map.get(DiagnosisDetailResultType.BATTERY_CHARGING_SOURCE);
        if (!TextUtils.isEmpty(chargingSource)) {
            mBatteryInfo.chargingSource = Integer.parseInt(chargingSource);
        }
        String lifeCycle = map.get(DiagnosisDetailResultType.BATTERY_LIFE);
        if (!TextUtils.isEmpty(lifeCycle)) {
            mBatteryInfo.cycleStatus = Integer.parseInt(lifeCycle);
        }
        String fullyConnected = map.get(DiagnosisDetailResultType.BATTERY_FULLY_CONNECTED);
        mBatteryInfo.isFullyConnected = Boolean.parseBoolean(fullyConnected);
        SCareLog.d(TAG, "diagnosisDetailResultmap : / " + chargingSource + "/ " + lifeCycle + "/" + fullyConnected);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        mBinding = DiagnosisViewDiagnosisDetailBatteryBinding.inflate(LayoutInflater.from(_context), container, false);
        mBatteryInfo = new BatteryInfo(_context);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);

        // Reset so that a newly created view shows results again after an earlier back press.
        backKeyPressed = false;
        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        isNotSupportASOC = false;
        isStarted = true;
        // A tested diagnosis shows the saved verdict without reading the battery again. An
        // untested one starts the read, and its result reaches updateResult only through the
        // receiver.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            mBatteryInfo.startCheckBattery();
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Cleared first so that a cycle result arriving after the stop does not register the
        // receiver again.
        isStarted = false;
        if(isRegisteredReceiverCallBack) {
            isRegisteredReceiverCallBack = false;
            _context.unregisterReceiver(batteryChangedReceiver);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop diagnosis, true lets the default back handling run. Inside it, the
        // check is marked as interrupted and false keeps the screen open while the dialog is
        // shown.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();

        return false;
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state at
     * once. After that, every battery change runs updateResult again.
     */
    protected final BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_BATTERY_CHANGED:
                    // A missing extra defaults to 0, which counts as fully connected.
                    int miscevent = intent.getIntExtra("misc_event", 0);
                    // bit 4 of misc_event cleared means the charger is fully connected
                    boolean isFullyConnected = ((miscevent & 4) == 0);
                    // EXTRA_PLUGGED is 0 when the device runs on battery, which later sends
                    // displayChargingSource to its default branch and hides the source row.
                    mBatteryInfo.updateChargingSource(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0), isFullyConnected);
                    updateResult(checkLifeCycle());
                    break;
                default:
                    break;
            }
        }
    };

    public void updateResult(boolean success) {
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();

        // In one-stop mode only the message and the checked animation change before moving to the
        // next test; the detail views are not filled.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }

        mBinding.setTestResultSuccess(success);
        mBinding.batteryResults.setVisibility(View.VISIBLE);
        displayLifeCycle();
        displayChargingSource();
        mBinding.checking.setVisibility(View.GONE);

        // Two strings joined by a blank line, shown only when the check fails.
        String failMessage = _context.getString(R.string.diagnosis_battery_fail) + "\n\n";
        failMessage += _context.getString(R.string.diagnosis_battery_fail_notice);

        mBinding.failNotice.setText(failMessage);
        mBinding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);

        // Shown only on success; when the disclaimer is null the notice view is left untouched.
        String disclaimer = DeviceUtil.getBatteryDisclaimerString(_context);
        if (disclaimer != null) {
            mBinding.batteryCapacityNotice.setText(disclaimer);
            mBinding.batteryCapacityNotice.setVisibility(success ? View.VISIBLE : View.GONE);
        }

        // Capacity is set only on embedded-battery models, so on other models this row keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(mBatteryInfo.capacity)) {
            mBinding.capacityLayout.setVisibility(View.VISIBLE);
            mBinding.capacityText.setText(mBatteryInfo.capacity);
        }

        showRetryButtonClick(mBinding.retryBtn);

        // Both outcomes offer battery usage and an FAQ; a failure adds the support and service
        // options.
        ArrayList<DiagnosisFunctionType> buttons = new ArrayList<>();
        if (success) {
            buttons.add(DiagnosisFunctionType.CHECK_BATTERY_USAGE);
            buttons.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            buttons.add(DiagnosisFunctionType.CHECK_BATTERY_USAGE);
            buttons.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            buttons.add(DiagnosisFunctionType.TEXT_CHAT);
            buttons.add(DiagnosisFunctionType.CALL_US);
            buttons.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            buttons.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }

        setResultFunctionView(
                mBinding.resultFunctionLayout,
                buttons
                );
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Fails only for statuses 3, 4 and 7. For example, 2 passes, and 7 fails even though
     * displayLifeCycle hides the life row for it.
     */
    public boolean checkLifeCycle() {
        switch (mBatteryInfo.cycleStatus) {
            case 3:
            case 4:
            case 7:
                return false;
            default:
                return true;
        }
    }

    /**
     * Statuses -1, 1 and any unlisted value show good, 2 shows normal, 3 shows bad and 4 shows
     * weak. Statuses 5 to 7 hide the row and set isNotSupportASOC.
     */
    public void displayLifeCycle() {
        mBinding.lifeCycleLayout.setVisibility(View.VISIBLE);
        switch (mBatteryInfo.cycleStatus) {
            case -1:
            case 1:
                mBinding.lifeCycleText.setText(R.string.good);
                break;
            case 2:
                mBinding.lifeCycleText.setText(R.string.normal);
                break;
            case 3:
                mBinding.lifeCycleText.setText(R.string.bad);
                break;
            case 4:
                mBinding.lifeCycleText.setText(R.string.diagnosis_battery_lifecycle_weak);
                break;
            case 5:
            case 6:
            case 7:
                mBinding.lifeCycleLayout.setVisibility(View.GONE);
                isNotSupportASOC = true;
                break;
            default:
                mBinding.lifeCycleText.setText(R.string.good);
                break;
        }
    }

    public void displayChargingSource() {
        // A connection that is not full overrides the plug type and shows slow charging.
        if (!mBatteryInfo.isFullyConnected) {
            mBinding.chargingSourceText.setText(R.string.diagnosis_slow_charging);
            mBinding.chargingSourceLayout.setVisibility(View.VISIBLE);
            return;
        }

        switch (mBatteryInfo.chargingSource) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                mBinding.chargingSourceText.setText(R.string.diagnosis_ac);
                mBinding.chargingSourceLayout.setVisibility(View.VISIBLE);
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                mBinding.chargingSourceText.setText(R.string.diagnosis_usb);
                mBinding.chargingSourceLayout.setVisibility(View.VISIBLE);
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                mBinding.chargingSourceText.setText(R.string.diagnosis_wireless);
                mBinding.chargingSourceLayout.setVisibility(View.VISIBLE);
                break;
            // Covers 0 (not plugged) and any other value by hiding the row.
            default:
                mBinding.chargingSourceText.setText(R.string.empty);
                mBinding.chargingSourceLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the values the screen shows and observes its own cycleAsoc field, so a finished
     * asynchronous read drives the rest of the check.
     */
    public class BatteryInfo extends Observable.OnPropertyChangedCallback {
        Context mContext;
        /**
         * Pair of (cycle, asoc), starting at (0, 0) until BatteryUtil fills it.
         */
        ObservableField<Pair<Integer, Integer>> cycleAsoc;

        public int chargingSource;
        public int cycleStatus;
        public String capacity;
        public boolean isFullyConnected;

        public BatteryInfo(Context context) {
            cycleAsoc = new ObservableField<>(Pair.create(0, 0));
            mContext = context;
            if (DeviceUtil.isBatteryEmbeddedModel()) {
                capacity = DeviceUtil.getBatteryCapacityString(mContext);
            }
            // Registers this object as the observer of its own field, so filling the field calls
            // onPropertyChanged.
            cycleAsoc.addOnPropertyChangedCallback(this);
        }

        public void startCheckBattery() {
            // Returns without a result; the value arrives later through onPropertyChanged.
            BatteryUtil.updateBatteryCycle(SMExecutor.realExecutor(), mContext, cycleAsoc);
        }

        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            // Reacts only to changes of its own cycleAsoc field.
            if (observable != null && observable.equals(cycleAsoc)) {
                updateLifeCycle(cycleAsoc.get().first, cycleAsoc.get().second);
            }
        }

        public void updateChargingSource(int chargingSource, boolean isFullyConnected) {
            this.chargingSource = chargingSource;
            this.isFullyConnected = isFullyConnected;
        }

        public void updateLifeCycle(final int cycle, final int asoc) {
            // The status is stored even when the screen has stopped, but a receiver is registered
            // only while it is started.
            cycleStatus = BatteryUtil.getBatteryCycleStatus(cycle, asoc);
            SCareLog.i(TAG,"cycle : "+cycle+",asoc : "+asoc);
            if (!isStarted) {
                return;
            }
            _context.registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            isRegisteredReceiverCallBack = true;
        }
    }
}
