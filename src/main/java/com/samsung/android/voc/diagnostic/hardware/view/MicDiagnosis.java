/*
 * Runs an interactive microphone check: the user records about 3.5 seconds from the microphone,
 * plays it back, then answers whether the recording was heard. Two enums hold the progress,
 * CheckingType for the record/play step and StateType for the screen phase; button handlers, the
 * recording timer and lifecycle callbacks change them and call updateDetail, which posts a redraw
 * to _handler. The recording is written by MediaRecorder to recordTest.mp4 in the app files
 * directory and read back by MediaPlayer from the same path. onSaveInstanceStateDetail stores the
 * enum ordinals and the answer, and onStart restores them through handleArguments, which either
 * redraws or re-runs the interrupted step. onPause and onStop stop audio and drop pending handler
 * callbacks so delayed state changes cannot fire afterwards.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Relies on inherited _context, _handler, _icon, _resultTextView, _preCheckList and eventId from
 * DiagnosisBase, none of which are declared here.
 */
public class MicDiagnosis extends DiagnosisBase {

    private static final String _TAG = MicDiagnosis.class.getSimpleName();

    /**
     * Root of the inflated detail layout; updateDetail does nothing while it is null, so redraws
     * posted before onCreateDetailView are dropped.
     */
    private View _detailView;

    /**
     * Focus bookkeeping: -1 before any request, 1 while focus is held, 2 after it is abandoned.
     */
    private static final int AUDIO_STATE_DEFAULT = -1;

    private static final int AUDIO_STATE_FOCUS = 1;
    private static final int AUDIO_STATE_RELEASE = 2;

    /**
     * Each key stores an enum ordinal or the answer, so reordering the enum constants changes what
     * an existing saved bundle restores to.
     */
    private static final String SAVE_KEY_CHECKING_TYPE = "speaker_type";
    private static final String SAVE_KEY_TEST_STATE = "test_state";
    private static final String SAVE_KEY_TEST_RESULT = "test_result";


    /**
     * True only between a successful MediaRecorder.start and its stop; every stop() call checks it
     * because stopping a recorder that never started throws.
     */
    private boolean _isRecording;
    /**
     * When true, onStop keeps recordTest.mp4 instead of deleting it.
     */
    private boolean _isInstancSaved;
    private int _audioFocusState = AUDIO_STATE_DEFAULT;

    /**
     * The user's answer; only the positive button sets it true.
     */
    private boolean _micResult;

    private AudioManager _audioManager;
    private MediaRecorder _mediaRecorder;
    private MediaPlayer _mediaPlayer;

    private TextView _secondTextView;

    /**
     * RECORDING means nothing is recorded yet, RECORDED means a file is ready to play, LISTENING
     * means playback is under way.
     */
    private enum CheckingType {
        RECORDING, RECORDED, LISTENING;
    }
    /**
     * VOLUME_0 is stored when play is pressed at zero music volume; it is always drawn as PREPARE
     * plus a volume hint.
     */
    private enum StateType {
        PREPARE, CHECKING, VOLUME_0, CONFIRM, RESULT;
    }

    private CheckingType _currentCheckingType;
    private StateType _currentStateType;

