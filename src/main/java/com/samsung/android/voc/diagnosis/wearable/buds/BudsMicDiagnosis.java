/*
 * Runs a two-pass earbud microphone check. For the left bud and then the right, the user records a
 * clip through that bud's mic, plays it back and confirms whether it sounded right. A TestStep
 * state machine drives the flow: goToNextStep picks the next step, and setTestStep pushes it to
 * the data-bound layout and starts or stops a one-second in-ear poll on the main looper. Taking a
 * bud out during prepare, record or play stops any recording or playback and shows a dialog that
 * sends the step back to CHECK_IN_EAR. The pass flags for each side are saved as detail results
 * and restored when the test has already been run.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleKt;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsMicBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisRecorder;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

/**
 * Implements the plugin delegate so that the helper's asynchronous mic-direction results arrive in
 * onMicDirectionChanged.
 */
public class BudsMicDiagnosis extends WearableDiagnosis implements BudsMicPluginHelper.OnBudsMicPluginDelegate {

    private static final String TAG = "BudsMicDiagnosis";

    public enum MicType {
        LEFT, RIGHT
    }

    /**
     * goToNextStep walks these steps in order: CHECK_IN_EAR, PREPARE, RECORD, READY_TO_PLAY, PLAY,
     * CONFIRM, then back to PREPARE for the right bud, or on to RESULT once the right bud is done.
     */
    public enum TestStep {
        CHECK_IN_EAR,
        PREPARE,
        RECORD,
        READY_TO_PLAY,
        PLAY,
        CONFIRM,
        RESULT
    }

    DiagnosisViewDiagnosisDetailBudsMicBinding binding;

    private MicType micType = MicType.LEFT;
    /**
     * Set by the confirm buttons for the current side; the overall result is the AND of both
     * flags.
     */
    private boolean isLeftSuccess;
    private boolean isRightSuccess;
    /**
     * Stays null until checkBuds runs, so the first setTestStep call always passes its equality
     * check.
     */
    private TestStep testStep;
    private DiagnosisRecorder recorder;
    private BudsMicPluginHelper micPlugin;
    private BluetoothController bluetoothController = null;
    /**
     * The main-looper handler is shared by the start and stop polling methods, so poll callbacks
     * and the UI updates they trigger run on the UI thread.
     */
    private final Handler checkInEarHandler = new Handler(Looper.getMainLooper());

