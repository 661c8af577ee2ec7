/*
 * Runs the battery check of the hardware diagnosis and shows or saves its result. On a fresh
 * start, BatteryInfo asks BatteryUtil for the cycle count and asoc on the global IO pool. When
 * cycleAsoc changes, its callback derives cycleStatus and registers the battery-changed receiver.
 * The receiver's onReceive fills the level and charging source and calls updateResult with the
 * verdict of checkLifeCycle. If the test was already run, onStart instead reloads the stored
 * strings and the saved verdict. The detail view must be created before onStart because it builds
 * mBatteryInfo, and onStop unregisters the receiver and blocks later registration.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailBatteryBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.BatteryUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class BatteryDiagnosis extends DiagnosisBase {
    private static final String TAG = "BatteryDiagnosis";
    /**
     * Set as a side effect of checkLifeCycle to Good, Normal, Weak or Bad; nothing in this class
     * reads it.
     */
    public String batteryLife;
    BatteryInfo mBatteryInfo;
    /**
     * True only while _batteryChangedReceiver is registered, so onStop never unregisters a
     * receiver that was never registered, which Android rejects with an exception.
     */
    private boolean isRegisteredReceiverCallBack;
    /**
     * Set by onStop and cleared by onStart; volatile so the value written there is seen by
     * whatever thread runs updateLifeCycle.
     */
    private volatile boolean isStopped;
    ViewDiagnosisDetailBatteryBinding binding;
    /**
     * Once true, updateResult ignores every result, so a reading that arrives while the skip/stop
     * dialog is up changes nothing; reset when the detail view is recreated.
     */
    private boolean backKeyPressed;

    /**
     * Holds the readings shown and saved for the battery test, and listens to its own cycleAsoc
     * field to learn when the cycle query has finished.
     */
    public class BatteryInfo extends Observable.OnPropertyChangedCallback {
        /**
         * Starts at (0, 0); the listener is added after this value is set, so only a later set
         * from the cycle query triggers onPropertyChanged.
         */
        ObservableField<Pair<Integer, Integer>> cycleAsoc = new ObservableField<>(
                Pair.create(0, 0));
        public int chargingSource;
        public boolean isFullyConnected;
        public int cycleStatus;
        public String level;
        public String capacity;
        private String percentFormat;
        Context mContext;

        public BatteryInfo(Context context) {
            mContext = context;
            // On other models capacity stays null, and updateResult then leaves the capacity row
            // untouched.
            if (DeviceUtil.isBatteryEmbededModel()) {
                capacity = DeviceUtil.getBatteryCapacityString(mContext);
            }
            cycleAsoc.addOnPropertyChangedCallback(this);
            percentFormat = mContext.getString(R.string.pd_percent);
        }

        public void startCheckBattery() {
            // The query result reaches this object only by way of cycleAsoc and its change
            // callback.
            BatteryUtil.updateBatteryCycle(VocApplication.GLOBAL_IO_THREAD_POOL, mContext,
                    cycleAsoc);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            if (sender != null && sender.equals(cycleAsoc)) {
                updateLifeCycle(cycleAsoc.get().first, cycleAsoc.get().second);
            }
        }

        public void updateChargingSource(int currentChargingSource, boolean isConnected) {

            chargingSource = currentChargingSource;
            isFullyConnected = isConnected;
        }

        public void updateLevel(int currentLevel) {
            // Called with -1 when the intent carries no level, so the formatted text then holds
            // -1.
            level = String.format(percentFormat, currentLevel);
        }

        public void updateLifeCycle(int cycle, int asoc) {
            // cycleStatus feeds both checkLifeCycle, which decides pass or fail, and
            // displayLifeCycle, which picks the label.
            cycleStatus = BatteryUtil.getBatteryCycleStatus(cycle, asoc);
            Log.i(TAG, "cycle : " + cycle + ",asoc : " + asoc);

            // The receiver is registered only once cycle and asoc have arrived, so cycleStatus is
            // already set when onReceive scores it. ACTION_BATTERY_CHANGED is sticky, so the
            // current battery state is delivered right after registering, and a result appears
            // without waiting for a change. After onStop nothing is registered; onStart queries
            // again.
            if (isStopped) {
                return;
            }
            _context.registerReceiver(_batteryChangedReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            isRegisteredReceiverCallBack = true;
        }
    }


    protected final BroadcastReceiver _batteryChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_BATTERY_CHANGED:
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    if (level != -1) {
                        // Converts to a percentage with integer division; for example, level 45 on
                        // scale 50 gives 90, and 7 on scale 8 gives 87.
                        level = level * 100 / scale;
                    }
                    mBatteryInfo.updateLevel(level);

                    // Bit 4 of the vendor "misc_event" extra marks a charger that is not fully connected
                    boolean isConnected = (intent.getIntExtra("misc_event", 0)
                            & 4) == 0;
                    mBatteryInfo.updateChargingSource(
                            intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
                            isConnected);
                    // The receiver stays registered, so each later battery-changed broadcast calls
                    // updateResult again until onStop.
                    updateResult(checkLifeCycle());
                    break;
                default:
                    break;
            }
        }
    };

    public BatteryDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_battery_status),
                R.raw.diagnostics_checking_battery);
        eventId = "EDG2";
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before unregistering, so a cycle result that arrives after this point does not
        // register the receiver again.
        isStopped = true;
        if (isRegisteredReceiverCallBack) {
            _context.unregisterReceiver(_batteryChangedReceiver);
            isRegisteredReceiverCallBack = false;
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Stores every field as a string under the keys that getSavedDetailResult reads back;
        // level is stored as null if no broadcast arrived.
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        
        map.put(DiagnosisDetailResultType.BATTERY_CHARGING_SOURCE,
                String.valueOf(mBatteryInfo.chargingSource));
        map.put(DiagnosisDetailResultType.BATTERY_LEVEL, mBatteryInfo.level);
        map.put(DiagnosisDetailResultType.BATTERY_LIFE, String.valueOf(mBatteryInfo.cycleStatus));
        map.put(DiagnosisDetailResultType.BATTERY_FULLY_CONNECTED,
                String.valueOf(mBatteryInfo.isFullyConnected));
        updateDetailResult(map);
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap =
                getDiagnosisDetailResult();
        String chargingSourceStr = diagnosisDetailResultMap.get(
                DiagnosisDetailResultType.BATTERY_CHARGING_SOURCE);
        // Empty or missing values leave chargingSource and cycleStatus at their current values,
        // which are 0 on a fresh BatteryInfo; cycleStatus 0 then falls into the default branch and
        // counts as good.
        if (!TextUtils.isEmpty(chargingSourceStr)) {
            mBatteryInfo.chargingSource = Integer.parseInt(chargingSourceStr);
        }
        String levelStr = diagnosisDetailResultMap.get(DiagnosisDetailResultType.BATTERY_LEVEL);
        mBatteryInfo.level = levelStr;
        String batteryCycleStatusStr = diagnosisDetailResultMap.get(
                DiagnosisDetailResultType.BATTERY_LIFE);
        if (!TextUtils.isEmpty(batteryCycleStatusStr)) {
            mBatteryInfo.cycleStatus = Integer.parseInt(batteryCycleStatusStr);
        }
        String isFullyConnectedStr = diagnosisDetailResultMap.get(
                DiagnosisDetailResultType.BATTERY_FULLY_CONNECTED);
        // Boolean.parseBoolean returns false for null or any text but true, so a missing value
        // makes displayChargingSource show slow charging.
        mBatteryInfo.isFullyConnected = Boolean.parseBoolean(isFullyConnectedStr);
        Log.i(TAG, "diagnosisDetailResultmap : / " + chargingSourceStr + "/ " + levelStr
                + "/ " + batteryCycleStatusStr
                + "/" + isFullyConnectedStr);

    }


    @Override
    public boolean onBackPressed() {
        // Only in one-stop diagnosis is the press handled here: later results are ignored, the
        // skip/stop dialog is shown, and false is returned instead of true.
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }


    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = ViewDiagnosisDetailBatteryBinding.inflate(LayoutInflater.from(_context), parent, false);
        // mBatteryInfo is created here, so onStart, saveDiagnosisResultDetail and the receiver all
        // rely on this view having been built first.
        mBatteryInfo = new BatteryInfo(_context);
        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);
        backKeyPressed = false;
        return binding.getRoot();
    }


    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        isStopped = false;
        if (isTested()) {
            getSavedDetailResult();
            // The saved verdict is used as is; checkLifeCycle does not run on this path, so
            // batteryLife stays unset.
            updateResult(isSavedResultSuccess());
        } else {
            // No result shows until the cycle query finishes and the first battery broadcast
            // arrives.
            mBatteryInfo.startCheckBattery();
        }
    }

    public void updateResult(boolean success) {
        if (backKeyPressed) return;
        updateTestResultMessage(success ? R.string.normal : R.string.need_to_inspection_btn);
        hideCheckAnimation();

        // In one-stop diagnosis only the checked animation plays before moving to the next test;
        // the detailed layout below is filled only in single-test mode.
        if (DiagnosisUtil.startOneStopDiagnosis) {
            animationChecked(binding.checkedAnimation, binding.checking);
            
            goNextTest();
        } else {

            binding.batteryResults.setVisibility(View.VISIBLE);
            displayLifeCycle();
            displayChargingSource();

            binding.checking.setVisibility(View.GONE);
            binding.lifeCycleLayout.setVisibility(View.VISIBLE);

            String batertyActionStatusSucess = _context.getString(
                    R.string.diagnosis_action_status_success,
                    _context.getString(R.string.diagnosis_result_battery_title));
            String batertyActionStatusFail = _context.getString(
                    R.string.diagnosis_action_status_fail,
                    _context.getString(R.string.diagnosis_result_battery_title));

            binding.actionStatus.setText(success ? batertyActionStatusSucess
                    : batertyActionStatusFail);
            binding.actionStatus.setVisibility(View.VISIBLE);

            int isShownFailNotice =
                    !success ? View.VISIBLE : View.GONE;

            binding.failNotice.setVisibility(isShownFailNotice);
            binding.failNoticeAdded.setVisibility(isShownFailNotice);
            binding.successNotice.setVisibility(success ? View.VISIBLE : View.GONE);

            // The disclaimer is shown only on Android versions above N, only if DeviceUtil returns
            // text, and only for a passing result.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                String notice = DeviceUtil.getBatteryDisclaimerString(_context);
                if (notice != null) {
                    binding.batteryCapacityNotice.setText(notice);
                    binding.batteryCapacityNotice.setVisibility(
                            success ? View.VISIBLE : View.GONE);
                }
            }

            if (success) {
                showFaqClick(binding.actionFaq);
            }
            // The capacity and level rows are only made visible here, never hidden, so they keep
            // any earlier visibility when the value is empty.
            if (!TextUtils.isEmpty(mBatteryInfo.capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityText.setText(mBatteryInfo.capacity);
            }
            if (!TextUtils.isEmpty(mBatteryInfo.level)) {
                binding.levelLayout.setVisibility(View.VISIBLE);
                binding.levelText.setText(mBatteryInfo.level);
            }
            showRetryButtonClick(binding.retryBtn);
            // The fail function list is built on every result, but its layout is visible only when
            // the check failed.
            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionList.add(DiagnosisFunctionType.CALL_US);
            functionList.add(DiagnosisFunctionType.VISIT_US);
            setFailFunctionView(binding.failLayout, functionList);
            binding.failLayout.getRoot().setVisibility(success ? View.GONE : View.VISIBLE);
        }
    }

    // Cycle status: 1 good, 2 normal, 3 bad, 4 weak; anything else counts as good
    public boolean checkLifeCycle() {
        // Only statuses 3 and 4 fail; for example, cycleStatus 4 sets batteryLife to Weak and
        // returns false, so updateResult shows the fail notice and function list.
        boolean ret = true;
        switch (mBatteryInfo.cycleStatus) {
            case -1:
            case 1:
                batteryLife = "Good";
                break;
            case 2:
                batteryLife = "Normal";

                break;
            case 4:
                batteryLife = "Weak";

                ret = false;
                break;
            case 3:
                batteryLife = "Bad";

                ret = false;
                break;
            default:
                batteryLife = "Good";
                break;
        }
        return ret;
    }


    public void displayLifeCycle() {
        // Uses the same status grouping as checkLifeCycle, so the label shown agrees with the pass
        // or fail verdict.
        switch (mBatteryInfo.cycleStatus) {
            case -1:
            case 1:
                binding.lifeCycleText.setText(R.string.good);
                break;
            case 2:
                binding.lifeCycleText.setText(R.string.normal);
                break;
            case 4:
                binding.lifeCycleText.setText(R.string.battery_lifecycle_weak);
                break;
            case 3:
                binding.lifeCycleText.setText(R.string.bad);
                break;
            default:
                binding.lifeCycleText.setText(R.string.good);
                break;
        }

    }

    public void displayChargingSource() {
        // A partially connected charger shows slow charging whatever the plug type, for example AC
        // with the not-fully-connected bit set.
        if (!mBatteryInfo.isFullyConnected) {
            binding.chargingSourceText.setText(R.string.slow_charging);
            binding.chargingSourceLayout.setVisibility(View.VISIBLE);
        } else {
            switch (mBatteryInfo.chargingSource) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    binding.chargingSourceText.setText(R.string.ac);
                    binding.chargingSourceLayout.setVisibility(View.VISIBLE);
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    binding.chargingSourceText.setText(R.string.usb);
                    binding.chargingSourceLayout.setVisibility(View.VISIBLE);
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    binding.chargingSourceText.setText(R.string.wireless);
                    binding.chargingSourceLayout.setVisibility(View.VISIBLE);
                    break;
                // Covers 0, when nothing is plugged in, and any other plug value; the row is
                // hidden.
                default:
                    binding.chargingSourceText.setText(R.string.empty);
                    binding.chargingSourceLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
