/*
 * Runs a proximity sensor check, starting a sensor observation and a 10-second countdown together
 * once the view exists. The Boolean from the observation ends the attempt: true gives SUCCESS, the
 * first false gives RETRY, and a second false gives FAIL. RETRY restarts both the observation and
 * the countdown for another 10 seconds with a failure text. setStatus is the one place that stores
 * the status, pushes it to the binding and shows the matching view. A back press pauses the
 * countdown and stops the observation, and dismissing the dialog restarts the observation with the
 * time the timer reports.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;

import unnamed.AppLog;
import unnamed.DebugFlags;
import unnamed.DeviceChecker;
import unnamed.DeviceUtils2;
import unnamed.DisposableBag;
import unnamed.LifecycleBoundScope;
import unnamed.LifecycleHolder;
import unnamed.LifecycleScopes;
import unnamed.ProximityRecognitionBinding;
import unnamed.ProximitySensorManager;

public class ProximityRecognitionDiagnosis extends DiagnosisBase {

    /**
     * Left null when the constructor could not create it, which isSupported and runRecognition
     * both check.
     */
    public ProximitySensorManager proximityManager;
    /**
     * Holds the observation subscriptions. stopRecognition clears them.
     */
    public final DisposableBag disposables = new DisposableBag();
    public Boolean sensorSupported = true;
    /**
     * Set by showRetry and reset in createView, so each new view allows one retry.
     */
    public Boolean hasFailed = false;

    public CountdownHandler timer;
    public ProximityRecognitionBinding binding;
    public ProximityStatus status;

    public ProximityRecognitionDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_proximity_recognition),
                R.raw.diagnostics_checking_approximate_sensor,
                DiagnosisType.PROXIMITY_RECOGNITION);

        try {
            // Uses the same 10000 timeout that startRecognition passes for the 10-second
            // countdown.
            proximityManager = new ProximitySensorManager(10000L);
        } catch (Exception e) {
            AppLog.i("Proximity-Recognition", "not support ProximitySensor");
            sensorSupported = false;
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = ProximityRecognitionBinding.inflate(LayoutInflater.from(context), parent, false);
        hasFailed = false;
        setHeaderView(binding.header);
        setProgressView(binding.progress);
        // setStatus uses binding, so it can only run after the inflate above.
        setStatus(ProximityStatus.INIT);
        // onCreate starts this timer, so createView must run before onCreate.
        timer = new CountdownFactory(this);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored result is shown directly without starting the sensor.
        if (hasSavedResult()) {
            setStatus(isResultNormal() ? ProximityStatus.SUCCESS : ProximityStatus.FAIL);
        } else {
            startRecognition();
            timer.setSeconds(10);
            timer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecognition();
    }

    @Override
    public boolean onBackPressed() {
        // When the flag is false, the call returns true with no dialog. Otherwise the countdown
        // pauses and the observation stops, so no result arrives while the dialog is open.
        if (!DebugFlags.isEnabled) {
            return true;
        }

        if (timer != null) {
            timer.pause();
        }

        stopRecognition();
        showPauseDialog(dialogInterface -> onDialogDismissed(dialogInterface));
        return false;
    }

    @Override
    public boolean isSupported() {
        return sensorSupported && isSensorAvailable();
    }

    @Override
    public void saveResultDetail() {
    }

    public final boolean isSensorAvailable() {
        return !DeviceChecker.isUnsupported();
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (timer != null) {
            // The value from resume is scaled by 1000 into a timeout in the same unit as the 10000
            // used for 10 seconds.
            runRecognition(timer.resume() * 1000L);
        }
    }

    public final void startRecognition() {
        runRecognition(10000L);
    }

    @SuppressLint("CheckResult")
    public final void runRecognition(long timeout) {
        LifecycleHolder lifecycleOwner = getLifecycleHolder();

        // Without a manager or lifecycle holder, the check fails at once.
        if (proximityManager == null || lifecycleOwner == null) {
            AppLog.i("Proximity-Recognition", " manager or lifecycleOwner is null");
            setStatus(ProximityStatus.FAIL);
            return;
        }

        // PROCESS has no case in setStatus, so only the binding reflects it.
        setStatus(ProximityStatus.PROCESS);
        LifecycleBoundScope coroutineScope = LifecycleScopes.of(lifecycleOwner);
        // Each run adds a new subscription, and stopRecognition clears them. The result is handled
        // in onResult.
        disposables.add(proximityManager.observeProximity(coroutineScope, timeout)
            .subscribe(result -> onResult(result)));

        bindCountdown(binding.countdownButton, timer);
    }

    private void onResult(Boolean result) throws Exception {
        AppLog.i("Proximity-Recognition", "resumeWith " + result);
        // Any result ends the countdown. For example, a first false shows RETRY and sets
        // hasFailed, and a second false then shows FAIL.
        timer.cancel();
        if (result) {
            setStatus(ProximityStatus.SUCCESS);
        } else if (hasFailed) {
            setStatus(ProximityStatus.FAIL);
        } else {
            setStatus(ProximityStatus.RETRY);
        }
    }

    public final void stopRecognition() {
        if (proximityManager != null) {
            proximityManager.stop();
        }
        // Subscriptions are cleared after the manager is told to stop.
        disposables.clear();
        AppLog.e("Proximity-Recognition", "stopProximityRecognition");
    }

    public final void showResult(boolean result) {
        binding.countdownButton.setVisibility(View.GONE);
        binding.animation.p();
        binding.animation.setVisibility(View.GONE);

        showDetailView();
        setResultText(result ? R.string.normal : R.string.need_to_inspection_btn);

        // When the flag is set, the check completes without the success/fail views or support
        // options.
        if (DebugFlags.isEnabled) {
            completeDiagnosis();
            return;
        }

        if (result) {
            setNormalResultView(binding.normalResult);
        }

        // Exactly one of the fail and success views is visible. The support options appear only on
        // failure.
        binding.failView.setVisibility(result ? View.GONE : View.VISIBLE);
        binding.successView.setVisibility(result ? View.VISIBLE : View.GONE);
        setResultView(binding.resultLayout);
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        functionTypes.add(DiagnosisFunctionType.CALL_US);
        functionTypes.add(DiagnosisFunctionType.VISIT_US);
        setFunctionView(binding.functionLayout, functionTypes);
        binding.functionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
    }

    public final void showInitDescription() {
        binding.description.setText(
                DeviceUtils2.isTablet()
                        ? R.string.proximity_recognition_description_tablet : R.string.proximity_recognition_description);
    }

    public final void showRetry() {
        binding.description.setText(
                DeviceUtils2.isTablet()
                        ? R.string.proximity_recognition_fail_description_tablet
                        : R.string.proximity_recognition_fail_description);
        // Set before the restart so that the next false result ends in FAIL.
        hasFailed = true;
        timer.setSeconds(10);
        timer.start();
        startRecognition();
    }

    /**
     * Every status is stored and pushed to the binding. INIT, SUCCESS, FAIL and RETRY also update
     * the screen here.
     */
    public final void setStatus(ProximityStatus status) {
        this.status = status;
        binding.setStatus(status);
        AppLog.e("Proximity-Recognition", "current status : " + status.name());
        switch (this.status) {
            case INIT:
                showInitDescription();
                break;
            case SUCCESS:
                showResult(true);
                break;
            case FAIL:
                showResult(false);
                break;
            case RETRY:
                showRetry();
                break;
        }
    }

    public enum ProximityStatus {
        INIT, PROCESS, SUCCESS, FAIL, RETRY
    }

    class CountdownFactory extends CountdownHandler {
        private final ProximityRecognitionDiagnosis owner;

        CountdownFactory(ProximityRecognitionDiagnosis owner) {
            this.owner = owner;
        }

        @Override
        public CountdownTicker createTicker(int seconds) {
            // binding is read from the enclosing instance, so the ticker writes to the current
            // countdown text.
            return this.owner.new Countdown(seconds, binding.countdownText);
        }
    }

    /**
     * Because its finish does nothing, the status changes only through onResult and the failure
     * path in runRecognition.
     */
    public class Countdown extends CountdownTicker {
        public Countdown(int seconds, TextView textView) {
            super(seconds, textView);
        }

        @Override
        public void onFinish() {
            // empty implement | Do not need anything when finish.
        }
    }
}
