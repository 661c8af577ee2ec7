/*
 * Runs an interactive GPS check: once location settings allow it, a 10-second prepare countdown
 * runs, and the start button moves to a 60-second check while a GpsLocationListener is observed.
 * The first value posted by either of the listener's two LiveData objects ends the check as a
 * pass. If the 60-second timer finishes first, a retry dialog is offered once, and a second
 * timeout records a fail. Every state change goes through updateDetail, which stores it in
 * _currentStateType and pushes it into the data binding. A receiver for location provider changes
 * reopens or dismisses the settings dialog, and the lifecycle methods stop observation and cancel
 * both timers.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailGpsBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.GpsPermission;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.GpsLocationListener;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

/**
 * A class to diagnosis GPS
 */


public class GpsDiagnosis extends DiagnosisBase {

    /**
     * Pausable wrapper for the 60-second check. Its createTimer reuses one inner
     * GpsDiagnosisEventCountDownTimer, so the retry counter carries over when the check restarts.
     */
    private DiagnosisPausableCountDownTimer gpsEventCountDownTimer;
    /**
     * Wrapper for the prepare countdown, which updatePrepare sets to 10 seconds.
     */
    private DiagnosisPausableCountDownTimer prepareEventCountDownTimer;
    DiagnosisViewDiagnosisDetailGpsBinding mBinding;
    /**
     * Set to true in onCreateDetailView when the device language is Turkish or Arabic.
     */
    ObservableBoolean isArabic = new ObservableBoolean(false);

    private GpsLocationListener gpsLocationListener;
    /**
     * NONE means the check has not started or is waiting on the settings dialog. onResume restarts
     * the diagnosis only from this state.
     */
    private StateType _currentStateType = StateType.NONE;
    /**
     * Becomes true only in locationCompleted. It is reset to false before each prepare stage and
     * on the final timeout.
     */
    private boolean _gpsTestResult = false;
    /**
     * Kept so that createTimer hands back the same instance on every call instead of building a
     * new one.
     */
    private DiagnosisEventCountDownTimer gpsEventInnerCountDownTimer;
    /**
     * Registered at most once by initBroadCastReceiver, then unregistered and cleared in
     * onDestroy.
     */
    private BroadcastReceiver gpsReceiver;
    /**
     * Only one settings dialog is tracked, because showSettingDialog dismisses the previous one
     * before building another.
     */
    private AlertDialog settingsDialog;
    private static final String TAG = GpsDiagnosis.class.getSimpleName();

    /**
     * RESULT_ONE_STOP is only written to the binding in updateResult and is never passed to
     * updateDetail.
     */
    public enum StateType{
        NONE,
        PREPARE,
        CHECKING,
        RESULT,
        RESULT_ONE_STOP
    }

