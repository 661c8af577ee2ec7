/*
 * Runs a fingerprint sensor check inside a diagnosis screen. It shows a 10-second countdown,
 * checks that fingerprints are enrolled and that the sysfs sensor status passes, then asks
 * FingerprintManager to authenticate one touch. The authentication callback picks the outcome:
 * success or failure updates the view, lockout is handed to a lockout controller whose callback
 * restarts the check, and user cancellation offers a skip/stop dialog or returns to the main
 * screen. The lifecycle hooks share flags: onStart resets them and starts, onPause marks the run
 * canceled, and onResume restarts. The binding and timer come from onCreateDetailView, so it must
 * run before startDiagnosis.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailFingerprintBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class FingerprintDiagnosis extends DiagnosisBase {
    static final String TAG = FingerprintDiagnosis.class.getSimpleName();
    Context mContext;
    ViewDiagnosisDetailFingerprintBinding binding;
    /**
     * Created in onCreateDetailView with 10 seconds. When it expires it cancels the pending
     * authentication before the base finish runs.
     */
    private FingerprintEventCountDownTimer fingerPrintEventCountDownTimer;
    /**
     * Set only once an authentication attempt begins. onResume reads it to tell whether the enroll
     * dialog was dismissed before any run started.
     */
    private boolean startedDiagnosis = false;
    /**
     * Set by onPause and cleared by startDiagnosis. While true, onResume restarts the check
     * regardless of dialog state.
     */
    private boolean diagnosisCanceled = false;
    /**
     * Set just before this class cancels its own request. Any error callback arriving afterwards
     * is then ignored rather than reported as a failure.
     */
    private boolean selfCancel = false;
    private AlertDialog settingsDialog;
    private CancellationSignal cancellationSignal;
    /**
     * -1 means no specific error code. It is saved into the detail results, and in the fail view
     * it selects the call/visit function list.
     */
    private int diagnosisErrorCode = -1;

    public FingerprintDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_fingerprint_recognition),
                R.raw.diagnostics_checking_finger_print);
        mContext = context;
    }

    @Override
    public boolean isSupported() {
        // Only reports hardware presence. Enrollment and sensor status are checked later, in
        // startDiagnosis.
        return FingerprintManagerCompat.from(mContext).isHardwareDetected();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    /**
     * Countdown timer that stops authentication when time runs out, so the pending request no
     * longer reports results.
     */
    class FingerprintEventCountDownTimer extends DiagnosisEventCountDownTimer {
        public FingerprintEventCountDownTimer(int seconds) {
            super(seconds, binding.timerCountDown);
        }

        @Override
        public void onFinish() {
            stopAuthenticate();
            super.onFinish();
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detail = new HashMap<>();
        // Stored as a string. When a tested result is replayed, startDiagnosis parses it back with
        // Integer.parseInt.
        detail.put(DiagnosisDetailResultType.FINGERPRINT_CERTIFICATE_ERROR, String.valueOf(diagnosisErrorCode));
        updateDetailResult(detail);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = ViewDiagnosisDetailFingerprintBinding.inflate(LayoutInflater.from(_context), parent, false);
        binding.timerCountDown.setVisibility(View.VISIBLE);
        // Created after inflation because the timer's constructor needs binding.timerCountDown.
        fingerPrintEventCountDownTimer = new FingerprintEventCountDownTimer(10);

        setResultView(binding.elementStatusText);

        animationIcon(binding.lineIcon);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the user leaves through the enroll dialog, enrolls, and comes back. The dialog
        // is no longer showing and startedDiagnosis is still false, so the check starts.
        // Separately, any pause sets diagnosisCanceled, so returning always restarts.
        if ((settingsDialog != null && !settingsDialog.isShowing() && !startedDiagnosis) || diagnosisCanceled) {
            startDiagnosis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        diagnosisCanceled = true;
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // Cancels any outstanding request before starting. That request's callback then receives
        // ERROR_CANCELED, which the error branch ignores.
        resetData();
        // 테스트 시작
        startDiagnosis();
    }

    private void resetData() {
        startedDiagnosis = false;
        diagnosisCanceled = false;
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }

    /**
     * selfCancel is set before cancel() so the resulting error callback is suppressed. Nulling the
     * signal makes repeated calls only stop the timer.
     */
    void stopAuthenticate() {
        if (cancellationSignal != null) {
            selfCancel = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        stopTimer();
    }

    private void stopTimer() {
        if (fingerPrintEventCountDownTimer != null) {
            fingerPrintEventCountDownTimer.cancel();
        }
    }

    /**
     * Callback for the lockout controller. Success reruns the whole check, and cancellation moves
     * to the next test in one-stop mode or returns to the main screen otherwise.
     */
    private final DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded() {
            startDiagnosis();
        }

        @Override
        public void onAuthenticationCanceled() {
            if (DiagnosisUtil.startOneStopDiagnosis)
                goNextTest();
            else
                backToMain();
        }
    };

    private void startDiagnosis() {
        diagnosisCanceled = false;
        // When a result already exists, the saved outcome is shown and no new authentication is
        // requested.
        if (isTested()) {
            if (isSavedResultSuccess()) {
                updateSuccessResult();
            } else {
                // If the saved details lack the key, the current diagnosisErrorCode is kept;
                // initially that is -1.
                String lockoutErrorCode = getDiagnosisDetailResult().get(DiagnosisDetailResultType.FINGERPRINT_CERTIFICATE_ERROR);
                if (lockoutErrorCode != null)
                    diagnosisErrorCode = Integer.parseInt(lockoutErrorCode);
                updateFailResult(diagnosisErrorCode);
            }
        } else {
            FingerprintManager manager = _context.getSystemService(FingerprintManager.class);
            if (manager != null) {
                if (manager.hasEnrolledFingerprints()) {
                    startedDiagnosis = true;
                    // The timer and skip button are armed before the sysfs check, so they are
                    // already active when that check fails.
                    fingerPrintEventCountDownTimer.start();
                    showSkipButtonClick(binding.skipBtn, fingerPrintEventCountDownTimer);

                    // A failing sensor status ends the test with -1 and no authentication request.
                    if (!checkSensorStatusUsingSysfs()) {
                        updateFailResult(-1);
                    } else {
                        cancellationSignal = new CancellationSignal();
                        selfCancel = false;
                        // Uses no crypto object, flags 0 and a null handler. A single callback
                        // then drives the result.
                        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                super.onAuthenticationError(errorCode, errString);
                                // The countdown is stopped for every error before the branch is
                                // chosen, including errors that are then ignored.
                                stopTimer();
                                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                    DiagnosisBiometricsLockoutController.getInstance().authenticate(_context, 45002, lockoutCallback);
                                } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                                    if (DiagnosisUtil.startOneStopDiagnosis)
                                        showSkipStopDialog(dialog -> startDiagnosis());
                                    else
                                        backToMain();
                                } else if (!selfCancel && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                                    diagnosisErrorCode = errorCode;
                                    updateFailResult(diagnosisErrorCode);
                                }
                            }

                            @Override
                            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                stopAuthenticate();
                                updateSuccessResult();
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                // A single unrecognized finger ends the test as a failure with -1,
                                // and authentication is stopped at once.
                                stopAuthenticate();
                                updateFailResult(-1);
                            }
                        }, null);
                    }
                } else {
                    showEnrollDialog();
                }
            } else {
                updateFailResult(-1);
            }
        }
    }

    /**
     * In one-stop mode this moves straight to the next test and skips the detailed fail view.
     */
    private void updateFailResult(int errorCode) {
        // 생체인식 인증 테스트 종료
        updateTestResultMessage(R.string.need_to_inspection_btn);
        binding.skipBtn.setVisibility(View.GONE);

        if (DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            showRetryButtonClick(binding.retryBtn);

            // 검사 결과 표시
            String failStatus = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_fingerprint_recognition));
            binding.actionStatus.setText(failStatus);
            binding.actionStatus.setVisibility(View.VISIBLE);

            // 실패시 표시되는 UI
            binding.failNotice.setVisibility(View.VISIBLE);
            binding.failDescription.setVisibility(View.VISIBLE);
            binding.failDescription.setText(getErrorMessage(errorCode));
            binding.guideTextView.setVisibility(View.GONE);

            ArrayList<DiagnosisFunctionType> functionType = new ArrayList<>();
            // Without a specific code, error reports are left out and visit-us is offered instead.
            if (errorCode == -1) { // 결과값을 뽑을 수 없다면, call us
                functionType.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
                functionType.add(DiagnosisFunctionType.CALL_US);
                functionType.add(DiagnosisFunctionType.VISIT_US);
            } else {
                functionType.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
                functionType.add(DiagnosisFunctionType.ERROR_REPORTS);
                functionType.add(DiagnosisFunctionType.CALL_US);
            }

            setFailFunctionView(binding.failLayout, functionType);
            binding.failLayout.getRoot().setVisibility(View.VISIBLE);
            binding.timerCountDown.setVisibility(View.GONE);
        }
    }

    private void updateSuccessResult() {
        binding.skipBtn.setVisibility(View.GONE);
        updateTestResultMessage(R.string.normal);
        if (DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            showRetryButtonClick(binding.retryBtn);

            // 검사 결과 표시
            String successStatus = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_fingerprint_recognition));
            binding.actionStatus.setText(successStatus);
            binding.actionStatus.setVisibility(View.VISIBLE);

            // 통과시 표시되는 UI
            binding.failNotice.setVisibility(View.GONE);
            binding.failDescription.setVisibility(View.GONE);
            binding.guideTextView.setVisibility(View.GONE);

            ArrayList<DiagnosisFunctionType> functionType = new ArrayList<>();
            functionType.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionType.add(DiagnosisFunctionType.ERROR_REPORTS);
            functionType.add(DiagnosisFunctionType.CALL_US);
            // Builds the same function list as a coded failure, but the layout is hidden right
            // after on success.
            setFailFunctionView(binding.failLayout, functionType);
            binding.failLayout.getRoot().setVisibility(View.GONE);
            binding.timerCountDown.setVisibility(View.GONE);
        }
    }

    private void showEnrollDialog() {
        // Created once and reused, so onResume can check whether this same dialog is still
        // showing.
        if (settingsDialog == null) {
            settingsDialog = DiagnosisUtil.createBiometricsDiagnosisSettingsDialog(_context, this, _context.getString(R.string.fingerprint_enroll_dialog_description));
        }

        if (!settingsDialog.isShowing())
            settingsDialog.show();
    }

    private boolean checkSensorStatusUsingSysfs() {
        String sensorStatus = readSensorStatusFile();
        Log.i(TAG, "checkSensorStatusUsingSysfs: " + sensorStatus);
        // Any value other than the three listed passes. That includes null, which
        // readSensorStatusFile returns when the file can't be read.
        return !"0".equals(sensorStatus) && !"-1".equals(sensorStatus) && !"-2".equals(sensorStatus);
    }

    private String readSensorStatusFile() {
        String statusString = null;
        byte[] bytes = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream("sys/class/fingerprint/fingerprint/type_check");
            // The buffer is sized by available(). If that is 0, read() returns 0, the count check
            // fails, and the status stays null.
            bytes = new byte[fis.available()];
            Log.i(TAG, "readSensorStatusFile: " + bytes.length);

            int count = fis.read(bytes);
            if (count > 0) {
                // Trimmed so a trailing newline doesn't break the string comparisons in
                // checkSensorStatusUsingSysfs.
                statusString = new String(bytes, StandardCharsets.UTF_8).trim();
            }
        } catch (Exception e) {
            Log.w(TAG, "readSensorStatusFile: " + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Log.w(TAG, "readSensorStatusFile: " + e.getMessage());
                }
            }
        }
        return statusString;
    }

    /**
     * Only the listed codes have a description. Every other code, including -1, yields an empty
     * string, so failDescription is shown blank.
     */
    private String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 5001:
            case 5003:
            case 5004:
                return _context.getString(R.string.fingerprint_error_hand_mode_description);
            case 1004:
                return _context.getString(R.string.fingerprint_error_corrupted_description);
            default:
                return "";
        }
    }
}
