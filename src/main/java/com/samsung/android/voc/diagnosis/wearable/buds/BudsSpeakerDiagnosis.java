/*
 * Runs a two-pass earbud speaker test, left speaker first and then right, where the user confirms
 * by ear whether each side played correctly. onStart either restores saved per-side results or
 * builds the plugin helper and enters CHECK_IN_EAR. A once-per-second main-thread poll asks the
 * plugin whether the buds are worn and advances to PREPARE. The play button asks the plugin to
 * play on the current side, onPlayFinished moves to CONFIRM, and the yes/no buttons record that
 * side's answer before goToNextStep switches to the right side or reaches RESULT. testStep and
 * speakerType are the shared state, and setTestStep starts or stops the polling for each step.
 */
package com.samsung.android.voc.diagnosis.wearable.buds;

import android.content.Context;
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBudsSpeakerBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

/**
 * Passes itself to BudsSpeakerPluginHelper as the delegate, so play completion, play timeout and
 * back-to-main callbacks arrive in onPlayFinished, onPlayTimeout and onBackToMain.
 */
public class BudsSpeakerDiagnosis extends WearableDiagnosis implements BudsSpeakerPluginHelper.OnBudsSpeakerPluginDelegate {

    /**
     * goToNextStep walks PREPARE, PLAY and CONFIRM once per side; CHECK_IN_EAR is entered at the
     * start and again whenever the user accepts the out-of-ear dialog.
     */
    public enum TestStep {
        /** 버즈를 귀에 넣어주세요 */
        CHECK_IN_EAR,
        /** 왼쪽/오른쪽 버즈를 귀에 넣어주세요 */
        PREPARE,
        /** 왼쪽/오른쪽 버즈를 재생하고 있습니다 */
        PLAY,
        /** 왼쪽/오른쪽 버즈는 정상적으로 작동하나요? */
        CONFIRM,
        /** 결과 */
        RESULT,
    }

    public enum SpeakerType {
        LEFT,
        RIGHT
    }

    /**
     * Assigned in onCreateDetailView; setSpeakerType and setTestStep write to it, so they must not
     * run before the view exists.
     */
    DiagnosisViewDiagnosisDetailBudsSpeakerBinding binding;
    /** 정상 재생 가능 여부 */
    private boolean isLeftSuccess;
    /**
     * Both flags stay false until a yes/no answer or a restored result sets them, and RESULT
     * counts as success only when both are true.
     */
    private boolean isRightSuccess;

    /**
     * Null until checkBuds runs; setTestStep compares against it to skip repeated transitions.
     */
    private TestStep testStep;
    private SpeakerType speakerType;
    private BudsSpeakerPluginHelper speakerPlugin;

    /**
     * Bound to the main looper so each poll runs on the UI thread; all pending polls are dropped
     * together with removeCallbacksAndMessages(null).
     */
    private final Handler checkInEarHandler;

    /**
     * Set when back is pressed during one-stop diagnosis so that updateResult neither shows
     * results nor jumps to the next test; reset whenever the view is rebuilt.
     */
    private boolean backKeyPressed;

    public BudsSpeakerDiagnosis(Context context) {
        super(
                context,
                context.getString(R.string.diagnosis_speaker),
                R.raw.diagnosis_checking_speaker,
                DiagnosisType.BUDS_SPEAKER,
                WearableRequestTestType.BUDS_SPEAKER
        );
        checkInEarHandler = new Handler(Looper.getMainLooper());
        speakerType = SpeakerType.LEFT;
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailBudsSpeakerBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.statusText);

        TextUtility.setFontScaleLarge(binding.titleText);