    public BudsMicDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_mic), R.raw.diagnosis_checking_mic, DiagnosisType.BUDS_MIC,
                WearableRequestTestType.BUDS_MIC);
        _prePermissionList = new ArrayList<>();
        _prePermissionList.add(DiagnosisBase.DiagnosisPrePermission.MIC_PERMISSION);
        _prePermissionList.add(DiagnosisBase.DiagnosisPrePermission.MODIFY_PHONE_PERMISSION);
        // On Android 12 (S) and later the runtime BLUETOOTH_CONNECT permission is requested; older
        // releases get the legacy Bluetooth permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            _prePermissionList.add(DiagnosisBase.DiagnosisPrePermission.BLUETOOTH_CONNECT_PERMISSION);
        } else {
            _prePermissionList.add(DiagnosisBase.DiagnosisPrePermission.BLUETOOTH_PERMISSION);
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup rootView) {
        binding = DiagnosisViewDiagnosisDetailBudsMicBinding.inflate(LayoutInflater.from(_context), rootView, false);
        setUpButtons();
        setResultView(binding.statusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        // Reset on each new view so that a back press on an earlier view does not keep
        // updateResult suppressed.
        backKeyPressed = false;
        return binding.getRoot();
    }

    private void setUpButtons() {
        binding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SBD2", "EBD19");
            // Each button records the verdict for the current side; setResult then advances from
            // CONFIRM to the right bud's PREPARE after the left bud, or to RESULT after the right
            // bud.
            setResult(true);
        });

        binding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SBD2", "EBD20");
            setResult(false);
        });

        // One button handles both record and play, chosen by the current step; clicks in any other
        // step do nothing.
        binding.recordPlayButton.setOnClickListener(view -> {
            if (testStep == TestStep.PREPARE) {
                UsabilityLogger.eventLog("SBD2", "EBD18");
                performRecord();
            } else if (testStep == TestStep.READY_TO_PLAY) {
                UsabilityLogger.eventLog("SBD2", "EBD17");
                performPlay();
            }
        });
    }

    private void setResult(boolean success) {
        if (micType == MicType.LEFT) {
            isLeftSuccess = success;
        } else if (micType == MicType.RIGHT) {
            isRightSuccess = success;
        }
        goToNextStep();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A test that has already run restores the saved flags and shows the result without
        // recording. Otherwise a fresh recorder is made and any existing Bluetooth controller is
        // reused.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            recorder = new DiagnosisRecorder(_context);
            if (bluetoothController == null) {
                bluetoothController = new BluetoothController(_context);
            }
            setMicType(MicType.LEFT);
            checkBuds();
        }
    }

    @Override
    public void onBackToMain() {
        backToMain();
    }

    private void checkBuds() {
        setTestStep(TestStep.CHECK_IN_EAR);
        micPlugin = new BudsMicPluginHelper(_context,
                () -> {
                    initPluginConnectManager();
                    return mPluginConnectManager;
                }, this, LifecycleKt.getCoroutineScope(getFragment().getLifecycle()));
        startPollingCheckInEar();
    }

    // Re-checks the in-ear state every second until the test reaches confirmation or result
    private void startPollingCheckInEar() {
        if (micPlugin == null) return;
        if (testStep == TestStep.CONFIRM || testStep == TestStep.RESULT) return;
        micPlugin.checkInEar(this::onBudsInEar, this::onBudsOutOfEar);
        // Clearing pending callbacks before posting keeps at most one poll queued, even though
        // onResume and setTestStep both call this method; entering RECORD while a poll is pending
        // replaces that poll instead of doubling the rate.
        checkInEarHandler.removeCallbacksAndMessages(null);
        checkInEarHandler.postDelayed(this::startPollingCheckInEar, 1000);
    }

    private void stopPollingCheckInEar() {
        checkInEarHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns Unit for the Kotlin callback. Only CHECK_IN_EAR advances here, so detecting the buds
     * moves the test to PREPARE and later polls have no effect.
     */
    private Unit onBudsInEar() {
        if (testStep == TestStep.CHECK_IN_EAR) {
            goToNextStep();
        }
        return null;
    }

    private Unit onBudsOutOfEar() {
        // Out of ear is expected while waiting in CHECK_IN_EAR, so nothing happens. In other
        // steps, any active recording or playback is stopped before the dialog appears.
        if (testStep == TestStep.CHECK_IN_EAR) {
            return null;
        } else if (testStep == TestStep.RECORD) {
            stopRecord();
        } else if (testStep == TestStep.PLAY) {
            stopPlay();
        }
        showBudsOutOfEarDialog();
        return null;
    }

    private void showBudsOutOfEarDialog() {
        // Steps not listed get no dialog. Closing either dialog returns to CHECK_IN_EAR with
        // micType unchanged, so the next in-ear poll restarts the same side from PREPARE.
        switch (testStep) {
            case PREPARE:
            case RECORD:
                DiagnosisDialogUtil.createBudsOutOfEarWhileRecording(this, () -> {
                    setTestStep(TestStep.CHECK_IN_EAR);
                });
                break;
            case READY_TO_PLAY:
            case PLAY:
                DiagnosisDialogUtil.createBudsOutOfEarWhilePlaying(this, () -> {
                    setTestStep(TestStep.CHECK_IN_EAR);
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startPollingCheckInEar();
    }

    @Override
    public void onPause() {
        // Polling stops while paused; onResume restarts it, and the start method itself returns
        // early when there is no plugin or the step is CONFIRM or RESULT.
        stopPollingCheckInEar();
        if(bluetoothController != null) bluetoothController.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The recorder is null when onStart took the already-tested path.
        if (recorder != null) {
            recorder.stopRecord();
            recorder.stopSound();
        }
        if(bluetoothController != null) {
            bluetoothController.release();
            bluetoothController = null;
        }
        super.onDestroy();
    }

    private boolean backKeyPressed;

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true with no dialog. Otherwise it sets
        // backKeyPressed, which makes updateResult return early, shows the skip/stop dialog and
        // returns false.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        showSkipStopDialog();
        return false;
    }

    private void setMicType(MicType micType) {
        this.micType = micType;
        // Writes to the binding, so the view must already be inflated by onCreateDetailView before
        // this is called.
        binding.setMicType(micType);
    }

    private void goToNextStep() {
        // RESULT has no case, so calls made after the result is shown leave the step unchanged.
        switch (testStep) {
            case PREPARE:
                setTestStep(TestStep.RECORD);
                break;
            case RECORD:
                setTestStep(TestStep.READY_TO_PLAY);
                break;
            case READY_TO_PLAY:
                setTestStep(TestStep.PLAY);
                break;
            case PLAY:
                setTestStep(TestStep.CONFIRM);
                break;
            case CHECK_IN_EAR:
                setTestStep(TestStep.PREPARE);
                break;
            case CONFIRM:
                if (micType == MicType.LEFT) {
                    setMicType(MicType.RIGHT);
                    setTestStep(TestStep.PREPARE);
                } else {
                    setTestStep(TestStep.RESULT);
                }
                break;
        }
    }

    private void setTestStep(TestStep testStep) {
        // Repeating the current step is ignored, so duplicate callbacks neither restart polling
        // nor rerun updateResult.
        if (this.testStep == testStep) return;
        this.testStep = testStep;
        binding.setTestStep(testStep);
        switch (testStep) {
            case CONFIRM:
                stopPollingCheckInEar();
                break;
            case RESULT:
                stopPollingCheckInEar();
                // Overall pass needs both sides: left true and right false gives a failure.
                updateResult(isLeftSuccess && isRightSuccess);
                break;
            case PREPARE:
            case RECORD:
            case READY_TO_PLAY:
            case PLAY:
                startPollingCheckInEar();
                break;
        }
        SCareLog.i(TAG, "setTestStep: " + testStep);
    }

    private void performRecord() {
        // Restarting the Bluetooth controller before each recording resets it. The plugin then
        // reports the outcome through onMicDirectionChanged instead of returning it.
        if (!DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) return;
        if(bluetoothController != null) {
            bluetoothController.stop();
            bluetoothController.start();
        }
        micPlugin.changeMicDirection(micType == MicType.LEFT ? "left" : "right");
    }

    @Override
    public void onMicDirectionChanged(String micType, int result) {
        SCareLog.i(TAG, "onMicDirectionChanged micType:" + micType + ", result:" + result);
        // Only result 0 counts as success; any other value shows a retry dialog that runs
        // performRecord again.
        if (result == 0) {
            try {
                // Moves PREPARE to RECORD before recording starts. When recording finishes, the
                // callback restores the mic direction and moves RECORD to READY_TO_PLAY.
                if (testStep == TestStep.PREPARE) {
                    goToNextStep();
                }
                recorder.startRecord(() -> {
                    SCareLog.i(TAG, "Recording is finished");
                    // This micType is the callback's String parameter, which shadows the field of
                    // the same name.
                    micPlugin.restoreMicDirection(micType);
                    if (testStep == TestStep.RECORD) {
                        goToNextStep();
                    }
                    return null;
                });
            } catch (Exception e) {
                SCareLog.e(TAG, "onMicDirectionChanged", e);
                // On failure the mic direction is restored and RECORD falls back to PREPARE, so
                // the user can press record again.
                micPlugin.restoreMicDirection(micType);
                if (testStep == TestStep.RECORD) {
                    setTestStep(TestStep.PREPARE);
                }
            }
        } else {
            DiagnosisDialogUtil.createRetryDialog(this, this::performRecord);
        }
    }

    private void stopRecord() {
        if (recorder == null) return;
        recorder.stopRecord();
    }

    private void performPlay() {
        if (recorder == null) return;
        if (!DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) return;
        // A shown volume dialog returns true and aborts. Otherwise the step moves READY_TO_PLAY to
        // PLAY before playback starts, and the playback completion callback moves PLAY to CONFIRM.
        if (DiagnosisDialogUtil.createBudsVolumeDialogIfNeeded(this)) return;
        goToNextStep();
        if(bluetoothController != null) bluetoothController.stop();
        recorder.playSound(() -> {
            goToNextStep();
            return null;
        });
    }

    private void stopPlay() {
        if (recorder == null) return;
        recorder.stopSound();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    private void updateResult(boolean isSuccess) {
        // A back press suppresses the result. In one-stop mode the flow moves on to the next test
        // instead of drawing the result view.
        if (backKeyPressed) {
            return;
        }
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }
        // setTestStep(RESULT) also calls updateResult. Its equality check makes the nested call
        // return early, so the two methods do not loop.
        setTestStep(TestStep.RESULT);
        binding.setIsLeftSuccess(isLeftSuccess);
        binding.setIsRightSuccess(isRightSuccess);
        binding.leftMicResult.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_left_result, isLeftSuccess, _context));
        binding.rightMicResult.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_right_result, isRightSuccess, _context));
        showRetryButtonClick(binding.retryBtn);
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        // A pass offers only the related FAQ, while a failure adds error reporting, calling and
        // text chat.
        if (isSuccess) {
            updateTestResultMessage(R.string.normal);
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.ERROR_REPORTS);
            list.add(DiagnosisFunctionType.CALL_US);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
        }
        setResultFunctionView(binding.resultFunctionLayout, list);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> detailResult = getDiagnosisDetailResult();
        // parseBoolean gives false for a null or non-"true" value, so a missing entry counts as a
        // failed side.
        isLeftSuccess = Boolean.parseBoolean(detailResult.get(DiagnosisDetailResultType.BUDS_MIC_LEFT));
        isRightSuccess = Boolean.parseBoolean(detailResult.get(DiagnosisDetailResultType.BUDS_MIC_RIGHT));
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Stores each flag as the string "true" or "false", which getSavedDetailResult parses
        // back.
        HashMap<DiagnosisDetailResultType, String> result = new HashMap<>();
        result.put(DiagnosisDetailResultType.BUDS_MIC_LEFT, String.valueOf(isLeftSuccess));
        result.put(DiagnosisDetailResultType.BUDS_MIC_RIGHT, String.valueOf(isRightSuccess));
        updateDetailResult(result);
    }

    public static void setGuideText(AppCompatTextView guideText, TestStep testStep, MicType micType) {
        // Takes the step and mic type as arguments; a null step, as before checkBuds runs, leaves
        // the text unchanged.
        if (testStep == null) return;
        Context context = guideText.getContext();
        String text = null;
        // RESULT has no case, so the guide text is set to null in that step.
        switch (testStep) {
            case PREPARE:
                text = context.getString(micType == MicType.LEFT ? R.string.diagnosis_buds_left_mic_prepare_step : R.string.diagnosis_buds_right_mic_prepare_step);
                break;
            case RECORD:
                text = context.getString(micType == MicType.LEFT ? R.string.diagnosis_buds_left_mic_recording_step : R.string.diagnosis_buds_right_mic_recording_step);
                break;
            case READY_TO_PLAY:
                // The listening guide joins three strings, with a single line break after the
                // first and a blank line before the last.
                text = context.getString(R.string.diagnosis_mic_diagnosis_listening_guide_text) + "\n"
                        + context.getString(R.string.diagnosis_mic_diagnosis_listening_guide_text2) + "\n\n"
                        + context.getString(R.string.diagnosis_mic_diagnosis_listening_guid_360);
                break;
            case PLAY:
                text = context.getString(R.string.diagnosis_playing);
                break;
            case CHECK_IN_EAR:
                text = context.getString(R.string.diagnosis_buds_put_earbuds_in_your_ears);
                break;
            case CONFIRM:
                text = context.getString(R.string.diagnosis_mic_diagnosis_confirm_message);
                break;
        }
        guideText.setText(text);
    }
}
