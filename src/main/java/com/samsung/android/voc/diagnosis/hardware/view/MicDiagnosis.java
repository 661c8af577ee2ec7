/*
 * Runs a microphone check in three steps: it records about 3.5 seconds from the mic into
 * recordTest.mp4 under the app's files directory, plays the take back, then asks the user whether
 * they heard it. Two enum fields drive the flow. _currentCheckingType holds the phase and
 * _currentStateType holds the screen state, and updateDetail redraws the detail view from them on
 * the handler. performRecordAndPlayButton moves between phases, MicRecorder's countdown ends the
 * recording and switches to the playback prompt, and a delayed post after playback shows the
 * confirm step. Phase, state and result go into the saved Bundle, handleArguments restores them in
 * onStart, and onPause and onStop let go of the recorder, the player and audio focus.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MicDiagnosis extends DiagnosisBase {
    private static final String _TAG = MicDiagnosis.class.getSimpleName();

    /**
     * Screen states. updateDetail has no case for VOLUME_0, so callers draw it as PREPARE, and
     * PREPARE then shows the zero-volume hint when the stored state is VOLUME_0.
     */
    private enum StateType {
        PREPARE,
        CHECKING,
        VOLUME_0,
        CONFIRM,
        RESULT
    }

    /**
     * Phases of the test: RECORDING before a take exists, RECORDED once the file is written and
     * waiting to be played, and LISTENING while playback runs.
     */
    private enum CheckingType {
        RECORDING,
        RECORDED,
        LISTENING
    }

    private TextView _secondTextView;
    private boolean _micResult;
    /**
     * Owns the recording countdown. A new one is created in every onStart, and onStop cancels it
     * and drops it.
     */
    private MicRecorder mMicRecorder;
    private CheckingType _currentCheckingType;
    private StateType _currentStateType;
    private AudioManager _audioManager;
    /**
     * Starts at -1, becomes AUDIOFOCUS_GAIN when focus is granted, and is set to
     * AUDIOFOCUS_GAIN_TRANSIENT after focus is abandoned, which marks focus as not held. playSound
     * requests focus only while this is not AUDIOFOCUS_GAIN.
     */
    private int _audioFocusState = -1;
    /**
     * Guards every MediaRecorder.stop call, which throws when the recorder is not recording.
     */
    private boolean _isRecording;
    private MediaRecorder _mediaRecorder;
    private MediaPlayer _mediaPlayer;
    /**
     * Set when the state is saved, so onStop keeps the recorded file and a restored RECORDED phase
     * can still play it.
     */
    private boolean _isInstancSaved;
    private View _detailView;

    public MicDiagnosis(final Context context) {
        super(context, context.getString(R.string.diagnosis_title_microphone), R.drawable.timeline_settings_ic_mic);
        // Declares the pre-checks this diagnosis needs: speaker state and microphone permission.
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.SPEAKER_STATE);
        _preCheckList.add(DiagnosisPreCheck.MIC_PERMISSION);
        eventId = "EPC111";
    }

    @Override
    public void onStart(@Nullable Bundle args) {
        super.onStart(args);

        // Resets the state of each run. handleArguments may overwrite the result from a saved
        // Bundle.
        _micResult = false;
        _isRecording = false;
        _isInstancSaved = false;

        // The audio manager is fetched once and reused when the diagnosis starts again.
        if (_audioManager == null) {
            _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        }

        mMicRecorder = new MicRecorder();
        // Runs last because it may call performRecordAndPlayButton, which needs mMicRecorder and
        // the audio manager already set.
        handleArguments(args);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback and its audio focus are released before the recorder is torn down.
        stopSound();

        if (_mediaRecorder != null) {
            // stop is attempted only while recording, but release and null always follow, so the
            // next recordSound builds a new recorder.
            if (_isRecording) {
                try {
                    _mediaRecorder.stop();
                    _isRecording = false;
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            }
            _mediaRecorder.release();
            _mediaRecorder = null;
        }

        // Cancelling the timer keeps onFinish from posting a phase change after the diagnosis has
        // stopped.
        if (mMicRecorder != null) {
            mMicRecorder.stopRecord();
            mMicRecorder = null;
        }

        // Drops pending posts, such as the delayed CONFIRM switch and queued updateDetail
        // runnables.
        _handler.removeCallbacksAndMessages(null);
        // Delete recordTest.mp4 only when the instance state was not saved.
        if (!_isInstancSaved) {
            // This path must match the one used by recordSound and playSound.
            File recordFile = new File(_context.getFilesDir() + "/recordTest.mp4");
            if (recordFile.exists()) {
                Util.removeFile(recordFile);
            }
        }

        // Clears the result text only while it still shows the in-progress string, so a stopped
        // run does not look as if it were still running.
        if (Objects.equals(_context.getString(R.string.progress_in), String.valueOf(_resultTextView.getText())))
            _resultTextView.setText(null);
    }

    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle args) {
        // Stores enum ordinals, which handleArguments uses as indexes into values(), so the enum
        // order must not change. The key "speaker_type" holds the checking phase.
        args.putInt("speaker_type", _currentCheckingType.ordinal());
        args.putInt("test_state", _currentStateType.ordinal());
        args.putBoolean("test_result", _micResult);

        _isInstancSaved = true;
    }

    @Override
    public View onCreateDetailView(@NonNull ViewGroup parent) {

        // The inflated view is kept in _detailView because updateDetail, initIcon and
        // performRecordAndPlayButton look their views up from it by id.
        ViewGroup detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnosis_detail_mic, parent, false);
        Button _recordAndPlay = detailView.findViewById(R.id.recordAndPlay);
        Button _accept = detailView.findViewById(R.id.accept);
        Button _reject = detailView.findViewById(R.id.reject);
        _secondTextView = detailView.findViewById(R.id.secondText);
        _detailView = detailView;

        startDefaultFadeIn(detailView.findViewById(R.id.mic_initial_text_list));

        // One button both records and plays. performRecordAndPlayButton picks the action from the
        // current phase.
        _recordAndPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performRecordAndPlayButton();
            }
        });

        // Accept records a pass and shows the result screen. Reject below does the same with a
        // fail, which also reveals the fail layout.
        _accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8", "EPC173");

                _micResult = true;
                _currentStateType = StateType.RESULT;
                updateDetail(StateType.RESULT);
            }
        });

        _reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8", "EPC174");

                _micResult = false;
                _currentStateType = StateType.RESULT;
                updateDetail(StateType.RESULT);
            }
        });

        // Must run after _detailView is assigned, since initIcon looks the icon up from it.
        initIcon();
        // Posted, so the animation starts after this method has returned the view.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
            }
        });

        View failLayout = detailView.findViewById(R.id.fail_layout);
        ((TextView) failLayout.findViewById(R.id.general_fail_text)).setText(_context.getText(R.string.diagnosis_fail_mic_other));
        setFailFunctionView(failLayout);

        return detailView;
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    /**
     * Each call posts its work to the handler, so the redraw reads _currentCheckingType,
     * _currentStateType and _micResult as they are when the runnable runs, not when it was posted.
     * newType only chooses which layout branch to draw.
     */
    protected void updateDetail(StateType newType) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // No layout has been inflated yet, so there is nothing to redraw.
                if(_detailView == null)
                    return;

                ViewGroup txtMicPrepare = _detailView.findViewById(R.id.mic_prepare_layout);
                ViewGroup txtMicListen = _detailView.findViewById(R.id.mic_listen_icon_sound);
                ViewGroup txtMicListenHint = _detailView.findViewById(R.id.mic_listen_text);
                ViewGroup txtMicListenResult = _detailView.findViewById(R.id.mic_result_layout);
                ViewGroup txtMicRecord = _detailView.findViewById(R.id.count_execute_layout);
                ViewGroup txtMicRecordHint = _detailView.findViewById(R.id.mic_text_recording);
                ViewGroup micConfirmLayout = _detailView.findViewById(R.id.mic_confirm_layout);
                ViewGroup txtMicFailLayout = _detailView.findViewById(R.id.fail_layout);
                TextView micVolumeZeroText = _detailView.findViewById(R.id.mic_volume_0_layout);
                TextView _progment = _detailView.findViewById(R.id.progment);
                Button recordAndPlayButton = _detailView.findViewById(R.id.recordAndPlay);
                TextView _resultText = _detailView.findViewById(R.id.resultText);
                List<View> animationTargets = new ArrayList<>();

                switch (newType) {
                    case PREPARE:
                        animationTargets.add(_progment);
                        animationTargets.add(recordAndPlayButton);

                        txtMicPrepare.setVisibility(View.VISIBLE);
                        txtMicListenHint.setVisibility(View.GONE);
                        txtMicListen.setVisibility(View.GONE);
                        txtMicRecordHint.setVisibility(View.GONE);
                        txtMicRecord.setVisibility(View.GONE);
                        txtMicListenResult.setVisibility(View.GONE);
                        recordAndPlayButton.setEnabled(true);
                        micVolumeZeroText.setVisibility(View.GONE);

                        // For the first take the prompt shows a 3-second count. The quantity 3
                        // picks the plural form and is also the value formatted into it.
                        if (_currentCheckingType == CheckingType.RECORDING) {
                            _progment.setText(_context.getResources().getQuantityString(R.plurals.mic_prepare_time, 3, 3));
                            recordAndPlayButton.setText(_context.getString(R.string.mic_record));
                        }

                        else if (_currentCheckingType == CheckingType.RECORDED) {
                            // VOLUME_0 adds the zero-volume hint to the fade-in targets and shows
                            // the step-0 text. Either way the button reads as play.
                            if (_currentStateType == StateType.VOLUME_0) {
                                animationTargets.add(micVolumeZeroText);
                                _progment.setText(R.string.diagnosis_mic_prepare_check_step_0);
                                recordAndPlayButton.setText(_context.getString(R.string.diagnosis_play));
                            } else {
                                _progment.setText(R.string.diagnosis_mic_prepare_check_step_1);
                                recordAndPlayButton.setText(_context.getString(R.string.diagnosis_play));
                            }
                        }
                        startDefaultFadeInWithSlideUp(animationTargets);
                        break;
                    case CHECKING:
                        ViewGroup layoutIcon;
                        // The recording phase animates the countdown row and every other phase
                        // animates the listening icons.
                        if (_currentCheckingType == CheckingType.RECORDING) {
                            layoutIcon = txtMicRecord;
                        } else {
                            layoutIcon = txtMicListen;
                        }

                        // Hides up to the first four children and queues them for
                        // processAnimation. The bound check allows a row with fewer children.
                        for(int i =0 ; i < 4; i++) {
                            if (i < layoutIcon.getChildCount()) {
                                View checkIcon = layoutIcon.getChildAt(i);
                                if (checkIcon != null) {
                                    checkIcon.setVisibility(View.INVISIBLE);
                                    animationTargets.add(checkIcon);
                                }
                            }
                        }
                        processAnimation(_handler, animationTargets);
                        txtMicPrepare.setVisibility(View.GONE);
                        txtMicListenResult.setVisibility(View.GONE);
                        micVolumeZeroText.setVisibility(View.GONE);

                        // Only RECORDING and LISTENING reach CHECKING, so one of these branches
                        // always sets the hint rows.
                        if (_currentCheckingType == CheckingType.RECORDING) {
                            txtMicListenHint.setVisibility(View.GONE);
                            txtMicListen.setVisibility(View.GONE);
                            txtMicRecordHint.setVisibility(View.VISIBLE);
                            txtMicRecord.setVisibility(View.VISIBLE);
                        } else if (_currentCheckingType == CheckingType.LISTENING) {
                            txtMicListenHint.setVisibility(View.VISIBLE);
                            txtMicListen.setVisibility(View.VISIBLE);
                            txtMicRecordHint.setVisibility(View.GONE);
                            txtMicRecord.setVisibility(View.GONE);
                        }
                        break;
                    // Hides the record/play button and shows the yes/no confirm layout together
                    // with the recorded question.
                    case CONFIRM:
                        txtMicPrepare.setVisibility(View.VISIBLE);
                        micConfirmLayout.setVisibility(View.VISIBLE);
                        txtMicListenHint.setVisibility(View.GONE);
                        txtMicListen.setVisibility(View.GONE);
                        txtMicRecordHint.setVisibility(View.GONE);
                        txtMicRecord.setVisibility(View.GONE);
                        recordAndPlayButton.setVisibility(View.GONE);
                        txtMicListenResult.setVisibility(View.GONE);
                        micVolumeZeroText.setVisibility(View.GONE);
                        _progment.setText(R.string.diagnosis_message_is_micro_recorded);
                        animationTargets.add(_progment);
                        animationTargets.add(micConfirmLayout);

                        startDefaultFadeInWithSlideUp(animationTargets);
                        break;
                    case RESULT:
                        txtMicPrepare.setVisibility(View.GONE);
                        txtMicRecordHint.setVisibility(View.GONE);
                        txtMicRecord.setVisibility(View.GONE);
                        micVolumeZeroText.setVisibility(View.GONE);
                        txtMicListenResult.setVisibility(View.VISIBLE);
                        // A pass colors the text and updates the result message. A fail also shows
                        // the fail layout and adds it to the animation.
                        if (_micResult) {
                            _resultText.setText(R.string.diagnosis_message_pass);
                            _resultText.setTextColor(_context.getResources().getColor(R.color.tby));
                            updateTestResultMessage(R.string.diagnosis_message_pass);
                        } else {
                            _resultText.setText(R.string.diagnosis_failed);
                            _resultText.setTextColor(ContextCompat.getColor(_context, R.color.t_dark_red));
                            txtMicFailLayout.setVisibility(View.VISIBLE);
                            updateTestResultMessage(R.string.diagnosis_failed);
                            animationTargets.add(txtMicFailLayout);
                        }
                        // Inserted at index 0 so the result layout fades in before the fail
                        // layout.
                        animationTargets.add(0, txtMicListenResult);

                        startDefaultFadeInWithSlideUp(animationTargets);
                        break;
                }
            }
        });
    }

    @Override
    public boolean isSupported() {
        // A null PackageManager counts as unsupported.
        PackageManager packageManager = _context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSound();
        stopRecording();
        // Pausing in the middle of a check rolls it back: a recording returns to PREPARE with
        // RECORDING, so it can be recorded again, and a playback returns to PREPARE with RECORDED,
        // so it can be played again. Removing callbacks cancels the delayed CONFIRM post.
        if (_currentStateType == StateType.CHECKING && (_currentCheckingType == CheckingType.LISTENING || _currentCheckingType == CheckingType.RECORDING)) {
            _currentStateType = StateType.PREPARE;
            if (_currentCheckingType == CheckingType.LISTENING)
                _currentCheckingType = CheckingType.RECORDED;
            _handler.removeCallbacksAndMessages(null);
            updateDetail(_currentStateType);
        }
    }

    /**
     * Permanent or transient loss of focus stops playback. Every other focus change is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopSound();
                    break;
                default:
                    break;
            }
        }
    };

    private void playSound() {
        Uri path = Uri.parse("file://" + _context.getFilesDir() + "/recordTest.mp4");
        if (path != null) {
            // Defaults to granted, so focus that is already held is reused without another
            // request.
            int audioFocusRequest = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (_audioFocusState != AudioManager.AUDIOFOCUS_GAIN)
                audioFocusRequest = _audioManager.requestAudioFocus(_audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                _audioFocusState = AudioManager.AUDIOFOCUS_GAIN;

                // MediaPlayer.create returns null when the file cannot be opened. In that case the
                // else branch gives focus back at once.
                _mediaPlayer = MediaPlayer.create(_context, path);
                if (_mediaPlayer != null) {
                    // On completion only focus is abandoned. The player stays alive until
                    // stopSound releases it.
                    _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (_audioManager != null) {
                                _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                                _audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
                            }
                        }
                    });

                    try {
                        // A failure to start is only logged, and the flow still moves on to
                        // CONFIRM after its delay.
                        _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        _mediaPlayer.setLooping(false);
                        _mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        Log.e(_TAG, e.getMessage(), e);
                    }
                } else if (_audioManager != null) {
                    _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                    _audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
                }
            }
        }
    }

    /**
     * Stops the player and abandons focus only while it is playing, since after completion the
     * listener has already abandoned focus. In every case the listener is then cleared and the
     * player is reset, released and dropped.
     */
    private void stopSound() {
        if (_mediaPlayer != null) {
            try {
                if (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.pause();
                    _mediaPlayer.stop();

                    if (_audioManager != null) {
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
                    }
                }
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
            _mediaPlayer.setOnCompletionListener(null);
            _mediaPlayer.reset();
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    /**
     * A 3500 ms countdown that ticks every 116 ms. It shows the elapsed whole seconds in
     * _secondTextView and ends the recording when it finishes.
     */
    private class MicRecorder {
        /**
         * The highest second shown so far, which keeps the display from going backwards.
         */
        long startSec = 0;

        private CountDownTimer mTimer = new CountDownTimer(3500, 116) {
            public void onTick(long millisUntilFinished) {
                // Elapsed time rounded down to seconds. For example, 2300 ms remaining means 1200
                // ms elapsed and shows 1, so the display climbs from 0 to 3.
                long sec = TimeUnit.MILLISECONDS.toSeconds(3500 - millisUntilFinished);
                // The display is updated only when the second is at least the last one shown.
                if (startSec <= sec) {
                    _secondTextView.setText(String.format("%d", sec));
                    startSec = sec;
                }
            }

            // Stops the recorder, then after 500 ms switches to RECORDED and PREPARE so the play
            // prompt appears.
            public void onFinish() {
                try {
                    if (_mediaRecorder != null && _isRecording) {
                        _mediaRecorder.stop();
                        _isRecording = false;
                    }
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _currentCheckingType = CheckingType.RECORDED;
                        _currentStateType = StateType.PREPARE;
                        updateDetail(StateType.PREPARE);
                    }
                }, 500);
            }
        };

        public MicRecorder() {}

        public void startRecord() {
            // Resets the shown second before each run so a new take counts from 0.
            startSec = 0;
            mTimer.start();
        }

        public void stopRecord() {
            mTimer.cancel();
        }
    }

    /**
     * Reuses the recorder or creates one, then sets source, format, encoder and output file in the
     * order MediaRecorder requires, and calls prepare before start. Any failure is only logged and
     * leaves _isRecording false, but the countdown started by the caller still runs, so the flow
     * still moves to RECORDED.
     */
    private void recordSound() {
        if (_mediaRecorder == null) {
            _mediaRecorder = new MediaRecorder();
        }
        try {
            _mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            _mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            _mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            _mediaRecorder.setOutputFile(_context.getFilesDir() + "/recordTest.mp4");
            _mediaRecorder.prepare();
            _mediaRecorder.start();

            _isRecording = true;
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Stops an active recording and cancels the countdown but does not release the recorder.
     * Release happens in onStop.
     */
    private void stopRecording() {
        try {
            if (_mediaRecorder != null && _isRecording) {
                _mediaRecorder.stop();
                _isRecording = false;
            }
        } catch (Exception e) {
            LogUtil.e(_TAG, e.getMessage(), e);
        }

        if (mMicRecorder != null) {
            mMicRecorder.stopRecord();
        }
    }

    /**
     * Loads the icon's animation from the layout that onCreateDetailView inflated.
     */
    private void initIcon() {
        _icon = _detailView.findViewById(R.id.diagnosis_mic_icon);
        _icon.setAnimation(R.raw.lottie_alert);
    }

    /**
     * Disables the button straight away against double taps. The PREPARE branch of updateDetail
     * enables it again.
     */
    private void performRecordAndPlayButton() {
        final Button recordAndPlayBtn = _detailView.findViewById(R.id.recordAndPlay);
        recordAndPlayBtn.setEnabled(false);
        if (_currentCheckingType == CheckingType.RECORDING) {
            UsabilityLogger.eventLog("SPC8", "EPC171");

            // Without the record-audio permission it returns with no change of state.
            int permissionCheck = _context.getPackageManager().checkPermission(android.Manifest.permission.RECORD_AUDIO, _context.getPackageName());
            if (PackageManager.PERMISSION_GRANTED == permissionCheck) {
                updateTestResultMessage(R.string.progress_in);
            } else {
                return;
            }

            // The screen switches to the recording layout before the countdown and the recorder
            // start.
            _currentStateType = StateType.CHECKING;
            updateDetail(StateType.CHECKING);

            mMicRecorder.startRecord();
            recordSound();
        } else if (_currentCheckingType == CheckingType.RECORDED) {
            // A music stream volume of zero would make the playback silent. The phase stays
            // RECORDED, so the next tap checks the volume again.
            AudioManager audio = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume == 0) {
                _currentStateType = StateType.VOLUME_0;
                updateDetail(StateType.PREPARE);
            } else {
                UsabilityLogger.eventLog("SPC8", "EPC172");
                _currentStateType = StateType.CHECKING;
                _currentCheckingType = CheckingType.LISTENING;
                updateDetail(StateType.CHECKING);

                playSound();
                // After 3500 ms, the same length as the recording, CONFIRM is shown whether or not
                // playback has ended.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _currentStateType = StateType.CONFIRM;
                        updateDetail(_currentStateType);
                    }
                }, 3500);
            }
        }
    }

    /**
     * A non-empty Bundle restores whichever keys it holds. Otherwise the defaults are RECORDING
     * and PREPARE, and the null checks fill any field that is still unset.
     */
    private void handleArguments(@Nullable Bundle args) {
        if (args != null && !args.isEmpty()) {
            if (args.containsKey("speaker_type"))
                _currentCheckingType = CheckingType.values()[args.getInt("speaker_type")];
            if (args.containsKey("test_state"))
                _currentStateType = StateType.values()[args.getInt("test_state")];
            if (args.containsKey("test_result"))
                _micResult = args.getBoolean("test_result");
        } else {
            _currentCheckingType = CheckingType.RECORDING;
            _currentStateType = StateType.PREPARE;
        }

        if (_currentCheckingType == null) {
            _currentCheckingType = CheckingType.RECORDING;
        }

        if (_currentStateType == null) {
            _currentStateType = StateType.PREPARE;
        }

        // A restored CHECKING state calls performRecordAndPlayButton for the restored phase
        // instead of just drawing it.
        if (_currentStateType == StateType.CHECKING) {
            performRecordAndPlayButton();
        } else {
            // VOLUME_0 is drawn through the PREPARE branch, which shows the zero-volume hint from
            // the stored state.
            updateDetail(_currentStateType == StateType.VOLUME_0
                    ? StateType.PREPARE : _currentStateType);
        }
    }
}
