/*
 * Runs an interactive fingerprint test in which the user touches the sensor and the platform
 * FingerprintManager callbacks settle the result as success or as one of several failure codes.
 * refreshResult is the entry point: a result that was already recorded is shown again from the
 * saved detail results, and otherwise startAuthentication begins a new attempt. A new attempt
 * needs enrolled fingerprints and a sysfs sensor status that does not report failure. The
 * callbacks, the timer and the lifecycle methods share the cancellationSignal, countDownTimer,
 * cancelled and resumeNeeded fields. resultCode, set by showFailResult, is what
 * saveDiagnosisResultDetail stores and what refreshResult reads back.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.biometrics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bio.fingerprint.SemFingerprintManager;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFingerprintBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import util.StringBuilderHelper;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class FingerprintDiagnosis extends DiagnosisBase {
    /**
     * Assigned only in onCreateDetailView, so that method has to run before any method here that
     * dereferences binding, which is most of them.
     */
    @NotNull
    public DiagnosisViewDiagnosisDetailFingerprintBinding binding;
    /**
     * Non-null while an authenticate call started by startAuthentication may still be running;
     * cancelAuthentication nulls it, but onStart and onStop only cancel it.
     */
    public CancellationSignal cancellationSignal;
    /**
     * Last failure code passed to showFailResult, starting at -1; it is persisted as the detail
     * result and restored by refreshResult.
     */
    public int resultCode = -1;
    public DiagnosisPausableCountDownTimer countDownTimer;
    public AlertDialog dialog;
    public boolean resumeNeeded = false;
    /**
     * Set by cancelAuthentication and reset before each authenticate call, so errors that arrive
     * after this class ended the attempt itself are not shown as failures.
     */
    public boolean cancelled = false;
    /**
     * Given to the lockout controller: a retry re-runs refreshResult, and a cancel moves to the
     * next one-stop test or back to the main screen.
     */
    public final DiagnosisBiometricsLockoutController.AuthenticationCallback authCallback;
    public final Runnable resumeRunnable;

    /**
     * Static dispatcher for FingerprintManager error codes. For example, code 1 with cancelled
     * false reaches the default branch and calls showFailResult(1), which shows the generic result
     * text and an empty description.
     */
    public static void handleAuthError(FingerprintDiagnosis diagnosis, int errorCode) {
        switch (errorCode) {
            // FINGERPRINT_ERROR_LOCKOUT: the lockout controller takes over and later reports back
            // through authCallback.
            case 7:
                DiagnosisBiometricsLockoutController.getInstance().handleLockout(diagnosis._context, 45002, diagnosis.authCallback);
                break;
            // FINGERPRINT_ERROR_USER_CANCELED: during a one-stop run the user chooses to skip or
            // stop; otherwise the test is left.
            case 10:
                if (DiagnosisOneStop.isRunning) {
                    diagnosis.showSkipStopDialog(new DiagnosisAction(diagnosis, 1));
                    return;
                }
                diagnosis.backToMain();
                return;
            // FINGERPRINT_ERROR_CANCELED is ignored, because cancellation comes from this class's
            // own cancelAuthentication, onStart or onStop calls.
            case 5:
                break;
            default:
                if (!diagnosis.cancelled) {
                    diagnosis.showFailResult(errorCode);
                }
                break;
        }
    }

    public FingerprintDiagnosis(Context context) {
        super(context, context.getString(2131953308), DiagnosisType.FINGERPRINT);
        authCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
            @Override
            public final void onRetry() {
                FingerprintDiagnosis.this.refreshResult();
            }

            @Override
            public final void onCancel() {
                if (DiagnosisOneStop.isRunning) {
                    FingerprintDiagnosis.this.goNextTest();
                    return;
                }
                FingerprintDiagnosis.this.backToMain();
            }
        };
        // Posted by onResume after a pause. It resumes the paused countdown and re-runs
        // refreshResult, which starts a new authentication if the test has no result yet.
        resumeRunnable = new Runnable() {
            @Override
            public final void run() {
                if (countDownTimer != null) {
                    countDownTimer.resumeTimer();
                }
                refreshResult();
            }
        };
    }

    /**
     * The test is offered only when the fingerprint system feature and service exist, hardware is
     * detected, and the "shopdemo" secure setting, read as 0 when absent, is not 1.
     */
    @Override
    public final boolean isSupported() {
        FingerprintManager fingerprintManager;
        PackageManager packageManager = ContextProvider.appContext.getPackageManager();
        if (packageManager.hasSystemFeature("android.hardware.fingerprint")) {
            fingerprintManager = ContextProvider.appContext.getSystemService(FingerprintManager.class);
        } else {
            fingerprintManager = null;
        }
        return (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || Settings.Secure.getInt(ContextProvider.appContext.getContentResolver(), "shopdemo", 0) == 1) ? false : true;
    }

    /**
     * Clearing resumeNeeded means onResume schedules no further refresh until the next onPause.
     */
    public final void refreshResult() {
        this.resumeNeeded = false;
        if (isTested()) {
            DiagnosisPausableCountDownTimer timer = this.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            if (isSavedResultSuccess()) {
                showSuccessResult();
                return;
            }
            // Outside config mode, or when the configured value is -10, the saved code is used;
            // otherwise the configured code is shown. If nothing was saved, resultCode keeps its
            // current value, initially -1.
            if (!DiagnosticsConfig.Companion.isConfigModeEnabled(this._context) || DiagnosticsConfig.FINGERPRINT_RECOGNITION_ERROR.getValue(this._context) == -10) {
                String savedResultCode = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.FINGERPRINT_CERTIFICATE_ERROR);
                if (savedResultCode != null) {
                    this.resultCode = Integer.parseInt(savedResultCode);
                }
            } else {
                this.resultCode = DiagnosticsConfig.FINGERPRINT_RECOGNITION_ERROR.getValue(this._context);
            }
            showFailResult(this.resultCode);
            return;
        }
        startAuthentication();
    }

    /**
     * Without a FingerprintManager the test fails with code 1. Without enrolled fingerprints a
     * dialog is shown instead of authenticating; it is created once and reused on later calls.
     */
    public final void startAuthentication() {
        FingerprintManager fingerprintManager = ContextProvider.appContext.getSystemService(FingerprintManager.class);
        if (fingerprintManager == null) {
            showFailResult(1);
            return;
        }
        if (fingerprintManager.hasEnrolledFingerprints()) {
            showSkipButtonClickPausableTimer(this.binding.skipBtn, this.countDownTimer, this.binding.buttonLayout);
            // A sensor status that checkSensorStatusUsingSysfs accepts ends the test at once with
            // code 0, without asking for a touch.
            if (!checkSensorStatusUsingSysfs()) {
                this.cancellationSignal = new CancellationSignal();
                // Reset before authenticating so the default error branch of handleAuthError
                // reports errors for this new attempt.
                this.cancelled = false;
                // No crypto object, no flags and no handler are passed; every outcome is routed to
                // the callbacks below.
                fingerprintManager.authenticate(null, this.cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public final void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        SCareLog.logError(StringBuilderHelper.create(errorCode, "Fingerprint error ", " ").append(errString.toString()).toString());
                        FingerprintDiagnosis.handleAuthError(FingerprintDiagnosis.this, errorCode);
                    }

                    @Override
                    public final void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        SCareLog.logError("onAuthenticationFailed");
                        FingerprintDiagnosis.this.cancelAuthentication();
                        FingerprintDiagnosis.this.showFailResult(-1);
                    }

                    @Override
                    public final void onAuthenticationHelp(int helpMsgId, CharSequence charSequence) {
                        int i;
                        SCareLog.logInfo("onAuthenticationHelp " + helpMsgId);
                        FingerprintDiagnosis.this.binding.diagnosisHelpTextView.setText(charSequence);
                        if (helpMsgId == 1 || helpMsgId == 5 || helpMsgId == 1003) {
                            FingerprintDiagnosis.this.cancelAuthentication();
                            // Map help codes to the internal result codes used by showFailResult
                            switch (helpMsgId) {
                                case 1:
                                    i = 200001;
                                    break;
                                case 5:
                                    i = 200002;
                                    break;
                                case 1003:
                                    i = 200003;
                                    break;
                                default:
                                    i = -1;
                                    break;
                            }
                            FingerprintDiagnosis.this.showFailResult(i);
                        }
                    }

                    @Override
                    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        SCareLog.logInfo("onAuthenticationSucceeded");
                        FingerprintDiagnosis.this.cancelAuthentication();
                        FingerprintDiagnosis.this.showSuccessResult();
                    }
                }, null);
                return;
            }
            showFailResult(0);
            return;
        }
        // Reached only when no fingerprint is enrolled.
        if (this.dialog == null) {
            this.dialog = DiagnosisDialogUtil.createDialog(this._context, this, this._context.getString(2131953288));
        }
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * Countdown tied to the binding's timerCountDown view; it needs binding to be set when it is
     * built.
     */
    public class FingerprintEventCountDownTimer extends DiagnosisEventCountDownTimer {
        public FingerprintEventCountDownTimer(int second) {
            super(second, FingerprintDiagnosis.this.binding.timerCountDown);
        }

        /**
         * Authentication is cancelled before the base timer's own finish handling runs.
         */
        @Override
        public final void onFinish() {
            cancelAuthentication();
            super.onFinish();
        }
    }

    // Returns true when the sysfs sensor status reports "0", "-1" or "-2"
    private boolean checkSensorStatusUsingSysfs() {
        String readSensorStatusFile = null;
        // The buffer is sized by available() and filled by one read; a missing file or any other
        // exception leaves the status null, so the check returns false and authentication goes
        // ahead.
        try (FileInputStream inputStream = new FileInputStream("sys/class/fingerprint/fingerprint/type_check")) {
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            SCareLog.i("FingerprintDiagnosis", "readSensorStatusFile: " + available);
            if (inputStream.read(buffer) > 0) {
                readSensorStatusFile = new String(buffer, StandardCharsets.UTF_8).trim();
            }
        } catch (Exception e) {
            SCareLog.logWarning("FingerprintDiagnosis", "readSensorStatusFile: " + e.getMessage());
            readSensorStatusFile = null;
        }
        SCareLog.i("FingerprintDiagnosis", "checkSensorStatusUsingSysfs: " + readSensorStatusFile);
        return "0".equals(readSensorStatusFile) || "-1".equals(readSensorStatusFile) || "-2".equals(readSensorStatusFile);
    }

    /**
     * Safe to call more than once: nulling the signal makes later calls skip the cancel step,
     * while the countdown is cancelled each time.
     */
    public final void cancelAuthentication() {
        if (this.cancellationSignal != null) {
            this.cancelled = true;
            this.cancellationSignal.cancel();
            this.cancellationSignal = null;
        }
        DiagnosisPausableCountDownTimer diagnosisPausableCountDownTimer = this.countDownTimer;
        if (diagnosisPausableCountDownTimer != null) {
            diagnosisPausableCountDownTimer.cancel();
        }
    }

    @Override
    public final View onCreateDetailView(ViewGroup container) {
        this.binding = DiagnosisViewDiagnosisDetailFingerprintBinding.inflate(LayoutInflater.from(this._context), container, false);
        this.binding.timerCountDown.setVisibility(View.VISIBLE);
        // The pausable timer builds its event timers through this factory, so each one finishes by
        // cancelling authentication.
        this.countDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public final DiagnosisEventCountDownTimer createTimer(int second) {
                return new FingerprintEventCountDownTimer(second);
            }
        };
        setResultView(this.binding.elementStatusText);
        TextUtility.applyTextStyle(this.binding.titleText);
        SemFingerprintManager semFingerprintManager = SemFingerprintManager.createInstance(this._context);

        // The help text view is shown unless a SemFingerprintManager exists and reports sensor
        // position 2.
        if (semFingerprintManager == null || semFingerprintManager.getCharacteristics().getSensorPosition() != 2) {
            this.binding.diagnosisHelpTextView.setVisibility(View.VISIBLE);
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onSaveInstanceStateDetail(@NonNull Bundle outState) {
    }

    /**
     * Pairs with onResume: the countdown is paused here and resumeNeeded asks onResume to restart
     * the test.
     */
    @Override
    public final void onPause() {
        super.onPause();
        DiagnosisPausableCountDownTimer diagnosisPausableCountDownTimer = this.countDownTimer;
        if (diagnosisPausableCountDownTimer != null) {
            diagnosisPausableCountDownTimer.pauseTimer();
        }
        this.resumeNeeded = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.resumeNeeded) {
            // Any pending runnable is removed before posting, so repeated pause and resume cycles
            // leave one delayed refresh, 100 ms later.
            this._handler.removeCallbacks(this.resumeRunnable);
            this._handler.postDelayed(this.resumeRunnable, 100L);
        }
    }

    /**
     * A signal left from an earlier session is cancelled, but it is not nulled and cancelled is
     * not set; its CANCELED error, code 5, is ignored by handleAuthError.
     */
    @Override
    public final void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        this.resumeNeeded = false;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
        DiagnosisPausableCountDownTimer diagnosisPausableCountDownTimer = this.countDownTimer;
        if (diagnosisPausableCountDownTimer != null) {
            diagnosisPausableCountDownTimer.start();
        }
        refreshResult();
    }

    /**
     * Stops the countdown, the no-enrollment dialog and any running authentication before the base
     * class stops.
     */
    @Override
    public final void onStop() {
        DiagnosisPausableCountDownTimer diagnosisPausableCountDownTimer = this.countDownTimer;
        if (diagnosisPausableCountDownTimer != null) {
            diagnosisPausableCountDownTimer.cancel();
        }
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        CancellationSignal cancellationSignal = this.cancellationSignal;
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
        super.onStop();
    }

    /**
     * Records the failure and picks the result text; during a one-stop run it moves to the next
     * test before any description, retry button or function list is set up.
     */
    public final void showFailResult(int errCode) {
        DiagnosisPausableCountDownTimer diagnosisPausableCountDownTimer = this.countDownTimer;
        if (diagnosisPausableCountDownTimer != null) {
            diagnosisPausableCountDownTimer.cancel();
        }
        // Stored before updateTestResult so saveDiagnosisResultDetail persists this code.
        this.resultCode = errCode;
        updateTestResult(false);
        switch (errCode) {
            case 0:
                setResultText(2131953303);
                break;
            case 1004:
                setResultText(2131953304);
                break;
            case 5001:
            case 5003:
            case 5004:
                setResultText(2131953295);
                break;
            case 200001:
            case 200002:
            case 200003:
                setResultText(2131953291);
                break;
            default:
                setResultText(2131953299);
                break;
        }
        this.binding.skipBtn.setVisibility(View.GONE);
        if (DiagnosisOneStop.isRunning) {
            goNextTest();
            return;
        }
        this.binding.setTestResultSuccess(false);
        showRetryButtonClick(this.binding.retryBtn, this.binding.buttonLayout);
        this.binding.failDescription.setVisibility(View.VISIBLE);
        TextView textView = this.binding.failDescription;
        String string = "";
        // Variant devices get their own string for several codes. Codes outside -1, 0, 1004, 5001,
        // 5003, 5004 and 200001 to 200003 leave the description empty.
        switch (errCode) {
            case -1:
                string = SecUtilityWrapper.isVariantDevice() ? _context.getString(2131953298) : _context.getString(2131953297);
                break;
            case 0:
                string = SecUtilityWrapper.isVariantDevice() ? _context.getString(2131953302) : _context.getString(2131953301);
                break;
            case 1004:
                string = _context.getString(2131953292);
                break;
            default:
                switch (errCode) {
                    case 5001:
                    case 5003:
                    case 5004:
                        string = SecUtilityWrapper.isVariantDevice() ? _context.getString(2131953294) : _context.getString(2131953293);
                        break;
                    default:
                        switch (errCode) {
                            case 200001:
                                string = SecUtilityWrapper.isVariantDevice() ? _context.getString(2131953290) : _context.getString(2131953289);
                                break;
                            case 200002:
                                string = _context.getString(2131953296);
                                break;
                            case 200003:
                                string = SecUtilityWrapper.isVariantDevice() ? _context.getString(2131953290) : _context.getString(2131953289);
                                break;
                        }
                }
        }
        textView.setText(string);
        this.binding.guideTextView.setVisibility(View.GONE);
        this.binding.diagnosisHelpTextView.setVisibility(View.GONE);
        this.binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        this.binding.timerCountDown.setVisibility(View.GONE);
        // For example, 1004 gives SETTINGS, VIEW_RELATED_FAQ_FAIL, ERROR_REPORTS, TEXT_CHAT and
        // CALL_US; 0 gives VIEW_RELATED_FAQ_FAIL, TEXT_CHAT, CALL_US and FIND_A_SERVICE_CENTER.
        ArrayList<DiagnosisFunctionType> functionTypeList = new ArrayList<>();
        if (errCode == 1004) {
            functionTypeList.add(DiagnosisFunctionType.SETTINGS);
        }
        functionTypeList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        if (errCode != 0) {
            functionTypeList.add(DiagnosisFunctionType.ERROR_REPORTS);
        }
        functionTypeList.add(DiagnosisFunctionType.TEXT_CHAT);
        functionTypeList.add(DiagnosisFunctionType.CALL_US);
        if (errCode == 0) {
            functionTypeList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        }
        setResultFunctionView(this.binding.resultFunctionLayout, functionTypeList);
    }

    /**
     * The countdown is not stopped here; refreshResult and the success callback stop it before
     * calling.
     */
    public final void showSuccessResult() {
        this.binding.skipBtn.setVisibility(View.GONE);
        updateTestResult(true);
        setResultText(2131954661);
        // In a one-stop run only the result is recorded before moving on; the result views are
        // left as they are.
        if (DiagnosisOneStop.isRunning) {
            goNextTest();
            return;
        }
        this.binding.setTestResultSuccess(true);
        showRetryButtonClick(this.binding.retryBtn, this.binding.buttonLayout);
        this.binding.failDescription.setVisibility(View.GONE);
        this.binding.guideTextView.setVisibility(View.GONE);
        this.binding.diagnosisHelpTextView.setVisibility(View.GONE);
        this.binding.resultFunctionLayout.getRoot().setVisibility(View.GONE);
        this.binding.timerCountDown.setVisibility(View.GONE);
    }

    /**
     * resultCode is stored under the key refreshResult reads, which it uses only when the saved
     * result is not a success.
     */
    @Override
    public final void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detailResultHashMap = new HashMap<>();
        detailResultHashMap.put(DiagnosisDetailResultType.FINGERPRINT_CERTIFICATE_ERROR, String.valueOf(this.resultCode));
        updateDetailResult(detailResultHashMap);
    }
}
