/*
 * Runs the GPS diagnosis as a state machine, with setDetailState driving NONE, PREPARE, CHECKING
 * and RESULT. After the view exists, onActivityCreated builds the location monitor, registers a
 * provider-change receiver and checks the location permission. Location off or inaccurate leads to
 * a settings dialog in state NONE. An enabled location leads to PREPARE, a 10-second countdown,
 * and the start button moves to CHECKING. CHECKING starts a 60-second check and location updates.
 * The first location callback passes the test, while the checking countdown expiring offers one
 * retry and then fails.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.common.GpsPermission;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;

import unnamed.DebugFlags;
import unnamed.LocationMonitor;
import unnamed.LiveValue;
import unnamed.DeviceUtils;
import unnamed.EventLogger;
import unnamed.DeviceUtils2;
import unnamed.GpsDiagnosisBinding;

public class GpsDiagnosis extends DiagnosisBase {

    private static final String TAG = "GpsDiagnosis";
    /**
     * Holds the last state given to setDetailState; onResume, back handling and the receiver
     * branch on it.
     */
    public StateType state = StateType.NONE;
    /**
     * Set true only in onLocationCompleted and reset when PREPARE is entered; showResult reads it,
     * so it must be set before RESULT is entered.
     */
    public boolean passed = false;
    public ObservableBoolean deviceSupported = new ObservableBoolean(false);
    /**
     * Registered at most once by registerProviderReceiver and unregistered in onDestroy.
     */
    public BroadcastReceiver providerReceiver;

    public GpsDiagnosisBinding binding;

    public DiagnosisBase.CountdownController prepareTimer;
    public DiagnosisBase.CountdownController checkingTimer;
    public LocationMonitor locationMonitor;
    /**
     * Shared with CheckingTimerFactory; keeping one RetryCountdown here lets its retryCount
     * survive pause, resume and retry restarts.
     */
    public DiagnosisBase.Countdown currentCountdown;

    /**
     * Replaced by each showSettingDialog; the receiver dismisses it once location becomes enabled.
     */
    public AlertDialog settingDialog;

    public GpsDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_gps), R.raw.diagnostics_checking_gps, DiagnosisType.LOCATION_ACCURACY);
        this.eventId = "EDG2";
        // The GPS permission is listed as a prerequisite the base class sees before this diagnosis
        // runs.
        prePermissions = new ArrayList<>();
        prePermissions.add(DiagnosisBase.DiagnosisPrePermission.GPS_PERMISSION);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public View onCreateView(ViewGroup mainView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        deviceSupported.set(DeviceUtils.isSupportedDevice() || DeviceUtils.isSupportedModel());
        this.binding = GpsDiagnosisBinding.inflate(inflater, mainView, false);
        setAnimationView(binding.animationView);
        setDescriptionLayout(binding.descriptionLayout);
        // The factories read text views from binding when they build countdowns, so binding must
        // be inflated first.
        prepareTimer = new PrepareTimerFactory(this);
        // A new view gets a new RetryCountdown bound to the new text view, with its single retry
        // restored.
        currentCountdown = null;
        checkingTimer = new CheckingTimerFactory(this, 60L);
        binding.startButton.setOnClickListener(this::onStartClick);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (checkingTimer != null) {
            checkingTimer.stop();
        }
        if (prepareTimer != null) {
            prepareTimer.stop();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // A finished diagnosis only redraws its stored result, so no monitor or receiver is
        // created; onDestroy tolerates both being null.
        if (isFinished()) {
            passed = isPassed();
            setDetailState(StateType.RESULT);
        } else {
            // The monitor must exist before checkPermissionAndPrepare, which reads its permission.
            // The receiver is registered before any settings dialog, so enabling location can
            // dismiss that dialog.
            initLocationMonitor();
            registerProviderReceiver();
            checkPermissionAndPrepare();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // State NONE means the settings path was taken, so returning from settings re-checks the
        // permission.
        if (!isFinished() && this.state == StateType.NONE) {
            checkPermissionAndPrepare();
        } else if (!isFinished() && this.state == StateType.CHECKING && checkingTimer != null) {
            // onPause stopped the checking timer, so a new 60-second check starts here.
            checkingTimer.setSeconds(60);
            checkingTimer.start();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Nulling the field after unregistering keeps a second onDestroy from unregistering twice.
        if (providerReceiver != null) {
            context.unregisterReceiver(providerReceiver);
            providerReceiver = null;
        }
        if (locationMonitor != null) {
            locationMonitor.stopLocationUpdates();
        }

        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Outside autoTest this returns true with no pause. In autoTest the active phase is
        // paused, the stop dialog is shown, and onDialogDismiss resumes the same phase.
        if (!DebugFlags.autoTest) {
            return true;
        }
        switch (state) {
            case PREPARE:
                if (prepareTimer != null) {
                    prepareTimer.pause();
                }
                break;
            case CHECKING:
                stopLocationMonitor();
                if (checkingTimer != null) {
                    checkingTimer.pause();
                }
                break;
        }
        showStopDialog(this::onDialogDismiss);
        return false;
    }

    private void onDialogDismiss(DialogInterface dialog) {
        switch (state) {
            case PREPARE:
                if (prepareTimer != null) {
                    prepareTimer.resume();
                }
                break;
            case CHECKING:
                startLocationMonitor();
                if (checkingTimer != null) {
                    checkingTimer.resume();
                }
                break;
        }
    }

    /**
     * Stopping both timers keeps a pending RetryCountdown from later overriding the pass with a
     * retry dialog or a failed result.
     */
    public final void onLocationCompleted() {
        Log.d(TAG, "locationCompleted");
        prepareTimer.stop();
        checkingTimer.stop();
        passed = true;
        setDetailState(StateType.RESULT);
        locationMonitor.stopLocationUpdates();
    }

    public final void checkPermissionAndPrepare() {
        final GpsPermission permission = locationMonitor.getPermission();
        // NEED_ACCURACY and DISABLED both go to the settings dialog, which sets state NONE;
        // ENABLED starts a fresh, not-yet-passed PREPARE.
        switch (permission) {
            case NEED_ACCURACY:
            case DISABLED:
                showSettingDialog(permission);
                break;
            case ENABLED:
                passed = false;
                state = StateType.PREPARE;
                setDetailState(state);
                break;
        }
    }

    public final void stopLocationMonitor() {
        locationMonitor.stopLocationUpdates();
    }

    public final void registerProviderReceiver() {
        // Makes the method idempotent, so repeated calls never register a second receiver.
        if (providerReceiver != null) {
            return;
        }
        providerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts arriving after the diagnosis has finished are ignored.
                if (GpsDiagnosis.this.isFinished()) {
                    return;
                }
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.getAction()) {
                    final GpsPermission permission = locationMonitor.getPermission();
                    Log.d(TAG, "onReceive permission: " + permission);
                    switch (permission) {
                        case NEED_ACCURACY:
                        case DISABLED:
                            showSettingDialog(permission);
                            break;
                        case ENABLED:
                            // Only acts when the settings dialog is up, and moves to PREPARE only
                            // from NONE, so a running prepare or check is never restarted.
                            if (settingDialog != null && settingDialog.isShowing()) {
                                settingDialog.dismiss();
                                if (StateType.NONE == state) {
                                    passed = false;
                                    state = StateType.PREPARE;
                                    setDetailState(state);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(providerReceiver, filter);
    }

    public final void showSettingDialog(GpsPermission permission) {
        // Entering NONE through setDetailState also stops both timers while the user is in
        // settings.
        state = StateType.NONE;
        setDetailState(state);
        Log.i(TAG, "showSettingDialog type: " + permission);

        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }

        // The general message fills in the diagnosis name and the location permission name; it is
        // used for DISABLED.
        String settingMessage = String.format(context.getString(DeviceUtils2.isTablet() ? R.string.diagnosis_gps_setting_text_tablet : R.string.diagnosis_gps_setting_text_phone),
                context.getString(R.string.diagnosis_gps), context.getString(R.string.permission_location));
        int accuracyMessagResId = DeviceUtils2.isTablet()
                ? R.string.diagnosis_gps_setting_high_accuracy_text_tablet
                : R.string.diagnosis_gps_setting_high_accuracy_text_phone;

        // On API 28 and later the enable-accuracy strings replace the high-accuracy ones. For
        // example, a tablet on API 30 with NEED_ACCURACY shows
        // diagnosis_gps_setting_enable_accuracy_text_tablet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            accuracyMessagResId = DeviceUtils2.isTablet()
                    ? R.string.diagnosis_gps_setting_enable_accuracy_text_tablet
                    : R.string.diagnosis_gps_setting_enable_accuracy_text_phone;
        }
        String message = settingMessage;
        if (GpsPermission.NEED_ACCURACY == permission) {
            message = context.getString(accuracyMessagResId);
        }
        settingDialog = buildSettingDialog(context, this, message);
        if (!settingDialog.isShowing()) {
            settingDialog.show();
        }
    }

    /**
     * Builds a non-cancelable dialog: the positive button logs an event and opens location source
     * settings, while both the negative button and the back key cancel the diagnosis.
     */
    public static AlertDialog buildSettingDialog(Context context, DiagnosisBase diagnosisBase, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder.setMessage(message).setPositiveButton(R.string.go_to_settings, (dialog, which) -> {
            logEvent("EDG36");
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }).setNegativeButton(DebugFlags.getNegativeButtonText(), (DialogInterface dialog, int which) -> {
            DebugFlags.cancelDiagnosis(diagnosisBase);
        }).setCancelable(false).setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            // Because setCancelable(false) keeps back from cancelling the dialog, the key listener
            // handles it itself.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                DebugFlags.cancelDiagnosis(diagnosisBase);
                return true;
            }
            return false;
        }).create();
    }

    /*prepare state*/
    public final void initLocationMonitor() {
        // Both values are observed with the fragment's view lifecycle owner, so this needs the
        // view to exist; an update on either one ends the test as passed.
        LiveValue<Boolean> firstLocation = new LiveValue<>();
        LiveValue<Boolean> secondLocation = new LiveValue<>();
        firstLocation.observe(getFragment().getViewLifecycleOwner(), value -> onFirstLocationChanged(value));
        secondLocation.observe(getFragment().getViewLifecycleOwner(), value -> onSecondLocationChanged(value));


        locationMonitor = new LocationMonitor(firstLocation, secondLocation);
    }

    @SuppressLint("MissingPermission")
    public final void startLocationMonitor() {
        locationMonitor.startLocationUpdates();
    }

    public final void startPrepare() {
        // Prepare runs 10 seconds, shown by a fresh countdown that PrepareTimerFactory builds on
        // the prepare text view.
        prepareTimer.setSeconds(10);
        prepareTimer.start();
        startPrepareCountdown(binding.prepareLayout, prepareTimer);
    }

    /**
     * The value is ignored; any notification counts as a location fix.
     */
    private void onFirstLocationChanged(Boolean value) {
        onLocationCompleted();
    }

    private void onSecondLocationChanged(Boolean value) {
        onLocationCompleted();
    }

    /*checking state*/
    @SuppressLint("MissingPermission")
    public final void showCheckingState() {
        // Hides the prepare layout and stops its timer so the two phases never count together,
        // then starts a 60-second check and location updates.
        Log.d(TAG, "updateChecking");
        binding.prepareLayout.setVisibility(View.GONE);
        showCheckingViews(binding.checkingLayout, binding.statusLayout);
        prepareTimer.stop();

        checkingTimer.setSeconds(60);
        checkingTimer.start();

        locationMonitor.startLocationUpdates();
    }

    private void onStartClick(View v) {
        logEvent("EDG78");
        // The button skips any remaining prepare time and goes straight to checking.
        setDetailState(StateType.CHECKING);
    }

    public final void setDetailState(StateType type) {
        Log.d(TAG, "updateDetail state: " + type);
        // State and binding are updated before the side effects, so the layout reflects the new
        // state before any timer starts.
        state = type;
        binding.setState(type);
        switch (type) {
            case PREPARE:
                startPrepare();
                break;
            case CHECKING:
                showCheckingState();
                break;
            case NONE:
                stopTimers();
                break;
            case RESULT:
                showResult(passed);
                break;
        }
    }

    public final void stopTimers() {
        if (prepareTimer != null) {
            prepareTimer.stop();
        }
        if (checkingTimer != null) {
            checkingTimer.stop();
        }
    }

    public final void showResult(boolean passed) {
        // The parameter shadows the field: binding.setPassed uses the field and setNormal uses the
        // argument, which match when setDetailState passes the field.
        hideProgress();
        setResultText(passed ? R.string.normal : R.string.need_to_inspection_btn);

        // In autoTest the function buttons are skipped and the flow moves straight to the next
        // diagnosis.
        if (DebugFlags.autoTest) {
            this.showAutoResultViews(binding.resultLayout, binding.statusLayout);
            moveToNext();
            return;
        }

        binding.setPassed(this.passed);
        binding.setNormal(passed);
        this.setResultView(binding.resultIcon);
        if (passed) {
            this.setNormalView(binding.normalText);
        }
        ArrayList<DiagnosisFunctionType> commonTypes = new ArrayList<>();
        commonTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        commonTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
        commonTypes.add(DiagnosisFunctionType.CALL_US);
        setFunctionButtons(binding.functionLayout, commonTypes);
        // Help buttons appear only on a failed result.
        binding.functionLayout.getRoot().setVisibility(passed ? View.GONE : View.VISIBLE);
    }

    public static void logEvent(String event) {
        // Every event is sent under the one screen id, SDG2.
        EventLogger.sendEvent("SDG2", event);
    }

    /**
     * Restarts updates and a 60-second check; the reused RetryCountdown now has no retries left,
     * so the next expiry fails the test.
     */
    private void onRetryConfirmed(DialogInterface dialogInterface, int i) {
        logEvent("EDG60");
        startLocationMonitor();
        checkingTimer.setSeconds(60);
        checkingTimer.start();
    }

    public final AlertDialog createRetryDialog(Context context, DiagnosisBase diagnosisBase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = context.getString(R.string.diagnosis_gps_retry_text) + "\n"
                + context.getString(R.string.diagnosis_gps_retry_description);

        return builder.setMessage(message).setPositiveButton(R.string.retry, (DialogInterface dialog, int which) -> {
            onRetryConfirmed(dialog, which);
        }).setNegativeButton(DebugFlags.getNegativeButtonText(), (DialogInterface dialog, int which) -> {
            // In autoTest declining moves to the next diagnosis; otherwise the diagnosis is
            // closed.
            if (DebugFlags.autoTest) {
                diagnosisBase.moveToNext();
            } else {
                diagnosisBase.close();
            }
        }).setCancelable(false).create();
    }

    public enum StateType {
        NONE,
        PREPARE,
        CHECKING,
        RESULT
    }

    /**
     * retryCount starts at 1. On the first expiry it drops to 0, updates stop and the retry dialog
     * appears. A second expiry finds 0 and records a failed result.
     */
    public class RetryCountdown extends DiagnosisBase.Countdown {
        public int retryCount = 1;

        public RetryCountdown(int second, TextView view) {
            super(second, view);
        }

        @Override
        public void onFinish() {
            // Stopping the controller first keeps the countdown from running on behind the retry
            // dialog or the result.
            if (checkingTimer != null) {
                checkingTimer.stop();
            }
            if (retryCount > 0) {
                retryCount--;
                stopLocationMonitor();
                createRetryDialog(GpsDiagnosis.this.context, GpsDiagnosis.this).show();
            } else {
                passed = false;
                setDetailState(StateType.RESULT);
            }
        }
    }
}
