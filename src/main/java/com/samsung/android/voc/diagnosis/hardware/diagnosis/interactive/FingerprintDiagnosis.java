/*
 * Runs an interactive fingerprint hardware check. It asks the platform FingerprintManager to match
 * one touch while a pausable countdown runs, and shows pass or fail in a data-binding detail view.
 * startDiagnosis stops early in several cases: when a saved result exists, when the service is
 * missing, when no fingerprint is enrolled (it shows an enroll dialog instead), or when a sysfs
 * sensor status check fails. The flags startedDiagnosis, diagnosisCanceled and selfCancel are
 * shared between the lifecycle callbacks and the authentication callback: onPause pauses the timer
 * and marks the run canceled, and onResume then posts resumeRunnable to resume and restart.
 * mBinding and the timer are created in onCreateDetailView, and the result paths use mBinding
 * without a null check, so that view must exist before a result is shown.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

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

import com.samsung.android.bio.fingerprint.SemFingerprintManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFingerprintBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SamsungSdk;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class FingerprintDiagnosis extends DiagnosisBase
{
    /**
     * The Constant TAG.
     */
    static final String TAG = "FingerprintDiagnosis";
    /**
     * Created lazily by showEnrollDialog on first need and reused afterwards; onStop dismisses it
     * if it is still showing.
     */
    private AlertDialog settingsDialog;

    DiagnosisViewDiagnosisDetailFingerprintBinding mBinding;

    /**
     * Can pause and later resume with the remaining time; the createTimer factory in
     * onCreateDetailView makes a FingerprintEventCountDownTimer for each run, and its onFinish
     * stops authentication.
     */
    private DiagnosisPausableCountDownTimer fingerPrintEventCountDownTimer;

    /**
     * Set only after the service and enrollment checks pass. This lets onWindowFocusChanged ignore
     * focus lost earlier, for example to the enroll dialog; resetData clears it.
     */
    private boolean startedDiagnosis = false;
    /**
     * Set by onPause and cleared by startDiagnosis and resetData; onResume restarts the test only
     * while it is true.
     */
    private boolean diagnosisCanceled = false;
    /**
     * True while this class cancels its own signal, so the error callback that the cancellation
     * produces is not reported as a test failure.
     */
    private boolean selfCancel = false;

    /**
     * Starts at -1, which getErrorMessage maps to the normal-fail text. It is saved as a string by
     * saveDiagnosisResultDetail and parsed back when a tested result is replayed.
     */
    private int diagnosisErrorCode = -1;

    /**
     * Set before each authenticate call; stopAuthenticate cancels it and nulls it, while resetData
     * only cancels it.
     */
    private CancellationSignal cancellationSignal;

    /**
     * Posted from onResume after a pause; it resumes the remaining countdown before starting a new
     * authentication attempt.
     */
    private final Runnable resumeRunnable = new Runnable() {

        @Override
        public void run() {
            if (fingerPrintEventCountDownTimer != null) {
                fingerPrintEventCountDownTimer.resumeTimer();
            }
            startDiagnosis();
        }
    };

    /**
     * Used when the sensor reports lockout: success reruns the diagnosis, and cancel moves to the
     * next test in one-stop mode or returns to the main screen.
     */
    private DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback
            = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded() {
            startDiagnosis();
        }

        @Override
        public void onAuthenticationCanceled() {
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                goNextTest();
            } else {
                backToMain();
            }
        }
    };

    public FingerprintDiagnosis(Context context)
    {
        super(context, context.getString(R.string.diagnosis_fingerprint_recognition), R.raw.diagnosis_checking_finger_print, DiagnosisType.FINGERPRINT);
    }

    @Override
    public boolean isSupported() {
        // Needs detected hardware and no shop mode; enrollment is not checked here but later in
        // startDiagnosis, which shows the enroll dialog.
        return FingerprintManagerCompat.from(CommonData.getInstance().getAppContext()).isHardwareDetected()
            && !DiagnosisUtils.isShopMode(CommonData.getInstance().getAppContext());
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detailResultMap = new HashMap<>();
        // Stored as a decimal string under the key that startDiagnosis passes to Integer.parseInt,
        // so the value must stay an int's string form.
        detailResultMap.put(DiagnosisDetailResultType.FINGERPRINT_CERTIFICATE_ERROR,
            String.valueOf(diagnosisErrorCode));
        updateDetailResult(detailResultMap);
    }


    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailFingerprintBinding.inflate(LayoutInflater.from(_context), parent, false);
        mBinding.timerCountDown.setVisibility(View.VISIBLE);

        // Each (re)start asks this factory for a new timer given the remaining milliseconds, which
        // is how a paused countdown continues where it stopped.
        fingerPrintEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int remainTimeMillis) {
                return new FingerprintEventCountDownTimer(remainTimeMillis);
            }
        };

        setResultView(mBinding.elementStatusText);

        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);

        // For sensors not under the display, the help line is shown from the start;
        // onAuthenticationHelp writes platform hints into it.
        if (!isInDisplay()) {
            mBinding.diagnosisHelpTextView.setVisibility(View.VISIBLE);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh start is handled by onStart, so only a resume that follows onPause triggers a
        // restart here.
        if (diagnosisCanceled) {
            // Removing before posting keeps at most one pending restart when resumes come quickly;
            // the restart runs after a 100 ms delay.
            _handler.removeCallbacks(resumeRunnable);
            _handler.postDelayed(resumeRunnable, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTimer();
        // Authentication is not cancelled here; the restart after resume creates a new
        // CancellationSignal in startDiagnosis.
        diagnosisCanceled = true;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Clears the flags of any previous run and cancels a still-pending authentication before a
        // new one starts.
        resetData();

        if (fingerPrintEventCountDownTimer != null) {
            fingerPrintEventCountDownTimer.start();
        }
        startDiagnosis();
    }

    @Override
    public void onStop() {
        // Cancelling first sets selfCancel, so the cancel error that follows is not shown as a
        // failure when the screen stops.
        stopAuthenticate();
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(Boolean hasFocus, Boolean canCommit) {
        // Only for sensors not under the display: losing focus while a started test is unfinished
        // opens the skip-or-exit dialog.
        if (!isInDisplay() && !hasFocus && canCommit && startedDiagnosis && !isTestFinished()) {
            DiagnosisDialogUtil.skipOrExit(this);
        }
    }

    private boolean isInDisplay() {
        // Below this SDK version, and also when no manager can be created, the sensor is treated
        // as not in the display.
        if (SamsungSdk.VERSION < 202801) return false;

        SemFingerprintManager semFingerprintManager = SemFingerprintManager.createInstance(_context);
        if (semFingerprintManager == null) return false;

        // sensor position 2 means the sensor sits under the display
        return semFingerprintManager.getCharacteristics().getSensorPosition() == 2;
    }

    private void resetData() {
        startedDiagnosis = false;
        diagnosisCanceled = false;

        // The reference is kept here; unlike stopAuthenticate, selfCancel is not set.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }

    void stopAuthenticate() {
        if (cancellationSignal != null) {
            selfCancel = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        // The timer is cancelled even when no authentication was pending.
        stopTimer();
    }

    private void pauseTimer() {
        if (fingerPrintEventCountDownTimer != null) {
            fingerPrintEventCountDownTimer.pauseTimer();
        }
    }

    private void stopTimer() {
        if (fingerPrintEventCountDownTimer != null) {
            fingerPrintEventCountDownTimer.cancel();
        }
    }

    private void startDiagnosis() {
        diagnosisCanceled = false;

        // Replays a saved result without touching the sensor. Example: a saved detail of "1004"
        // sets diagnosisErrorCode to 1004 and shows the corrupted-data text with a SETTINGS link;
        // if the key is absent, the current code is reused.
        if (isTested()) {
            stopTimer();
            if (isSavedResultSuccess()) {
                updateSuccessResult();
            } else {
                String errCodeStr = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.FINGERPRINT_CERTIFICATE_ERROR);
                if (errCodeStr != null) {
                    diagnosisErrorCode = Integer.parseInt(errCodeStr);
                }
                updateFailResult(diagnosisErrorCode);
            }
            return;
        }

        FingerprintManager fingerprintManager = CommonData.getInstance().getAppContext().getSystemService(FingerprintManager.class);
        if (fingerprintManager == null) {
            // A missing FingerprintManager is reported as a hardware-unavailable failure.
            updateFailResult(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE);
            return;
        }

        boolean hasEnrolledFingerprints = fingerprintManager.hasEnrolledFingerprints();
        if (!hasEnrolledFingerprints) {
            // Returns before startedDiagnosis is set and before any authenticate call; the dialog
            // offers the settings route.
            showEnrollDialog();
            return;
        }

        startedDiagnosis = true;
        // Binds the skip button to the pausable timer so that skipping interacts with the
        // countdown.
        showSkipButtonClickPausableTimer(mBinding.skipBtn, fingerPrintEventCountDownTimer);

        // Runs before authenticate. A bad sysfs status is reported as code 0, which shows the
        // sensor text and replaces the error-report link with service-center and request-service
        // links.
        if (!checkSensorStatusUsingSysfs()) {
            updateFailResult(0);
            return;
        }

        // Each attempt gets its own signal, and selfCancel is cleared so that only later
        // self-cancels are ignored.
        cancellationSignal = new CancellationSignal();
        selfCancel = false;

        fingerprintManager.authenticate(null, cancellationSignal,
            0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                SCareLog.e("Fingerprint error " + errorCode + " " + errString.toString());
                // Lockout hands control to the lockout controller; its callback restarts the test
                // or leaves it.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    DiagnosisBiometricsLockoutController.getInstance().authenticate(
                            _context, 45002,
                            lockoutCallback);
                } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    // In one-stop mode a user cancel asks whether to skip or stop, and the dialog
                    // callback restarts the diagnosis; otherwise it returns to the main screen.
                    if (DiagnosisOneStop.startOneStopDiagnosis) {
                        showSkipStopDialog(dialog -> startDiagnosis());
                    } else {
                        backToMain();
                    }
                } else if (!selfCancel && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    updateFailResult(errorCode);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                SCareLog.d("onAuthenticationSucceeded");
                // Stops authentication and the timer first, so the cancel error raised by stopping
                // is ignored instead of overwriting the pass.
                stopAuthenticate();
                updateSuccessResult();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                SCareLog.e("onAuthenticationFailed");
                // One unmatched touch ends the test as a fail with code -1, shown as the
                // normal-fail message.
                stopAuthenticate();
                updateFailResult(-1);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                SCareLog.d("onAuthenticationHelp " + helpMsgId);
                mBinding.diagnosisHelpTextView.setText(helpString);
            }
        }, null);
    }

    /**
     * Cancels the timer and records the code for saveDiagnosisResultDetail. In one-stop mode it
     * moves on; otherwise it shows the fail view, its message and the link list for that code.
     */
    private void updateFailResult(int errorCode) {
        stopTimer();
        diagnosisErrorCode = errorCode;
        updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
        mBinding.skipBtn.setVisibility(View.GONE);

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            mBinding.setTestResultSuccess(false);
            showRetryButtonClick(mBinding.retryBtn);

            mBinding.failDescription.setVisibility(View.VISIBLE);
            mBinding.failDescription.setText(getErrorMessage(errorCode));
            mBinding.guideTextView.setVisibility(View.GONE);
            mBinding.diagnosisHelpTextView.setVisibility(View.GONE);

            ArrayList<DiagnosisFunctionType> diagnosisLinkTypeList = getErrorLinkTypes(errorCode);
            setResultFunctionView(mBinding.resultFunctionLayout, diagnosisLinkTypeList);
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);

            mBinding.timerCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Example lists: 1004 gives SETTINGS, FAQ_FAIL, ERROR_REPORTS, TEXT_CHAT, CALL_US; 0 gives
     * FAQ_FAIL, TEXT_CHAT, CALL_US, FIND_A_SERVICE_CENTER, REQUEST_SERVICE; -1 gives FAQ_FAIL,
     * ERROR_REPORTS, TEXT_CHAT, CALL_US.
     */
    private ArrayList<DiagnosisFunctionType> getErrorLinkTypes(int errorCode) {
        ArrayList<DiagnosisFunctionType> diagnosisLinkTypeList = new ArrayList<>();

        if (errorCode == 1004) {
            diagnosisLinkTypeList.add(DiagnosisFunctionType.SETTINGS);
        }
        diagnosisLinkTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        if (errorCode != 0) {
            diagnosisLinkTypeList.add(DiagnosisFunctionType.ERROR_REPORTS);
        }
        diagnosisLinkTypeList.add(DiagnosisFunctionType.TEXT_CHAT);
        diagnosisLinkTypeList.add(DiagnosisFunctionType.CALL_US);
        if (errorCode == 0) {
            diagnosisLinkTypeList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            diagnosisLinkTypeList.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }

        return diagnosisLinkTypeList;
    }

    /**
     * Hides the skip button and sets the normal text; one-stop mode moves on, and otherwise the
     * pass view is shown.
     */
    private void updateSuccessResult() {
        mBinding.skipBtn.setVisibility(View.GONE);
        updateTestResultMessage(R.string.normal);

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            mBinding.setTestResultSuccess(true);
            showRetryButtonClick(mBinding.retryBtn);

            mBinding.failDescription.setVisibility(View.GONE);
            mBinding.guideTextView.setVisibility(View.GONE);
            mBinding.diagnosisHelpTextView.setVisibility(View.GONE);

            ArrayList<DiagnosisFunctionType> diagnosisLinkTypeList = new ArrayList<>();
            diagnosisLinkTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            diagnosisLinkTypeList.add(DiagnosisFunctionType.ERROR_REPORTS);
            diagnosisLinkTypeList.add(DiagnosisFunctionType.TEXT_CHAT);
            diagnosisLinkTypeList.add(DiagnosisFunctionType.CALL_US);

            setResultFunctionView(mBinding.resultFunctionLayout, diagnosisLinkTypeList);
            // The pass links are bound but the layout stays hidden, unlike the fail path, which
            // shows it.
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.GONE);

            mBinding.timerCountDown.setVisibility(View.GONE);
        }
    }

    private void showEnrollDialog() {
        if (settingsDialog == null) {
            settingsDialog = DiagnosisDialogUtil.createBiometricsDiagnosisSettingsDialog(
                    _context, this,
                    _context.getString(R.string.diagnosis_fingerprint_enroll_dialog_description));
        }
        // Skips show() when the dialog is already visible, so repeated starts do not stack calls.
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    private boolean checkSensorStatusUsingSysfs() {
        String result = readSensorStatusFile();
        Log.i(TAG, "checkSensorStatusUsingSysfs: " + result);
        // Passes for any other value, including null when the file cannot be read, so a read
        // failure alone does not fail the test.
        return !"0".equals(result) && !"-1".equals(result) && !"-2".equals(result);
    }

    private String readSensorStatusFile() {
        try (FileInputStream fin = new FileInputStream("sys/class/fingerprint/fingerprint/type_check")){
            // Sizes the buffer from available() and reads once; it returns trimmed UTF-8 text, or
            // null when nothing was read or any exception occurred.
            int count = fin.available();
            byte[] buffer = new byte[count];
            Log.i(TAG, "readSensorStatusFile: " + count);
            int len = fin.read(buffer);
            if (len > 0) {
                return new String(buffer, StandardCharsets.UTF_8).trim();
            }
        } catch (Exception e) {
            Log.w(TAG, "readSensorStatusFile: " + e.getMessage());
        }
        return null;
    }

    private String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case -1:
                return _context.getString(R.string.diagnosis_fingerprint_error_normal_fail);
            case 1004:
                return _context.getString(R.string.diagnosis_fingerprint_error_corrupted_description);
            case 0:
                return SecUtilityWrapper.isTabletDevice()
                        ? _context.getString(R.string.diagnosis_fingerprint_error_sensor_description_tablet)
                        : _context.getString(R.string.diagnosis_fingerprint_error_sensor_description);
            case 5001:
            case 5003:
            case 5004:
                return _context.getString(R.string.diagnosis_fingerprint_error_hand_mode_description);
            // Other codes, such as platform error codes, get an empty description.
            default:
                return "";
        }
    }

    class FingerprintEventCountDownTimer extends DiagnosisEventCountDownTimer {
        public FingerprintEventCountDownTimer(int remainMillis) {
            // The binding's countdown view is needed at construction, so timers are only made
            // after onCreateDetailView.
            super(remainMillis, mBinding.timerCountDown);
        }

        @Override
        public void onFinish()
        {
            // On timeout, authentication is cancelled as a self-cancel before the base class
            // handles the finish.
            stopAuthenticate();
            super.onFinish();
        }
    }
}