        binding.playButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SBD2", "EBD17");
            performPlay();
        });

        binding.positiveButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SBD2", "EBD19");
            setResult(true);
        });

        binding.negativeButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SBD2", "EBD20");
            setResult(false);
        });
        animationHelper.animateIcon(binding.lineIcon);
        backKeyPressed = false;
        return binding.getRoot();
    }

    /**
     * Stores the answer for the side currently under test, then advances; from CONFIRM on LEFT
     * this moves to RIGHT/PREPARE, and on RIGHT it moves to RESULT.
     */
    private void setResult(boolean result) {
        if (speakerType == SpeakerType.LEFT) {
            isLeftSuccess = result;
        } else if (speakerType == SpeakerType.RIGHT) {
            isRightSuccess = result;
        }
        goToNextStep();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // load diagnosis result
        if (isTested()) {
            // Restores both side flags from the saved detail map and shows the combined result
            // without contacting the buds.
            getSavedDetailResult();
            updateResult(isLeftSuccess && isRightSuccess);
        } else {
            checkBuds();
        }
    }

    private void checkBuds() {
        // The supplier sets up the plugin connect manager only when the helper asks for it, and
        // the coroutine scope ends with the fragment's lifecycle.
        speakerPlugin = new BudsSpeakerPluginHelper(_context, () -> {
            initPluginConnectManager();
            return mPluginConnectManager;
        }, this, LifecycleKt.getCoroutineScope(getFragment().getLifecycle()));
        // The side is set before the step so that the LEFT help animation and text are bound when
        // CHECK_IN_EAR is drawn; setTestStep then starts polling.
        setSpeakerType(SpeakerType.LEFT);
        setTestStep(TestStep.CHECK_IN_EAR);
    }

    /**
     * Polls itself every 1000 ms and stops once the step is CONFIRM or RESULT. Clearing the
     * handler before posting keeps at most one poll pending, even though onResume and setTestStep
     * can both start it.
     */
    private void startPollingCheckInEar() {
        BudsPluginHelper plugin = speakerPlugin;
        if (plugin == null) {
            return;
        }

        if (testStep == TestStep.CONFIRM || testStep == TestStep.RESULT) {
            return;
        }

        plugin.checkInEar(this::onBudsInEar, this::onBudsOutOfEar);

        checkInEarHandler.removeCallbacksAndMessages(null);
        checkInEarHandler.postDelayed(this::startPollingCheckInEar, 1000L);
    }

    private void stopPollingCheckInEar() {
        checkInEarHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns Unit for the Kotlin callback. It advances only out of CHECK_IN_EAR (to PREPARE); in
     * any other step it has no effect.
     */
    private Unit onBudsInEar() {
        if (testStep == TestStep.CHECK_IN_EAR) {
            goToNextStep();
        }
        return null;
    }

    /**
     * Outside CHECK_IN_EAR, losing ear contact shows a dialog whose confirm action goes back to
     * CHECK_IN_EAR. speakerType is left as it was, so the next PREPARE repeats the same side.
     */
    private Unit onBudsOutOfEar() {
        if (testStep == TestStep.CHECK_IN_EAR) {
            return null;
        }

        DiagnosisDialogUtil.createBudsOutOfEarWhilePlaying(this, () -> {
            setTestStep(TestStep.CHECK_IN_EAR);
        });
        return null;
    }

    @Override
    public void onBackToMain() {
        backToMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling is tied to the visible lifecycle: it starts on resume and stops on pause.
        startPollingCheckInEar();
    }

    @Override
    public void onPause() {
        stopPollingCheckInEar();
        super.onPause();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState){
        //don't do anything
    }

    @Override
    public boolean onBackPressed() {
        // In one-stop mode, back opens the skip/stop dialog and returns false; otherwise it
        // returns true.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            backKeyPressed = true;
            // show stop dialog
            showSkipStopDialog();
            return false;
        }
        return true;
    }

    private void setSpeakerType(SpeakerType type) {
        this.speakerType = type;
        // Updates the field, the binding and the help animation together so the guide text and
        // illustration match the side being tested.
        binding.setSpeakerType(type);
        binding.speakerHelpVi.setAnimation(type == SpeakerType.LEFT ? R.raw.diagnosis_help_buds_speaker_left : R.raw.diagnosis_help_buds_speaker_right);
    }


    /**
     * Full trace: LEFT CHECK_IN_EAR→PREPARE→PLAY→CONFIRM, then RIGHT PREPARE→PLAY→CONFIRM→RESULT.
     * RESULT has no case, so further calls do nothing.
     */
    private void goToNextStep() {
        switch (testStep) {
            case CHECK_IN_EAR:
                setTestStep(TestStep.PREPARE);
                break;
            case PREPARE:
                setTestStep(TestStep.PLAY);
                break;
            case PLAY:
                setTestStep(TestStep.CONFIRM);
                break;
            case CONFIRM:
                if (speakerType == SpeakerType.LEFT) {
                    //after left test
                    setSpeakerType(SpeakerType.RIGHT);
                    setTestStep(TestStep.PREPARE);
                } else {
                    setTestStep(TestStep.RESULT);
                }
                break;
        }
    }

    private void setTestStep(TestStep step) {
        // The same-step guard stops side effects from running twice. It also ends the re-entry
        // when updateResult calls setTestStep(RESULT) while the step is already RESULT.
        if (testStep == step) {
            return;
        }

        testStep = step;
        binding.setTestStep(step);

        switch (testStep) {
            case CHECK_IN_EAR:
            case PREPARE:
                // Polling continues through PREPARE so that removing a bud before play still
                // brings up the out-of-ear dialog.
                startPollingCheckInEar();
                break;
            case PLAY:
            case CONFIRM:
                stopPollingCheckInEar();
                break;
            case RESULT:
                stopPollingCheckInEar();
                boolean success = isLeftSuccess && isRightSuccess;
                updateResult(success);
                break;
        }

        SCareLog.i("BudsSpeakerDiagnosis", "setTestStep: " + testStep);

    }

    private void performPlay() {
        // Preconditions and the volume dialog can each abort before any step change. PREPARE is
        // advanced to PLAY before the request, so a retry while already in PLAY replays the same
        // side without advancing again.
        if (!DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) {
            return;
        }

        if (DiagnosisDialogUtil.createBudsVolumeDialogIfNeeded(this)) {
            return;
        }

        if (testStep == TestStep.PREPARE) {
            goToNextStep();
        }

        String side = speakerType == SpeakerType.LEFT ? "left" : "right";
        speakerPlugin.requestPlay(side);
    }

    @Override
    public void onPlayFinished() {
        // Play completion moves the step only from PLAY to CONFIRM, so a late callback in any
        // other step has no effect.
        if (testStep == TestStep.PLAY) {
            goToNextStep();
        }
    }

    @Override
    public void  onPlayTimeout() {
        // The retry runs performPlay again; because the step is still PLAY, only the playback
        // request is repeated.
        DiagnosisDialogUtil.createRetryDialog(this, () -> {
            performPlay();
        });
    }

    private void updateResult(boolean success) {
        // After back was pressed in one-stop mode, nothing is shown; in one-stop mode without a
        // back press, control passes to the next test instead of showing this result.
        if (backKeyPressed) {
            return;
        }

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        setTestStep(TestStep.RESULT);
        
        binding.setIsLeftSuccess(isLeftSuccess);
        binding.setIsRightSuccess(isRightSuccess);

        binding.leftSpeakerResult.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_left_result, isLeftSuccess, _context));
        binding.rightSpeakerResult.setText(DiagnosisUtils.getResultText(R.string.diagnosis_buds_right_result, isRightSuccess, _context));

        showRetryButtonClick(binding.retryBtn);

        // A pass offers only the pass FAQ; a failure offers the fail FAQ, error reports, call and
        // text-chat options.
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        if (success) {
            updateTestResultMessage(R.string.normal);

            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypes.add(DiagnosisFunctionType.ERROR_REPORTS);
            functionTypes.add(DiagnosisFunctionType.CALL_US);
            functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        }

        setResultFunctionView(binding.resultFunctionLayout, functionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> detailWHMap = getDiagnosisDetailResult();
        // Boolean.parseBoolean gives false for a missing entry or any text other than "true"
        // (ignoring case), so an absent saved value reads as a failed side.
        isLeftSuccess = Boolean.parseBoolean(detailWHMap.get(DiagnosisDetailResultType.BUDS_SPEAKER_LEFT));
        isRightSuccess = Boolean.parseBoolean(detailWHMap.get(DiagnosisDetailResultType.BUDS_SPEAKER_RIGHT));
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Stores each side as "true" or "false", the form getSavedDetailResult parses back.
        HashMap<DiagnosisDetailResultType, String>  detailMap = new HashMap<>();
        detailMap.put(DiagnosisDetailResultType.BUDS_SPEAKER_LEFT, String.valueOf(isLeftSuccess));
        detailMap.put(DiagnosisDetailResultType.BUDS_SPEAKER_RIGHT, String.valueOf(isRightSuccess));

        updateDetailResult(detailMap);
    }

    /**
     * A null step leaves the text unchanged. RESULT matches no case, so the text is set to null,
     * which a TextView shows as empty.
     */
    public static void setGuideText(AppCompatTextView guide, TestStep testStep, SpeakerType speakerType) {
        if (testStep == null) {
            return;
        }
        Context context = guide.getContext();
        String text = null;
        switch (testStep) {
            case CHECK_IN_EAR:
                text = context.getString(R.string.diagnosis_buds_put_earbuds_in_your_ears);
                break;
            case PREPARE:
                text = speakerType == SpeakerType.LEFT
                        ? context.getString(R.string.diagnosis_buds_left_speaker_prepare_step)
                        : context.getString(R.string.diagnosis_buds_right_speaker_prepare_step);
                break;
            case PLAY:
                text = speakerType == SpeakerType.LEFT
                        ? context.getString(R.string.diagnosis_buds_left_speaker_playing_step)
                        : context.getString(R.string.diagnosis_buds_right_speaker_playing_step);
                break;
            case CONFIRM:
                text = speakerType == SpeakerType.LEFT
                        ? context.getString(R.string.diagnosis_buds_left_speaker_confirm_step)
                        : context.getString(R.string.diagnosis_buds_right_speaker_confirm_step);
                break;
        }
        guide.setText(text);
    }
}
