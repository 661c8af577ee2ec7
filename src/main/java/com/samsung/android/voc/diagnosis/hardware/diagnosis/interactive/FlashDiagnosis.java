/*
 * Runs an interactive test of the back camera's flash: the user turns the torch on, looks at it,
 * and answers whether it lit, and that answer becomes the test result. The screen moves PREPARE,
 * then CONFIRM, then RESULT through updateDetail, and the stage and result are saved to a Bundle
 * and read back in onStart. The torch is driven through CameraManager on the first back-facing
 * camera that reports a flash. A torch callback registered in onCreate records per-camera
 * availability, which is checked one second after start and again before each torch change, while
 * a countdown timer runs only during the PREPARE stage.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFlashBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class FlashDiagnosis extends DiagnosisBase {
    private static final String TAG = FlashDiagnosis.class.getSimpleName();

    /**
     * Current stage. Its ordinal is saved under "Status" and read back by indexing
     * StateType.values(), so reordering the enum changes how a saved state is restored.
     */
    private StateType _currentStateType = StateType.PREPARE;
    /**
     * Set true only by the positive button; otherwise restored from the Bundle or from the saved
     * result in onStart.
     */
    private boolean _flashTestResult = false;
    /**
     * Null whenever no countdown exists; cancelCountDownTimer resets it, which is why
     * onBackPressed checks for null before pausing or resuming.
     */
    private DiagnosisPausableCountDownTimer eventCountDownTimer;

    DiagnosisViewDiagnosisDetailFlashBinding mBinding;

    /**
     * Records whether this class last asked for the torch to be on, so the many
     * setTorchMode(false) calls (pause, stop, answer buttons) reach the camera service only when
     * needed.
     */
    private boolean isTorchOn = false;
    /**
     * Filled only by the torch callback, keyed by camera id: false after onTorchModeUnavailable,
     * true after onTorchModeChanged. A camera with no entry yet is treated as available.
     */
    private final HashMap<String, Boolean> flashAvailable = new HashMap<>();
    private Camera cameraForLollipop = null;
    /**
     * Built lazily by getTorchCallback and then reused, so unregisterTorchCallback passes the same
     * instance that was registered.
     */
    private Object torchCallback = null;

    public FlashDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_flash), R.raw.diagnosis_checking_flash, DiagnosisType.FLASHLIGHT);
    }

    /**
     * Declaration order matters because the ordinal is what gets saved and restored.
     */
    private enum StateType {
        PREPARE,
        CONFIRM,
        RESULT
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets flashAvailable start filling before checkFlashAvailability runs,
        // one second after onStart.
        registerTorchCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterTorchCallback();
        cancelCountDownTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        setTorchMode(false);
    }

    @Override
    public boolean onBackPressed() {
        // Outside the one-stop flow this returns true with no dialog. In the one-stop flow the
        // countdown is paused while the skip/stop dialog is shown, the dialog's callback resumes
        // it, and false is returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        } else {
            if (eventCountDownTimer != null)
                eventCountDownTimer.pauseTimer();

            showSkipStopDialog(dialog -> {
                if (eventCountDownTimer != null)
                    eventCountDownTimer.resumeTimer();
            });

            return false;
        }
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public boolean isSupported() {
        // Supported only when some back-facing camera reports a flash unit.
        if (getCameraIdForFlash() == null) {
            Log.e(TAG, "unable to find camera");
            return false;
        }

        return true;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putInt("Status", _currentStateType.ordinal());
        outState.putBoolean("Result", _flashTestResult);
    }

    @Override
    public View onCreateDetailView(ViewGroup rootLayout) {
        mBinding = DiagnosisViewDiagnosisDetailFlashBinding.inflate(LayoutInflater.from(_context), rootLayout, false);
        setResultView(mBinding.elementStatusText);

        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);

        // Cancelling the countdown first stops it from running out while the user is judging the
        // flash. Disabling the play button blocks a second tap from turning the torch on again.
        mBinding.playButton.setOnClickListener(view -> {
            cancelCountDownTimer();
            mBinding.skipBtn.setVisibility(View.GONE);
            mBinding.playButton.setEnabled(false);
            setTorchMode(true);
            updateDetail(StateType.CONFIRM);
            UsabilityLogger.eventLog("SDG2", "EDG76", getDiagnosisType().name());
        });

        // The torch is turned off before the result is drawn in both answer handlers, so it never
        // stays lit on the result screen.
        mBinding.positiveButton.setOnClickListener(view -> {
            setTorchMode(false);
            _flashTestResult = true;
            updateDetail(StateType.RESULT);
            UsabilityLogger.eventLog("SDG2", "EDG70", getDiagnosisType().name());
        });

        mBinding.negativeButton.setOnClickListener(view -> {
            setTorchMode(false);
            _flashTestResult = false;
            updateDetail(StateType.RESULT);
            UsabilityLogger.eventLog("SDG2", "EDG71", getDiagnosisType().name());
        });

        // Initial render. onStart may replace it with a restored stage or a saved result.
        updateDetail(StateType.PREPARE);
        return mBinding.getRoot();
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A test that already has a result shows that saved result instead of running again.
        if (isTested()) {
            _flashTestResult = isSavedResultSuccess();
            updateDetail(StateType.RESULT);
        } else {
            _flashTestResult = false;
            handleArguments(savedInstanceState);
            // Running a second later gives the torch callback registered in onCreate time to
            // report whether another app holds the flash.
            _handler.postDelayed(this::checkFlashAvailability, 1000);

            // Only the PREPARE stage gets a countdown. When a CONFIRM stage is restored, no timer
            // is created and eventCountDownTimer stays null.
            if (_currentStateType == StateType.PREPARE) {
                startCountDownTimer();
            }

            showSkipButtonClickPausableTimer(mBinding.skipBtn, eventCountDownTimer);
        }
    }

    private void checkFlashAvailability() {
        // Unavailable means no suitable camera or a camera the callback marked false. After the
        // toast and a two-second wait, the one-stop flow moves to the next test and a single test
        // returns to the main screen.
        if (isFlashUnavailable()) {
            showFlashUnavailableMessage();
            _handler.postDelayed(() -> {
                if (DiagnosisOneStop.startOneStopDiagnosis) {
                    goNextTest();
                } else {
                    backToMain();
                }
            }, 2000);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Do nothing
    }

    private void handleArguments(Bundle savedInstanceState) {
        // Each key is checked separately, so a missing key keeps the current value. For example, a
        // saved Status of 1 restores CONFIRM.
        if (savedInstanceState != null && savedInstanceState.containsKey("Status")) {
            _currentStateType = StateType.values()[savedInstanceState.getInt("Status")];
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("Result")) {
            _flashTestResult = savedInstanceState.getBoolean("Result");
        }

        // Because updateDetail posts its drawing, this render runs after the handler's earlier
        // queued work.
        updateDetail(_currentStateType);
        mBinding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the new state at once but renders it on the next handler pass; the switch draws the
     * state it was called with, so quick calls are drawn in order.
     */
    private void updateDetail(final StateType state) {
        _currentStateType = state;
        _handler.post(() -> {
            switch (state) {
                case PREPARE:
                    // The value 0 marks the not-yet-tested display, against 1 for normal and 2 for
                    // failure set in updateResult.
                    mBinding.setTestResult(0);
                    mBinding.setOneStopDiagnosis(DiagnosisOneStop.startOneStopDiagnosis);
                    mBinding.confirmLinearLayout.setVisibility(View.GONE);
                    mBinding.checkLinearLayout.setVisibility(View.VISIBLE);

                    mBinding.diagnosisGuideTextView.setText(R.string.diagnosis_flash_guide);
                    mBinding.diagnosisGuideTextView.setVisibility(View.VISIBLE);

                    mBinding.playButton.setVisibility(View.VISIBLE);
                    break;
                case CONFIRM:
                    mBinding.checkLinearLayout.setVisibility(View.VISIBLE);
                    mBinding.playButton.setVisibility(View.GONE);

                    // Tablets get a differently worded question, and the same split is used for
                    // the failure notice and the unavailable toast.
                    mBinding.diagnosisGuideTextView.setText(
                            (SecUtilityWrapper.isTabletDevice()) ?
                                    R.string.diagnosis_flash_confirm_question_tablet :
                                    R.string.diagnosis_flash_confirm_question);
                    mBinding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
                    mBinding.confirmLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case RESULT:
                    updateResult();
                    break;
            }
        });
    }

    private void updateResult() {
        // A passing test shows the normal message; any other result shows the message that an
        // inspection is needed.
        updateTestResultMessage(_flashTestResult ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        mBinding.setTestResult(_flashTestResult ? 1 : 2);

        // In the one-stop flow the result is not held on screen: the flow moves straight to the
        // next test without a retry button or follow-up actions.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            mBinding.failNotice.setText(_context.getResources().getString(SecUtilityWrapper.isTabletDevice()?R.string.diagnosis_flash_fail_tablet:R.string.diagnosis_flash_fail));
            showRetryButtonClick(mBinding.retryBtn);
            // Follow-up actions are offered in this order: related FAQ, text chat, call, service
            // center search and service request.
            ArrayList<DiagnosisFunctionType> resultFunctionList = new ArrayList<>();
            resultFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            resultFunctionList.add(DiagnosisFunctionType.TEXT_CHAT);
            resultFunctionList.add(DiagnosisFunctionType.CALL_US);
            resultFunctionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            resultFunctionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
            setResultFunctionView(mBinding.resultFunctionLayout, resultFunctionList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setTorchMode(false);
    }

    @SuppressLint("ObsoleteSdkInt")
    private void registerTorchCallback() {
        CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            // A null handler makes CameraManager deliver torch callbacks on the calling thread's
            // looper.
            cameraManager.registerTorchCallback((CameraManager.TorchCallback) getTorchCallback(), null);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void unregisterTorchCallback() {
        CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            cameraManager.unregisterTorchCallback((CameraManager.TorchCallback) getTorchCallback());
        }
    }

    /**
     * Returns the first id, in the order getCameraIdList gives, of a back-facing camera with a
     * flash. It returns null when there is no camera service, no matching camera, or any
     * exception. Each call queries the characteristics again, with nothing cached.
     */
    private String getCameraIdForFlash() {
        CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);

        if (cameraManager != null) {
            try {
                for (final String cameraId : cameraManager.getCameraIdList()) {

                    Boolean flashAvailable = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensFacing = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);

                    // Both values are null-checked before unboxing, because a camera may not
                    // report either characteristic.
                    if (flashAvailable != null && lensFacing != null && flashAvailable && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                        Log.d(TAG, "cameraId for flash: " + cameraId);
                        return cameraId;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
            }
        }

        return null;
    }

    private boolean isFlashUnavailable() {
        String cameraId = getCameraIdForFlash();
        if (cameraId == null) {
            Log.e(TAG, "unable to find camera");
            return true;
        }

        Boolean isFlashAvailable = flashAvailable.get(cameraId);
        // Only an explicit false counts as unavailable. For example, with {"0": false} and camera
        // "0" this returns true, while an empty map returns false.
        return isFlashAvailable != null && !isFlashAvailable;
    }

    private void showFlashUnavailableMessage() {
        String message = String.format(_context.getString((SecUtilityWrapper.isTabletDevice()) ?
                R.string.diagnosis_feature_is_being_used_by_other_app_tablet :
                R.string.diagnosis_feature_is_being_used_by_other_app),
                _context.getString(R.string.diagnosis_flash));
        ToastUtil.show(_context, message, Toast.LENGTH_LONG);
    }

    @SuppressLint("ObsoleteSdkInt")
    private void setTorchMode(boolean isEnable) {
        // Turning the torch on is always attempted. Turning it off is attempted only when this
        // class last turned it on; with isTorchOn false, setTorchMode(false) does nothing.
        if (isEnable || isTorchOn) {
            setTorchModeLatest(isEnable);
            isTorchOn = isEnable;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void setTorchModeLatest(boolean isEnable) {
        String cameraId = getCameraIdForFlash();
        if (cameraId == null) {
            Log.e(TAG, "unable to find camera");
            return;
        }

        // While the callback marks the flash unavailable, both on and off requests stop here and
        // show the toast instead.
        if (isFlashUnavailable()) {
            showFlashUnavailableMessage();
            return;
        }

        CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                // Camera access failures from setTorchMode are logged and otherwise ignored.
                cameraManager.setTorchMode(cameraId, isEnable);
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
            }
        }
    }

    private Object getTorchCallback() {
        if (torchCallback != null) {
            return torchCallback;
        }

        // onTorchModeChanged marks the camera available on any change, on or off, because a change
        // means this app can see the torch.
        torchCallback = new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeUnavailable(String cameraId) {
                flashAvailable.put(cameraId, false);
                Log.d(TAG, cameraId + " unavailable");
            }
            
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                flashAvailable.put(cameraId, true);
                Log.d(TAG, cameraId + " available");
            }
        };

        return torchCallback;
    }

    private void startCountDownTimer() {
        // Cancelling first keeps at most one countdown alive and hides the old one before the new
        // one is shown.
        cancelCountDownTimer();

        mBinding.timerCountDown.setVisibility(View.VISIBLE);
        eventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int millis) {
                return new DiagnosisEventCountDownTimer(millis, mBinding.timerCountDown);
            }
        };
        eventCountDownTimer.start();
    }

    private void cancelCountDownTimer() {
        if (eventCountDownTimer != null) {
            // The countdown view is hidden only when a timer existed. Resetting the field to null
            // makes repeated calls harmless.
            mBinding.timerCountDown.setVisibility(View.GONE);
            eventCountDownTimer.cancel();
            eventCountDownTimer = null;
        }
    }
}
