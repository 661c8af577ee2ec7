/*
 * Runs an interactive speaker check. The user plays a test sound through the call speaker, if the
 * device has one, and then through the media speaker, and answers pass or fail for each. Progress
 * goes through setTestStep in the order PREPARE, PLAY, CONFIRM, RESULT. The play button starts
 * performPlay, which sounds the track and moves to CONFIRM after five seconds. The answer buttons
 * go through setResult, which either moves on to the media speaker or finishes at RESULT. The
 * current speaker, the current step and both success flags are kept in the instance-state bundle,
 * and the flags are also kept as detail results.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSpeakerBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.AttributeUsageType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisExtensionKt;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisSampleTrack;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeakerDiagnosis extends DiagnosisBase {
    /**
     * Volume keys are handled only on the media speaker step and only on key-down, so key-up
     * events and the call speaker step fall through as unhandled.
     */
    private final View.OnKeyListener mKeyListener = (v, keyCode, event) -> {
        if (this.mCurrentSpeakerType == SpeakerType.MEDIA_SPEAKER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                adjustVolume(AudioManager.ADJUST_RAISE);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                adjustVolume(AudioManager.ADJUST_LOWER);

                return true;
            }
        }

        return false;
    };
    private final AudioManager mAudioManager;
    /**
     * Read once at construction; it decides whether the flow starts with the call speaker and
     * whether the call result counts toward overall success.
     */
    private final boolean mHasCallSpeaker;
    private DiagnosisViewDiagnosisDetailSpeakerBinding mSpeakerBinding;
    private SpeakerType mCurrentSpeakerType;
    /**
     * Null until the first setTestStep call, so that first call always goes through the update
     * path.
     */
    private TestStep _currentTestStep;
    private boolean mSuccessCallSpeaker;
    private boolean mSuccessMediaSpeaker;
    /**
     * Non-null only while a countdown is running; cancelCountDownTimer resets it to null, and that
     * null is what other methods check.
     */
    private DiagnosisPausableCountDownTimer mEventCountDownTimer;
    /**
     * Created lazily on the first play and released in onDestroy, so stopSound can run before any
     * track exists.
     */
    private DiagnosisSampleTrack mSampleTrack;

    public SpeakerDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_speaker), R.raw.diagnosis_checking_speaker, DiagnosisType.SPEAKER);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mHasCallSpeaker = DiagnosisUtils.isCallSpeakerExist(context);
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        // The binding is created here, and onStart and every update method use it, so this view
        // must exist before onStart runs.
        mSpeakerBinding = DiagnosisViewDiagnosisDetailSpeakerBinding.inflate(LayoutInflater.from(_context), viewGroup, false);
        setResultView(mSpeakerBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mSpeakerBinding.titleText);
        animationHelper.animateIcon(mSpeakerBinding.lineIcon);
        // The root takes focus in touch mode so that its key listener receives the volume keys
        // while the detail view is showing.
        setUpRoot();
        setUpCurrentSpeakerType();
        setUpPlayButton();
        setUpPositiveButton();
        setUpNegativeButton();
        return mSpeakerBinding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true straight away and leaves the timer alone;
        // inside one, the countdown is paused while the skip/stop dialog is open.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        if (mEventCountDownTimer != null) {
            mEventCountDownTimer.pauseTimer();
        }
        // Dismissing the dialog resumes the countdown paused just above; the null check covers a
        // timer that was cancelled in the meantime.
        showSkipStopDialog((dialog) -> {
            if (mEventCountDownTimer != null) {
                mEventCountDownTimer.resumeTimer();
            }
        });

        return false;
    }

    private void setUpRoot() {
        View root = mSpeakerBinding.getRoot();
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(mKeyListener);
    }

    private void setUpCurrentSpeakerType() {
        setSpeakerType(mHasCallSpeaker ? SpeakerType.CALL_SPEAKER : SpeakerType.MEDIA_SPEAKER);
    }

    private void setUpPlayButton() {
        mSpeakerBinding.playButton.setOnClickListener((v) -> {
            // Pressing play ends any running countdown, so it does not expire while the sound
            // plays.
            cancelCountDownTimer();
            performPlay();
        });
    }

    private void setUpPositiveButton() {
        mSpeakerBinding.positiveButton.setOnClickListener((v) -> setResult(true));
    }

    private void setUpNegativeButton() {
        mSpeakerBinding.negativeButton.setOnClickListener((v) -> setResult(false));
    }

    /**
     * The answer belongs to whichever speaker is current. A call answer moves on to the media
     * speaker at PREPARE, and a media answer ends the test at RESULT.
     */
    private void setResult(boolean result) {
        if (mCurrentSpeakerType == SpeakerType.CALL_SPEAKER) {
            mSuccessCallSpeaker = result;
            if (getDiagnosisType() != null) {
                UsabilityLogger.eventLog("SDG2", (result) ? "EDG70" : "EDG71", getDiagnosisType().name());
            }
            // The speaker type is changed before the step so that updatePrepare, run by the step
            // change, shows the media speaker guide text.
            setSpeakerType(SpeakerType.MEDIA_SPEAKER);
            setTestStep(TestStep.PREPARE);
        } else if (mCurrentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
            mSuccessMediaSpeaker = result;
            if (getDiagnosisType() != null) {
                UsabilityLogger.eventLog("SDG2", (result) ? "EDG70" : "EDG71", getDiagnosisType().name());
            }
            setTestStep(TestStep.RESULT);
        }
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // An earlier result is restored from the stored detail results and shown straight away,
        // without asking again.
        if (isTested()) {
            loadDiagnosisResultDetail();
            setTestStep(TestStep.RESULT);
        } else {
            mSuccessCallSpeaker = false;
            mSuccessMediaSpeaker = false;
            handleArguments(savedInstanceState);
            if (_currentTestStep == TestStep.PREPARE) {
                // A countdown is started unless the device has a call speaker and the media step
                // is already current, for example after a restore into the second stage.
                if (!mHasCallSpeaker || mCurrentSpeakerType != SpeakerType.MEDIA_SPEAKER) {
                    startCountDownTimer();
                }
            }
            showSkipButtonClickPausableTimer(mSpeakerBinding.skipBtn, mEventCountDownTimer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSound();
        // Dropping the pending callbacks cancels the delayed PLAY-to-CONFIRM switch, and a test
        // caught in PLAY goes back to PREPARE so the user can play again.
        _handler.removeCallbacksAndMessages(null);
        if (_currentTestStep == TestStep.PLAY) {
            setTestStep(TestStep.PREPARE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopSound();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // The step is saved only when a speaker type is set; on restore, missing keys fall back to
        // the defaults in handleArguments.
        if (mCurrentSpeakerType != null) {
            outState.putString("speaker_type", mCurrentSpeakerType.name());
            outState.putString("test_state", _currentTestStep.name());
        }
        outState.putBoolean("receiver_speaker_result", mSuccessCallSpeaker);
        outState.putBoolean("media_speaker_result", mSuccessMediaSpeaker);
    }

    private void setTestStep(TestStep step) {
        // Setting the same step again is ignored, so the view and the detail update run only on
        // real transitions.
        if (_currentTestStep == step) {
            return;
        }

        _currentTestStep = step;
        mSpeakerBinding.setTestStep(step);
        updateDetail(step);
    }

    private void setSpeakerType(SpeakerType type) {
        mCurrentSpeakerType = type;
        mSpeakerBinding.setSpeakerType(type);
    }

    private void updateDetail(TestStep step) {
        Log.d("SpeakerDiagnosis", "updateDetail testStep: " + step + ", speakerType: " + mCurrentSpeakerType);
        // The switch uses the field, which setTestStep has already set to the same step that was
        // passed in.
        switch (_currentTestStep) {
            case PREPARE:
                updatePrepare();
                break;
            case PLAY:
                updatePlay();
                break;
            case CONFIRM:
                animationHelper.hideCheckAnimation();
                break;
            case RESULT:
                boolean success;
                // With a call speaker, both answers must be pass; for example, call true and media
                // false gives failure. Without one, only the media answer counts.
                if (mHasCallSpeaker) {
                    success = mSuccessCallSpeaker && mSuccessMediaSpeaker;
                } else {
                    success = mSuccessMediaSpeaker;
                }
                updateResult(success);
                break;
            default:
                break;
        }
    }

    private void updatePrepare() {
        animationHelper.hideCheckAnimation();
        if (mCurrentSpeakerType == SpeakerType.CALL_SPEAKER) {
            mSpeakerBinding.diagnosisGuideTextView.setText(DiagnosisExtensionKt.text(_context, R.string.diagnosis_speaker_diagnosis_common_guide_text, true)
                    .add(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_in_call_speaker_diagnosis_guide_text_tablet : R.string.diagnosis_in_call_speaker_diagnosis_guide_text)
                    .build()
            );
        } else if (mCurrentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
            // On a device with a call speaker, the media guide adds a leading sentence to the
            // phone- or tablet-specific text; otherwise only the device-specific text is shown.
            CharSequence guideText = mHasCallSpeaker ?
                    DiagnosisExtensionKt.text(_context, R.string.diagnosis_media_speaker_diagnosis_guide_text, true)
                            .add(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_media_speaker_diagnosis_guide_text2_tablet : R.string.diagnosis_media_speaker_diagnosis_guide_text2_phone)
                            .build() :
                    DiagnosisExtensionKt.text(_context, SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_media_speaker_diagnosis_guide_text2_tablet : R.string.diagnosis_media_speaker_diagnosis_guide_text2_phone)
                            .build();

            mSpeakerBinding.diagnosisGuideTextView.setText(guideText);
        }
    }

    private void updatePlay() {
        mSpeakerBinding.skipBtn.setVisibility(View.GONE);
        animationHelper.processAnimation(mSpeakerBinding.checkingAnimation);
    }

    private void updateResult(boolean success) {
        animationHelper.hideCheckAnimation();
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        // In a one-stop run the result view is skipped: the step moves to CONFIRM to hide the
        // animation, and the next test begins.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            setTestStep(TestStep.CONFIRM);
            goNextTest();
        } else {
            mSpeakerBinding.titleText.setText(R.string.diagnosis_speaker);
            mSpeakerBinding.setHasCallSpeaker(mHasCallSpeaker);
            mSpeakerBinding.setCallSpeakerSuccess(mSuccessCallSpeaker);
            mSpeakerBinding.setMediaSpeakerSuccess(mSuccessMediaSpeaker);

            mSpeakerBinding.callSpeakerResult.setText(DiagnosisUtils.getResultText(_context.getString(R.string.diagnosis_in_call_speaker) + ": %s", mSuccessCallSpeaker, _context));
            mSpeakerBinding.mediaSpeakerResult.setText(DiagnosisUtils.getResultText(_context.getString(R.string.diagnosis_media_speaker) + ": %s", mSuccessMediaSpeaker, _context));
            mSpeakerBinding.setTestResultSuccess(success);
            showRetryButtonClick(mSpeakerBinding.retryBtn);
            // A pass offers only the related FAQ; a failure adds the support options as well.
            ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
            if (success) {
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            } else {
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                list.add(DiagnosisFunctionType.TEXT_CHAT);
                list.add(DiagnosisFunctionType.CALL_US);
                list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                list.add(DiagnosisFunctionType.REQUEST_SERVICE);
            }
            setResultFunctionView(mSpeakerBinding.resultFunctionLayout, list);
            mSpeakerBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
            Log.d("SpeakerDiagnosis", "updateResult success:" + success);
        }
    }

    @Override
    public boolean isSupported() {
        // Support depends only on the audio service being available; whether the device has a call
        // speaker is handled inside the flow.
        return mAudioManager != null;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> results = new HashMap<>();
        results.put(DiagnosisDetailResultType.SPEAKER_CALL, String.valueOf(mSuccessCallSpeaker));
        results.put(DiagnosisDetailResultType.SPEAKER_MEDIA, String.valueOf(mSuccessMediaSpeaker));

        updateDetailResult(results);
    }

    private void loadDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultMap = getDiagnosisDetailResult();

        // A missing entry parses as false, so an absent stored value counts as a failed speaker.
        mSuccessCallSpeaker = Boolean.parseBoolean(resultMap.get(DiagnosisDetailResultType.SPEAKER_CALL));
        mSuccessMediaSpeaker = Boolean.parseBoolean(resultMap.get(DiagnosisDetailResultType.SPEAKER_MEDIA));
    }

    private void performPlay() {
        // If the precondition for this diagnosis fails, the user gets the skip-or-exit dialog and
        // nothing plays.
        if (getDiagnosisType() != null && !DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) {
            DiagnosisDialogUtil.skipOrExit(this);
            return;
        }
        if (mCurrentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
            // A muted music stream would make the media test silent, so the volume dialog is shown
            // in place of playback.
            if (isMute()) {
                DiagnosisDialogUtil.createVolumeDialog(this);
                return;
            }
        }
        switch (mCurrentSpeakerType) {
            case CALL_SPEAKER:
                UsabilityLogger.eventLog("SDG2", "EPC175", getDiagnosisType().name());
                playSound(1);
                break;
            case MEDIA_SPEAKER:
                UsabilityLogger.eventLog("SDG2", "EPC178", getDiagnosisType().name());
                playSound(2);
                break;
        }
        setTestStep(TestStep.PLAY);
        // After five seconds the sound stops and the user is asked to confirm; onPause removes
        // this callback if the screen leaves first.
        _handler.postDelayed(() -> {
            stopSound();
            setTestStep(TestStep.CONFIRM);
        }, 5000);
    }

    private void startCountDownTimer() {
        cancelCountDownTimer();
        mSpeakerBinding.timerCountDown.setVisibility(View.VISIBLE);
        // Each start replaces any earlier timer, because cancelCountDownTimer runs first; the
        // pausable wrapper builds the underlying timer that draws the countdown text.
        mEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int timeInMilli) {
                return new DiagnosisEventCountDownTimer(timeInMilli, mSpeakerBinding.timerCountDown);
            }
        };
        mEventCountDownTimer.start();
    }

    private void cancelCountDownTimer() {
        if (mEventCountDownTimer != null) {
            mSpeakerBinding.timerCountDown.setVisibility(View.GONE);
            mEventCountDownTimer.cancel();
            mEventCountDownTimer = null;
        }
    }

    private void handleArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            setSpeakerType(mHasCallSpeaker ? SpeakerType.CALL_SPEAKER : SpeakerType.MEDIA_SPEAKER);
            setTestStep(TestStep.PREPARE);
        } else {
            mSuccessCallSpeaker = savedInstanceState.getBoolean("receiver_speaker_result", false);
            mSuccessMediaSpeaker = savedInstanceState.getBoolean("media_speaker_result", false);
            // When the bundle has no speaker key, the default matches the first stage for this
            // device. valueOf expects a name of a constant from these enums.
            setSpeakerType(SpeakerType.valueOf(savedInstanceState.getString("speaker_type", mHasCallSpeaker ? SpeakerType.CALL_SPEAKER.name() : SpeakerType.MEDIA_SPEAKER.name())));
            setTestStep(TestStep.valueOf(savedInstanceState.getString("test_state", TestStep.PREPARE.name())));
            // Playback is not kept across a restore, so a saved PLAY step plays the sound again
            // and restarts the five-second confirm delay.
            if (_currentTestStep == TestStep.PLAY) {
                performPlay();
            }
        }
    }

    private void adjustVolume(int direction) {
        // Only the music stream is adjusted, and FLAG_SHOW_UI shows the system volume panel.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
    }

    private boolean isMute() {
        int streamVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return streamVol == 0;
    }

    private void playSound(int channel) {
        // The track object is reused across plays; only its audio usage changes with the current
        // speaker type.
        if (mSampleTrack == null) {
            mSampleTrack = new DiagnosisSampleTrack(_context);
        }
        try {
            switch (mCurrentSpeakerType) {
                case CALL_SPEAKER:
                    mSampleTrack.playSound(channel, AttributeUsageType.CALL_USAGE);
                    break;
                case MEDIA_SPEAKER:
                    mSampleTrack.playSound(channel, AttributeUsageType.MEDIA_USAGE);
                    break;
            }
        } catch (IllegalStateException e) {
            Log.e("SpeakerDiagnosis", "playSound : " + e);
        }
    }

    private void stopSound() {
        if (mSampleTrack != null) {
            mSampleTrack.stopSound();
        } else {
            Log.e("SpeakerDiagnosis", "stopSound : Sample track is null");
        }
    }

    /**
     * The track is released and cleared, and any countdown is cancelled, so nothing keeps playing
     * or ticking after the view is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mSampleTrack != null) {
            mSampleTrack.release();
            mSampleTrack = null;
        }
        cancelCountDownTimer();
    }

    public enum SpeakerType {
        CALL_SPEAKER,
        MEDIA_SPEAKER
    }

    public enum TestStep {
        PREPARE,
        PLAY,
        CONFIRM,
        RESULT
    }
}
