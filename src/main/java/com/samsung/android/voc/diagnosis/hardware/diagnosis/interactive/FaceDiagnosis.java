/*
 * Runs an interactive face-recognition check. It confirms a face is enrolled, starts a face
 * authentication with a cancellation signal, and turns the callback outcome into a pass or a fail
 * with an error category shown to the user. onStart either restores a saved result or starts a
 * countdown and checks enrollment. The start button or the lockout controller's success callback
 * then calls startDiagnosis. Lifecycle methods pause, resume and cancel the shared countdown timer
 * and cancellation signal. In one-stop mode each result moves straight to the next test instead of
 * drawing the result panel.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFaceBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SamsungSdk;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceDiagnosis extends DiagnosisBase {

    /**
     * Failure categories shown on the result screen. Each carries the string resource for its
     * notice, and its constant name is what gets saved and later parsed back in onStart.
     */
    private enum ErrorType {
        NONE(-1),
        WRONG_FACE_DATA(R.string.diagnosis_face_error_authentication),
        CAMERA(R.string.diagnosis_face_error_camera),
        CAMERA_NO_PERMISSION(R.string.diagnosis_face_error_no_camera_permission),
        OTHERS(R.string.diagnosis_face_error_others);

        /**
         * Holds -1 for NONE, which isVisible treats as no notice. updateFailResult passes this
         * value to setText only when it is not -1.
         */
        int errorResId;
        ErrorType(int errorResId) {
            this.errorResId = errorResId;
        }

        boolean isVisible() {
            return errorResId != -1;
        }
    };

    DiagnosisViewDiagnosisDetailFaceBinding mBinding;
    private CancellationSignal cancellationSignal;
    /**
     * True only between a started authenticate call and resetData. While true, onResume skips the
     * enrollment check and the timer resume, and onWindowFocusChanged may offer skip or exit.
     */
    private boolean startedDiagnosis = false;
    /**
     * Built lazily by showEnrollDialog and reused afterwards. onResume checks whether it is
     * showing so the enrollment check does not reopen it, and onStop dismisses it.
     */
    private AlertDialog settingsDialog;
    private ErrorType errorType = ErrorType.NONE;
    private DiagnosisPausableCountDownTimer faceEventCountDownTimer;
    /**
     * Uptime in milliseconds of the last help message that was displayed. onAuthenticationHelp
     * compares against it to drop rapid repeats.
     */
    private long lastAuthenticationEventTime = 0;
    /**
     * Set by onPause and cleared by onResume only when it resumes the timer, so the timer is
     * resumed once per pause.
     */
    private boolean paused = false;
    /**
     * Used when authentication reports error code 10001. After the controller succeeds, the whole
     * diagnosis restarts. On cancel the flow leaves this test, going to the next one in one-stop
     * mode or back to the main screen otherwise.
     */
    private final DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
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

    public FaceDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_face), R.raw.diagnosis_checking_face_recognition, DiagnosisType.FACE_RECOGNITION);
    }

    @Override
    public boolean isSupported() {
        return (
                DiagnosisUtils.isSupportFaceRecognition(CommonData.getInstance().getAppContext()) &&
                        !DiagnosisUtils.isShopMode(CommonData.getInstance().getAppContext())
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // A running or finished test needs neither an enrollment prompt nor the countdown, so both
        // are limited to the idle state.
        if (!startedDiagnosis && !isTestFinished()) {
            if (settingsDialog == null || !settingsDialog.isShowing()) {
                checkHasEnrolledFaces();
            }
            if (faceEventCountDownTimer !=null && paused) {
                paused = false;
                faceEventCountDownTimer.resumeTimer();
            }
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Records the final error category under FACE_ERROR for onStart to restore; after a pass
        // this is whatever category was last set.
        HashMap<DiagnosisDetailResultType, String> hashMap = new HashMap<>();
        hashMap.put(DiagnosisDetailResultType.FACE_ERROR, errorType.toString());
        updateDetailResult(hashMap);
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, true is returned without resetting anything. In one-stop mode the
        // attempt is reset, and the skip/stop dialog's callback starts a fresh attempt.
        if (!DiagnosisOneStop.startOneStopDiagnosis)
            return true;
        resetData();
        showSkipStopDialog((dialog) -> {
            startDiagnosis();
        });
        return false;
    }

    @Override
    public View onCreateDetailView(final ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailFaceBinding.inflate(LayoutInflater.from(_context), parent, false);
        // The tablet and phone guide strings take the same two format arguments.
        mBinding.diagnosisGuideTextView.setText(SecUtilityWrapper.isTabletDevice() ?
                String.format(_context.getString(R.string.diagnosis_face_guide_tablet), 20 , 50):
                String.format(_context.getString(R.string.diagnosis_face_guide), 20 , 50));

        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);

        mBinding.startButton.setOnClickListener(v -> {
            mBinding.startButton.setVisibility(View.GONE);
            startDiagnosis();
        });

        // The timer is created here, so it stays null if lifecycle callbacks run before the detail
        // view exists; each use of the timer checks for null.
        faceEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int second) {
                return new DiagnosisEventCountDownTimer(second ,mBinding.timerCountDown);
            }
        };
        showSkipButtonClick(mBinding.skipBtn, null);
        return mBinding.getRoot();
    }

    @Override
    public void onWindowFocusChanged(Boolean hasFocus, Boolean isSameActivity) {
        // Only a focus loss inside the same activity during a running, unfinished test triggers
        // the skip-or-exit handling.
        if (!hasFocus && isSameActivity && startedDiagnosis && !isTestFinished()) {
            DiagnosisDialogUtil.skipOrExit(this);
        }
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // Clears startedDiagnosis and cancels any leftover authentication before deciding what to
        // show.
        resetData();

        if (isTested()) {
            if (isSavedResultSuccess()) {
                updateSuccessResult();
            } else {
                String error = (String)getDiagnosisDetailResult().get(DiagnosisDetailResultType.FACE_ERROR);
                // A saved failure with no stored category is shown as WRONG_FACE_DATA. The stored
                // string is an enum constant name written by saveDiagnosisResultDetail, so valueOf
                // maps it back to the same constant.
                errorType = error != null ? ErrorType.valueOf(error) : ErrorType.WRONG_FACE_DATA;
                updateFailResult(errorType);
            }
        } else {
            if (faceEventCountDownTimer != null) {
                faceEventCountDownTimer.start();
            }

            checkHasEnrolledFaces();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (faceEventCountDownTimer != null) {
            faceEventCountDownTimer.cancel();
        }

        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }

        // Cancels an authentication still in flight and drops the signal, so a later start creates
        // a new one.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (faceEventCountDownTimer != null) {
            faceEventCountDownTimer.pauseTimer();
        }
        paused = true;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outstate) {
    }

    /**
     * With no manager the test fails with NONE, so no error notice appears. With a manager but no
     * enrolled faces, the settings dialog is shown. Otherwise nothing happens and the user starts
     * the test by button.
     */
    private void checkHasEnrolledFaces() {
        SemBioFaceManager semFaceManager = getFaceManager();

        if (semFaceManager == null) {
            SCareLog.e("BioFaceManager is null");
            updateFailResult(ErrorType.NONE);
        } else if (!semFaceManager.hasEnrolledFaces()) {
            showEnrollDialog();
        }
    }

    private void resetData() {
        startedDiagnosis = false;

        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }

    /**
     * Chooses getInstance for SDK versions below 202801 and createInstance from that version on.
     * Callers check the result for null.
     */
    private SemBioFaceManager getFaceManager() {
        return SamsungSdk.VERSION < 202801 ?
                SemBioFaceManager.getInstance(CommonData.getInstance().getAppContext()) :
                SemBioFaceManager.createInstance(CommonData.getInstance().getAppContext());
    }

    private void startDiagnosis() {
        // Starting the test stops the countdown and hides its text before the guide views are
        // shown.
        if (faceEventCountDownTimer != null) {
            faceEventCountDownTimer.cancel();
            mBinding.timerCountDown.setVisibility(View.GONE);
        }
        showGuideView(true);

        SemBioFaceManager semFaceManager = getFaceManager();

        if (semFaceManager == null) {
            updateFailResult(ErrorType.NONE);
            return;
        }

        // startedDiagnosis becomes true only when enrollment is confirmed. Without enrolled faces
        // the enrollment dialog appears and the flag stays false.
        if (semFaceManager.hasEnrolledFaces()) {
            startedDiagnosis = true;

            // A new signal is created per attempt. onStop and resetData cancel it to stop the
            // authentication.
            cancellationSignal = new CancellationSignal();

            semFaceManager.authenticate(
                    null, cancellationSignal, 0,
                    new SemBioFaceManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            SCareLog.e("face Authentication error " + errorCode + " " + errString);

                            // Codes 1004 and 1006 count as wrong face data, 10003 and 10005 as
                            // camera errors, 100003 as missing camera permission, and any other
                            // code as OTHERS. Only 10001 does not end the test here.
                            switch (errorCode) {
                                case 1004:
                                case 1006:
                                    updateFailResult(ErrorType.WRONG_FACE_DATA);
                                    break;
                                case 10003:
                                case 10005:
                                    updateFailResult(ErrorType.CAMERA);
                                    break;
                                case 100003:
                                    updateFailResult(ErrorType.CAMERA_NO_PERMISSION);
                                    break;
                                case 10001:
                                        // Locked out: ask the lockout controller to unlock, then retry
                                        DiagnosisBiometricsLockoutController
                                                .getInstance()
                                                .authenticate(_context,
                                                        45001,
                                                        lockoutCallback
                                                );
                                        break;
                                default:
                                    updateFailResult(ErrorType.OTHERS);
                                    break;
                            }
                        }

                        @Override
                        public void onAuthenticationSucceeded(SemBioFaceManager.AuthenticationResult result) {
                            SCareLog.d("onAuthenticationSucceeded");
                            super.onAuthenticationSucceeded(result);
                            updateSuccessResult();
                        }

                        @Override
                        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                            super.onAuthenticationHelp(helpMsgId, helpString);
                            // Ignore help events that arrive within 700 ms of the previous one
                            long now = SystemClock.uptimeMillis();
                            // Example: help events at uptime 1000, 1500 and 1800 ms show the first
                            // and drop the second, because 500 is not over 700. The third is shown
                            // because 800 is over 700; a dropped event does not move the
                            // timestamp.
                            if (now - lastAuthenticationEventTime > 700) {
                                lastAuthenticationEventTime = now;
                            } else {
                                return;
                            }
                            SCareLog.d("onAuthenticationHelp " + helpString + " " + helpMsgId);
                            // Help ids without a mapping below keep the text supplied with the
                            // callback.
                            String help = helpString.toString();
                            switch (helpMsgId) {
                                case 3:
                                    help = _context.getString(R.string.diagnosis_face_help_low_quality);
                                    break;
                                case 1015:
                                    help = _context.getString(R.string.diagnosis_face_help_too_dark);
                                    break;
                                case 2:
                                    help = _context.getString(R.string.diagnosis_face_help_invalid);
                                    break;
                                case 6:
                                    help = _context.getString(R.string.diagnosis_face_help_too_smal);
                                    break;
                                case 5:
                                case 7:
                                    help = _context.getString(R.string.diagnosis_face_help_too_big);
                                    break;
                            }
                            mBinding.diagnosisHelpTextView.setText(help);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            SCareLog.e("onAuthenticationFailed");
                            // A single failed match ends the test as WRONG_FACE_DATA rather than
                            // waiting for another attempt.
                            updateFailResult(ErrorType.WRONG_FACE_DATA);
                        }
                    },
                    null, null);
        } else {
            showEnrollDialog();
        }
    }

    /**
     * Marks the test normal. In one-stop mode only the message and start button change before
     * moving on. Otherwise the result panel with the pass FAQ entry replaces the guide views.
     */
    private void updateSuccessResult() {
        updateTestResultMessage(R.string.normal);
        mBinding.startButton.setVisibility(View.GONE);

        // If the tests are performed consecutively, move to the next test.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            mBinding.setTestResultSuccess(true);
            showRetryButtonClick(mBinding.retryBtn);
            mBinding.failNotice.setVisibility(View.GONE);

            ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            setResultFunctionView(mBinding.resultFunctionLayout, list);
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
            mBinding.timerCountDown.setVisibility(View.GONE);
            showGuideView(false);
        }
    }

    /**
     * Stores the category first, so saveDiagnosisResultDetail records it even when one-stop mode
     * skips the result panel.
     */
    private void updateFailResult(ErrorType type) {
        errorType = type;

        updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
        mBinding.startButton.setVisibility(View.GONE);

        // If the tests are performed consecutively, move to the next test.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            mBinding.setTestResultSuccess(false);
            showRetryButtonClick(mBinding.retryBtn);
            if (type.isVisible()) {
                mBinding.errorNotice.setText(type.errorResId);
                mBinding.errorNotice.setVisibility(View.VISIBLE);
            } else {
                mBinding.errorNotice.setVisibility(View.GONE);
            }

            ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
            // Only wrong face data shows the fail notice and puts a settings entry at the head of
            // the action list. The FAQ, error-report, chat and call entries follow for every
            // failure type.
            if(type == ErrorType.WRONG_FACE_DATA) {
                mBinding.failNotice.setVisibility(View.VISIBLE);
                list.add(DiagnosisFunctionType.SETTINGS);
            }
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.ERROR_REPORTS);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
            list.add(DiagnosisFunctionType.CALL_US);

            setResultFunctionView(mBinding.resultFunctionLayout, list);
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
            mBinding.timerCountDown.setVisibility(View.GONE);
            showGuideView(false);
        }
    }

    private void showEnrollDialog() {
        // The dialog is created once with this object and the enrollment text, then shown again on
        // later calls only if it is not already visible.
        if (settingsDialog == null) {
            settingsDialog = DiagnosisDialogUtil.createBiometricsDiagnosisSettingsDialog(_context, this,  _context.getString(R.string.diagnosis_face_enroll_dialog_description));
        }

        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    /**
     * Toggles the face illustration, guide text and help text together: shown while testing,
     * hidden once a result is drawn.
     */
    private void showGuideView(boolean visible) {
        int visibility = visible? View.VISIBLE : View.GONE;
        mBinding.faceHelpVi.setVisibility(visibility);
        mBinding.diagnosisGuideTextView.setVisibility(visibility);
        mBinding.diagnosisHelpTextView.setVisibility(visibility);
    }
}
