/*
 * Runs a microphone check as a state machine that goes PREPARE, RECORD, READY_TO_PLAY, PLAY,
 * CONFIRM, and then the user's yes/no answer is stored for the mic under test. On multi-mic
 * devices a second round runs for the "back" mic after the "bottom" one, and then the check ends
 * in RESULT. MicRecorder callbacks move the flow on after recording and after playback, and
 * setState is the one place that updates the binding and the detail view. Speaker type, state and
 * both results are written to the Bundle and read back in onCreate, and a saved result jumps
 * straight to RESULT. onCreate calls setState and setSpeakerType, which use binding, so createView
 * must run first.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppEnvironment;
import unnamed.DebugFlags;
import unnamed.DeviceUtils2;
import unnamed.EventLogger;
import unnamed.MicDiagnosisBinding;
import unnamed.MicRecorder;
import unnamed.NoResult;
import unnamed.SpannableTextBuilder;
import unnamed.ToastHelper;

public class MicDiagnosis extends DiagnosisBase {
    public final PackageManager packageManager;
    public final AudioManager audioManager;
    /**
     * Either "bottom" or "back". It picks which result field an answer fills, which animation is
     * shown and, on multi-mic devices, the recording source.
     */
    public String speakerType;
    /**
     * Stays null until the first setState, so the first call is never skipped by the equality
     * check.
     */
    public StateType state;
    /**
     * Result for the "bottom" mic. mic2Result holds the result for "back".
     */
    public boolean mic1Result;
    public boolean mic2Result;
    /**
     * Read from MicRecorder in onCreate and false until then.
     */
    public boolean hasMultiMic;
    /**
     * Non-null only between startTimer and cancelTimer.
     */
    public CountdownHandler timer;
    public MicRecorder micRecorder;

    public MicDiagnosisBinding binding;

    public MicDiagnosis(Context context) {
        super(context, context.getString(R.string.mic), R.raw.diagnostics_checking_mic, DiagnosisType.MIC);
        packageManager = context.getPackageManager();
        // Used only to check the media stream volume before playback.
        audioManager = (AudioManager) AppEnvironment.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        // The record-audio permission is requested before the check runs, and startRecording
        // checks it again.
        prePermissions = new ArrayList<>();
        prePermissions.add(DiagnosisPrePermission.MIC_PERMISSION);
        logId = "EDG19";
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = MicDiagnosisBinding.inflate(LayoutInflater.from(context), parent, false);
        setHeaderView(binding.header);
        setProgressView(binding.progress);
        bindPlayButton();
        bindYesButton();
        bindNoButton();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recorder is created here and released in onDestroy.
        micRecorder = new MicRecorder();
        hasMultiMic = micRecorder.hasMultiMic();
        Log.d("MicDiagnosis", "hasMultiMic " + hasMultiMic);
        // A stored result restores both flags and shows RESULT, skipping the countdown setup
        // below.
        if (hasSavedResult()) {
            loadResultDetail();
            setState(StateType.RESULT);
            return;
        }
        // Cleared first so a fresh run starts at false. restoreState overwrites these from a
        // non-null Bundle.
        mic1Result = false;
        mic2Result = false;
        restoreState(savedInstanceState);
        // On a fresh start, restoreState sets PREPARE with "bottom", so the countdown starts. A
        // restored RECORD or PLAY state does not start it.
        if ((state == StateType.PREPARE) && "bottom".equals(speakerType)) {
            startTimer();
        }
        // timer is still null here when no countdown was started above.
        bindCountdown(binding.countdownLayout, timer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unless the base class asks to keep running, pending handler work and the recorder are
        // stopped, and any step in progress is stepped back.
        if (!shouldKeepRunning()) {
            handler.removeCallbacksAndMessages(null);
            if (micRecorder != null) {
                micRecorder.stopPlaying();
                micRecorder.stopRecording();
            }
            // RECORD goes back to PREPARE and PLAY to READY_TO_PLAY, so the action button can
            // start the step again. Any other state is set again, which setState ignores.
            StateType nextState = state;
            if (nextState == StateType.RECORD) {
                nextState = StateType.PREPARE;
            } else if (nextState == StateType.PLAY) {
                nextState = StateType.READY_TO_PLAY;
            }
            setState(nextState);
        }
    }

    @Override
    public void onDestroy() {
        if (micRecorder != null) {
            micRecorder.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // When the flag is false, the call returns true with no dialog. Otherwise the countdown
        // pauses until the pause dialog is dismissed.
        if (!DebugFlags.isEnabled) {
            return true;
        }

        if (timer != null) {
            timer.pause();
        }
        showPauseDialog(dialog -> onTimerDismissed(dialog));
        return false;
    }

    @Override
    public void saveResultDetail() {
        // Both flags are stored as "true"/"false" strings, which loadResultDetail parses back.
        HashMap<DiagnosisDetailResultType, String> resultDetail = new HashMap<>();
        resultDetail.put(DiagnosisDetailResultType.MIC_FIRST_MIC, String.valueOf(mic1Result));
        resultDetail.put(DiagnosisDetailResultType.MIC_SECOND_MIC, String.valueOf(mic2Result));
        storeResultDetail(resultDetail);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("speaker_type", speakerType);
        // A null state is saved as PREPARE, so the later valueOf always gets a name written here.
        outState.putString("test_state", (state != null ? state : StateType.PREPARE).name());
        outState.putBoolean("mic1_test_result", mic1Result);
        outState.putBoolean("mic2_test_result", mic2Result);
    }

    @Override
    public boolean isSupported() {
        return (packageManager != null) && packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public final void loadResultDetail() {
        HashMap<DiagnosisDetailResultType, String> result = getResultDetail();
        // Only sets the speaker animation. Boolean.parseBoolean turns a missing entry into false.
        setSpeakerType("bottom");
        mic1Result = Boolean.parseBoolean(result.get(DiagnosisDetailResultType.MIC_FIRST_MIC));
        mic2Result = Boolean.parseBoolean(result.get(DiagnosisDetailResultType.MIC_SECOND_MIC));
        Log.d("MicDiagnosis", "loadDiagnosisResultDetail testResult mic1: " + mic1Result + ", mic2: " + mic2Result);
    }

    public final void restoreState(Bundle savedInstanceState) {
        // A null Bundle means a fresh run, starting the first mic in PREPARE.
        if (savedInstanceState == null) {
            setSpeakerType("bottom");
            setState(StateType.PREPARE);
            return;
        }
        mic1Result = savedInstanceState.getBoolean("mic1_test_result", false);
        mic2Result = savedInstanceState.getBoolean("mic2_test_result", false);
        setSpeakerType(savedInstanceState.getString("speaker_type", "bottom"));
        // On this fresh instance, state is null, so this setState always updates the view.
        setState(StateType.valueOf(savedInstanceState.getString("test_state", StateType.PREPARE.name())));
        // Resume the step that was running before the state was saved
        if (state == StateType.PLAY) {
            // startPlayback and startRecording then call setState with the state already restored,
            // which is a no-op, but they restart the recorder.
            startPlayback();
        } else if (state == StateType.RECORD) {
            startRecording();
        }
    }

    public final void bindPlayButton() {
        binding.actionButton.setOnClickListener((v) -> onActionClicked(v));
    }

    public final void bindYesButton() {
        binding.yesButton.setOnClickListener((v) -> onYesClicked(v));
    }

    public final void bindNoButton() {
        binding.noButton.setOnClickListener((v) -> onNoClicked(v));
    }

    private void onActionClicked(View view) {
        // Stops and hides any countdown first. The button does nothing outside PREPARE and
        // READY_TO_PLAY.
        cancelTimer();
        if (state == StateType.PREPARE) {
            startRecording();
        } else if (state == StateType.READY_TO_PLAY) {
            startPlayback();
        }
    }

    private void onYesClicked(View view) {
        setMicResult(true);
    }

    private void onNoClicked(View view) {
        setMicResult(false);
    }

    private void onTimerDismissed(DialogInterface dialog) {
        if (timer != null) {
            timer.resume();
        }
    }

    /**
     * The answer fills the field of the mic named by speakerType. The flow then moves to the state
     * chosen by getNextState.
     */
    public final void setMicResult(boolean result) {
        if ("bottom".equals(speakerType)) {
            mic1Result = result;
        } else {
            mic2Result = result;
        }
        setState(getNextState());
    }

    /**
     * Has a side effect: after the bottom mic on a multi-mic device, it switches to "back" and
     * returns PREPARE for a second round. For example, with two mics, answering yes for bottom
     * sets mic1Result true, then the speaker becomes back in PREPARE, and the next answer sets
     * mic2Result and yields RESULT. With one mic, the first answer yields RESULT.
     */
    public final StateType getNextState() {
        if (hasMultiMic && "bottom".equals(speakerType)) {
            setSpeakerType("back");
            return StateType.PREPARE;
        }
        return StateType.RESULT;
    }

    /**
     * Also swaps the mic animation, so binding must exist.
     */
    public final void setSpeakerType(String type) {
        speakerType = type;
        if ("back".equals(type)) {
            binding.micAnimation.setAnimation(R.raw.lottie_samsungmembers_help_mike_top);
        } else {
            binding.micAnimation.setAnimation(R.raw.lottie_samsungmembers_help_mike_bottom);
        }
    }

    public final void setState(StateType state) {
        // Repeating the current state is ignored, so the detail view is not rebuilt.
        if (this.state == state) {
            return;
        }
        this.state = state;
        binding.setState(state);
        updateDetail(state);
    }

    public final void updateDetail(StateType state) {
        Log.d("MicDiagnosis", "updateDetail state: " + state + ", micType: " + speakerType);
        switch (state) {
            case PREPARE:
                showPrepareDetail();
                break;
            case RECORD:
                showRecordDetail();
                break;
            case PLAY:
                showPlayingDetail();
                break;
            case READY_TO_PLAY:
                showListeningDetail();
                break;
            case CONFIRM:
                showConfirm();
                break;
            case RESULT:
                // With two mics, both must pass. With one mic, only mic1Result counts. For
                // example, mic1 true and mic2 false gives false.
                showResult(hasMultiMic ? mic1Result && mic2Result : mic1Result);
                break;
        }
    }

    public final void startTimer() {
        cancelTimer();
        binding.countdownText.setVisibility(View.VISIBLE);
        // Each ticker this handler creates writes to countdownText.
        timer = new CountdownFactory(this);
        timer.start();
    }

    public final void cancelTimer() {
        if (timer != null) {
            binding.countdownText.setVisibility(View.GONE);
            timer.cancel();
            timer = null;
        }
    }

    public final void startPlayback() {
        // If DebugFlags.canRunDiagnosis refuses, the check is handed to DebugFlags.skipOrExit and
        // the state is left unchanged.
        if (!DebugFlags.canRunDiagnosis(context, getDiagnosisType())) {
            DebugFlags.skipOrExit(this);
            return;
        }
        // A muted media stream would make playback inaudible, so a warning is shown and the state
        // is left unchanged.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Log.e("MicDiagnosis", "Media volume is 0");
            DebugFlags.showVolumeWarning(this);
            return;
        }
        EventLogger.sendEventDetail("SDG2", "EDG74", getDiagnosisType().name());
        // confirmState moves the flow to CONFIRM when MicRecorder invokes it. The state is set to
        // PLAY only after play was called.
        micRecorder.play(this::confirmState);
        setState(StateType.PLAY);
    }

    private NoResult confirmState() {
        setState(StateType.CONFIRM);
        return NoResult.INSTANCE;
    }

    public final void startRecording() {
        // Without the permission, the method returns silently and the state stays as it was.
        if (!hasRecordPermission()) {
            Log.e("MicDiagnosis", "No mic permission");
            return;
        }
        if (!DebugFlags.canRunDiagnosis(context, getDiagnosisType())) {
            DebugFlags.skipOrExit(this);
            return;
        }
        EventLogger.sendEvent("SDG2", "EDG73");
        try {
            // Multi-mic devices record from the speaker being tested, and single-mic devices pass
            // "any". readyToPlayState moves the flow to READY_TO_PLAY when invoked.
            micRecorder.record(hasMultiMic ? speakerType : "any", this::readyToPlayState);
        } catch (IllegalStateException | IOException e) {
            Log.e("MicDiagnosis", "skipOrExit because of record exception:" + e);
            String message = String.format(context.getString(
                    DeviceUtils2.isTablet() ? R.string.diagnosis_feature_is_being_used_by_other_app_tablet
                            : R.string.diagnosis_feature_is_being_used_by_other_app),
                    context.getString(R.string.mic)
            );
            ToastHelper.show(host, message);
            DebugFlags.skipOrExit(this);
            return;
        }
        setState(StateType.RECORD);
    }

    public final boolean hasRecordPermission() {
        return packageManager.checkPermission(Manifest.permission.RECORD_AUDIO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    private NoResult readyToPlayState() {
        setState(StateType.READY_TO_PLAY);
        return NoResult.INSTANCE;
    }

    public final void showConfirm() {
        showDetailView();
        binding.description.setText(R.string.mic_diagnosis_confirm_message);
    }

    public final void showRecordDetail() {
        // Hides the countdown area while recording.
        binding.countdownLayout.setVisibility(View.GONE);
        showHelpImage();
    }

    public final void showPlayingDetail() {
        showHelpImage();
    }

    public final void showListeningDetail() {
        showDetailView();
        binding.description.setText(
            SpannableTextBuilder
                .fromStyled(context, R.string.mic_diagnosis_listening_guide_text, true)
                .append(R.string.mic_diagnosis_listening_guide_text2)
                .build());
    }

    public final void showResult(boolean result) {
        showDetailView();
        // The result text is set before the flag branch, so it shows in both paths.
        setResultText(result ? R.string.normal : R.string.need_to_inspection_btn);

        // When the flag is set, the state moves on to CONFIRM from inside the RESULT update and
        // the check completes without the result layout.
        if (DebugFlags.isEnabled) {
            setState(StateType.CONFIRM);
            completeDiagnosis();
            return;
        }
        binding.setHasMultiMic(hasMultiMic);
        binding.setFirstMicResult(mic1Result);
        binding.setSecondMicResult(mic2Result);
        binding.setResult(result);
        binding.firstMicStatus.setText(
                DebugFlags.getStatusText(R.string.diagnosis_mic_first_status,
                        mic1Result,
                        context));
        binding.secondMicStatus.setText(
                DebugFlags.getStatusText(R.string.diagnosis_mic_second_status,
                        mic2Result,
                        context));
        setResultView(binding.resultLayout);
        if (result) {
            setNormalResultView(binding.normalResult);
        }
        // The support options are built in every case, but they are shown only when the result
        // failed.
        setFunctionView(binding.functionLayout, getFunctionTypes());
        binding.functionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
    }

    public final ArrayList<DiagnosisFunctionType> getFunctionTypes() {
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        functionTypes.add(DiagnosisFunctionType.CALL_US);
        functionTypes.add(DiagnosisFunctionType.VISIT_US);
        return functionTypes;
    }

    public final void showHelpImage() {
        showGuideView(binding.helpImage);
    }

    /**
     * Picks one of three texts: first round on a multi-mic device (tablet or phone wording),
     * second round, or single mic. Each ends with the common description.
     */
    public final void showPrepareDetail() {
        showDetailView();
        TextView textView = binding.description;
        if (hasMultiMic) {
            if ("bottom".equals(speakerType)) {
                textView.setText(SpannableTextBuilder
                        .fromStyled(context, DeviceUtils2.isTablet()
                                ? R.string.mic_diagnosis_2mic_for1_description_tablet
                                : R.string.mic_diagnosis_2mic_for1_description_phone, true)
                        .appendStyled(R.string.mic_diagnosis_2mic_for1_description2, true)
                        .append(R.string.mic_diagnosis_common_description)
                        .build());
            } else {
                textView.setText(SpannableTextBuilder
                        .fromStyled(context, R.string.mic_diagnosis_2mic_for2_description, true)
                        .append(R.string.mic_diagnosis_common_description)
                        .build());
            }
        } else {
            textView.setText(SpannableTextBuilder
                    .from(context, R.string.mic_diagnosis_common_description)
                    .build());
        }
    }

    class CountdownFactory extends CountdownHandler {
        private final MicDiagnosis owner;

        CountdownFactory(MicDiagnosis owner) {
            this.owner = owner;
        }

        @Override
        public CountdownTicker createTicker(int seconds) {
            // binding is read from the enclosing MicDiagnosis, so the ticker shows on the
            // countdown text of the current view.
            return this.owner.new CountdownTicker(seconds, binding.countdownText);
        }
    }

    public enum StateType {
        PREPARE, RECORD, READY_TO_PLAY, PLAY, CONFIRM, RESULT
    }
}