    /**
     * Declares the GPS permission as a prerequisite for this diagnosis.
     */
    public GpsDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_gps), R.raw.diagnosis_checking_gps, DiagnosisType.LOCATION_ACCURACY);
        _prePermissionList = new ArrayList<>();
        _prePermissionList.add(DiagnosisPrePermission.GPS_PERMISSION);
    }

    /**
     * The positive button opens the system location source settings. The negative button and the
     * back key both call skipOrExit. The dialog is not cancelable, so tapping outside it does not
     * dismiss it.
     */
    private static AlertDialog createGpsDiagnosisSettingsDialog(Context context, DiagnosisBase diagnosisBase, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        return builder.setPositiveButton(R.string.go_to_settings, (dialog, which) -> {
            eventLog("EDG36");
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }).setNegativeButton(DiagnosisDialogUtil.getNegativeButtonMessage(), (dialog, which) -> DiagnosisDialogUtil.skipOrExit(diagnosisBase))
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    // Because the dialog is not cancelable, the back key is handled by hand here,
                    // and returning true consumes the key event.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        DiagnosisDialogUtil.skipOrExit(diagnosisBase);
                        return true;
                    }
                    return false;
                }).create();
    }

    private static void eventLog(String eventId) {
        UsabilityLogger.eventLog("SDG2", eventId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A finished test only shows its saved result. Otherwise the listener has to exist before
        // startDiagnosis, because startDiagnosis reads the permission state from it.
        if (isTested()) {
            _gpsTestResult = isSavedResultSuccess();
            updateDetail(StateType.RESULT);
        } else {
            initLocationListener();
            initBroadCastReceiver();
            startDiagnosis();
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true at once and pauses nothing.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        // Pauses whichever stage is running. During CHECKING the location observation also stops,
        // so the pass callback cannot fire while the dialog is open.
        switch (_currentStateType) {
            case PREPARE:
                if (prepareEventCountDownTimer != null) {
                    prepareEventCountDownTimer.pauseTimer();
                }
                break;
            case CHECKING:
                stopChecking();
                if (gpsEventCountDownTimer != null) {
                    gpsEventCountDownTimer.pauseTimer();
                }
                break;
            default:
                break;
        }

        // The dismiss callback reads _currentStateType again when it runs, so it resumes the stage
        // current at that moment. After a switch to RESULT, it resumes nothing.
        showSkipStopDialog(dialog -> {
            switch (_currentStateType) {
                case PREPARE:
                    if (prepareEventCountDownTimer != null) {
                        prepareEventCountDownTimer.resumeTimer();
                    }
                    break;
                case CHECKING:
                    startChecking();
                    if (gpsEventCountDownTimer != null) {
                        gpsEventCountDownTimer.resumeTimer();
                    }
                    break;
                default:
                    break;
            }
        });
        return false;
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        isArabic.set(DeviceInfoUtils.isTurkLang() || DeviceInfoUtils.isArabicLang());
        mBinding = DiagnosisViewDiagnosisDetailGpsBinding.inflate(inflater, parent, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);

        animationHelper.animateIcon(mBinding.lineIcon);

        prepareEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int totalTimeInSeconds) {
                // The prepare countdown is shown in prepareTimerCountDown.
                return new DiagnosisEventCountDownTimer(totalTimeInSeconds, mBinding.prepareTimerCountDown);
            }
        };

        // Cleared each time the view is built, so the next createTimer call makes a fresh inner
        // timer bound to the new timerCountDown view, with its retry count back at 1.
        gpsEventInnerCountDownTimer = null;

        gpsEventCountDownTimer = new DiagnosisPausableCountDownTimer(60L) {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int totalTimeInSeconds) {
                if (gpsEventInnerCountDownTimer == null) {
                    gpsEventInnerCountDownTimer = new GpsDiagnosisEventCountDownTimer(totalTimeInSeconds, mBinding.timerCountDown);
                }
                return gpsEventInnerCountDownTimer;
            }
        };

        // Starting the check cancels the prepare countdown inside updateChecking.
        mBinding.startButton.setOnClickListener(v -> {
            eventLog("EDG78");
            updateDetail(StateType.CHECKING);
        });

        return mBinding.getRoot();
    }

    /**
     * Both observers ignore the posted value, so any value on either LiveData, true or false,
     * calls locationCompleted and counts as a pass. Observation is tied to the fragment's view
     * lifecycle.
     */
    private void initLocationListener() {
        MutableLiveData<Boolean> gpsEnabledLiveData = new MutableLiveData<>();
        MutableLiveData<Boolean> gpsAccuracyLiveData = new MutableLiveData<>();

        gpsEnabledLiveData.observe(getFragment().getViewLifecycleOwner(), gpsEnabled -> locationCompleted());
        gpsAccuracyLiveData.observe(getFragment().getViewLifecycleOwner(), gpsAccuracy -> locationCompleted());

        gpsLocationListener = new GpsLocationListener(gpsEnabledLiveData, gpsAccuracyLiveData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only NONE restarts the diagnosis here, for example after returning from location
        // settings while the settings dialog was up. The permission is then checked again.
        if (isTested()) return;
        if (_currentStateType == StateType.NONE) {
            startDiagnosis();
        }
    }

    @Override
    public void onDestroy() {

        // The reference is cleared after unregistering, so a later onDestroy does not unregister
        // the same receiver twice.
        if (gpsReceiver != null) {
            _context.unregisterReceiver(gpsReceiver);
            gpsReceiver = null;
        }

        if (gpsLocationListener != null) {
            gpsLocationListener.stopObserve();
        }
        super.onDestroy();
    }

    private void initBroadCastReceiver() {

        // Prevents a second registration when onStart runs again.
        if (gpsReceiver != null) {
            return;
        }

        this.gpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Once a saved result exists, provider changes are ignored.
                if (isTested()) return;

                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    GpsPermission permission = gpsLocationListener.getGpsPermission();
                    Log.d(TAG, "onReceive permission: " + permission);
                    switch (permission) {
                        // Turning location off, or high accuracy being required, brings the
                        // settings dialog back, which also resets the state to NONE.
                        case NEED_ACCURACY:
                        case DISABLED:
                            showSettingDialog(permission);
                            break;

                        case ENABLED:
                            // ENABLED acts only while the settings dialog is on screen. Provider
                            // changes during prepare or checking leave the flow alone.
                            if (settingsDialog != null && settingsDialog.isShowing()) {
                                settingsDialog.dismiss();

                                // The check matters because onResume may already have moved the
                                // state on to PREPARE. Without it, the prepare countdown would
                                // restart twice.
                                if (StateType.NONE == _currentStateType) {
                                    _gpsTestResult = false;
                                    _currentStateType = StateType.PREPARE;
                                    updateDetail(_currentStateType);
                                }
                            }
                            break;
                    }
                }
            }
        };
        _context.registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private void startDiagnosis() {
        // Needs gpsLocationListener to be set, so initLocationListener must run before this.
        GpsPermission permission = gpsLocationListener.getGpsPermission();
        switch (permission) {
            case NEED_ACCURACY:
            case DISABLED:
                showSettingDialog(permission);
                break;

            case ENABLED:
                _currentStateType = StateType.PREPARE;
                _gpsTestResult = false;
                updateDetail(StateType.PREPARE);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void updateChecking() {
        Log.d(TAG, "updateChecking");

        // The skip button is hidden during the check, and the prepare timer is cancelled, because
        // the start button can be pressed before the countdown ends.
        mBinding.skipBtn.setVisibility(View.GONE);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        prepareEventCountDownTimer.cancel();

        // The time is set on every entry, so each check gets the full 60 seconds.
        gpsEventCountDownTimer.setTime(60);
        gpsEventCountDownTimer.start();
        gpsLocationListener.startObserve();
    }

    /**
     * With retryCount starting at 1, the first timeout offers a retry and the second records a
     * fail.
     */
    private class GpsDiagnosisEventCountDownTimer extends DiagnosisEventCountDownTimer {
        public GpsDiagnosisEventCountDownTimer(int totalTimeInSeconds, TextView timerText) {
            super(totalTimeInSeconds, timerText);
        }

        public int retryCount = 1;

        @Override
        public void onFinish() {
            // Cancels the outer wrapper so it does not keep running after its inner timer has
            // finished.
            if (gpsEventCountDownTimer != null) {
                gpsEventCountDownTimer.cancel();
            }

            if (retryCount > 0) {
                // The count goes down before the dialog is shown. If the window is gone and a
                // BadTokenException is caught, the retry is still used up and observation stays
                // stopped.
                retryCount--;
                stopChecking();
                try {
                    createGpsDiagnosisRetryDialog(_context, GpsDiagnosis.this).show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            } else {
                _gpsTestResult = false;
                updateDetail(StateType.RESULT);
            }
        }
    }

    private void showSettingDialog(GpsPermission type) {
        // Moving to NONE first cancels both timers while the user is sent to settings.
        updateDetail(StateType.NONE);

        Log.i(TAG, "showSettingDialog type: " + type);

        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }

        int permission_gps_format;
        if (SecUtilityWrapper.isTabletDevice()) {
            permission_gps_format = R.string.diagnosis_gps_setting_text_tablet;
        } else {
            permission_gps_format = R.string.diagnosis_gps_setting_text_phone;
        }

        // The phone or tablet text is filled with the diagnosis name and the location permission
        // label.
        String defaultText = String.format(_context.getString(permission_gps_format), _context.getString(R.string.diagnosis_gps), _context.getString(R.string.permission_location));
        // When high accuracy is needed, a fixed accuracy message replaces the formatted text.
        if (GpsPermission.NEED_ACCURACY == type) {
            if (SecUtilityWrapper.isTabletDevice()) {
                defaultText = _context.getString(R.string.diagnosis_gps_setting_enable_accuracy_text_tablet);
            } else {
                defaultText = _context.getString(R.string.diagnosis_gps_setting_enable_accuracy_text_phone);
            }
        }
        settingsDialog = createGpsDiagnosisSettingsDialog(_context, this, defaultText);
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    private void updateDetail(StateType state) {
        Log.d(TAG, "updateDetail state: " + state);
        // A null state is ignored and does not change the stored state.
        if (state == null) {
            return;
        }

        _currentStateType = state;

        // The binding is updated only once the view has been inflated. The switch below still runs
        // either way.
        if (mBinding != null) {
            mBinding.setStateType(_currentStateType);
        }

        switch (state) {
            case NONE:
                updateNone();
                break;

            case CHECKING:
                updateChecking();
                break;

            case PREPARE:
                updatePrepare();
                break;

            case RESULT:
                updateResult(_gpsTestResult);
                break;

            default:
                break;
        }
    }

    private void updateNone() {
        if (prepareEventCountDownTimer != null) {
            prepareEventCountDownTimer.cancel();
        }
        if (gpsEventCountDownTimer != null) {
            gpsEventCountDownTimer.cancel();
        }
    }

    private void updatePrepare() {

        // Ten seconds. Skipping is done through a button that can pause this timer.
        prepareEventCountDownTimer.setTime(10);
        prepareEventCountDownTimer.start();
        showSkipButtonClickPausableTimer(mBinding.skipBtn, prepareEventCountDownTimer);
    }

    private void stopChecking() {
        gpsLocationListener.stopObserve();
    }

    @SuppressLint("MissingPermission")
    private void startChecking() {
        gpsLocationListener.startObserve();
    }

    private void locationCompleted() {
        Log.d(TAG, "locationCompleted");
        // Cancels both timers whatever the current stage is, so neither a running prepare
        // countdown nor the check timeout can fire after a pass.
        prepareEventCountDownTimer.cancel();
        gpsEventCountDownTimer.cancel();

        _gpsTestResult = true;
        updateDetail(StateType.RESULT);
        // Observation stops after the result is shown, so further location updates trigger nothing
        // more.
        gpsLocationListener.stopObserve();
    }

    private void updateResult(boolean result) {
        animationHelper.hideCheckAnimation();
        // A pass shows the normal message. A fail shows the inspection prompt.
        int msgId = result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn;

        updateTestResultMessage(msgId);

        /* One Stop Diagnosis will go next test */
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            mBinding.setStateType(StateType.RESULT_ONE_STOP);
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            this.goNextTest();
            return;
        }
        mBinding.setGpsResult(_gpsTestResult);
        mBinding.setTestResultSuccess(result);
        showRetryButtonClick(mBinding.retryBtn);
        ArrayList<DiagnosisFunctionType> typeList = new ArrayList<>();
        // A pass offers only the related FAQ. A fail adds error reports, text chat and call
        // options.
        if (result) {
            typeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            typeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            typeList.add(DiagnosisFunctionType.ERROR_REPORTS);
            typeList.add(DiagnosisFunctionType.TEXT_CHAT);
            typeList.add(DiagnosisFunctionType.CALL_US);
        }
        setResultFunctionView(mBinding.resultFunctionLayout, typeList);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Observation stops only during CHECKING, and the state is left as it was. onResume
        // therefore does not restart a check that was interrupted here.
        if (_currentStateType == StateType.CHECKING) {
            stopChecking();
        }
        if (gpsEventCountDownTimer != null) {
            gpsEventCountDownTimer.cancel();
        }

        if (prepareEventCountDownTimer != null) {
            prepareEventCountDownTimer.cancel();
        }
    }

    /**
     * Retry restarts observation and the 60-second timer. Because the same inner timer is reused,
     * its retryCount is now 0, so the next timeout records a fail. The negative button goes to the
     * next test in one-stop mode, and back to the main screen otherwise.
     */
    private AlertDialog createGpsDiagnosisRetryDialog(Context context, DiagnosisBase diagnosisBase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String msg = context.getString(R.string.diagnosis_gps_retry_text) + "\n" + context.getString(R.string.diagnosis_gps_retry_description);
        builder.setMessage(msg);
        return builder.setPositiveButton(R.string.retry, (dialog, which) -> {
            eventLog("EDG60");
            startChecking();
            gpsEventCountDownTimer.setTime(60);
            gpsEventCountDownTimer.start();
        })
                .setNegativeButton(DiagnosisDialogUtil.getNegativeButtonMessage(), (dialog, which) -> {
                    if (DiagnosisOneStop.startOneStopDiagnosis) {
                        diagnosisBase.goNextTest();
                    } else {
                        diagnosisBase.backToMain();
                    }
                })
                .setCancelable(false)
                .create();
    }
}
