/*
 * Runs a manual flash check: the user presses play, the rear torch is switched on, and the user
 * answers whether it lit, which sets pass or fail. A three-step state (PREPARE, CONFIRM, RESULT)
 * drives the view, and updateDetail records each step and posts its redraw to the handler. On API
 * 23 and above the torch is driven through CameraManager, and a torch callback fills a per-camera
 * availability map that is checked before switching and one second after start. Below API 23 the
 * legacy Camera is opened with torch flash mode and a running preview. The torch is switched off
 * on pause, on stop and on either answer, and the callback lives from onCreate to onDestroy.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailFlashBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class FlashDiagnosis extends DiagnosisBase {

    private static final String TAG = "FlashDiagnosis";

    /**
     * Saved to the bundle by ordinal, so the order of these constants is what a restored "Status"
     * int refers to.
     */
    private enum StateType {
        PREPARE, CONFIRM, RESULT
    }

    /**
     * Set at once by updateDetail, before the matching redraw has run on the handler.
     */
    private StateType _currentStateType = StateType.PREPARE;
    ViewDiagnosisDetailFlashBinding binding;
    /**
     * True only after a "yes" answer, a restored bundle value or a saved passing result.
     */
    private boolean _flashTestResult = false;
    /**
     * Countdown shown while in PREPARE; null whenever no timer is running, which the null checks
     * in onBackPressed rely on.
     */
    private DiagnosisPausableCountDownTimer eventCountDownTimer;
    /**
     * Records the last torch request made here, so setTorchMode can skip an "off" when nothing was
     * lit.
     */
    private boolean isTorchOn = false;
    // Torch availability per camera id, as reported by the torch callback
    private final HashMap<String, Boolean> flashAvailable = new HashMap<>();

    /**
     * Legacy camera kept open while the torch is lit below API 23; closeCamera releases it.
     */
    private Camera cameraForLollipop = null;
    /**
     * Built once by getTorchCallback, so register and unregister pass the same instance.
     */
    private Object torchCallback = null;

    public FlashDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_flash), R.raw.diagnostics_checking_flash);
        eventId = "EDG15";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets availability reports arrive before the one-second check posted in
        // onStart.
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
        // Turns the torch off as the screen leaves the foreground; a no-op if it was not lit.
        setTorchMode(false);
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop diagnosis this returns true at once; otherwise the countdown is paused
        // while the skip/stop dialog is open, resumed when it is dismissed, and false is returned.
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }

        if (eventCountDownTimer != null) {
            eventCountDownTimer.pauseTimer();
        }

        showSkipStopDialog((dialogInterface) -> {
            if (eventCountDownTimer != null) {
                eventCountDownTimer.resumeTimer();
            }
        });

        return false;
    }

    @Override
    public boolean isSupported() {
        // On API 23 and above, support means some back-facing camera reports FLASH_INFO_AVAILABLE;
        // below that it needs the FEATURE_CAMERA_FLASH system feature plus any back-facing camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getCameraIdForFlash() == null) {
                Log.e(TAG, "unable to find camera");
                return false;
            }
            return true;
        }

        if (!_context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Log.e(TAG, "no FEATURE_CAMERA_FLASH");
            return false;
        }

        if (getCameraIdForFlashOnLollipop() != -1) {
            return true;
        }

        Log.e(TAG, "unable to find camera");
        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // The ordinal is read back by handleArguments as an index into StateType.values().
        outState.putInt("Status", _currentStateType.ordinal());
        outState.putBoolean("Result", _flashTestResult);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = ViewDiagnosisDetailFlashBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        animationIcon(binding.lineIcon);

        // Stops the countdown, hides skip and disables play so the torch cannot be started twice,
        // then lights it and asks the question.
        binding.playButton.setOnClickListener(view -> {
            cancelCountDownTimer();
            binding.skipBtn.setVisibility(View.GONE);
            binding.playButton.setEnabled(false);
            setTorchMode(true);
            updateDetail(StateType.CONFIRM);
            UsabilityLogger.eventLog("SDG2", "EDG76", getDiagnosisType().name());
        });

        // The "yes" answer passes the test; the torch goes off before the result is drawn.
        binding.positiveButton.setOnClickListener(view -> {
            setTorchMode(false);
            _flashTestResult = true;
            updateDetail(StateType.RESULT);
            UsabilityLogger.eventLog("SDG2", "EDG70", getDiagnosisType().name());
        });

        // The "no" answer fails the test.
        binding.negativeButton.setOnClickListener(view -> {
            setTorchMode(false);
            _flashTestResult = false;
            updateDetail(StateType.RESULT);
            UsabilityLogger.eventLog("SDG2", "EDG71", getDiagnosisType().name());
        });

        // Initial draw; onStart may redraw with a restored state or a saved result.
        updateDetail(StateType.PREPARE);

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // A finished test shows its saved result without running again.
        if (isTested()) {
            _flashTestResult = isSavedResultSuccess();
            updateDetail(StateType.RESULT);
        } else {
            _flashTestResult = false;
            handleArguments(savedInstanceState);

            // Waits one second so the torch callback can report before availability is judged;
            // below API 23 nothing is checked.
            _handler.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkFlashAvailability();
                }
            }, 1000);

            // Only a fresh or restored PREPARE step gets the countdown; a restored CONFIRM shows
            // the question without one.
            if (_currentStateType == StateType.PREPARE) {
                startCountDownTimer();
            }
            showSkipButtonClickPausableTimer(binding.skipBtn, eventCountDownTimer);
        }
    }

    private void checkFlashAvailability() {
        // When another app holds the flash, a toast is shown and after two seconds the flow moves
        // to the next test in one-stop mode or returns to the main screen.
        if (isFlashUnavailable()) {
            showFlashUnavailableMessage();

            _handler.postDelayed(() -> {
                if (DiagnosisUtil.startOneStopDiagnosis) {
                    goNextTest();
                } else {
                    backToMain();
                }
            }, 2000);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    /**
     * With a null bundle or missing keys, the current step and result keep their values (PREPARE
     * and false on a fresh start).
     */
    private void handleArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("Status")) {
            // Expects an ordinal written by onSaveInstanceStateDetail.
            _currentStateType = StateType.values()[savedInstanceState.getInt("Status")];
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("Result")) {
            _flashTestResult = savedInstanceState.getBoolean("Result");
        }

        updateDetail(_currentStateType);
        binding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
    }

    private void updateDetail(StateType type) {
        _currentStateType = type;

        // The state field is set at once but the views change later on the handler. The posted
        // block draws the state it was called with, so quick calls are drawn in order.
        _handler.post(() -> {
            switch (type) {
                case PREPARE:
                    // Result code 0 marks "not yet tested", against 1 for pass and 2 for fail in
                    // updateResult.
                    binding.setTestResult(0);
                    binding.setOneStopDiagnosis(DiagnosisUtil.startOneStopDiagnosis);
                    binding.confirmLinearLayout.setVisibility(View.GONE);
                    binding.checkLinearLayout.setVisibility(View.VISIBLE);
                    binding.diagnosisGuideTextView.setText(R.string.diagnosis_flash_guide);
                    binding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
                    binding.playButton.setVisibility(View.VISIBLE);
                    break;
                case CONFIRM:
                    binding.checkLinearLayout.setVisibility(View.VISIBLE);
                    binding.playButton.setVisibility(View.GONE);

                    binding.diagnosisGuideTextView.setText(DeviceInfo.isTabletDevice() ? R.string.diagnosis_flash_confirm_question_tablet : R.string.diagnosis_flash_confirm_question);
                    binding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
                    binding.confirmLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case RESULT:
                    updateResult();
                    break;
            }
        });
    }

    /**
     * One-stop diagnosis moves straight to the next test; otherwise the retry button and the FAQ,
     * call and visit options are offered.
     */
    private void updateResult() {
        updateTestResultMessage(_flashTestResult ? R.string.normal : R.string.need_to_inspection_btn);

        binding.setTestResult(_flashTestResult ? 1 : 2);
        if (DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            showRetryButtonClick(binding.retryBtn);

            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionList.add(DiagnosisFunctionType.CALL_US);
            functionList.add(DiagnosisFunctionType.VISIT_US);
            setFailFunctionView(binding.failLayout, functionList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setTorchMode(false);
    }

    /**
     * Passes a null handler to registerTorchCallback, so the platform delivers reports on the
     * calling thread's looper.
     */
    private void registerTorchCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                cameraManager.registerTorchCallback((CameraManager.TorchCallback) getTorchCallback(), null);
            }
        }
    }

    private void unregisterTorchCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                cameraManager.unregisterTorchCallback((CameraManager.TorchCallback) getTorchCallback());
            }
        }
    }

    /**
     * Returns the first id in list order whose camera both has a flash and faces back; null when
     * there is none, the service is missing, or any query throws.
     */
    private String getCameraIdForFlash() {
        CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                for (String cameraId : cameraIdList) {
                    Boolean flashSupported = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer facing = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);

                    // Both boxed values are null-checked before unboxing to avoid a
                    // NullPointerException.
                    if (flashSupported != null && facing != null && flashSupported && facing == CameraCharacteristics.LENS_FACING_BACK) {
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

    /**
     * Returns the first back-facing camera index, or -1; flash presence is judged only by the
     * feature check in isSupported.
     */
    private int getCameraIdForFlashOnLollipop() {
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();

            try {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return id;
                }
            } catch (Exception e) {
                Log.e(TAG, "unable to get cameraInfo: " + e);
            }
        }
        return -1;
    }

    /**
     * True when no flash camera exists or the callback's last word for that id was "unavailable";
     * e.g. onTorchModeUnavailable("0") stores false for "0", so this returns true.
     */
    private boolean isFlashUnavailable() {
        String cameraId = getCameraIdForFlash();
        if (cameraId == null) {
            Log.e(TAG, "unable to find camera");
            return true;
        }

        // No report from the torch callback yet counts as available
        Boolean available = flashAvailable.get(cameraId);
        if (available == null) {
            return false;
        } else {
            return !available;
        }
    }

    private void showFlashUnavailableMessage() {
        String msg = _context.getString(DeviceInfo.isTabletDevice() ? R.string.diagnosis_feature_is_being_used_by_other_app_tablet : R.string.diagnosis_feature_is_being_used_by_other_app);
        String errorMessage = String.format(msg, _context.getString(R.string.diagnosis_flash));
        ToastUtil.show(_context, errorMessage, Toast.LENGTH_LONG);
    }

    private void setTorchMode(boolean on) {
        // Lets pause, stop and both answer buttons call this freely without touching the camera
        // when nothing is lit.
        if (!on && !isTorchOn) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTorchModeLatest(on);
        } else {
            setTorchModeLegacy(on);
        }
        isTorchOn = on;
    }

    private void setTorchModeLatest(boolean on) {
        String cameraId = getCameraIdForFlash();
        if (cameraId == null) {
            Log.e(TAG, "unable to find camera");
            return;
        }

        // A busy flash shows the toast and leaves the torch untouched.
        if (isFlashUnavailable()) {
            showFlashUnavailableMessage();
            return;
        }

        CameraManager cameraManager = (CameraManager) _context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                // Failures from the platform call are caught and only logged.
                cameraManager.setTorchMode(cameraId, on);
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
            }
        }
    }

    private void setTorchModeLegacy(boolean on) {
        // Releases any earlier camera first, so "off" just closes it and "on" reopens from
        // scratch.
        closeCamera();

        if (!on) {
            return;
        }

        try {
            // Camera.open() opens the first back-facing camera and returns null if the device has
            // none.
            cameraForLollipop = Camera.open();

            if (cameraForLollipop != null) {
                Camera.Parameters cameraParameters = cameraForLollipop.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cameraForLollipop.setParameters(cameraParameters);
                cameraForLollipop.startPreview();
            }

        } catch (Exception e) {
            Log.e(TAG, "error: " + e);
            // Releases a camera that opened but failed during setup, so it is not left held.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (cameraForLollipop != null) {
            cameraForLollipop.release();
            cameraForLollipop = null;
        }
    }

    private Object getTorchCallback() {
        if (torchCallback != null) {
            return torchCallback;
        }

        torchCallback = new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeUnavailable(String cameraId) {
                // Marks this camera's torch as unusable, for example while another app holds it.
                flashAvailable.put(cameraId, false);
                Log.d(TAG, cameraId + " unavailable");
            }

            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                // Fires for both on and off changes, so any change marks the torch usable again.
                flashAvailable.put(cameraId, true);
                Log.d(TAG, cameraId + " available");
            }
        };

        return torchCallback;
    }

    /**
     * Replaces any running countdown; each created timer draws its remaining time into
     * timerCountDown.
     */
    private void startCountDownTimer() {
        cancelCountDownTimer();
        binding.timerCountDown.setVisibility(View.VISIBLE);
        eventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int skipTime) {
                return new DiagnosisEventCountDownTimer(skipTime, binding.timerCountDown);
            }
        };
        eventCountDownTimer.start();
    }

    /**
     * Hides the counter and clears the field, so later null checks see that no timer is running.
     */
    private void cancelCountDownTimer() {
        if (eventCountDownTimer != null) {
            binding.timerCountDown.setVisibility(View.GONE);
            eventCountDownTimer.cancel();
            eventCountDownTimer = null;
        }
    }
}
