/*
 * Runs a two-stage speaker test as a state machine: each stage goes PREPARE, then PLAY (a tone for
 * five seconds), then CONFIRM (the user answers yes or no), and the last answer leads to RESULT.
 * Devices with a call speaker test it first and then the media speaker; others test only the media
 * speaker. State changes go through setState, which stores the state, pushes it to the binding and
 * redraws the detail area. onCreateView must inflate the binding before onViewCreated restores
 * saved state or a stored result, because setSpeakerType and setState write to the binding. The
 * per-stage answers are kept in two booleans, saved both to the instance bundle and to the detail
 * results.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DebugFlags;
import unnamed.SpeakerController;
import unnamed.AnalyticsLogger;
import unnamed.SdkVersion;
import unnamed.EventLogger;
import unnamed.DeviceUtils2;
import unnamed.SpannableTextBuilder;
import unnamed.SpeakerDiagnosisBinding;
import unnamed.TonePlayer;

public class SpeakerDiagnosis extends DiagnosisBase {
    public final AudioManager audioManager;
    public SpeakerDiagnosisBinding binding;
    /**
     * Holds the media-stage answer; it is reset to false by onViewCreated when no stored result
     * exists.
     */
    public boolean mediaSpeakerResult;
    /**
     * Holds the call-stage (receiver) answer and is only set while speakerType is CALL_SPEAKER.
     */
    public boolean receiverSpeakerResult;
    /**
     * Fixed at construction; it decides whether the call stage runs and whether the verdict needs
     * both answers.
     */
    public final boolean hasCallSpeaker;
    /**
     * Starts as null, so the first setState call always passes its same-state check.
     */
    public StateType stateType;
    public SpeakerType speakerType;
    /**
     * Non-null only while the guide detail is shown; hideDetail releases and clears it.
     */
    public DiagnosisBase.DetailCallback detailCallback = null;
    /**
     * Created in setupView, so it is null until onCreateView has run.
     */
    public SpeakerController speakerController = null;
    /**
     * Created lazily by playTone and released in onDestroy.
     */
    public TonePlayer tonePlayer = null;

    public enum SpeakerType {
        CALL_SPEAKER,
        MEDIA_SPEAKER
    }

    public enum StateType {
        PREPARE,
        PLAY,
        CONFIRM,
        RESULT
    }

    public SpeakerDiagnosis(Context context) {
        super(context, context.getString(R.string.speaker), R.raw.diagnostics_checking_speaker, DiagnosisType.SPEAKERS);
        this.eventId = "EDG16";
        // "audio" is the audio service name; isSupported depends only on this lookup being
        // non-null.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.hasCallSpeaker = DebugFlags.hasCallSpeaker(context);
    }

    /**
     * This static accessor lets SpeakerDetailCallback reach the binding's guide layout.
     */
    public static SpeakerDiagnosisBinding getBinding(SpeakerDiagnosis diagnosis) {
        return diagnosis.binding;
    }

    /**
     * Runs when the exit dialog from onBackPressed closes, and resumes the guide detail that was
     * paused there.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        DiagnosisBase.DetailCallback callback = this.detailCallback;
        if (callback != null) {
            callback.resume();
        }
    }

    /**
     * Fired by the five-second timer that startPlayback posts. The call stage's controller audio
     * is reset, the tone stops, and the user is asked to confirm.
     */
    private void onPlaybackFinished() {
        if (this.speakerType == SpeakerType.CALL_SPEAKER) {
            this.speakerController.resetAudio();
        }
        stopTone();
        setState(StateType.CONFIRM);
    }

    private void onNoClicked(View view) {
        setSpeakerResult(false);
    }

    /**
     * Drops any guide detail and replays the current stage's tone without touching the stored
     * answers.
     */
    private void onRetryClicked(View view) {
        hideDetail();
        startPlayback();
    }

    private void onYesClicked(View view) {
        setSpeakerResult(true);
    }

    /**
     * Acts only when a callback exists, so repeated calls do nothing; 8 is View.GONE.
     */
    public final void hideDetail() {
        if (this.detailCallback != null) {
            this.binding.guideLayout.setVisibility(8);
            this.detailCallback.release();
            this.detailCallback = null;
        }
    }

    /**
     * These help actions appear under a failed result; showResultDetail hides them on success.
     */
    public final ArrayList<DiagnosisFunctionType> getFunctionTypes() {
        ArrayList<DiagnosisFunctionType> arrayList = new ArrayList<>();
        arrayList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        arrayList.add(DiagnosisFunctionType.CALL_US);
        arrayList.add(DiagnosisFunctionType.VISIT_US);
        return arrayList;
    }

    /**
     * With no bundle, the test starts fresh at PREPARE on this device's first stage. With a
     * bundle, the saved stage, state and answers return, and missing keys fall back to the same
     * defaults.
     */
    public final void restoreState(Bundle bundle) {
        if (bundle == null) {
            setSpeakerType(this.hasCallSpeaker ? SpeakerType.CALL_SPEAKER : SpeakerType.MEDIA_SPEAKER);
            setState(StateType.PREPARE);
            return;
        }
        this.receiverSpeakerResult = bundle.getBoolean("receiver_speaker_result", false);
        this.mediaSpeakerResult = bundle.getBoolean("media_speaker_result", false);
        setSpeakerType(SpeakerType.valueOf(bundle.getString("speaker_type",
                this.hasCallSpeaker ? SpeakerType.CALL_SPEAKER.name() : SpeakerType.MEDIA_SPEAKER.name())));
        setState(StateType.valueOf(bundle.getString("test_state", StateType.PREPARE.name())));
        // A saved PLAY state restarts playback. The setState(PLAY) inside startPlayback is then a
        // no-op, so only the tone and the five-second timer are restarted.
        if (this.stateType == StateType.PLAY) {
            startPlayback();
        }
    }

    /**
     * Reads the answers written by saveResult; a missing entry, or any value other than "true",
     * parses to false.
     */
    public final void restoreResult() {
        HashMap<DiagnosisDetailResultType, String> g = getDetailResults();
        this.receiverSpeakerResult = Boolean.parseBoolean(g.get(DiagnosisDetailResultType.SPEAKER_CALL));
        this.mediaSpeakerResult = Boolean.parseBoolean(g.get(DiagnosisDetailResultType.SPEAKER_MEDIA));
    }

    public final void startPlayback() {
        // When the test is unavailable, a dialog is shown and the state stays as it was.
        if (!DebugFlags.isTestAvailable(context, getDiagnosisType())) {
            DebugFlags.showUnavailableDialog(this);
            return;
        }
        switch (this.speakerType) {
            case CALL_SPEAKER:
                EventLogger.sendEvent("SDG2", "EDG74", getDiagnosisType().name());
                this.speakerController.prepareReceiver();
                this.speakerController.startReceiver();
                playTone(1);
                break;
            case MEDIA_SPEAKER:
                // Media playback is refused while earphones are connected, and the state is left
                // unchanged.
                if (this.speakerController.isEarphoneConnected()) {
                    DebugFlags.showEarphoneWarning(this);
                    return;
                }
                EventLogger.sendEvent("SDG2", "EDG74", getDiagnosisType().name());
                playTone(2);
                break;
            default:
                break;
        }
        // Only the two started branches reach this point. onPause cancels the timer below with
        // removeCallbacksAndMessages.
        setState(StateType.PLAY);
        // Stop the tone and ask for confirmation after five seconds
        this.handler.postDelayed(() -> onPlaybackFinished(), 5000L);
    }

    /**
     * The int chooses the tone: 1 for the call stage, 2 for the media stage. A play failure is
     * only logged, so the state machine still moves on to PLAY and then CONFIRM.
     */
    public final void playTone(int i) {
        if (this.tonePlayer == null) {
            this.tonePlayer = new TonePlayer();
        }
        try {
            this.tonePlayer.play(i);
        } catch (IllegalStateException e) {
            Log.e("SpeakerDiagnosis", "playSound : " + e);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside sequential testing, this returns true at once with no dialog. In sequential mode
        // it pauses the guide, shows the exit dialog and returns false.
        if (!DebugFlags.isSequentialTest) {
            return true;
        }
        DiagnosisBase.DetailCallback callback = this.detailCallback;
        if (callback != null) {
            callback.pause();
        }
        showExitDialog(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                SpeakerDiagnosis.this.onDialogDismissed(dialogInterface);
            }
        });
        return false;
    }

    /**
     * Records the answer for the current stage. Example with a call speaker: Yes in the call stage
     * sets receiverSpeakerResult true and moves to MEDIA_SPEAKER at PREPARE; a later No sets
     * mediaSpeakerResult false and moves to RESULT, which gives an overall failure.
     */
    public final void setSpeakerResult(boolean z) {
        if (this.speakerType == SpeakerType.CALL_SPEAKER) {
            this.receiverSpeakerResult = z;
            AnalyticsLogger.logEvent("SDG2", z ? "EDG70" : "EDG71", getDiagnosisType().name());
            setSpeakerType(SpeakerType.MEDIA_SPEAKER);
            setState(StateType.PREPARE);
        } else if (this.speakerType == SpeakerType.MEDIA_SPEAKER) {
            this.mediaSpeakerResult = z;
            AnalyticsLogger.logEvent("SDG2", z ? "EDG70" : "EDG71", getDiagnosisType().name());
            setState(StateType.RESULT);
        }
    }

    public final void setSpeakerType(SpeakerType speakerType) {
        this.speakerType = speakerType;
        this.binding.setSpeakerType(speakerType);
    }

    /**
     * Calls with the same state return early, so the detail area is not redrawn twice;
     * setSpeakerType has no such guard.
     */
    public final void setState(StateType stateType) {
        if (this.stateType == stateType) {
            return;
        }
        this.stateType = stateType;
        this.binding.setState(stateType);
        // Must come after the field is assigned, because updateDetailForState switches on
        // this.stateType rather than on its argument.
        updateDetailForState(stateType);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Inflation and setupView must come before setSpeakerType and setState, which both write
        // to the binding.
        this.binding = SpeakerDiagnosisBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        setHeaderView(this.binding.header);
        setAnimationView(this.binding.animationView);
        setupView();
        resetSpeakerType();
        bindYesButton();
        bindRetryButton();
        bindNoButton();
        Log.d("SpeakerDiagnosis", "SpeakerDiagnosis SamsungSdk:" + SdkVersion.version);
        return this.binding.getRoot();
    }

    public final void resetSpeakerType() {
        setSpeakerType(this.hasCallSpeaker ? SpeakerType.CALL_SPEAKER : SpeakerType.MEDIA_SPEAKER);
    }

    @Override
    public void onDestroy() {
        // Releases the tone player and any guide detail; a later playTone would build a new
        // player.
        super.onDestroy();
        TonePlayer tonePlayer = this.tonePlayer;
        if (tonePlayer != null) {
            tonePlayer.release();
            this.tonePlayer = null;
        }
        hideDetail();
    }

    public final void bindNoButton() {
        this.binding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpeakerDiagnosis.this.onNoClicked(view);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTone();
        // Cancels the pending five-second timer, so onPlaybackFinished cannot fire while the
        // screen is paused.
        this.handler.removeCallbacksAndMessages(null);
        // An interrupted playback goes back to PREPARE, so the user has to start again. The
        // controller's audio is reset here for either stage.
        if (this.stateType == StateType.PLAY) {
            setState(StateType.PREPARE);
            this.speakerController.resetAudio();
        }
    }

    public final void bindRetryButton() {
        this.binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpeakerDiagnosis.this.onRetryClicked(view);
            }
        });
    }

    @Override
    public boolean isSupported() {
        return this.audioManager != null;
    }

    public final void bindYesButton() {
        this.binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpeakerDiagnosis.this.onYesClicked(view);
            }
        });
    }

    public final void setupView() {
        View view = this.binding.getRoot();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Because the controller is created only here, every method that uses it needs
        // onCreateView to have run first.
        this.speakerController = new SpeakerController(view, this.audioManager);
    }

    /**
     * Replaces any earlier guide detail with a new one on the guide layout; 0 is View.VISIBLE.
     */
    public final void showTestDetail() {
        hideDetail();
        this.binding.guideLayout.setVisibility(0);
        SpeakerDetailCallback speakerDetailCallback = new SpeakerDetailCallback(this);
        this.detailCallback = speakerDetailCallback;
        speakerDetailCallback.start();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These keys match the ones restoreState reads; enums are stored by name and read back
        // with valueOf.
        bundle.putString("speaker_type", this.speakerType.name());
        bundle.putString("test_state", this.stateType.name());
        bundle.putBoolean("receiver_speaker_result", this.receiverSpeakerResult);
        bundle.putBoolean("media_speaker_result", this.mediaSpeakerResult);
    }

    public final void stopTone() {
        TonePlayer tonePlayer = this.tonePlayer;
        // If no tone has played yet, as when pausing before playback, only an error is logged.
        if (tonePlayer != null) {
            tonePlayer.stop();
        } else {
            Log.e("SpeakerDiagnosis", "stopSound : Sample track is null");
        }
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        super.onViewCreated(bundle);
        // A stored result skips the test and goes straight to RESULT with the stored answers.
        if (hasResult()) {
            restoreResult();
            setState(StateType.RESULT);
            return;
        }
        this.receiverSpeakerResult = false;
        this.mediaSpeakerResult = false;
        restoreState(bundle);
        // The guide shows only for the first stage: the media stage without a call speaker, the
        // call stage with one. Example: a device with a call speaker restored at MEDIA_SPEAKER and
        // PREPARE shows no guide.
        if (this.stateType == StateType.PREPARE && (!this.hasCallSpeaker || this.speakerType != SpeakerType.MEDIA_SPEAKER)) {
            showTestDetail();
        }
        bindDetailView(this.binding.detailLayout, this.detailCallback);
    }

    public final void updateDetailForState(StateType stateType) {
        Log.d("SpeakerDiagnosis", "updateDetail state: " + stateType + ", speakerType: " + this.speakerType);
        switch (this.stateType) {
            case PREPARE:
                showPrepareDetail();
                return;
            case PLAY:
                showPlayingDetail();
                return;
            case CONFIRM:
                stopProgressAnimation();
                return;
            case RESULT:
                // With a call speaker, both answers must be true; otherwise only the media answer
                // counts. Example: receiver true and media false gives false.
                boolean z = false;
                if (this.hasCallSpeaker) {
                    if (this.receiverSpeakerResult && this.mediaSpeakerResult) {
                        z = true;
                    }
                } else {
                    z = this.mediaSpeakerResult;
                }
                showResultDetail(z);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTone();
    }

    public final void showPlayingDetail() {
        // The detail area is hidden during playback; the playing-view animation runs until CONFIRM
        // or PREPARE stops it.
        this.binding.detailLayout.setVisibility(8);
        startProgressAnimation(this.binding.playingView);
    }

    public final void showPrepareDetail() {
        stopProgressAnimation();
        if (this.speakerType == SpeakerType.CALL_SPEAKER) {
            // Guide text depends on the stage and on whether the device is a tablet; the media
            // text joins two string resources.
            this.binding.guideText.setText(DeviceUtils2.isTablet() ? R.string.in_call_speaker_diagnosis_guide_text_tablet : R.string.in_call_speaker_diagnosis_guide_text);
        } else if (this.speakerType == SpeakerType.MEDIA_SPEAKER) {
            this.binding.guideText.setText(SpannableTextBuilder.create(context, R.string.media_speaker_diagnosis_guide_text, true).append(DeviceUtils2.isTablet() ? R.string.media_speaker_diagnosis_guide_text2_tablet : R.string.media_speaker_diagnosis_guide_text2_phone).build());
        }
    }

    public final void showResultDetail(boolean z) {
        stopProgressAnimation();
        setResultText(z ? R.string.normal : R.string.need_to_inspection_btn);
        // In sequential testing no result screen is drawn. The state moves to CONFIRM, which only
        // stops the animation, and the diagnosis finishes.
        if (DebugFlags.isSequentialTest) {
            setState(StateType.CONFIRM);
            finishDiagnosis();
            return;
        }
        this.binding.resultTitle.setText(R.string.speaker);
        this.binding.setHasCallSpeaker(this.hasCallSpeaker);
        this.binding.setReceiverResult(this.receiverSpeakerResult);
        this.binding.setMediaResult(this.mediaSpeakerResult);
        this.binding.setSuccess(z);
        showResultView(this.binding.resultLayout);
        if (z) {
            showSuccessView(this.binding.successView);
        }
        // A failed stage has its result text set in bold (style 1).
        if (!this.receiverSpeakerResult) {
            AppCompatTextView appCompatTextView = this.binding.receiverResultText;
            appCompatTextView.setTypeface(appCompatTextView.getTypeface(), 1);
        }
        if (!this.mediaSpeakerResult) {
            AppCompatTextView appCompatTextView2 = this.binding.mediaResultText;
            appCompatTextView2.setTypeface(appCompatTextView2.getTypeface(), 1);
        }
        setFunctionButtons(this.binding.functionLayout, getFunctionTypes());
        // Help actions are shown only on failure (0) and hidden on success (8).
        this.binding.functionLayout.getRoot().setVisibility(z ? 8 : 0);
        Log.d("SpeakerDiagnosis", "updateResult success:" + z);
    }

    @Override
    public void saveResult() {
        // Answers are stored as "true" or "false" strings, which restoreResult reads back.
        HashMap<DiagnosisDetailResultType, String> hashMap = new HashMap<>();
        hashMap.put(DiagnosisDetailResultType.SPEAKER_CALL, String.valueOf(this.receiverSpeakerResult));
        hashMap.put(DiagnosisDetailResultType.SPEAKER_MEDIA, String.valueOf(this.mediaSpeakerResult));
        saveDetailResults(hashMap);
    }
}
