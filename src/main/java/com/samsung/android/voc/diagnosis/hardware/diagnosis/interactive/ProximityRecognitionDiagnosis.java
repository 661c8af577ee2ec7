/*
 * Runs an interactive proximity-sensor check as one step of the hardware diagnosis screens,
 * showing a guide, a 10-second countdown and a pass or fail result. The detail view is built first
 * and creates the pausable timer; onStart then either shows a saved result or starts recognition.
 * Recognition subscribes to the sensor manager's result and maps it to a ProximityStatus, which
 * updateUI binds to the layout and acts on. A first negative result leads to one retry and a
 * second leads to failure. Back presses, skips and onStop stop the sensor and drop the pending
 * subscription.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailProximityRecognitionBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.ProximitySensorManager;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ProximityRecognitionDiagnosis extends DiagnosisBase {
    private static final String TAG = "Proximity-Recognition";
    /**
     * Passed to the sensor manager and used as the default recognition length; resume passes
     * remaining seconds times 1000 in the same unit.
     */
    private final int PROXIMITY_RECOGNITION_PROCESS_TIME = 10000;
    private ProximitySensorManager manager;
    private DiagnosisViewDiagnosisDetailProximityRecognitionBinding mBinding;
    /**
     * Allows a single retry: false until the RETRY state runs, then a later negative result
     * becomes FAIL instead of another retry.
     */
    private Boolean isRetried = false;
    /**
     * Cleared when the sensor manager cannot be built, which leaves manager null so any
     * recognition attempt goes straight to FAIL.
     */
    private Boolean isSupport = true;
    private ProximityStatus currentStatus;
    /**
     * Holds the active recognition subscription so stopProximityRecognition can drop it before a
     * result arrives.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DiagnosisPausableCountDownTimer timer;
    public enum ProximityStatus {
        INIT,
        PROCESS,
        SUCCESS,
        FAIL,
        RETRY
    }
    private class EventCountDownTimer extends DiagnosisEventCountDownTimer{
        public EventCountDownTimer(int maxCountSec, TextView timerTextView) {
            super(maxCountSec, timerTextView);
        }

        /**
         * Does nothing when the countdown ends: the timer only shows the seconds left, and the
         * outcome comes from the sensor subscription, which cancels this timer.
         */
        @Override
        public void onFinish() {

        }
    }

    public ProximityRecognitionDiagnosis(Context context) {
        super(
                context,
                context.getString(R.string.diagnosis_proximity_recognition),
                R.raw.diagnosis_checking_approximate_sensor,
                DiagnosisType.PROXIMITY_RECOGNITION
        );

        try {
            manager = new ProximitySensorManager(PROXIMITY_RECOGNITION_PROCESS_TIME);
        } catch (Exception proximityException) {
            SCareLog.e(TAG, "not support ProximitySensor");
            isSupport = false;
        }


    }


    @Override
    public boolean onBackPressed() {

        // Outside one-stop diagnosis the back press is not handled here, and no pause or dialog
        // happens.
        if(!DiagnosisOneStop.startOneStopDiagnosis){
            return true;
        }

        if(timer != null){
            timer.pauseTimer();
        }

        stopProximityRecognition();

        // Recognition is stopped while the dialog is open. If the dialog reports back, the test
        // resumes for the seconds the paused timer still had; for example, 4 seconds left restarts
        // recognition with 4000.
        showSkipStopDialog(dialog -> {
            if(timer != null){
                startProximityRecognition(timer.resumeTimer() * 1000L);
            }
        });

        return false;
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);

        // The timer used below is created in onCreateDetailView, so that method must already have
        // run.
        if(isTested()){
            updateUI(isSavedResultSuccess() ? ProximityStatus.SUCCESS : ProximityStatus.FAIL);
        }else{
            startProximityRecognition();
            timer.setTime(10);
            timer.start();
        }
    }


    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailProximityRecognitionBinding.inflate(
                LayoutInflater.from(_context),
                parent,
                false
        );

        // Each new detail view starts with the retry allowance unused.
        isRetried = false;

        setResultView(mBinding.elementStatusText);

        TextUtility.setFontScaleLarge(mBinding.titleText);

        animationHelper.animateIcon(mBinding.lineIcon);

        updateUI(ProximityStatus.INIT);

        timer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int time) {
                return new EventCountDownTimer(time, mBinding.timerCountDown);
            }
        };

        return mBinding.getRoot();
    }

    @Override
    public boolean isSupported() {
        return isSupport && isSupportDevice();
    }

    private boolean isSupportDevice(){
        return !SecUtilityWrapper.isFoldDevice();
    }

    private void startProximityRecognition(){
        startProximityRecognition(PROXIMITY_RECOGNITION_PROCESS_TIME);
    }

    /**
     * The value passed uses the same unit as PROXIMITY_RECOGNITION_PROCESS_TIME, despite the
     * parameter name. Without a sensor manager or lifecycle owner, the test fails at once instead
     * of waiting.
     */
    @SuppressLint("CheckResult")
    private void startProximityRecognition(long sec){
        LifecycleOwner owner = getLifecycleOwner();
        if(manager == null || owner == null) {
            SCareLog.e(TAG, " manager or lifecycleOwner is null");
            updateUI(ProximityStatus.FAIL);
            return;
        }

        updateUI(ProximityStatus.PROCESS);

        // The manager's work is tied to this owner's lifecycle scope, so it ends with that
        // lifecycle.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);

        compositeDisposable.add(
                manager
                .startRecognition(scope, sec)
                .subscribe(resultUseProximity -> {
                    SCareLog.e(TAG, "resumeWith " + String.valueOf(resultUseProximity));
                    // A result ends the visible countdown whatever it is, so it cannot keep
                    // running past SUCCESS, FAIL or RETRY.
                    timer.cancel();
                    if(resultUseProximity){
                        updateUI(ProximityStatus.SUCCESS);
                    }else{
                        if(isRetried){
                            updateUI(ProximityStatus.FAIL);
                        }else{
                            updateUI(ProximityStatus.RETRY);
                        }
                    }
                })
         );

        //timer
        showSkipButtonClickPausableTimer(mBinding.skipBtn, timer);
    }


    private void stopProximityRecognition(){
        if(manager != null){
            manager.stop();
        }

        // clear disposes every held subscription but keeps the container usable, so a later start
        // can add a new one.
        compositeDisposable.clear();
        SCareLog.d(TAG, "stopProximityRecognition");
    }

    private void updateRetryUI(){
        // Switches the guide to the failure wording before the second attempt.
        mBinding.textGuide.setText(
                SecUtilityWrapper.isTabletDevice() ?
                        R.string.diagnosis_proximity_recognition_fail_description_tablet :
                        R.string.diagnosis_proximity_recognition_fail_description
        );

        isRetried = true;
        timer.setTime(10);
        timer.start();
        // Restarts recognition, which sets PROCESS again, with isRetried now true, so this path
        // runs at most once per detail view.
        startProximityRecognition();
    }

    private void updateUI(ProximityStatus status) {
        //update layout
        currentStatus = status;
        // The layout reads the status itself. PROCESS has no case below and changes the screen
        // only through this binding.
        mBinding.setStatus(status);

        SCareLog.e(TAG, "current status : " + status.name());

        switch (currentStatus){
            case INIT:
                updateUiInit();
            break;
            case SUCCESS:
                this.updateResult(true);
            break;
            case FAIL:
                this.updateResult(false);
            break;
            case RETRY:
                this.updateRetryUI();
            break;
            default:
            break;
        }
    }

    private void updateUiInit(){
        mBinding.textGuide.setText(
                SecUtilityWrapper.isTabletDevice() ?
                        R.string.diagnosis_proximity_recognition_description_tablet :
                        R.string.diagnosis_proximity_recognition_description
        );
    }

    private void updateResult(boolean success){
        mBinding.skipBtn.setVisibility(View.GONE);
        mBinding.proximityHelpVi.pauseAnimation();
        mBinding.proximityHelpVi.setVisibility(View.GONE);
        animationHelper.hideCheckAnimation();
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        // In one-stop diagnosis the flow moves straight to the next test, so the notices, retry
        // button and follow-up actions below are never shown.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        mBinding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);
        mBinding.successNotice.setVisibility(success ? View.VISIBLE : View.GONE);
        showRetryButtonClick(mBinding.retryBtn);
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        // A pass offers only its FAQ entry; a failure offers its FAQ plus four contact or service
        // options.
        if (success) {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
            list.add(DiagnosisFunctionType.CALL_US);
            list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            list.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }
        setResultFunctionView(mBinding.resultFunctionLayout, list);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the sensor and drops the subscription so no late result updates a stopped screen.
        stopProximityRecognition();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // not used in this model
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // not used in this model
    }
}
