/*
 * Runs a two-step speaker check: it plays a bundled audio clip through the earpiece (receiver)
 * speaker when the device has one, then through the media speaker, and after each clip asks the
 * user whether they heard it. A field-driven state machine (PREPARE, PLAY, CONFIRM, RESULT, for
 * the current speaker type) is advanced by the play, yes and no buttons and by a delayed task 5
 * seconds after playback starts. After each change updateDetail redraws the detail view. Lifecycle
 * callbacks stop playback, reset receiver routing, and save or restore the state and both results
 * through the instance-state bundle.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SpeakerDiagnosis extends DiagnosisBase {

    private static final String _TAG = SpeakerDiagnosis.class.getSimpleName();
    /**
     * Read once in the constructor. It decides whether the receiver step runs, whether its result
     * is saved and shown, and whether it counts toward the overall pass.
     */
    private boolean _isCallSpeakerExist = false;

    /**
     * Both state fields are stored in the saved-state bundle as enum ordinals, so reordering the
     * constants of either enum changes how earlier saved values are read back.
     */
    private StateType _currentStateType;
    private SpeakerType _currentSpeakerType;
    /**
     * Non-null only between performPlayButton and the next stopSound, which releases the player
     * and clears this field.
     */
    private MediaPlayer _mediaPlayer;
    private boolean _receiverSpeakerResult;
    private boolean _mediaSpeakerResult;

    private View _detailView;

    public SpeakerDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_test_speaker), R.drawable.drawer_diagnosis_speaker_on);
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.SPEAKER_STATE);
        eventId = "EPC112";
        // The pre-check list holds only the speaker-state check. The presence of the call speaker
        // is fixed for the life of this object.
        _isCallSpeakerExist = DiagnosisUtil.isCallSpeakerExist(context);
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        // Both results are reset before handleArguments, so a result that is missing from the
        // bundle stays false.
        super.onStart(savedInstanceState);
        _receiverSpeakerResult = false;
        _mediaSpeakerResult = false;
        handleArguments(savedInstanceState);
    }

    @Override
    public void onStop() {
        stopSound();
        // Cancels the pending 5-second end-of-playback task and any updateDetail redraws still
        // queued, so none of them runs after the stop.
        _handler.removeCallbacksAndMessages(null);
        // The result text is cleared only while it still shows the "playing" message that
        // performPlayButton set. A final pass or fail message is left in place.
        if (Objects.equals(_context.getString(R.string.diagnosis_be_playing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        // Returns audio routing from the receiver to normal in case the receiver clip was playing.
        SecUtilityWrapper.setUsingReceiverSpeaker(am, false);
        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // Expects both type fields to be set already, which onCreateDetailView does. The receiver
        // result is written only when a call speaker exists, so on restore it falls back to false.
        outState.putInt("speaker_type", _currentSpeakerType.ordinal());
        outState.putInt("test_state", _currentStateType.ordinal());
        if (_isCallSpeakerExist) {
            outState.putBoolean("receiver_speaker_result", _receiverSpeakerResult);
        }
        outState.putBoolean("media_speaker_result", _mediaSpeakerResult);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {

        ViewGroup detailView = (ViewGroup)LayoutInflater.from(_context).inflate(R.layout.diagnosis_with_both_speaker, parent, false);

        Button playButton = detailView.findViewById(R.id.button_play);
        Button yesButton = detailView.findViewById(R.id.button_yes);
        Button noButton = detailView.findViewById(R.id.button_no);

        // Devices without a call speaker skip the receiver step and start straight at the media
        // speaker.
        if (_isCallSpeakerExist) {
            _currentSpeakerType = SpeakerType.RECEIVER_SPEAKER;
        } else {
            _currentSpeakerType = SpeakerType.MEDIA_SPEAKER;
        }

        _detailView = detailView;

        //volume keyEvent
        _detailView.setFocusableInTouchMode(true);
        _detailView.requestFocus();
        _detailView.setOnKeyListener(mKeyListener);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performPlayButton();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A yes or no on the receiver step records that result and moves to PREPARE for
                // the media speaker. A yes or no on the media step records that result and ends
                // the test in RESULT.
                if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC176");
                    _receiverSpeakerResult = true;
                    _currentStateType = StateType.PREPARE;
                    _currentSpeakerType = SpeakerType.MEDIA_SPEAKER;
                    updateDetail();
                } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC179");
                    _mediaSpeakerResult = true;
                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC177");
                    _receiverSpeakerResult = false;
                    _currentStateType = StateType.PREPARE;
                    _currentSpeakerType = SpeakerType.MEDIA_SPEAKER;
                    updateDetail();
                } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                    UsabilityLogger.eventLog("SPC8", "EPC180");
                    _mediaSpeakerResult = false;
                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        // updateDetail only posts its work, so the redraw runs after initIcon below has set _icon,
        // which the redraw uses.
        _currentStateType = StateType.PREPARE;
        updateDetail();

        initIcon();
        // Posted so that the animation starts after the view has been attached and laid out.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
            }
        });

        setFailFunctionView(_detailView.findViewById(R.id.fail_function_view));

        return detailView;
    }

    /**
     * Only during the media-speaker step, volume up and down change the music stream that the
     * media clip plays on and show the system volume UI. Returning true consumes the key. During
     * the receiver step, and for any other key, it returns false and the key is passed on.
     */
    View.OnKeyListener mKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {

            if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                AudioManager audio = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Redraws the detail view to match the state and speaker-type fields. The work is posted to
     * _handler, so it reads the fields when it runs, not when it is posted. If _detailView is
     * still null at that point it does nothing.
     */
    protected void updateDetail() {

        _handler.post(new Runnable() {
            private void setSpeakerTypeText(TextView speakerTypeText) {
                switch (_currentSpeakerType) {
                    case RECEIVER_SPEAKER:
                        speakerTypeText.setText(R.string.diagnosis_receiver_speaker);
                        break;
                    case MEDIA_SPEAKER:
                        speakerTypeText.setText(R.string.diagnosis_media_speaker);
                        break;
                }
            }

            @Override
            public void run() {

                if (_detailView != null) {
                    TextView speakerTypeText = _detailView.findViewById(R.id.text_speaker_type);
                    setSpeakerTypeText(speakerTypeText);
                    ViewGroup prepareLayout = _detailView.findViewById(R.id.layout_prepare);

                    TextView guideText = _detailView.findViewById(R.id.text_guide);
                    Button playButton = _detailView.findViewById(R.id.button_play);
                    ImageView speakerGuideImage = _detailView.findViewById(R.id.image_guide);
                    // Assumes the guide image holds a frame animation, which the receiver step
                    // starts and every other step stops.
                    AnimationDrawable speakerGuideDrawable = (AnimationDrawable) speakerGuideImage.getDrawable();

                    ViewGroup playLayout = _detailView.findViewById(R.id.layout_play);
                    ViewGroup playingLayout = _detailView.findViewById(R.id.layout_playing);
                    ViewGroup confirmLayout = _detailView.findViewById(R.id.layout_confirm);
                    ViewGroup resultLayout = _detailView.findViewById(R.id.layout_result);
                    ViewGroup receiverResultLayout = _detailView.findViewById(R.id.test_receiver_speaker_result_layout);
                    ViewGroup mediaResultLayout = _detailView.findViewById(R.id.test_media_speaker_result_layout);
                    ViewGroup failLayout = _detailView.findViewById(R.id.fail_function_view);

                    TextView receiverSpeakerResult = _detailView.findViewById(R.id.text_receiver_speaker_result);
                    TextView mediaSpeakerResult = _detailView.findViewById(R.id.text_media_speaker_result);

                    List<View> views = new ArrayList<>();
                    // Each state shows exactly one of prepare, play, confirm and result and hides
                    // the others. The views collected in the list are then faded in together.
                    switch (_currentStateType) {
                        case PREPARE:
                            startDefaultFadeIn(speakerTypeText);

                            views.add(guideText);
                            views.add(playButton);
                            startDefaultFadeInWithSlideUp(views);

                            prepareLayout.setVisibility(View.VISIBLE);
                            playingLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);
                            confirmLayout.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.GONE);

                            if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                                // The receiver step fades in the ear-placement guide image over
                                // 500 and starts its frame animation when the fade begins, and
                                // hides the speaker icon. The media step does the reverse.
                                startDefaultFadeIn(speakerGuideImage, 500, new ViUtil.AnimListener() {
                                    @Override
                                    public void onAnimStarted() {
                                        speakerGuideDrawable.start();
                                    }
                                });
                                guideText.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_place_at_ear_tablet : R.string.diagnosis_place_at_ear);
                                _icon.setVisibility(View.GONE);
                            } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                                guideText.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_tablet_sound_message: R.string.diagnosis_sound_message);
                                speakerGuideDrawable.stop();
                                speakerGuideImage.setVisibility(View.GONE);
                                _icon.setVisibility(View.VISIBLE);
                                speakerGuideImage.setVisibility(View.GONE);
                            }
                            break;
                        case PLAY:
                            // Clears the fade-in animations left by PREPARE so they can't replay
                            // on the guide text and button.
                            guideText.clearAnimation();
                            guideText.setAnimation(null);

                            playButton.clearAnimation();
                            playButton.setAnimation(null);

                            // Takes at most the first four children of the play layout and hides
                            // them. processAnimation then animates the same list, so a layout with
                            // six children animates only four.
                            for (int i = 0; i < 4 && i < playLayout.getChildCount(); i++) {
                                View child = playLayout.getChildAt(i);
                                if (child != null) {
                                    child.setVisibility(View.INVISIBLE);
                                    views.add(child);
                                }
                            }
                            processAnimation(_handler, views);

                            prepareLayout.setVisibility(View.GONE);
                            playingLayout.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.VISIBLE);
                            confirmLayout.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.GONE);
                            speakerGuideDrawable.stop();
                            speakerGuideImage.clearAnimation();
                            speakerGuideImage.setVisibility(View.GONE);
                            _icon.setVisibility(View.VISIBLE);
                            break;
                        case CONFIRM:
                            prepareLayout.setVisibility(View.GONE);
                            playingLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);
                            confirmLayout.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                            speakerGuideDrawable.stop();
                            speakerGuideImage.setVisibility(View.GONE);
                            _icon.setVisibility(View.VISIBLE);

                            views.add(confirmLayout);
                            views.add(speakerTypeText);

                            startDefaultFadeInWithSlideUp(views);
                            break;
                        case RESULT:
                            // Puts the title back to the general speaker-test text instead of a
                            // speaker name.
                            speakerTypeText.setText(R.string.diagnosis_test_speaker);
                            prepareLayout.setVisibility(View.GONE);
                            playingLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);
                            confirmLayout.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.VISIBLE);
                            speakerGuideDrawable.stop();
                            speakerGuideImage.setVisibility(View.GONE);
                            _icon.setVisibility(View.VISIBLE);

                            if (!_isCallSpeakerExist) {
                                receiverResultLayout.setVisibility(View.GONE);
                            }

                            // The receiver result text is set even when its layout is hidden. With
                            // no call speaker _receiverSpeakerResult stays false, so the hidden
                            // row reads fail.
                            if (_receiverSpeakerResult) {
                                receiverSpeakerResult.setText(_context.getString(R.string.diagnosis_pass));
                                receiverSpeakerResult.setTextColor(_context.getResources().getColor(R.color.tby));
                            } else {
                                receiverSpeakerResult.setText(_context.getString(R.string.diagnosis_fail));
                                receiverSpeakerResult.setTextColor(ContextCompat.getColor(_context, R.color.result_bad));
                            }

                            if (_mediaSpeakerResult) {
                                mediaSpeakerResult.setText(_context.getString(R.string.diagnosis_pass));
                                mediaSpeakerResult.setTextColor(_context.getResources().getColor(R.color.tby));
                            } else {
                                mediaSpeakerResult.setText(_context.getString(R.string.diagnosis_fail));
                                mediaSpeakerResult.setTextColor(ContextCompat.getColor(_context, R.color.result_bad));
                            }

                            // Example: with a call speaker, receiver true and media false gives
                            // false, so the fail message and fail layout are shown. Without a call
                            // speaker only the media result counts.
                            boolean isSuccess = _isCallSpeakerExist
                                    ? (_receiverSpeakerResult && _mediaSpeakerResult)
                                    : _mediaSpeakerResult;

                            if (isSuccess) {
                                updateTestResultMessage(R.string.diagnosis_pass);
                            } else {
                                updateTestResultMessage(R.string.diagnosis_fail);
                                failLayout.setVisibility(View.VISIBLE);
                                views.add(failLayout);
                            }
                            // Inserting at index 0 puts the result rows ahead of the fail layout.
                            // With a call speaker the list becomes receiver row, media row, then
                            // fail layout when it was added.
                            views.add(0, mediaResultLayout);
                            if (_isCallSpeakerExist) {
                                views.add(0, receiverResultLayout);
                            }
                            startDefaultFadeInWithSlideUp(views);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public boolean isSupported() {
        AudioManager audio = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        // Supported whenever the audio system service is available. Whether a call speaker exists
        // only changes which steps run.
        return audio != null;
    }

    /**
     * Can be called more than once. After the first call the player is null and later calls do
     * nothing. An error while pausing or stopping is logged, and the player is still reset and
     * released.
     */
    private void stopSound() {
        if (_mediaPlayer != null) {
            try {
                if (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.pause();
                    _mediaPlayer.stop();
                }
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }

            _mediaPlayer.reset();
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Details are added only once the shared result map already has an overall result. Without
        // a call speaker the receiver entry is the string "not exist" instead of a boolean.
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            Map<String, Object> speaker = new HashMap<>();
            speaker.put("receiverSpeakerResult", _isCallSpeakerExist ? _receiverSpeakerResult : "not exist");
            speaker.put("mediaSpeakerResult", _mediaSpeakerResult);
            _diagnosisResultMap.put("diagnosisResultDetail", speaker);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the player and resets receiver routing, even when nothing is playing.
        stopSound();

        AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        SecUtilityWrapper.setUsingReceiverSpeaker(am, false);

        // A pause during playback cancels the 5-second task, so the state is moved to CONFIRM here
        // and the play button is enabled again, as that task would have done. Pausing in any other
        // state leaves the state unchanged.
        if (_currentStateType == StateType.PLAY) {
            _handler.removeCallbacksAndMessages(null);
            if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                _currentStateType = StateType.CONFIRM;
            } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                _currentStateType = StateType.CONFIRM;
            }
            updateDetail();
            _detailView.findViewById(R.id.button_play).setEnabled(true);
        }
    }

    private void initIcon() {
        _icon = _detailView.findViewById(R.id.icon);
        // Loads the Lottie speaker animation that onCreateDetailView starts and that updateDetail
        // shows or hides.
        _icon.setAnimation(R.raw.lottie_speaker);
    }

    /**
     * Starts one playback of the bundled clip on the current speaker. The play button stays
     * disabled from here until playback fails or the 5-second task finishes, which stops a second
     * player being created over the first.
     */
    private void performPlayButton() {
        // If the music stream volume is 0, the media step shows a mute notice and a different
        // guide message and returns without changing state. The receiver step skips this check.
        if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER && isMute()) {
            showMuteText(true);
            TextView guideText = _detailView.findViewById(R.id.text_guide);
            guideText.setText(R.string.diagnosis_no_ringtone);
            return;
        }

        Button playButton = _detailView.findViewById(R.id.button_play);
        playButton.setEnabled(false);

        _mediaPlayer = new MediaPlayer();
        // Builds an android.resource URI that points at the raw audio resource in this app's own
        // package.
        Uri uri = Uri.parse("android.resource://" + _context.getPackageName() + "/" + R.raw.sine1k_fs48k_96kbps_20s);

        switch (_currentSpeakerType) {
            case RECEIVER_SPEAKER:
                try {
                    UsabilityLogger.eventLog("SPC8", "EPC175");
                    AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

                    // Routes output to the earpiece before the player is prepared on the
                    // voice-call stream. The failure path below turns the routing back off, so it
                    // never stays on after an error.
                    SecUtilityWrapper.setUsingReceiverSpeaker(am, true);

                    _mediaPlayer.setDataSource(_context, uri);
                    // The stream type is set before prepare() because MediaPlayer takes it into
                    // account only up to that point.
                    _mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                    _mediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    Log.e(_TAG, e.getMessage(), e);
                    stopSound();
                    SecUtilityWrapper.setUsingReceiverSpeaker((AudioManager) _context.getSystemService(Context.AUDIO_SERVICE), false);
                    playButton.setEnabled(true);
                    return;
                }
                break;
            case MEDIA_SPEAKER:
                try {
                    UsabilityLogger.eventLog("SPC8", "EPC178");
                    _mediaPlayer.setDataSource(_context, uri);
                    _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    _mediaPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    Log.e(_TAG, e.getMessage(), e);
                    stopSound();
                    playButton.setEnabled(true);
                    return;
                }
                break;
        }
        _mediaPlayer.start();

        // onStop compares the result text with this same message to decide whether to clear it.
        updateTestResultMessage(R.string.diagnosis_be_playing);

        _currentStateType = StateType.PLAY;
        updateDetail();
        // Ends the clip after 5 seconds whatever its length: it stops and releases the player,
        // turns receiver routing off for the receiver step, and moves to CONFIRM. onStop and
        // onPause cancel this task.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSound();
                if (_currentSpeakerType == SpeakerType.RECEIVER_SPEAKER) {
                    AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
                    SecUtilityWrapper.setUsingReceiverSpeaker(am, false);
                    _currentStateType = StateType.CONFIRM;
                } else if (_currentSpeakerType == SpeakerType.MEDIA_SPEAKER) {
                    _currentStateType = StateType.CONFIRM;
                }
                updateDetail();
                playButton.setEnabled(true);
            }
        }, 5000L);
    }

    /**
     * Restores the fields that onSaveInstanceStateDetail wrote. A missing key leaves its field as
     * it was. Ordinals are indexed straight into values(). A restored PLAY state starts the clip
     * again instead of just redrawing, since the old player did not survive.
     */
    private void handleArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey("speaker_type")) {
            _currentSpeakerType = SpeakerType.values()[savedInstanceState.getInt("speaker_type")];
        }
        if (savedInstanceState.containsKey("test_state")) {
            _currentStateType = StateType.values()[savedInstanceState.getInt("test_state")];
        }
        if (savedInstanceState.containsKey("receiver_speaker_result")) {
            _receiverSpeakerResult = savedInstanceState.getBoolean("receiver_speaker_result");
        }
        if (savedInstanceState.containsKey("media_speaker_result")) {
            _mediaSpeakerResult = savedInstanceState.getBoolean("media_speaker_result");
        }

        if (_currentStateType == StateType.PLAY) {
            performPlayButton();
        } else {
            updateDetail();
        }
    }

    /**
     * Called only with true in this class, so the notice is never hidden again from here.
     */
    private void showMuteText(boolean show) {
        _detailView.findViewById(R.id.text_mute).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean isMute() {
        AudioManager audio = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        // Only the music stream is checked, because that is the stream the media clip plays on.
        return (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
    }

    /**
     * Order matters: onSaveInstanceStateDetail saves the ordinal and handleArguments reads it back
     * by position.
     */
    private enum StateType {
        PREPARE,
        PLAY,
        CONFIRM,
        RESULT
    }

    private enum SpeakerType {
        RECEIVER_SPEAKER,
        MEDIA_SPEAKER
    }
}
