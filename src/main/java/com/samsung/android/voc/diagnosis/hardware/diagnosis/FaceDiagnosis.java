/*
 * Runs the face-recognition hardware check as one diagnosis step: onStart resets state and calls
 * startDiagnosis, which either replays a saved result, asks the user to enroll a face, or starts a
 * face authentication whose callbacks settle the outcome. Success and failure both go through
 * updateSuccessResult or updateFailResult, which record the message and, in one-stop mode, move
 * straight to the next test instead of drawing the result panels. The fields startedDiagnosis,
 * diagnosisCanceled and settingsDialog carry state between calls so that onResume can restart the
 * check after the enroll dialog or a canceled attempt. errorType is kept so
 * saveDiagnosisResultDetail can store it by enum name for later replay.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailFaceBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceDiagnosis extends DiagnosisBase
{
    /**
     * Created in onCreateDetailView; startDiagnosis and the result methods all dereference it, so
     * that method must have run before they are called.
     */
    ViewDiagnosisDetailFaceBinding binding;
    /**
     * Built lazily by showEnrollDialog and then reused; once it is non-null, onResume treats it as
     * a sign that the enroll prompt has been shown.
     */
    private AlertDialog settingsDialog;
    /**
     * Holds the signal for the authentication in progress; onStop cancels it and drops the
     * reference, while resetData only cancels it.
     */
    private CancellationSignal cancellationSignal;
    private boolean startedDiagnosis = false;
    /**
     * Set when the authentication error callback receives code 5 and cleared by each
     * startDiagnosis, so a later onResume knows to start over.
     */
    private boolean diagnosisCanceled = false;
    private ErrorType errorType = ErrorType.NONE;
    /**
     * Uptime of the last help message shown, used to throttle onAuthenticationHelp; starting at 0
     * lets the first help event through whenever uptime is above 700 ms.
     */
    private long lastAuthenticationEventTime = 0;
    /**
     * Used when authentication reports code 10001: a successful unlock restarts the face check,
     * while a cancel either skips ahead in one-stop mode or returns to the main screen.
     */
    private final DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded() {
            startDiagnosis();
        }

        @Override
        public void onAuthenticationCanceled() {
            if(DiagnosisUtil.startOneStopDiagnosis) {
                goNextTest();
            }else{
                backToMain();
            }
        }
    };

    public FaceDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_face), R.raw.diagnostics_checking_face_recognition);
    }

    @Override
    public boolean isSupported() {
        return DiagnosisUtil.isSupportFaceRecognition(_context);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // && binds tighter than ||, so this reads (dialog exists and is hidden and no run started)
        // or diagnosisCanceled. For example, after the enroll dialog is dismissed without
        // enrolling, the first group is true and the check retries, which shows the dialog again
        // if still no face is enrolled; a canceled run restarts even if the dialog was never
        // created.
        if (settingsDialog != null && !settingsDialog.isShowing() && !startedDiagnosis || diagnosisCanceled) {
            startDiagnosis();
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        // Stores the enum name, which startDiagnosis later turns back into an ErrorType with
        // valueOf, so renaming a constant breaks replay of stored results.
        map.put(DiagnosisDetailResultType.FACE_ERROR, errorType.toString());
        updateDetailResult(map);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle saveInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns true at once outside one-stop mode; in one-stop mode it stops the current
        // attempt, shows the skip or stop prompt, and returns false.
        if(!DiagnosisUtil.startOneStopDiagnosis) return true;

        resetData();
        // check before stop
        showSkipStopDialog( dialog -> startDiagnosis());

        return false;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = ViewDiagnosisDetailFaceBinding.inflate(LayoutInflater.from(_context), parent, false);
        // The tablet or phone guide string is chosen by DeviceInfo.isTabletDevice and filled with
        // the same two integer arguments either way.
        binding.diagnosisGuideTextView.setText(DeviceInfo.isTabletDevice() ?
                String.format(_context.getString(R.string.diagnosis_face_guide_tablet), 20, 50)
                : String.format(_context.getString(R.string.diagnosis_face_guide), 20, 50));

        setResultView(binding.elementStatusText);
        animationIcon(binding.lineIcon);

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle saveInstanceState) {
        super.onStart(saveInstanceState);

        resetData();
        startDiagnosis();

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Cancels only an active signal and then clears it, so a second onStop, or one with
        // nothing started, does nothing.
        if(cancellationSignal != null && !cancellationSignal.isCanceled()){
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void resetData(){
        startedDiagnosis = false;
        diagnosisCanceled = false;
        // Unlike onStop, the reference is kept, and isCanceled guards a repeat cancel.
        if(cancellationSignal != null && !cancellationSignal.isCanceled()){
            cancellationSignal.cancel();
        }

    }

    private void startDiagnosis() {
        showGuideView(true);
        diagnosisCanceled = false;
        // A test already run replays its stored outcome instead of authenticating again; the
        // failure reason comes from the FACE_ERROR entry written by saveDiagnosisResultDetail.
        if (isTested()) {
            if(isSavedResultSuccess()){
                updateSuccessResult();

            }else{
                updateFailResult(ErrorType.valueOf((String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.FACE_ERROR)));
            }

            return;
        }

        SemBioFaceManager faceManager = SemBioFaceManager.createInstance(_context);
        if (faceManager == null) {
            // NONE has no message resource, so this failure shows no error notice.
            updateFailResult(ErrorType.NONE);
            return;
        }

        if (faceManager.hasEnrolledFaces()) {
            // Marked started before authenticate so onResume will not start a second run over this
            // one.
            startedDiagnosis = true;
            cancellationSignal = new CancellationSignal();

            // The null argument leaves the skip button with no extra action of its own beyond what
            // showSkipButtonClick supplies.
            showSkipButtonClick(binding.skipBtn, null);

            faceManager.authenticate(null, cancellationSignal, 0, new SemBioFaceManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    MLog.error("face Authentication error " + errorCode + " " + errString);
                    // Each error code chooses a failure type; 10003 and 10005 both count as camera
                    // errors, and any code not listed counts as wrong face data.
                    switch (errorCode) {
                        // locked out: ask the lockout controller to unlock first
                        case 10001:
                            DiagnosisBiometricsLockoutController.getInstance().authenticate(_context, 45001, lockoutCallback);
                            break;
                        case 10003:
                        case 10005:
                            updateFailResult(ErrorType.CAMERA);
                            break;
                        case 1006:
                            updateFailResult(ErrorType.OTHERS);
                            break;
                        case 5:
                            // No result is recorded here; the flag only makes the next onResume
                            // restart the check.
                            diagnosisCanceled = true;
                            break;
                        default:
                            updateFailResult(ErrorType.WRONG_FACE_DATA);
                            break;
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    super.onAuthenticationHelp(helpCode, helpString);

                    // limit update
                    long now = SystemClock.uptimeMillis();
                    // Help events within 700 ms of the last shown one are dropped; with events at
                    // 1000, 1500 and 1800 ms, the 1500 event is dropped (500 <= 700) and the 1800
                    // event is shown (800 > 700 after 1000).
                    if (now - lastAuthenticationEventTime <= 700) {
                        return;
                    }
                    lastAuthenticationEventTime = now;

                    MLog.debug("face help " + helpString + " " + helpCode);
                    String help = helpString.toString();
                    // Known help codes are replaced with the app's own strings, with 5 and 7
                    // sharing one; any other code keeps the platform's help text.
                    switch (helpCode) {
                        case 2:
                            help = _context.getString(R.string.diagnosis_face_help_invalid);
                            break;
                        case 3:
                            help = _context.getString(R.string.diagnosis_face_help_low_quality);
                            break;
                        case 5:
                        case 7:
                            help = _context.getString(R.string.diagnosis_face_help_too_big);
                            break;
                        case 6:
                            help = _context.getString(R.string.diagnosis_face_help_too_smal);
                            break;
                        case 1015:
                            help = _context.getString(R.string.diagnosis_face_help_too_dark);
                            break;
                    }

                    binding.diagnosisHelpTextView.setText(help);
                }

                @Override
                public void onAuthenticationSucceeded(SemBioFaceManager.AuthenticationResult result) {
                    MLog.debug("success");
                    super.onAuthenticationSucceeded(result);
                    updateSuccessResult();
                }

                @Override
                public void onAuthenticationFailed() {
                    MLog.debug("onAuthenticationFailed");
                    // A single failed match ends the test as a failure with no error notice,
                    // rather than letting the user try again.
                    updateFailResult(ErrorType.NONE);
                }
            }, null, null);
        } else {
            showEnrollDialog();
        }
    }

    private void updateSuccessResult(){
        // The result message is recorded before the one-stop check, so moving to the next test
        // still keeps the outcome.
        updateTestResultMessage(R.string.normal);
        if(DiagnosisUtil.startOneStopDiagnosis){
            goNextTest();
            return;
        }
        showRetryButtonClick(binding.retryBtn);
        String guide_title = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_face));
        binding.actionStatus.setText(guide_title);
        binding.actionStatus.setVisibility(View.VISIBLE);
        binding.failNotice.setVisibility(View.GONE);
        binding.successNotice.setVisibility(View.VISIBLE);
        showFaqClick(binding.actionFaq);

        // The fail action panel is filled here too but hidden just below, so a retry that fails
        // finds it already set up.
        ArrayList<DiagnosisFunctionType> functionTypeFail = new ArrayList<>();
        functionTypeFail.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        functionTypeFail.add(DiagnosisFunctionType.ERROR_REPORTS);
        functionTypeFail.add(DiagnosisFunctionType.CALL_US);
        setFailFunctionView(binding.failLayout, functionTypeFail);
        binding.failLayout.getRoot().setVisibility(View.GONE);
        showGuideView(false);
    }

    private void updateFailResult(ErrorType errorType){
        // Saved before the one-stop return, so saveDiagnosisResultDetail stores this reason even
        // when no result panel is drawn.
        this.errorType = errorType;
        updateTestResultMessage(R.string.need_to_inspection_btn);
        if(DiagnosisUtil.startOneStopDiagnosis){
            goNextTest();
            return;
        }
        showRetryButtonClick(binding.retryBtn);
        String guide_title = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_face));
        binding.actionStatus.setText(guide_title);
        binding.actionStatus.setVisibility(View.VISIBLE);

        // Only failure types with a message resource show the error notice; NONE hides it.
        if(errorType.isVisible()) {
            binding.errorNotice.setText(errorType.errorResId);
            binding.errorNotice.setVisibility(View.VISIBLE);
        }else{
            binding.errorNotice.setVisibility(View.GONE);
        }
        binding.failNotice.setVisibility(View.VISIBLE);
        binding.successNotice.setVisibility(View.GONE);

        ArrayList<DiagnosisFunctionType> functionTypeFail = new ArrayList<>();
        functionTypeFail.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        functionTypeFail.add(DiagnosisFunctionType.ERROR_REPORTS);
        functionTypeFail.add(DiagnosisFunctionType.CALL_US);
        setFailFunctionView(binding.failLayout, functionTypeFail);
        binding.failLayout.getRoot().setVisibility(View.VISIBLE);
        showGuideView(false);
    }

    private void showEnrollDialog() {
        // The dialog is built once and shown only if hidden, so repeated calls from startDiagnosis
        // never stack dialogs.
        if (settingsDialog == null) {
            settingsDialog = DiagnosisUtil.createBiometricsDiagnosisSettingsDialog(_context, this, _context.getString(R.string.diagnosis_face_enroll_dialog_description));
        }
        if (!settingsDialog.isShowing()) settingsDialog.show();
    }

    /**
     * The face icon, guide text and help text are shown or hidden together: visible while a check
     * runs, hidden once a result is drawn.
     */
    private void showGuideView(boolean visible){
        int visible_value = visible ? View.VISIBLE : View.GONE;
        binding.faceHelpVi.setVisibility(visible_value);
        binding.diagnosisGuideTextView.setVisibility(visible_value);
        binding.diagnosisHelpTextView.setVisibility(visible_value);
    }

    /**
     * Each constant carries the string resource for its error notice, with -1 meaning there is
     * none.
     */
    private enum ErrorType {
        NONE(-1),
        WRONG_FACE_DATA(R.string.diagnosis_face_error_notice),
        CAMERA(R.string.diagnosis_face_error_camera),
        OTHERS(R.string.diagnosis_face_error_others);

        int errorResId = -1;

        ErrorType(int errorResId){
            this.errorResId = errorResId;
        }

        /**
         * Only NONE holds -1, so every other type shows its notice.
         */
        boolean isVisible(){
            return this.errorResId != -1;
        }

    }

}
