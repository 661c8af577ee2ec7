/*
 * Runs the interactive face-recognition hardware test. It shows a guide and a countdown, starts a
 * face authentication through SemBioFaceManager when the start button is pressed, and turns the
 * callback outcome into a pass screen or a categorized failure screen. The lifecycle callbacks
 * share the cancellationSignal, authenticating, paused and lastHelpCode fields with the
 * authentication callback, so a scan in progress can be cancelled and interruptions detected.
 * onCreateDetailView must run before any method that touches binding. A failure is kept as an
 * ErrorType whose name is saved with the result and restored on the next onStart; in one-stop mode
 * both outcomes go straight to the next test.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.biometrics;

import callbacks.FaceTickConsumer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.voc.club.ui.clan.ClanResultConsumer;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailFaceBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisCountDownTicker;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class FaceDiagnosis extends DiagnosisBase {
    @NotNull
    public DiagnosisViewDiagnosisDetailFaceBinding binding;

    /**
     * Created lazily by showNoEnrollDialog and kept afterwards. onStop only dismisses it, so later
     * calls show the same instance again.
     */
    public AlertDialog alertDialog;

    /**
     * Set true when an authentication is started and cleared in onStart and onBackPressed.
     * onResume skips its enrollment check while it is set, and the focus handler only reacts while
     * it is set.
     */
    public boolean authenticating = false;
    /**
     * Kept so that onStop, onStart and onBackPressed can cancel an authentication still in
     * progress.
     */
    public CancellationSignal cancellationSignal;
    /**
     * Last failure category shown. saveDiagnosisResultDetail persists its name, so it must be set
     * before a result is saved.
     */
    public ErrorType errorType = ErrorType.NONE;
    public long lastEventTime = 0;
    /**
     * Set by onPause and cleared by onResume. The authentication error callback reads it to decide
     * whether to show the interrupted dialog.
     */
    public boolean paused = false;
    /**
     * Holds the most recent of the help codes 100001, 100002 or 100004 (-1 when none). A later
     * failure or error 3 reports LOW_LIGHT only when it equals 100002.
     */
    public int lastHelpCode = -1;

    /**
     * Each constant pairs a result title resource with a notice resource. A noticeRes of -1 makes
     * showErrorResult hide the notice view; for example NONE shows only its title. The constant
     * names are stored as text and read back with valueOf, so renaming one breaks restoring
     * results saved under the old name.
     */
    public enum ErrorType {
        NONE(
                R.string.diagnosis_view_selectable_item_control_test_result_item_help,
                -1
        ),
        WRONG_FACE_DATA(
                R.string.diagnosis_summary_face_authentication_fail_des,
                R.string.diagnosis_facerecognition_testfailed_notice_texts
        ),
        CAMERA(
                R.string.diagnosis_summary_face_autofocus_fail_des,
                R.string.diagnosis_facerecognition_testfailed_notice_autofucous
        ),
        CAMERA_NO_PERMISSION(
                R.string.diagnosis_summary_test_failed_tts_voice,
                R.string.diagnosis_facerecognition_testfailed_notice_permission
        ),
        LOW_LIGHT(
                R.string.diagnosis_summary_face_low_light_des,
                R.string.diagnosis_face_lowlight_popup_des
        ),
        OTHERS(
                R.string.diagnosis_summary_face_scan_fail_des,
                R.string.diagnosis_defaultfailed_dialog_add_line
        );

        public final int titleRes;
        public final int noticeRes;

        ErrorType(int titleRes, int noticeRes) {
            this.titleRes = titleRes;
            this.noticeRes = noticeRes;
        }
    }

    public LambdaObserver countDownObserver;


    public FaceDiagnosis(Context context) {
        super(context, context.getString(R.string.feature_diagnosis_hw_face_recognition_title), DiagnosisType.FACE_RECOGNITION);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Both the tablet and phone guide strings are formatted with the same two arguments, 20
        // and 50; only the string resource differs.
        this.binding = DiagnosisViewDiagnosisDetailFaceBinding.inflate(LayoutInflater.from(this._context), parent, false);
        // change general text
        this.binding.diagnosisGuideTextView.setText(SecUtilityWrapper.isTablet() ? String.format(
                this._context.getString(
                        R.string.diagnosis_face_recognition_test_will_take_less_than_seconds_1
                ), 20, 50
        ) : String.format(this._context.getString(
                R.string.diagnosis_face_recognition_test_will_take_less_than_seconds
        ), 20, 50));
        setResultView(this.binding.elementStatusText);
        TextUtility.setHeading(this.binding.titleText);

        this.binding.startButton.setOnClickListener((view) -> {
            startAuthentication();
        });
        showSkipButtonClick(this.binding.skipBtn, null, this.binding.buttonLayout);
        // In one-stop mode the skip and start buttons sit side by side, so their margins are
        // adjusted for two buttons.
        if (DiagnosisOneStop.isOneStop) {
            setMarginTwoButton(this.binding.skipBtn, this.binding.startButton);
        }
        return this.binding.getRoot();
    }


    @Override
    public boolean isSupported() {
        // The test counts as unsupported when face recognition is unavailable or when the secure
        // setting "shopdemo" equals 1. A missing setting defaults to 0, which keeps the test
        // supported.
        return (DiagnosisUtils.isFaceRecognitionAvailable(ContextProvider.appContext) &&
                Settings.Secure.getInt(ContextProvider.appContext.getContentResolver(), "shopdemo", 0) != 1
        );
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        // Stores the enum name, which onStart turns back into a constant with ErrorType.valueOf.
        map.put(DiagnosisDetailResultType.FACE_ERROR, this.errorType.toString());
        updateDetailResult(map);
    }

    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle outState) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        // The signal is nulled after cancelling so that a later onStop does not cancel it again.
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
            this.cancellationSignal = null;
        }
        if (this.countDownObserver != null && !this.countDownObserver.isDisposed()) {
            this.countDownObserver.dispose();
        }
    }

    @Override
    public void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Resets the scan state so that a fresh start does not inherit a running authentication or
        // an old help code.
        this.authenticating = false;
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
        lastHelpCode = -1;
        // A test that already has a result redraws it instead of starting again. A failure saved
        // without an error name falls back to WRONG_FACE_DATA.
        if (isTested()) {
            if (isSavedResultSuccess()) {
                showSuccessResult();
            } else {
                String faceError = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.FACE_ERROR);
                showErrorResult(faceError != null ? ErrorType.valueOf(faceError) : ErrorType.WRONG_FACE_DATA);
            }
        } else {
            LifecycleOwner lifecycleOwner = getLifecycleOwner();
            if (lifecycleOwner != null) {
                // Any earlier countdown is disposed first, so that a repeated onStart never leaves
                // two tickers updating the timer.
                if (this.countDownObserver != null && !this.countDownObserver.isDisposed()) {
                    this.countDownObserver.dispose();
                }
                this.countDownObserver = (LambdaObserver) new DiagnosisCountDownTicker(lifecycleOwner, new FaceTickConsumer(this, 0))
                        .createCountDown()
                        .q(Schedulers.c)
                        .i(AndroidSchedulers.mainThread()).m(new ClanResultConsumer(this, 27));
            }

            // Enrollment is checked on every start. A null manager ends the test as a failure with
            // the NONE type, and no enrolled faces opens the dialog that points to settings.
            SemBioFaceManager bioFaceManager = SemBioFaceManager.createInstance(ContextProvider.getAppContext());
            if (bioFaceManager == null) {
                SCareLog.e("BioFaceManager is null");
                showErrorResult(ErrorType.NONE);
                return;
            } else if (!bioFaceManager.hasEnrolledFaces()) {
                showNoEnrollDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // The check is repeated only while no scan is running, the test is unfinished and no
        // dialog is on screen, so returning to the screen re-checks whether faces are enrolled.
        if (!this.authenticating && !isTestFinished() && (this.alertDialog == null || !this.alertDialog.isShowing())) {
            SemBioFaceManager bioFaceManager = SemBioFaceManager.createInstance(ContextProvider.getAppContext());
            if (bioFaceManager == null) {
                SCareLog.e("BioFaceManager is null");
                showErrorResult(ErrorType.NONE);
                return;
            } else if (!bioFaceManager.hasEnrolledFaces()) {
                showNoEnrollDialog();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(Boolean hasFocus, Boolean hasWindowFocus) {
        // The interrupted dialog appears only when the view lost focus while the window kept it,
        // during an unfinished authentication, and only on SDK levels above 28.
        if (hasFocus || !hasWindowFocus || !authenticating || isTestFinished() || Build.VERSION.SDK_INT <= 28) {
            return;
        }
        DiagnosisDialogUtil.showInterruptedDialog(this);
    }

    public final void startAuthentication() {
        // Pressing start stops the countdown and hides the timer, so the ticker no longer updates
        // the screen during the scan.
        if (this.countDownObserver != null && !this.countDownObserver.isDisposed()) {
            this.countDownObserver.dispose();
        }
        this.binding.timerCountDown.setVisibility(View.GONE);
        setGuideVisible(true);

        SemBioFaceManager bioFaceManager = SemBioFaceManager.createInstance(ContextProvider.getAppContext());
        if (bioFaceManager == null) {
            showErrorResult(ErrorType.NONE);
        } else {
            if (bioFaceManager.hasEnrolledFaces()) {
                this.authenticating = true;
                // A new signal is created for each attempt, and the lifecycle methods cancel
                // whichever one is current. The other authenticate arguments are passed as null or
                // 0.
                this.cancellationSignal = new CancellationSignal();

                bioFaceManager.authenticate(null, this.cancellationSignal, 0, new SemBioFaceManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        SCareLog.e("face Authentication error " + errorCode + " " + errString);
                        // Error code 5 never produces a result here. It only shows the interrupted
                        // dialog when the screen is paused; every other code is classified by
                        // handleAuthError.
                        if (errorCode != 5) {
                            handleAuthError(errorCode);
                        } else {
                            if (paused) {
                                DiagnosisDialogUtil.showInterruptedDialog(FaceDiagnosis.this);
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        SCareLog.e("onAuthenticationFailed");
                        // A failed match is reported as LOW_LIGHT only if the last recorded help
                        // code was 100002; otherwise it is WRONG_FACE_DATA.
                        if (lastHelpCode != 100002) {
                            showErrorResult(ErrorType.WRONG_FACE_DATA);
                        } else {
                            showErrorResult(ErrorType.LOW_LIGHT);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        SCareLog.d("onAuthenticationHelp " + helpString + " " + helpMsgId);
                        // Only these three codes are remembered. Any other help code leaves
                        // lastHelpCode unchanged.
                        if (helpMsgId == 100002 || helpMsgId == 100004 || helpMsgId == 100001) {
                            lastHelpCode = helpMsgId;
                        }
                        // The help text is refreshed at most once per throttle window.
                        // getHelpMessage returns an empty string for most codes, so for example
                        // code 100001 clears the text rather than keeping the previous message.
                        if (!isHelpThrottled(FaceDiagnosis.this)) {
                            String helpMessage = getHelpMessage(FaceDiagnosis.this, helpMsgId);
                            binding.diagnosisHelpTextView.setText(helpMessage);
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(SemBioFaceManager.AuthenticationResult result) {
                        SCareLog.d("onAuthenticationSucceeded");
                        super.onAuthenticationSucceeded(result);
                        FaceDiagnosis.this.showSuccessResult();
                    }
                }, null, null);
            } else {
                showNoEnrollDialog();
            }
        }
    }

    /**
     * Maps error codes to results. Code 3 gives LOW_LIGHT after help code 100002 and OTHERS
     * otherwise; 1004 and 1006 give WRONG_FACE_DATA; 10003 and 10005 give CAMERA; 100003 gives
     * CAMERA_NO_PERMISSION; 10001 hands over to the lockout controller; anything else gives
     * OTHERS.
     */
    public final void handleAuthError(int errorCode) {
        ErrorType errorType1 = ErrorType.OTHERS;
        if (errorCode == 3) {
            showErrorResult(lastHelpCode == 100002 ? ErrorType.LOW_LIGHT : errorType1);
            return;
        }

        if (errorCode != 1004 && errorCode != 1006) {
            if (errorCode != 10001) {
                if (errorCode == 10003 || errorCode == 10005) {
                    showErrorResult(ErrorType.CAMERA);
                } else if (errorCode != 100003) {
                    showErrorResult(errorType1);
                } else {
                    showErrorResult(ErrorType.CAMERA_NO_PERMISSION);
                }
            } else {
                // No result is shown here. The lockout controller decides what happens next
                // through lockoutCallback, which either retries the scan or leaves the test.
                DiagnosisBiometricsLockoutController.getInstance().handleLockout(this._context, 45001, this.lockoutCallback);
            }
        } else {
            showErrorResult(ErrorType.WRONG_FACE_DATA);
        }
    }

    public final void showSuccessResult() {
        updateTestResult(true);
        setResultText(R.string.diagnosis_face_recognition_test_completed);
        this.binding.buttonLayout.setVisibility(View.GONE);
        this.binding.startButton.setVisibility(View.GONE);
        // In one-stop mode the test moves on right away, so the pass screen widgets below are set
        // up only in the standalone flow.
        if (DiagnosisOneStop.isOneStop) {
            goNextTest();
        } else {
            this.binding.setTestResultSuccess(true);
            showRetryButtonClick(this.binding.retryBtn, this.binding.buttonLayout);

            this.binding.timerCountDown.setVisibility(View.GONE);
            setGuideVisible(false);
            ArrayList<DiagnosisFunctionType> resultFunctionList = new ArrayList();
            resultFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            setResultFunctionView(this.binding.resultFunctionLayout, resultFunctionList);
            this.binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorResult(ErrorType errorType1) {
        // The category is stored before the result is recorded, so that the detail saved
        // afterwards names this failure.
        this.errorType = errorType1;
        updateTestResult(false);
        setResultText(errorType1.titleRes);

        this.binding.buttonLayout.setVisibility(View.GONE);
        this.binding.startButton.setVisibility(View.GONE);
        // One-stop mode returns here, so the notice text and the result function list are built
        // only in the standalone flow.
        if (DiagnosisOneStop.isOneStop) {
            goNextTest();
            return;
        }

        this.binding.setTestResultSuccess(false);
        showRetryButtonClick(this.binding.retryBtn, this.binding.buttonLayout);

        if (errorType1.noticeRes != -1) {
            this.binding.errorNotice.setText(errorType1.noticeRes);
            this.binding.errorNotice.setVisibility(View.VISIBLE);
        } else {
            this.binding.errorNotice.setVisibility(View.GONE);
        }
        this.binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);

        this.binding.timerCountDown.setVisibility(View.GONE);
        this.setGuideVisible(false);
        ArrayList<DiagnosisFunctionType> arrayList = new ArrayList();
        // The settings entry appears only for face-data and low-light failures. A CAMERA failure,
        // for example, gets just the four entries FAQ, error reports, text chat and call.
        if (errorType1 == ErrorType.WRONG_FACE_DATA || errorType1 == ErrorType.LOW_LIGHT) {
            arrayList.add(DiagnosisFunctionType.SETTINGS);
        }
        arrayList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        arrayList.add(DiagnosisFunctionType.ERROR_REPORTS);
        arrayList.add(DiagnosisFunctionType.TEXT_CHAT);
        arrayList.add(DiagnosisFunctionType.CALL_US);
        setResultFunctionView(this.binding.resultFunctionLayout, arrayList);
    }

    /**
     * Shows or hides the face illustration, the guide text and the help text together, so all
     * three always share one visibility.
     */
    public final void setGuideVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        this.binding.faceHelpVi.setVisibility(visibility);
        this.binding.diagnosisGuideTextView.setVisibility(visibility);
        this.binding.diagnosisHelpTextView.setVisibility(visibility);
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true at once and leaves any running authentication
        // untouched. In one-stop mode it cancels the scan, resets the help code and opens the
        // skip/stop dialog.
        if (!DiagnosisOneStop.isOneStop) {
            return true;
        }
        this.authenticating = false;
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
        this.lastHelpCode = -1;
        this.showSkipStopDialog(new FaceSkipStopAction(this, 0));
        return false;
    }

    public final void showNoEnrollDialog() {
        // The dialog is built once and reused; the isShowing check stops repeated onStart and
        // onResume calls from showing it twice.
        if (this.alertDialog == null) {
            this.alertDialog = DiagnosisDialogUtil.createSettingDialog(this._context, this, this._context.getString(R.string.diagnosis_facerecognition_pop_register));
        }
        if (!this.alertDialog.isShowing()) {
            this.alertDialog.show();
        }
    }

    public static void updateCountDown(FaceDiagnosis diagnosis, Integer integer) {
        // The accessibility description uses a plural resource chosen by the remaining count,
        // while the visible text is just the number.
        diagnosis.binding.timerCountDown.setContentDescription(diagnosis._context.getResources().getQuantityString(R.plurals.health_diagnosis_view_timer_description, integer));
        diagnosis.binding.timerCountDown.setText(integer.toString());
    }

    public static String getHelpMessage(FaceDiagnosis diagnosis, int helpCode) {
        // Code 3 maps to the too-bright message, 100002 and 100004 map to the too-dark message,
        // and every other code maps to an empty string.
        return helpCode != 3 ?
                (helpCode != 100002 && helpCode != 100004 ? "" : diagnosis._context.getString(R.string.health_hw_face_recognition_face_too_dark_des))
                :
                diagnosis._context.getString(R.string.health_hw_face_recognition_face_too_bright_des);
    }

    // Ignores help events that arrive within 700 ms of the last shown one
    public static boolean isHelpThrottled(FaceDiagnosis diagnosis) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // lastEventTime only advances when a message is let through. With a last shown event at
        // 5000 ms, a call at 5600 or 5700 is throttled (the bound is inclusive) and one at 5701
        // passes.
        if (uptimeMillis - diagnosis.lastEventTime <= 700) {
            return true;
        }
        diagnosis.lastEventTime = uptimeMillis;
        return false;
    }

    public static void handleAuthSuccess(FaceDiagnosis diagnosis) {
        diagnosis.showSuccessResult();
    }

    public static void setLastHelpCode(FaceDiagnosis diagnosis, int helpMsgId) {
        diagnosis.lastHelpCode = helpMsgId;
    }

    /**
     * Passed to the lockout controller when error 10001 arrives. Retry runs startAuthentication
     * again, which creates a new cancellation signal. Cancel moves to the next test in one-stop
     * mode and otherwise returns to the main screen.
     */
    public final DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
        @Override
        public final void onRetry() {
            FaceDiagnosis.this.startAuthentication();
        }

        @Override
        public final void onCancel() {
            if (DiagnosisOneStop.isOneStop) {
                FaceDiagnosis.this.goNextTest();
            } else {
                FaceDiagnosis.this.backToMain();
            }
        }
    };

}
