/*
 * Runs a two-stage manual speaker check. The earpiece (receiver) is tested first when the device
 * has one, then the media speaker. Each stage goes through PREPARE, then PLAY (a bundled sample
 * plays for five seconds), then CONFIRM (the user answers yes or no). After the media answer the
 * RESULT screen shows both verdicts. Every state change stores the new speaker type and state in
 * fields and then calls updateDetail, which re-renders the inflated detail view on the handler.
 * Pause, stop and save-state handling release the player, restore audio routing and carry the
 * stage and results across a restore bundle.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SpeakerDiagnosis extends DiagnosisBase {
    /**
     * Log tag used when playback setup or teardown throws.
     */
    private final static String _TAG = SpeakerDiagnosis.class.getSimpleName();

    /**
     * Which speaker the current stage tests; the ordinal is written to the save bundle, so
     * reordering constants would change how saved stages restore.
     */
    private enum SpeakerType {
        RECEIVER_SPEAKER,
        MEDIA_SPEAKER
    }

    /**
     * Computed once in the constructor; decides whether the receiver stage runs, whether its
     * result is saved, and whether it counts toward the overall verdict.
     */
    private boolean _isCallSpeakerExist;

    private View _detailView;
    /**
     * Non-null only between a play request and stopSound; a new player is created for every play.
     */
    private MediaPlayer _mediaPlayer;
    /**
     * Verdicts from the yes/no answers; false means needs inspection, and both start false in
     * onStart so an unanswered stage counts as failed.
     */
    private boolean _receiverSpeakerResult;
    private boolean _mediaSpeakerResult;
    /**
     * The stage and step that updateDetail reads when its posted runnable runs, not when it is
     * posted.
     */
    private SpeakerType _currentSpeakerType;
    private StateType _currentStateType;
    /**
     * When set, pause, stop and the receiver playback timeout restore the music volume through
     * recoverPreMusicVolume and clear the flag.
     */
    private boolean _preIsMute;

    public SpeakerDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_speaker), R.drawable.diagnostic_ic_speaker);

        _preCheckList = new ArrayList<>();
        // The speaker-state precheck is registered for the base class to run before this
        // diagnosis.
        _preCheckList.add(DiagnosisPreCheck.SPEAKER_STATE);

        eventId = "EPC112";

        // Evaluated once per instance, so a change in hardware detection is not seen until a new
        // instance is built.
        _isCallSpeakerExist = DiagnosisUtils.isCallSpeakerExist(context);
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // Results are cleared before handleArguments so a restore bundle can overwrite them; with
        // no bundle the test starts with both results failed.
        _receiverSpeakerResult = false;
        _mediaSpeakerResult = false;
        _preIsMute = false;

        handleArguments(bundle);
    }

    @Override
    public void onStop() {
        // Teardown order: release the player, restore the music volume if flagged, route audio
        // away from the receiver, then drop every pending handler task, including the five-second
        // playback timeout and any queued updateDetail.
        stopSound();
        if (_preIsMute) {
            recoverPreMusicVolume();
            _preIsMute = false;
        }
        SecUtilityWrapper.setUsingReceiverSpeaker((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE), false);
        _handler.removeCallbacksAndMessages(null);
        // Clears the result line only if it still shows the processing text set by
        // performPlayButton, so a final verdict stays visible.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // Enum ordinals are saved, and handleArguments indexes values() with them; both fields
        // must be non-null here, which holds once onCreateDetailView has run.
        outState.putInt(SAVE_KEY_SPEAKER_TYPE, _currentSpeakerType.ordinal());
        outState.putInt(SAVE_KEY_TEST_STATE, _currentStateType.ordinal());
        // The receiver result is saved only when that stage exists, so a restore on a device
        // without one keeps the default false.
        if (_isCallSpeakerExist) {
            outState.putBoolean(SAVE_KEY_RECEIVER_SPEAKER_RESULT, _receiverSpeakerResult);
        }
        outState.putBoolean(SAVE_KEY_MEDIA_SPEAKER_RESULT, _mediaSpeakerResult);
    }

    @Override
    public View onCreateDetailView(final ViewGroup viewGroup) {
        // The layout holds every step's sub-layout; updateDetail switches their visibility instead
        // of inflating new views.
        final ViewGroup diagnosisView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_speaker, viewGroup, false);
        Button playButton = diagnosisView.findViewById(R.id.playButton);
        Button positiveButton = diagnosisView.findViewById(R.id.positiveButton);
        Button negativeButton = diagnosisView.findViewById(R.id.negativeButton);

        // The first stage is the receiver when present; otherwise the test goes straight to the
        // media speaker.
        if (_isCallSpeakerExist) {
            _currentSpeakerType = SpeakerType.RECEIVER_SPEAKER;
        } else {
            _currentSpeakerType = SpeakerType.MEDIA_SPEAKER;
        }

        _detailView = diagnosisView;
        // The root view takes focus even in touch mode so mKeyListener receives the volume keys
        // during the media stage.
        _detailView.setFocusableInTouchMode(true);
        _detailView.requestFocus();
        _detailView.setOnKeyListener(mKeyListener);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performPlayButton();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A receiver answer records its verdict and moves to the media stage at PREPARE; a
                // media answer records its verdict and ends at RESULT. Each branch logs its own
                // event id and analytics label.
                if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC176");
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("app.name", "听筒");
                    values.put("app.button", "是");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", values);
                    _receiverSpeakerResult = true;
                    _currentStateType = StateType.PREPARE;
                    _currentSpeakerType = SpeakerType.MEDIA_SPEAKER;
                    updateDetail();
                } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC179");
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("app.name", "媒体扬声器");
                    values.put("app.button", "是");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", values);
                    _mediaSpeakerResult = true;
                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same transitions as the positive button, but the verdict recorded for the
                // current stage is false.
                if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC177");
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("app.name", "听筒");
                    values.put("app.button", "否");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", values);
                    _receiverSpeakerResult = false;
                    _currentStateType = StateType.PREPARE;
                    _currentSpeakerType = SpeakerType.MEDIA_SPEAKER;
                    updateDetail();
                } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC180");
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("app.name", "媒体扬声器");
                    values.put("app.button", "否");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", values);
                    _mediaSpeakerResult = false;
                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        // The detail view always starts at PREPARE here, even if handleArguments already set
        // another state.
        _currentStateType = StateType.PREPARE;
        updateDetail();

        initIcon();
        // Posting defers the icon animation to a later handler turn, after initIcon has set its
        // animation resource.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
            }
        });

        // Hands the fail-guide layout to the base class; updateDetail makes it visible only when
        // the overall verdict is a failure.
        setFailFunctionView(_detailView.findViewById(R.id.failGuideLayout));

        return diagnosisView;
    }

    /**
     * Bundle keys shared by onSaveInstanceStateDetail (writer) and handleArguments (reader).
     */
    private final static String SAVE_KEY_SPEAKER_TYPE = "speaker_type";
    private final static String SAVE_KEY_TEST_STATE = "test_state";
    private final static String SAVE_KEY_RECEIVER_SPEAKER_RESULT = "receiver_speaker_result";
    private final static String SAVE_KEY_MEDIA_SPEAKER_RESULT = "media_speaker_result";

    /**
     * Steps within one speaker stage, in order; the ordinal is saved, so reordering would change
     * how saved steps restore.
     */
    private enum StateType {
        PREPARE,
        PLAY,
        CONFIRM,
        RESULT
    }

    /**
     * Re-renders the detail view from _currentSpeakerType and _currentStateType. The work runs in
     * a runnable on the handler, so several quick calls render the latest fields each time. If the
     * view has not been created yet, the call does nothing.
     */
    protected void updateDetail() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_detailView != null) {
                    TextView speakerTypeTextView = _detailView.findViewById(R.id.speakerTypeTextView);
                    setSpeakerTypeText(speakerTypeTextView);
                    ViewGroup prepareLayout = _detailView.findViewById(R.id.prepareLinearLayout);
                    final TextView diagnosisGuideTextView = _detailView.findViewById(R.id.diagnosisGuideTextView);
                    Button playButton = _detailView.findViewById(R.id.playButton);
                    final ImageView speakerHelpImageView = _detailView.findViewById(R.id.speaker_help_vi);
                    // Assumes the help image's drawable is an AnimationDrawable; its frame
                    // animation starts for the receiver guide and is stopped on every other step.
                    final AnimationDrawable speakerGuideDrawable = (AnimationDrawable) speakerHelpImageView.getDrawable();

                    ViewGroup playLayout = _detailView.findViewById(R.id.playLinearLayout);
                    ViewGroup playTextLayout = _detailView.findViewById(R.id.playLinearLayoutTextLayout);
                    ViewGroup confirmLayout = _detailView.findViewById(R.id.confirmLinearLayout);
                    ViewGroup resultLayout = _detailView.findViewById(R.id.resultLinearLayout);
                    ViewGroup inCallResultLayout = _detailView.findViewById(R.id.inCallResultLayout);
                    ViewGroup mediaResultLayout = _detailView.findViewById(R.id.mediaResultLayout);
                    ViewGroup failGuideLayout = _detailView.findViewById(R.id.failGuideLayout);

                    TextView receiverSpeakerResultTextView = _detailView.findViewById(R.id.receiverSpeakerResultTextView);
                    TextView mediaSpeakerResultTextView = _detailView.findViewById(R.id.mediaSpeakerResultTextView);

                    List<View> viList = new ArrayList<>();
                    // Each case shows its own layouts and hides the others, then collects the
                    // views that should fade in, in order, into viList.
                    switch (_currentStateType) {
                        case PREPARE:
                            startDefaultFadeIn(speakerTypeTextView);
                            viList.add(diagnosisGuideTextView);
                            viList.add(playButton);
                            startDefaultFadeInWithSlideUp(viList);
                            prepareLayout.setVisibility(View.VISIBLE);
                            playTextLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);
                            confirmLayout.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.GONE);
                            // The receiver guide shows the animated help image and hides the line
                            // icon; the guide text differs on tablets.
                            if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                                startDefaultFadeIn(speakerHelpImageView, 0, new ViUtil.AnimListener() {
                                    @Override
                                    public void onAnimStarted() {
                                        speakerGuideDrawable.start();
                                    }
                                });
                                diagnosisGuideTextView.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_in_call_speaker_diagnosis_guide_text_tablet : R.string.diagnostic_in_call_speaker_diagnosis_guide_text);
                                _icon.setVisibility(View.GONE);
                            } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                                // With the music volume at zero, the mute notice and a
                                // turn-up-volume guide are shown, and the rest of the PREPARE
                                // setup for this stage is skipped; the play button itself repeats
                                // the check.
                                if (isMute()) {
                                    showMuteText(true);
                                    TextView guideTextView = _detailView.findViewById(R.id.diagnosisGuideTextView);
                                    guideTextView.setText(R.string.diagnostic_speaker_diagnosis_mute_play_sound);
                                    return;
                                }
                                diagnosisGuideTextView.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_media_speaker_diagnosis_guide_text_tablet : R.string.diagnostic_media_speaker_diagnosis_guide_text);
                                speakerGuideDrawable.stop();
                                speakerHelpImageView.setVisibility(View.GONE);
                                _icon.setVisibility(View.VISIBLE);
                                speakerHelpImageView.setVisibility(View.GONE);
                            }
                            break;
                        case PLAY:
                            // Clears the PREPARE fade-in animations so they cannot replay over the
                            // play step.
                            diagnosisGuideTextView.clearAnimation();
                            diagnosisGuideTextView.setAnimation(null);
                            playButton.clearAnimation();
                            playButton.setAnimation(null);

                            // Takes at most the first four children of the play layout, hides
                            // them, and hands them to ViUtil.progressAnimation; a layout with two
                            // children hands over only those two.
                            for (int i = 0; i < 4; i++) {
                                if (i >= playLayout.getChildCount()) {
                                    break;
                                }
                                View childAt = playLayout.getChildAt(i);
                                if (childAt != null) {
                                    childAt.setVisibility(View.INVISIBLE);
                                    viList.add(childAt);
                                }
                            }
                            ViUtil.progressAnimation(_handler, viList);

                            prepareLayout.setVisibility(View.GONE);
                            playTextLayout.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.VISIBLE);
                            confirmLayout.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.GONE);

                            speakerGuideDrawable.stop();
                            speakerHelpImageView.clearAnimation();
                            speakerHelpImageView.setVisibility(View.GONE);
                            _icon.setVisibility(View.VISIBLE);

                            break;
                        case CONFIRM:
                            prepareLayout.setVisibility(View.GONE);
                            playTextLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);
                            confirmLayout.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                            speakerGuideDrawable.stop();
                            speakerHelpImageView.setVisibility(View.GONE);
                            _icon.setVisibility(View.VISIBLE);
                            // The confirm question text depends on which speaker was just played.
                            if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                                diagnosisGuideTextView.setText(R.string.diagnostic_receiver_diagnosis_confirm_message);
                            } else {
                                diagnosisGuideTextView.setText(R.string.diagnostic_speaker_diagnosis_confirm_message);
                            }

                            viList.add(confirmLayout);
                            viList.add(speakerTypeTextView);
                            startDefaultFadeInWithSlideUp(viList);
                            break;
                        case RESULT:
                            // The header switches from the per-stage speaker name to the generic
                            // speaker title.
                            speakerTypeTextView.setText(R.string.diagnostic_speaker);
                            prepareLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);
                            playTextLayout.setVisibility(View.GONE);
                            confirmLayout.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.VISIBLE);
                            speakerGuideDrawable.stop();
                            speakerHelpImageView.setVisibility(View.GONE);
                            _icon.setVisibility(View.VISIBLE);

                            // Without an earpiece the receiver row is hidden, although its text is
                            // still filled in below.
                            if (!_isCallSpeakerExist) {
                                _detailView.findViewById(R.id.inCallResultLayout).setVisibility(View.GONE);
                            }
                            if (_receiverSpeakerResult) {
                                receiverSpeakerResultTextView.setText(_context.getString(R.string.diagnostic_normal));
                                receiverSpeakerResultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                            } else {
                                receiverSpeakerResultTextView.setText(_context.getString(R.string.diagnostic_need_to_inspection_btn));
                                receiverSpeakerResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                            }
                            if (_mediaSpeakerResult) {
                                mediaSpeakerResultTextView.setText(_context.getString(R.string.diagnostic_normal));
                                mediaSpeakerResultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                            } else {
                                mediaSpeakerResultTextView.setText(_context.getString(R.string.diagnostic_need_to_inspection_btn));
                                mediaSpeakerResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                            }

                            // totalResult is true when any tested speaker failed. Example:
                            // earpiece present, receiver true and media false gives !true ||
                            // !false, which is true, so the needs-inspection message and fail
                            // guide appear. Without an earpiece only the media result counts.
                            boolean totalResult;
                            if (_isCallSpeakerExist) {
                                totalResult = !_receiverSpeakerResult || !_mediaSpeakerResult;
                            } else {
                                totalResult = !_mediaSpeakerResult;
                            }
                            if (totalResult) {
                                updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                                failGuideLayout.setVisibility(View.VISIBLE);
                                viList.add(failGuideLayout);
                            } else {
                                updateTestResultMessage(R.string.diagnostic_normal);
                            }

                            // Both inserts go to index 0, so the fade-in order becomes receiver
                            // row, media row, then fail guide when it was added.
                            viList.add(0, mediaResultLayout);
                            if (_isCallSpeakerExist) {
                                viList.add(0, inCallResultLayout);
                            }
                            startDefaultFadeInWithSlideUp(viList);
                            break;
                    }
                }
            }

            // Lives in the posted runnable and sets the header to the current speaker stage's
            // name.
            private void setSpeakerTypeText(TextView textView) {
                switch (_currentSpeakerType) {
                    case RECEIVER_SPEAKER:
                        textView.setText(R.string.diagnostic_in_call_speaker);
                        break;
                    case MEDIA_SPEAKER:
                        textView.setText(R.string.diagnostic_media_speaker);
                        break;
                }
            }
        });

    }

    @Override
    public boolean isSupported() {
        // Supported whenever the audio service can be obtained; whether an earpiece exists only
        // changes the flow, not support.
        return ((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE)) != null;
    }

    /**
     * Pause and stop are attempted only while playing, and their exceptions are only logged; reset
     * and release always follow, so the player is freed and the field cleared on any path.
     */
    private void stopSound() {
        if (_mediaPlayer != null) {
            try {
                if (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.pause();
                    _mediaPlayer.stop();
                }
            } catch (Exception e) {
                SCareLog.e(_TAG, e.getMessage(), e);
            }
            _mediaPlayer.reset();
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Detail is attached only when the base class has already stored a main diagnosisResult
        // entry.
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            Map<String, Object> detail = new HashMap<>();
            // The receiver entry is a boolean when an earpiece exists and the string "not exist"
            // otherwise, so readers of the map must handle both types.
            detail.put("receiverSpeakerResult", _isCallSpeakerExist ? _receiverSpeakerResult : "not exist");
            detail.put("mediaSpeakerResult", _mediaSpeakerResult);

            _diagnosisResultMap.put("diagnosisResultDetail", detail);
        }
    }

    /**
     * Leaving the screen mid-play cancels the pending five-second timeout, so this path moves the
     * step to CONFIRM and re-enables the play button itself. Otherwise the button would stay
     * disabled.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopSound();
        if (_preIsMute) {
            recoverPreMusicVolume();
            _preIsMute = false;
        }
        SecUtilityWrapper.setUsingReceiverSpeaker((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE), false);
        if (_currentStateType == StateType.PLAY) {
            _handler.removeCallbacksAndMessages(null);
            if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER || _currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                _currentStateType = StateType.CONFIRM;
            }
            updateDetail();
            _detailView.findViewById(R.id.playButton).setEnabled(true);
        }
    }

    private void initIcon() {
        _icon = _detailView.findViewById(R.id.line_icon);
        // The line icon plays the speaker animation; onCreateDetailView starts it after this call.
        _icon.setAnimation(R.raw.interactive_checks_11_speaker);
    }

    /**
     * Starts one playback of the bundled sample on the current speaker. A muted media stage only
     * shows the mute notice and returns. The play button stays disabled until playback setup
     * fails, the five-second timeout runs, or onPause handles it.
     */
    private void performPlayButton() {
        if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
            if (isMute()) {
                showMuteText(true);
                TextView diagnosisGuideTextView = _detailView.findViewById(R.id.diagnosisGuideTextView);
                diagnosisGuideTextView.setText(R.string.diagnostic_speaker_diagnosis_mute_play_sound);
                return;
            }
        }

        final Button playButton = _detailView.findViewById(R.id.playButton);
        playButton.setEnabled(false);
        _mediaPlayer = new MediaPlayer();
        // Builds an android.resource URI from the package name and raw resource id so MediaPlayer
        // can read the bundled sample.
        Uri voiceUri = Uri.parse("android.resource://" + _context.getPackageName() + "/" + R.raw.diagnostic_sample);
        switch (_currentSpeakerType) {
            case RECEIVER_SPEAKER:
                try {
                    UsabilityLogger.eventLog("SPC8", "EPC175");
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("app.name", "听筒");
                    values.put("app.button", "播放");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", values);
                    // Routes output to the earpiece and uses the voice-call stream so the sample
                    // comes from the receiver, not the loudspeaker.
                    SecUtilityWrapper.setUsingReceiverSpeaker((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE), true);
                    _mediaPlayer.setDataSource(_context, voiceUri);
                    _mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                    // prepare is synchronous, so start below can run right after.
                    _mediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    SCareLog.e(_TAG, e.getMessage(), e);
                    // On failure the half-built player is released, earpiece routing is undone and
                    // the button is re-enabled, so the user can retry from PREPARE.
                    stopSound();
                    SecUtilityWrapper.setUsingReceiverSpeaker((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE), false);
                    playButton.setEnabled(true);
                    return;
                }
                break;
            case MEDIA_SPEAKER:
                try {
                    UsabilityLogger.eventLog("SPC8", "EPC178");
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("app.name", "媒体扬声器");
                    values.put("app.button", "播放");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", values);
                    _mediaPlayer.setDataSource(_context, voiceUri);
                    // The media stage uses the music stream, whose volume isMute checks and the
                    // volume keys adjust.
                    _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    _mediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    SCareLog.e(_TAG, e.getMessage(), e);
                    stopSound();
                    playButton.setEnabled(true);
                    return;
                }
                break;
        }
        // Reached only after a successful prepare; the processing text shown here is cleared later
        // by a verdict or by onStop.
        _mediaPlayer.start();
        updateTestResultMessage(R.string.diagnostic_processing);
        _currentStateType = StateType.PLAY;
        updateDetail();
        // After 5000 ms the sample is stopped and released and the flow moves to CONFIRM. Apart
        // from a failed prepare above, only this runnable or onPause re-enables the play button.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSound();
                // Only the receiver stage needs its audio routing restored after playback; both
                // stages then move to CONFIRM.
                if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                    if (_preIsMute) {
                        recoverPreMusicVolume();
                        _preIsMute = false;
                    }
                    SecUtilityWrapper.setUsingReceiverSpeaker((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE), false);
                    _currentStateType = StateType.CONFIRM;
                } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                    _currentStateType = StateType.CONFIRM;
                }
                updateDetail();
                playButton.setEnabled(true);
            }
        }, 5000);
    }

    /**
     * Restores the stage, step and results from a save bundle; absent keys keep their current
     * values. A restored PLAY step restarts playback from the beginning, since progress within the
     * five seconds is not saved.
     */
    private void handleArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey(SAVE_KEY_SPEAKER_TYPE)) {
            // An ordinal outside the enum's range would throw here; values come from
            // onSaveInstanceStateDetail.
            _currentSpeakerType = SpeakerType.values()[arguments.getInt(SAVE_KEY_SPEAKER_TYPE)];
        }

        if (arguments.containsKey(SAVE_KEY_TEST_STATE)) {
            _currentStateType = StateType.values()[arguments.getInt(SAVE_KEY_TEST_STATE)];
        }

        if (arguments.containsKey(SAVE_KEY_RECEIVER_SPEAKER_RESULT)) {
            _receiverSpeakerResult = arguments.getBoolean(SAVE_KEY_RECEIVER_SPEAKER_RESULT);
        }

        if (arguments.containsKey(SAVE_KEY_MEDIA_SPEAKER_RESULT)) {
            _mediaSpeakerResult = arguments.getBoolean(SAVE_KEY_MEDIA_SPEAKER_RESULT);
        }

        if (_currentStateType == StateType.PLAY) {
            performPlayButton();
        } else {
            updateDetail();
        }
    }

    private void showMuteText(boolean show) {
        View muteTextView = _detailView.findViewById(R.id.muteTextView);
        muteTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Treats the device as muted when the music stream volume is exactly zero; the voice-call
     * stream is not checked.
     */
    private boolean isMute() {
        AudioManager audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private void setMusicVolumeFromZeroToMax() {
        AudioManager audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_CALL);

        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.FLAG_PLAY_SOUND);
    }

    // Sets the music stream back to zero when it is at its maximum volume
    private void recoverPreMusicVolume() {
        AudioManager audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    /**
     * During the media stage, volume key presses adjust the music stream and show the system
     * volume UI. Only ACTION_DOWN is consumed; key-up events and every key in the receiver stage
     * fall through.
     */
    private final View.OnKeyListener mKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                AudioManager audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                }
            }

            return false;
        }
    };

}