    /**
     * Pre-checks the speaker state and microphone permission before this diagnosis runs.
     */
    public MicDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_mic), R.drawable.diagnostic_ic_mic);
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.SPEAKER_STATE);
        _preCheckList.add(DiagnosisPreCheck.MIC_PERMISSION);
        eventId = "EPC111";
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        _micResult = false;
        _isRecording = false;
        _isInstancSaved = false;
        // Looked up once and kept across stop/start cycles.
        if (_audioManager == null) {
            _audioManager = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Recreated on each start because onStop nulls it; it must exist before handleArguments,
        // which may restart a recording.
        mMicRecorder = new MicRecorder();
        handleArguments(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped before the recorder so both devices are idle before the file is
        // possibly deleted below.
        stopSound();
        if (_mediaRecorder != null) {
            if(_isRecording){
                try {
                    _mediaRecorder.stop();
                    _isRecording = false;
                } catch (Exception e) {
                    SCareLog.e(_TAG, e.getMessage(), e);
                }
            }
            _mediaRecorder.release();
            _mediaRecorder = null;
        }
        if (mMicRecorder != null) {
            mMicRecorder.stopRecord();
            mMicRecorder = null;
        }
        // Drops the delayed switches to CONFIRM and RECORDED so they cannot run after the screen
        // stops.
        _handler.removeCallbacksAndMessages(null);

        // Without a saved instance the recording is thrown away, so the next start begins with no
        // file.
        if (!_isInstancSaved) {
            File file = new File(_context.getFilesDir() + "/recordTest.mp4");
            if (file.exists()) {
                FileUtil.removeFile(file);
            }
        }
        // Clears the result line only while it still shows the processing message set when
        // recording began, leaving a final answer in place.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // Both enums are non-null here because handleArguments always assigns them during onStart.
        outState.putInt(SAVE_KEY_CHECKING_TYPE, _currentCheckingType.ordinal());
        outState.putInt(SAVE_KEY_TEST_STATE, _currentStateType.ordinal());
        outState.putBoolean(SAVE_KEY_TEST_RESULT, _micResult);

        // Once this is set, onStop keeps the recorded file, so a restored RECORDED state can still
        // play it. The next onStart sets it back to false.
        _isInstancSaved = true;
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Inflates the layout, wires the three buttons and prepares the icon and fail guide; the
        // phase content is drawn by updateDetail.
        View view = LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_mic, parent, false);

        final Button recordAndPlayButton = view.findViewById(R.id.recordAndPlayButton);

        final Button positiveButton = view.findViewById(R.id.positiveButton);
        final Button negativeButton = view.findViewById(R.id.negativeButton);
        _secondTextView = view.findViewById(R.id.secondTextView);
        // Must be assigned before initIcon, which looks up the icon inside this view.
        _detailView = view;
        startDefaultFadeIn(view.findViewById(R.id.titleTextView));

        recordAndPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performRecordAndPlayButton();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event for the positive answer before recording the result.
                UsabilityLogger.eventLog("SPC8","EPC173");
                HashMap<String,Object> map = new HashMap<>();
                map.put("app.name","麦克风");
                map.put("app.button","是");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件",map);
                // A positive answer marks the microphone as working and jumps straight to the
                // result phase.
                _micResult = true;
                _currentStateType = StateType.RESULT;
                updateDetail(_currentStateType);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SPC8","EPC174");
                HashMap<String,Object> map = new HashMap<>();
                map.put("app.name","麦克风");
                map.put("app.button","否");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件",map);
                // A negative answer stores false, which makes the result phase show the fail
                // guide.
                _micResult = false;
                _currentStateType = StateType.RESULT;
                updateDetail(_currentStateType);
            }
        });

        initIcon();
        // Posted so the animation starts on a later pass of the handler, after this method has
        // returned the view.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                _icon.playAnimation();
            }
        });
        View failGuideLayout = view.findViewById(R.id.failGuideLayout);
        ((TextView)failGuideLayout.findViewById(R.id.fail_text)).setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_fail_guide_message_tablet : R.string.diagnostic_fail_guide_message);
        setFailFunctionView(failGuideLayout);

        return view;
    }

    /**
     * Posts all view changes to _handler. The stateType argument picks the phase, but the current
     * enum fields are read when the runnable runs; for example, a call with PREPARE while
     * _currentStateType is VOLUME_0 shows the volume-up hint.
     */
    protected void updateDetail(final StateType stateType) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
            if (_detailView != null) {
                ViewGroup checkLayout = (ViewGroup) _detailView.findViewById(R.id.checkLinearLayout);

                ViewGroup playLayout = (ViewGroup) _detailView.findViewById(R.id.playLinearLayout);
                ViewGroup playTextLayout = (ViewGroup) _detailView.findViewById(R.id.playLinearLayoutTextLayout);
                ViewGroup resultLayout = (ViewGroup) _detailView.findViewById(R.id.resultLinearLayout);
                ViewGroup recordingLayout = (ViewGroup) _detailView.findViewById(R.id.recordingLinearLayout);
                ViewGroup recordingTextLayout = (ViewGroup) _detailView.findViewById(R.id.recordingLinearLayoutTextLayout);

                ViewGroup confirmLayout = (ViewGroup) _detailView.findViewById(R.id.confirmLinearLayout);
                ViewGroup failGuideLayout = _detailView.findViewById(R.id.failGuideLayout);

                TextView volumeUpView = (TextView) _detailView.findViewById(R.id.diagnosisGuideVolumeUp);
                TextView guideTextView = (TextView) _detailView.findViewById(R.id.diagnosisGuideTextView);
                Button recordAndPlayButton = (Button) _detailView.findViewById(R.id.recordAndPlayButton);

                TextView micResultTextView = (TextView) _detailView.findViewById(R.id.micResultTextView);

                // Collects the views that are faded and slid in for this phase.
                List<View> list = new ArrayList<>();
                switch (stateType) {
                    case PREPARE:
                        list.add(guideTextView);
                        list.add(recordAndPlayButton);

                        checkLayout.setVisibility(View.VISIBLE);

                        playTextLayout.setVisibility(View.GONE);
                        playLayout.setVisibility(View.GONE);

                        recordingTextLayout.setVisibility(View.GONE);
                        recordingLayout.setVisibility(View.GONE);

                        resultLayout.setVisibility(View.GONE);

                        recordAndPlayButton.setEnabled(true);

                        volumeUpView.setVisibility(View.GONE);

                        // In PREPARE, RECORDING asks for a recording and RECORDED asks for
                        // playback; LISTENING changes no text here because onPause turns it back
                        // into RECORDED first.
                        if (_currentCheckingType == CheckingType.RECORDING) {
                            guideTextView.setText(_context.getResources().getString(R.string.diagnostic_mic_diagnosis_recording_guide_text));
                            recordAndPlayButton.setText(_context.getString(R.string.diagnostic_record));
                        } else if (_currentCheckingType == CheckingType.RECORDED) {
                            // Reached when performRecordAndPlayButton found zero volume; the extra
                            // hint is added to the animated views.
                            if (_currentStateType == StateType.VOLUME_0) {
                                list.add(volumeUpView);

                                guideTextView.setText(R.string.diagnostic_mic_diagnosis_play_message);
                                recordAndPlayButton.setText(_context.getString(R.string.diagnostic_play));
                            } else {
                                guideTextView.setText(R.string.diagnostic_mic_diagnosis_listening_guide_text);
                                recordAndPlayButton.setText(_context.getString(R.string.diagnostic_play));
                            }
                        }

                        startDefaultFadeInWithSlideUp(list);

                        break;
                    case CHECKING:
                        // RECORDING uses the recording layout; any other checking type uses the
                        // playback layout.
                        ViewGroup layout = _currentCheckingType == CheckingType.RECORDING ? recordingLayout : playLayout;

                        // Hides at most the first four children and hands them to
                        // ViUtil.progressAnimation with the handler.
                        for (int i = 0; i < 4 && i < layout.getChildCount(); i++) {
                            View view = layout.getChildAt(i);
                            if (view != null) {
                                view.setVisibility(View.INVISIBLE);
                                list.add(view);
                            }
                        }
                        ViUtil.progressAnimation(_handler, list);

                        checkLayout.setVisibility(View.GONE);

                        resultLayout.setVisibility(View.GONE);

                        volumeUpView.setVisibility(View.GONE);

                        if (_currentCheckingType == CheckingType.RECORDING) {
                            playTextLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.GONE);

                            recordingTextLayout.setVisibility(View.VISIBLE);
                            recordingLayout.setVisibility(View.VISIBLE);
                        } else if (_currentCheckingType == CheckingType.LISTENING) {
                            playTextLayout.setVisibility(View.VISIBLE);
                            playLayout.setVisibility(View.VISIBLE);

                            recordingTextLayout.setVisibility(View.GONE);
                            recordingLayout.setVisibility(View.GONE);
                        }
                        break;
                    // Asks the yes/no question; the record/play button is hidden so only the
                    // answer buttons remain.
                    case CONFIRM:
                        checkLayout.setVisibility(View.VISIBLE);

                        confirmLayout.setVisibility(View.VISIBLE);

                        playTextLayout.setVisibility(View.GONE);
                        playLayout.setVisibility(View.GONE);

                        recordingTextLayout.setVisibility(View.GONE);
                        recordingLayout.setVisibility(View.GONE);

                        recordAndPlayButton.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.GONE);

                        volumeUpView.setVisibility(View.GONE);

                        guideTextView.setText(R.string.diagnostic_mic_diagnosis_confirm_message);

                        list.add(guideTextView);
                        list.add(confirmLayout);
                        startDefaultFadeInWithSlideUp(list);
                        break;
                    // Shows the good or bad text and colour; the fail guide is made visible only
                    // when the answer was negative.
                    case RESULT:
                        checkLayout.setVisibility(View.GONE);

                        recordingTextLayout.setVisibility(View.GONE);
                        recordingLayout.setVisibility(View.GONE);

                        volumeUpView.setVisibility(View.GONE);

                        resultLayout.setVisibility(View.VISIBLE);

                        if (_micResult) {
                            micResultTextView.setText(R.string.diagnostic_normal);
                            micResultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                            updateTestResultMessage(R.string.diagnostic_normal);
                        } else {
                            micResultTextView.setText(R.string.diagnostic_need_to_inspection_btn);
                            micResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                            failGuideLayout.setVisibility(View.VISIBLE);
                            updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                            list.add(failGuideLayout);
                        }

                        // Placed at the front so the result layout comes before the fail guide in
                        // the animated list.
                        list.add(0, resultLayout);

                        startDefaultFadeInWithSlideUp(list);

                        break;
                }
            }
            }
        });
    }

    @Override
    public boolean isSupported() {
        PackageManager packageManager = _context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSound();
        stopRecording();

        // An interrupted recording or playback goes back to its prepare step
        if (_currentStateType == StateType.CHECKING && (_currentCheckingType == CheckingType.LISTENING || _currentCheckingType == CheckingType.RECORDING)) {
            _currentStateType = StateType.PREPARE;

            // An interrupted playback returns to RECORDED so the play button is offered again; an
            // interrupted recording stays RECORDING and must be redone.
            if (_currentCheckingType == CheckingType.LISTENING) {
                _currentCheckingType = CheckingType.RECORDED;
            }

            // Removes the pending CONFIRM or RECORDED switch before posting a fresh PREPARE
            // redraw.
            _handler.removeCallbacksAndMessages(null);
            updateDetail(_currentStateType);
        }
    }

    /**
     * Stops playback on permanent or transient focus loss; a duckable loss is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener _audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                stopSound();
        }
    };

    /**
     * Plays recordTest.mp4 once on the music stream, taking transient audio focus first.
     */
    private void playSound() {
        final Uri uri = Uri.parse("file://" + _context.getFilesDir() + "/recordTest.mp4");

        if (uri != null) {
            // AUDIOFOCUS_REQUEST_GRANTED is 1, the same as AUDIO_STATE_FOCUS, so focus already
            // held counts as granted without a new request; after playback completes the state is
            // 2 and the next call requests again.
            int ret = (_audioFocusState == AUDIO_STATE_FOCUS) ? _audioFocusState : _audioManager.requestAudioFocus(_audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                _audioFocusState = AUDIO_STATE_FOCUS;
                // MediaPlayer.create returns null when the file cannot be opened, for example when
                // nothing was recorded; focus is then given back below.
                _mediaPlayer = MediaPlayer.create(_context, uri);
                if (_mediaPlayer != null) {
                    // On completion only the focus is abandoned; the player itself is released
                    // later by stopSound.
                    _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (_audioManager != null) {
                                _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                                _audioFocusState = AUDIO_STATE_RELEASE;
                            }
                        }
                    });
                    try {
                        _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        _mediaPlayer.setLooping(false);
                        _mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        SCareLog.e(_TAG, e.getMessage(), e);
                    }
                } else {
                    _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                    _audioFocusState = AUDIO_STATE_RELEASE;
                }
            }
        }
    }

    /**
     * Focus is abandoned here only while playing, since after completion the listener has already
     * abandoned it; the player is always reset, released and nulled.
     */
    private void stopSound() {
        if (_mediaPlayer != null) {
            try {
                if (_mediaPlayer.isPlaying()) {
                    _mediaPlayer.pause();
                    _mediaPlayer.stop();
                    if (_audioManager != null) {
                        _audioManager.abandonAudioFocus(_audioFocusChangeListener);
                        _audioFocusState = AUDIO_STATE_RELEASE;
                    }
                }
            } catch (Exception e) {
                SCareLog.e(_TAG, e.getMessage(), e);
            }
            _mediaPlayer.setOnCompletionListener(null);
            _mediaPlayer.reset();
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    /**
     * Reuses the recorder if it exists; after stop() a MediaRecorder returns to its initial state,
     * so it can be configured again.
     */
    private void recordSound() {
        if (_mediaRecorder == null) {
            _mediaRecorder = new MediaRecorder();
        }
        try {
            _mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            _mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            _mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // Same path that playSound reads and onStop deletes; the three must stay in step.
            _mediaRecorder.setOutputFile(_context.getFilesDir() + "/recordTest.mp4");
            _mediaRecorder.prepare();
            _mediaRecorder.start();
            _isRecording = true;
        } catch (Exception e) {
            SCareLog.e(_TAG, e.getMessage(), e);
        }
    }

    /**
     * Stops the recorder without releasing it, which only onStop does, and cancels the countdown.
     */
    private void stopRecording() {
        try {
            if (_mediaRecorder != null && _isRecording) {
                _mediaRecorder.stop();
                _isRecording = false;
            }
        } catch (Exception e) {
            SCareLog.e(_TAG, e.getMessage(), e);
        }

        if (mMicRecorder != null) {
            mMicRecorder.stopRecord();
        }
    }

    /**
     * Loads the microphone animation into the inherited icon view found in _detailView.
     */
    private void initIcon() {
        _icon = (LottieAnimationView) _detailView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_10_mic);
    }

    /**
     * Disables the button at once to block repeated taps; only a PREPARE redraw enables it again.
     */
    private void performRecordAndPlayButton() {
        Button recordAndPlayButton = _detailView.findViewById(R.id.recordAndPlayButton);
        recordAndPlayButton.setEnabled(false);

        // Needs mMicRecorder, which is null after onStop until the next onStart.
        if (_currentCheckingType == CheckingType.RECORDING && mMicRecorder != null) {
            UsabilityLogger.eventLog("SPC8","EPC171");
            HashMap<String,Object> map = new HashMap<>();
            map.put("app.name","麦克风");
            map.put("app.button","录制");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件",map);
            // With microphone permission denied it returns before any state change or recording.
            if (PackageManager.PERMISSION_DENIED == _context.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, _context.getPackageName()))
                return;

            // Order matters: the screen enters CHECKING, then the countdown starts, then the
            // recorder, so the countdown's finish always follows a started recording attempt.
            updateTestResultMessage(R.string.diagnostic_processing);
            _currentStateType = StateType.CHECKING;
            updateDetail(_currentStateType);
            mMicRecorder.startRecord();
            recordSound();
        } else if (_currentCheckingType == CheckingType.RECORDED) {
            // Zero music volume stops here with VOLUME_0 and a PREPARE redraw, which re-enables
            // the button and shows the volume hint.
            AudioManager am = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume == 0) {
                _currentStateType = StateType.VOLUME_0;
                updateDetail(StateType.PREPARE);
                return;
            }
            // Logs an analytics event for the play press before playback starts.
            UsabilityLogger.eventLog("SPC8","EPC172");
            HashMap<String,Object> map = new HashMap<>();
            map.put("app.name","麦克风");
            map.put("app.button","播放");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件",map);
            _currentStateType = StateType.CHECKING;
            // LISTENING is set before playback so onPause can recognise an interrupted playback.
            _currentCheckingType = CheckingType.LISTENING;
            updateDetail(_currentStateType);
            playSound();

            // Moves to the question after 3500 ms whether or not playback started, matching the
            // recording length; onPause and onStop remove this callback.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _currentStateType = StateType.CONFIRM;
                    updateDetail(_currentStateType);
                }
            }, 3500);
        }
    }

    /**
     * A null or empty bundle starts fresh; otherwise each key is restored only if present, and
     * missing values fall back to the defaults below.
     */
    private void handleArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            _currentCheckingType = CheckingType.RECORDING;
            _currentStateType = StateType.PREPARE;
        } else {
            if (savedInstanceState.containsKey(SAVE_KEY_CHECKING_TYPE)) {
                // The stored ordinal must match the current enum order.
                _currentCheckingType = CheckingType.values()[savedInstanceState.getInt(SAVE_KEY_CHECKING_TYPE)];
            }
            if (savedInstanceState.containsKey(SAVE_KEY_TEST_STATE)) {
                _currentStateType = StateType.values()[savedInstanceState.getInt(SAVE_KEY_TEST_STATE)];
            }
            if (savedInstanceState.containsKey(SAVE_KEY_TEST_RESULT)) {
                _micResult = savedInstanceState.getBoolean(SAVE_KEY_TEST_RESULT);
            }
        }

        if (_currentCheckingType == null) {
            _currentCheckingType = CheckingType.RECORDING;
        }

        if (_currentStateType == null) {
            _currentStateType = StateType.PREPARE;
        }

        // A saved CHECKING phase re-runs the button action; for example RECORDING with CHECKING
        // starts a new recording from zero.
        if (_currentStateType == StateType.CHECKING) {
            performRecordAndPlayButton();
        } else {
            // VOLUME_0 is drawn as PREPARE; _currentStateType stays VOLUME_0, so the volume hint
            // appears.
            updateDetail(_currentStateType == StateType.VOLUME_0 ? StateType.PREPARE : _currentStateType);
        }
    }

    /**
     * Drives the timed recording: a countdown updates the seconds label and, when it ends, stops
     * the recorder and moves to RECORDED.
     */
    private class MicRecorder {
        /**
         * Recording lasts 3500 ms, with a label tick every 116 ms.
         */
        private static final int RECORDING_TIME = 3500;
        private static final int RECORDING_TICK = 116;

        /**
         * Last whole second shown; reset by each startRecord.
         */
        long startSec = 0;

        private CountDownTimer mTimer = new CountDownTimer(RECORDING_TIME, RECORDING_TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed whole seconds; with 2300 ms left, 1200 ms have passed, giving 1, so "1"
                // is shown and startSec becomes 1; later ticks in the same second rewrite the same
                // value.
                long recordingTime = (RECORDING_TIME - millisUntilFinished) / 1000;
                if (startSec <= recordingTime) {
                    _secondTextView.setText(String.format("%d", TimeUnit.MILLISECONDS.toSeconds(RECORDING_TIME - millisUntilFinished)));
                    startSec = TimeUnit.MILLISECONDS.toSeconds(RECORDING_TIME - millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                try {
                    // Skips stop when stopRecording already stopped the recorder or it never
                    // started.
                    if (_mediaRecorder != null && _isRecording) {
                        _mediaRecorder.stop();
                        _isRecording = false;
                    }
                } catch (Exception e) {
                    SCareLog.e(_TAG, e.getMessage(), e);
                }

                // Waits 500 ms before offering playback; this callback is removed by onPause and
                // onStop.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _currentCheckingType = CheckingType.RECORDED;
                        _currentStateType = StateType.PREPARE;
                        updateDetail(_currentStateType);
                    }
                }, 500);
            }
        };

        public MicRecorder() {
        }

        public void startRecord() {
            // Resets the label tracking so a new recording counts from 0.
            startSec = 0;

            mTimer.start();
        }

        public void stopRecord() {
            // Once cancelled, onFinish does not run, so the state is not moved to RECORDED.
            mTimer.cancel();
        }
    }

    /**
     * Created in onStart and nulled in onStop; while it is null a record press does nothing.
     */
    private MicRecorder mMicRecorder;
}
