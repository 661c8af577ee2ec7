/*
 * Runs an interactive vibration check in which each entry of vibrationDiagnosisList is vibrated in
 * turn and the user says whether it was felt. Devices that are not Wi-Fi-only get a call item and
 * a notification item, and Wi-Fi-only devices get a single legacy item. Each step moves through
 * PREPARE, CHECKING and CONFIRM, then goes to the next item's PREPARE or, after the last one, to
 * RESULT. updateDetail draws whatever state is current. The step index, state and per-item answers
 * are written to a Bundle and read back from it, and the overall outcome counts as normal when at
 * least one item passed.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailVibratorBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class VibratorDiagnosis extends DiagnosisBase {
    private static final String TAG = VibratorDiagnosis.class.getSimpleName();
    /**
     * Ordered checks; currentStep indexes into this list, and the index of each item also names
     * its saved key (Result0, Result1, ...), so the order must stay the same between saving and
     * restoring.
     */
    private final ArrayList<VibrationDiagnosisItem> vibrationDiagnosisList = new ArrayList<>();
    DiagnosisViewDiagnosisDetailVibratorBinding mBinding;
    /**
     * Countdown shown during PREPARE; null when no countdown is running, which onBackPressed and
     * cancelCountDownTimer check before touching it.
     */
    private DiagnosisPausableCountDownTimer eventCountDownTimer;
    protected StateType _currentStateType;
    protected TestType _currentTestType;
    /**
     * Index of the item under test; handleArguments clamps a restored value into range and
     * goNextStep resets it to 0 after the last item.
     */
    private int currentStep = 0;

    /**
     * Posted 5000 ms after play to move CHECKING to CONFIRM and redraw; cancelChecking removes it
     * and onStop clears the handler, so it does not fire after the check was stopped.
     */
    private final Runnable afterVibrationRunnable = () -> {
        if (_currentTestType == TestType.VIBRATION) {
            _currentStateType = StateType.CONFIRM;
        }
        updateDetail();
    };

    protected enum TestType { VIBRATION }

    /**
     * PREPARE shows the play button and countdown, CHECKING runs while vibrating, CONFIRM asks for
     * a yes/no answer and RESULT shows the summary. The ordinal is saved as Status, so reordering
     * constants changes how saved values are read.
     */
    protected enum StateType {
        PREPARE,
        CHECKING,
        CONFIRM,
        RESULT
    }

    /**
     * Chooses the items for this device once, so the list size (2, or 1 on Wi-Fi-only devices) is
     * fixed for the life of the object.
     */
    public VibratorDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_auto_diagnosis_vibration), R.raw.diagnosis_checking_vibrate, DiagnosisType.VIBRATOR);

        if (!DeviceUtil.isWifiOnlyDevice()) {
            this.vibrationDiagnosisList.add(new CallVibrationDiagnosis());
            this.vibrationDiagnosisList.add(new NotificationVibrationDiagnosis());
        } else {
            this.vibrationDiagnosisList.add(new LegacyVibrationDiagnosis());
        }
    }

    /**
     * Outside the one-stop flow it returns true so back proceeds normally. Inside it, the
     * countdown is paused, the skip/stop dialog is shown, the timer resumes from the dialog
     * callback, and false is returned so the back press is consumed here.
     */
    public boolean onBackPressed() {
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        if (this.eventCountDownTimer != null) {
            this.eventCountDownTimer.pauseTimer();
        }
        this.showSkipStopDialog(dialog -> {
            if (eventCountDownTimer != null) {
                this.eventCountDownTimer.resumeTimer();
            }
        });
        return false;
    }

    /**
     * With a stored result it loads per-item answers and goes straight to RESULT. Otherwise every
     * item is first reset to false, so only answers restored from the Bundle survive, then the
     * check starts.
     */
    public void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            loadDiagnosisResultDetail();
            _currentStateType = StateType.RESULT;
            updateDetail();
        } else {
            for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
                item.setResult(false);
            }
            handleArguments(savedInstanceState);
            startDiagnosis();
        }
    }

    /**
     * A check already vibrating is canceled back to PREPARE. At the first step in PREPARE,
     * settings are checked before drawing: a muted item or disabled notifications opens the
     * matching dialog and nothing is drawn; in every other case the screen is just redrawn.
     */
    private void startDiagnosis() {
        if (_currentStateType == StateType.CHECKING) {
            cancelChecking();
        } else if (currentStep == 0 && _currentStateType == StateType.PREPARE) {
            if (isAnyVibrationMuted(_context)) {
                createVibrationDisabledDialog();
            } else if (isNotificationDisabled()) {
                createNotificationDisabledDialog();
            } else {
                updateDetail();
            }
        } else {
            updateDetail();
        }
    }

    /**
     * Re-runs the settings check on return, for example from a settings screen opened by one of
     * the dialogs, but only while the first step has not begun.
     */
    public void onResume() {
        super.onResume();
        if (!isTested()) {
            if (currentStep == 0 && _currentStateType == StateType.PREPARE) {
                startDiagnosis();
            }
        }
    }

    /**
     * Reads back what onSaveInstanceStateDetail wrote. A step outside 0..size-1, such as 2 when
     * there are two items, falls back to 0 so getCurrentVibrationDiagnosisItem stays in bounds.
     */
    private void handleArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey("Step")) {
            currentStep = savedInstanceState.getInt("Step");
            if (currentStep < 0 || currentStep >= vibrationDiagnosisList.size()) {
                currentStep = 0;
            }
        }
        if (savedInstanceState.containsKey("Status")) {
            // Status holds a StateType ordinal.
            _currentStateType = StateType.values()[savedInstanceState.getInt("Status")];
        }

        for (int i = 0; i < vibrationDiagnosisList.size(); i++) {
            String key = getSaveKey(i);
            if (savedInstanceState.containsKey(key)) {
                vibrationDiagnosisList.get(i).setResult(savedInstanceState.getBoolean(key));
            }
        }
    }

    /**
     * Stops the current item's vibration, drops the pending switch to CONFIRM and returns the step
     * to PREPARE so the user can play it again.
     */
    private void cancelChecking() {
        getCurrentVibrationDiagnosisItem().cancel(_context);
        _handler.removeCallbacks(afterVibrationRunnable);
        _currentStateType = StateType.PREPARE;
        updateDetail();
    }

    /**
     * A vibration in progress is not carried over; pausing during CHECKING sends the step back to
     * PREPARE.
     */
    public void onPause() {
        super.onPause();
        if (_currentStateType == StateType.CHECKING) {
            cancelChecking();
        }
    }

    public void onStop() {
        // Removes every pending post on the handler, including afterVibrationRunnable and any
        // queued updateDetail redraw.
        _handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot keep updating timerCountDown after destruction.
        cancelCountDownTimer();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle args) {
        // Writes the step, the state ordinal and one Result<index> boolean per item;
        // handleArguments reads the same keys.
        args.putInt("Step", currentStep);
        args.putInt("Status", _currentStateType.ordinal());
        for (int i = 0; i < vibrationDiagnosisList.size(); i++) {
            args.putBoolean(getSaveKey(i), vibrationDiagnosisList.get(i).getResult());
        }
    }

    private String getSaveKey(int index) {
        return "Result" + index;
    }

    /**
     * On API level S and later it asks VibratorManager for the default vibrator, and before that
     * it uses the vibrator service. It returns false when no vibrator object is obtained or the
     * hardware reports none.
     */
    public boolean isSupported() {
        Vibrator vibrator = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager)_context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (vibratorManager != null)
                vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator)_context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrator != null) {
            return vibrator.hasVibrator();
        }
        return false;
    }

    /**
     * Inflates the layout and wires the buttons. It leaves the state at PREPARE with the test type
     * set to VIBRATION, which startDiagnosis and onResume need in order to begin the first step.
     */
    public View onCreateDetailView(@NonNull ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailVibratorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);
        _currentTestType = TestType.VIBRATION;
        mBinding.playButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                // Pressing play stops the countdown and hides skip. If the current item is muted
                // or notifications are disabled, the matching settings dialog opens instead and
                // the state stays at PREPARE.
                cancelCountDownTimer();
                mBinding.skipBtn.setVisibility(View.GONE);
                if (getCurrentVibrationDiagnosisItem().isMuted(_context)) {
                    createVibrationDisabledDialog();
                    return;
                }
                if (isNotificationDisabled()) {
                    createNotificationDisabledDialog();
                    return;
                }
                UsabilityLogger.eventLog("SDG2", "EPC168");
                if (_currentTestType == TestType.VIBRATION) {
                    if (getCurrentVibrationDiagnosisItem().isMuted(_context)) {
                        SCareLog.d(TAG, "Muted Vibrator");
                    }

                    getCurrentVibrationDiagnosisItem().vibrate(_context);
                }

                // CHECKING is drawn right away; afterVibrationRunnable switches to CONFIRM 5000 ms
                // later.
                _currentStateType = StateType.CHECKING;
                updateDetail();
                _handler.postDelayed(afterVibrationRunnable, 5000L);
            }
        });

        // Yes and No record the answer for the current item and advance to the next step.
        mBinding.positiveButton.setOnClickListener((view) -> {
                if (_currentTestType == TestType.VIBRATION) {
                    UsabilityLogger.eventLog("SDG2", "EDG70", this.getDiagnosisType().name());
                    getCurrentVibrationDiagnosisItem().setResult(true);
                    goNextStep();
                }
        });
        mBinding.negativeButton.setOnClickListener((view) -> {
                if (_currentTestType == TestType.VIBRATION) {
                    UsabilityLogger.eventLog("SDG2", "EDG71", this.getDiagnosisType().name());
                    getCurrentVibrationDiagnosisItem().setResult(false);
                    goNextStep();
                }
        });

        _currentStateType = StateType.PREPARE;
        return mBinding.getRoot();
    }

    /**
     * With two items, step 0 becomes 1 and goes to PREPARE for the notification check. Step 1
     * becomes 2, which reaches the size, so the state becomes RESULT and the step resets to 0,
     * ready for a retry.
     */
    private void goNextStep() {
        currentStep++;
        if (currentStep >= vibrationDiagnosisList.size()) {
            _currentStateType = StateType.RESULT;
            currentStep = 0;
        } else {
            _currentStateType = StateType.PREPARE;
        }
        updateDetail();
    }

    /**
     * Cancels the countdown before showing the dialog. Its button opens sound settings at
     * vibration_feedback_intensity and casts _context to Activity, so _context must be an
     * Activity.
     */
    private void createVibrationDisabledDialog() {
        cancelCountDownTimer();
        DiagnosisDialogUtil.createDialog(VibratorDiagnosis.class.getSimpleName(), this, R.string.diagnosis_hw_diagnosis_vibration_intensity_unavailable_dialog_text, R.string.diagnosis_go_setting, (dialog, which) -> {
            UsabilityLogger.eventLog("SDG2", "EDG36", this.getDiagnosisType().name());
            SettingsUtility.openSetting((Activity)this._context, SettingsType.SOUND, "vibration_feedback_intensity");
        });
    }

    /**
     * Also cancels the countdown. The Activity is looked up from the binding's root view, and if
     * none is found the button does nothing.
     */
    private void createNotificationDisabledDialog() {
        cancelCountDownTimer();
        DiagnosisDialogUtil.createDialog(VibratorDiagnosis.class.getSimpleName(), this,
                R.string.diagnosis_notification_setting_disabled,
                R.string.diagnosis_go_setting,
                (dialog, which) -> {
                    Activity activity = ViewUtils.findActivityFromView(mBinding.getRoot());
                    if (activity == null) {
                        return;
                    }
                    NotificationChannelUtil.goToNotificationSetting(activity);
                });
    }

    /**
     * Drawing is posted to _handler, so it runs after the caller returns and reads the state at
     * that moment rather than when it was posted. Several calls in a row end up drawing the latest
     * state.
     */
    protected void updateDetail() {
        _handler.post(() -> {
            switch (_currentStateType) {
                case PREPARE:
                    mBinding.setTestResult(0);
                    mBinding.setOneStopDiagnosis(DiagnosisOneStop.startOneStopDiagnosis);
                    mBinding.confirmLinearLayout.setVisibility(View.GONE);
                    mBinding.checkLinearLayout.setVisibility(View.VISIBLE);
                    mBinding.checkingLayout.setVisibility(View.GONE);
                    if (_currentTestType == TestType.VIBRATION) {
                        mBinding.diagnosisGuideTextView.setText(getCurrentVibrationDiagnosisItem().getReadyDescription());
                    }
                    mBinding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
                    mBinding.playButton.setVisibility(View.VISIBLE);
                    // Every PREPARE draw starts a fresh countdown, since startCountDownTimer
                    // cancels the old one first, and attaches the skip button to that new timer.
                    startCountDownTimer();
                    showSkipButtonClickPausableTimer(mBinding.skipBtn, eventCountDownTimer);
                    break;
                case CHECKING:
                    animationHelper.processAnimation(mBinding.checkingAnimation);
                    mBinding.confirmLinearLayout.setVisibility(View.GONE);
                    mBinding.checkLinearLayout.setVisibility(View.GONE);
                    mBinding.checkingLayout.setVisibility(View.VISIBLE);
                    // The text comes from the current item, so call and notification steps show
                    // different messages while vibrating.
                    mBinding.vibratingStatus.setText(getCurrentVibrationDiagnosisItem().getVibratingMessageResId());
                    break;
                case CONFIRM:
                    animationHelper.hideCheckAnimation();
                    mBinding.checkLinearLayout.setVisibility(View.VISIBLE);
                    mBinding.checkingLayout.setVisibility(View.GONE);
                    mBinding.playButton.setVisibility(View.GONE);
                    // Tablets get different wording for the yes/no question.
                    boolean isTablet = SecUtilityWrapper.isTabletDevice();
                    mBinding.diagnosisGuideTextView.setText(isTablet ?
                                    R.string.diagnosis_did_you_feel_vibration_tablet: R.string.diagnosis_did_you_feel_vibration);
                    mBinding.diagnosisGuideTextView.setVisibility(View.VISIBLE);
                    mBinding.confirmLinearLayout.setVisibility(View.VISIBLE);
                    break;
                case RESULT:
                    updateResult();
                    break;
            }
        });
    }

    /**
     * Relies on currentStep being within the list; handleArguments and goNextStep keep it there.
     */
    private VibrationDiagnosisItem getCurrentVibrationDiagnosisItem() {
        return vibrationDiagnosisList.get(currentStep);
    }

    /**
     * True if any item, not just the current one, is muted, so at the first step the user is sent
     * to settings before anything vibrates.
     */
    private boolean isAnyVibrationMuted(Context context) {
        for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
            if (item.isMuted(context)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAnyTestSucceeded() {
        for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
            if (item.getResult()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for an empty list; the constructor always adds at least one item.
     */
    private boolean isAllTestSucceeded() {
        for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
            if (!item.getResult()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Normal if any item passed, for example when the call vibration was felt but the notification
     * one was not. The binding's test result is 1 for pass and 2 for needs inspection, while
     * PREPARE sets 0. In the one-stop flow it moves on to the next test without building the
     * summary.
     */
    private void updateResult() {
        updateTestResultMessage(isAnyTestSucceeded() ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        mBinding.setTestResult(isAnyTestSucceeded() ? 1 : 2);

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();

            if (isAnyTestSucceeded()) {
                functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
                // Partial pass shows both notices. The fail notice takes its text from a failing
                // item, and if several failed, the last one in the list wins.
                if (!isAllTestSucceeded()) {
                    mBinding.setShowFailNotice(true);
                    mBinding.setShowSuccessNotice(true);
                    for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
                        if (!item.getResult()) {
                            mBinding.failNotice.setText(item.getFailMessageResId());
                        }
                    }
                }
            }

            if (isAllTestSucceeded()) {
                functionList.add(DiagnosisFunctionType.VIEW_VIBRATION_HISTORY);
            }

            // Per-item status lines exist only for call and notification items; the legacy item
            // gets no line.
            for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
                if (item instanceof CallVibrationDiagnosis) {
                    mBinding.call.setVisibility(View.VISIBLE);
                    mBinding.call.setText(DiagnosisUtils.getResultText(R.string.diagnosis_vibration_call_status, item.getResult(), _context));
                } else if (item instanceof NotificationVibrationDiagnosis) {
                    mBinding.notification.setVisibility(View.VISIBLE);
                    mBinding.notification.setText(DiagnosisUtils.getResultText(R.string.diagnosis_vibration_notification_status, item.getResult(), _context));
                }
            }
            showRetryButtonClick(mBinding.retryBtn);

            // The full set of support options is added only when every item failed.
            if (!isAnyTestSucceeded()) {
                functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                functionList.add(DiagnosisFunctionType.TEXT_CHAT);
                functionList.add(DiagnosisFunctionType.CALL_US);
                functionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                functionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
            }

            setResultFunctionView(mBinding.resultFunctionLayout, functionList);
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every non-call item, the legacy item included, is stored under VIBRATOR_NOTIFICATION, with
     * values kept as the strings "true" or "false".
     */
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResult = new HashMap<>();
        for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
            if (item instanceof CallVibrationDiagnosis) {
                diagnosisDetailResult.put(DiagnosisDetailResultType.VIBRATOR_CALL, String.valueOf(item.getResult()));
            } else {
                diagnosisDetailResult.put(DiagnosisDetailResultType.VIBRATOR_NOTIFICATION, String.valueOf(item.getResult()));
            }
        }
        updateDetailResult(diagnosisDetailResult);
    }

    /**
     * Boolean.parseBoolean returns false for a missing (null) entry, so a result that was never
     * stored reads as failed.
     */
    private void loadDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResult = getDiagnosisDetailResult();
        for (VibrationDiagnosisItem item : vibrationDiagnosisList) {
            if (item instanceof CallVibrationDiagnosis) {
                item.setResult(Boolean.parseBoolean(diagnosisDetailResult.get(DiagnosisDetailResultType.VIBRATOR_CALL)));
            } else {
                item.setResult(Boolean.parseBoolean(diagnosisDetailResult.get(DiagnosisDetailResultType.VIBRATOR_NOTIFICATION)));
            }
        }
    }

    private boolean isNotificationDisabled() {
        return NotificationChannelUtil.areNotisDisabled();
    }

    /**
     * Replaces any running countdown with a new one. The anonymous subclass builds the concrete
     * timer for the given timeout, bound to the timerCountDown view.
     */
    private void startCountDownTimer() {
        cancelCountDownTimer();
        mBinding.timerCountDown.setVisibility(View.VISIBLE);
        eventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int timeout) {
                return new DiagnosisEventCountDownTimer(timeout, mBinding.timerCountDown);
            }
        };
        eventCountDownTimer.start();
    }

    /**
     * Hides the countdown view, cancels the timer and nulls the field, so repeated calls do
     * nothing and onBackPressed skips its pause and resume.
     */
    private void cancelCountDownTimer() {
        if (eventCountDownTimer != null) {
            mBinding.timerCountDown.setVisibility(View.GONE);
            eventCountDownTimer.cancel();
            eventCountDownTimer = null;
        }
    }
}
