/*
 * Runs an interactive check of wired or USB earphones: it waits for a headphone-jack plug or a USB
 * audio device, plays a sample sound through the connected output for five seconds, and records
 * the user's yes/no answer as the result. onCreateDetailView must run before onStart, because
 * onStart, onStop and onBackPressed use the binding and countdown timer it creates. onStart
 * registers a receiver for plug, USB-attach and becoming-noisy broadcasts and starts a ten-second
 * countdown. A plug event or an attached USB audio device moves to the play step, while the
 * countdown's end asks the user whether earphones are connected. The shared currentStatus field
 * decides which broadcasts and timer callbacks still act.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailHeadphoneBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisExtentionKt;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisSampleTrack;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeadPhoneDiagnosis extends DiagnosisBase {
    private static final String _TAG = HeadPhoneDiagnosis.class.getSimpleName();
    /**
     * A becoming-noisy broadcast always stops playback, whatever the status. Plug and USB-attach
     * broadcasts are acted on only in INIT or TIMEOUT, so once the flow is PLUGGED_IN, PLAYING or
     * PLAY_DONE, repeated plug events cannot restart it.
     */
    private final BroadcastReceiver _headsetPlugBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                stopSound();
                return;
            }
            if (currentStatus == HeadPhoneStatus.INIT || currentStatus == HeadPhoneStatus.TIMEOUT) {
                checkHeadsetStatus(intent);
            }
        }
    };
    private ViewDiagnosisDetailHeadphoneBinding binding;
    /**
     * Written by initLayout, readyToPlay, timeoutLayout, playLayout and playDoneLayout; read by
     * the receiver above and by the timer's onFinish.
     */
    private HeadPhoneStatus currentStatus = HeadPhoneStatus.INIT;
    /**
     * Created only in onStart when no saved result exists, so it stays null when a saved result is
     * shown; stopSound and onStop check for null.
     */
    private DiagnosisSampleTrack _sampleTrack;
    private DiagnosisPausableCountDownTimer diagnosisEventCountDownTimer;

    public HeadPhoneDiagnosis(@NonNull Context context) {
        super(context
                , context.getString(R.string.diagnosis_wired_earphones)
                , R.raw.diagnostics_checking_headphone_jack);
        eventId = "EDG23";
    }

    @Nullable
    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = ViewDiagnosisDetailHeadphoneBinding.inflate(LayoutInflater.from(_context), container, false);
        this.binding.titleText.setText(R.string.diagnosis_wired_earphones);
        this.binding.plugTextView.setText(R.string.connect_earphone);
        setResultView(this.binding.plugResultTextView);

        animationIcon(this.binding.lineIcon);

        // The pausable wrapper obtains its timer through createTimer, each one bound to the
        // timerCountDown view; that timer's onFinish, defined below, drives the switch to the
        // timeout prompt.
        diagnosisEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int countDown) {
                return new HeadPhoneDiagnosisEventCountDownTimer(countDown, binding.timerCountDown);
            }
        };

        return this.binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, returning true lets back proceed at once. In one-stop mode the
        // countdown is paused while the skip/stop dialog shows, it resumes from the dialog's
        // callback, and false is returned.
        if (!DiagnosisUtil.startOneStopDiagnosis) return true;
        diagnosisEventCountDownTimer.pauseTimer();
        showSkipStopDialog(dialog -> diagnosisEventCountDownTimer.resumeTimer());
        return false;
    }

    @Override
    public boolean isSupported() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    @Override
    public void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A test with a saved result only replays that result, so the sample track, receiver and
        // countdown are never set up in this case.
        if (isTested()) {
            if (isSavedResultSuccess()) {
                success();
            } else {
                failure();
            }
            return;
        }
        this._sampleTrack = new DiagnosisSampleTrack(_context);
        IntentFilter filter = new IntentFilter();
        // This is the headphone-jack plug action; it is a sticky broadcast, so a jack that is
        // already plugged in is reported to the receiver soon after registration.
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        _context.registerReceiver(_headsetPlugBroadcastReceiver, filter);
        // initLayout must run before start so the countdown begins at ten seconds in INIT state.
        // The USB scan comes after start because readyToPlay cancels the timer that was just
        // started.
        initLayout();
        diagnosisEventCountDownTimer.start();
        if (isConnectedUsbAudioDevice()) {
            readyToPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A single try covers all three steps, so an exception in one skips the rest. For example,
        // after a saved-result start, unregistering a receiver that was never registered throws
        // IllegalArgumentException, which is caught and logged here.
        try {
            if (_sampleTrack != null) {
                _sampleTrack.release();
            }
            _context.unregisterReceiver(_headsetPlugBroadcastReceiver);
            diagnosisEventCountDownTimer.cancel();
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the playing sound is stopped here; the receiver and countdown are kept until
        // onStop.
        stopSound();
    }

    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle outState) {
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    /**
     * In one-stop mode the result is recorded and the flow moves straight to the next test without
     * showing the result layout; otherwise the normal result and a retry button are shown.
     */
    private void success() {
        updateTestResultMessage(R.string.normal);
        binding.skipBtn.setVisibility(View.GONE);
        if (DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            showRetryButtonClick(this.binding.retryBtn);
            this.binding.plugTextView.setVisibility(View.GONE);
            this.binding.failLayout.failGuideLayout.setVisibility(View.GONE);

            this.binding.plugResultLayout.setVisibility(View.VISIBLE);
            this.binding.plugResultTextView.setText(R.string.normal);
            this.binding.plugResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnosis_state_good));
            this.binding.actionStatus.setText(R.string.diagnosis_wired_headphones_normal);
            this.binding.actionStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like success, but outside one-stop mode it shows a fail notice and a guide with FAQ, call
     * and visit options.
     */
    private void failure() {
        updateTestResultMessage(R.string.need_to_inspection_btn);
        if (DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            showRetryButtonClick(this.binding.retryBtn);
            this.binding.plugTextView.setVisibility(View.GONE);
            this.binding.plugResultLayout.setVisibility(View.VISIBLE);
            this.binding.plugResultTextView.setText(R.string.need_to_inspection_btn);
            this.binding.plugResultTextView.setTextColor(_context.getResources().getColor(R.color.diagnosis_state_bad));
            String actionStatusFail = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_wired_earphones));
            this.binding.actionStatus.setText(actionStatusFail);

            this.binding.failNotice.setVisibility(View.VISIBLE);
            this.binding.failNotice.setText(DiagnosisExtentionKt.text(_context, R.string.diagnosis_wired_headphones_action_required_recommend, true)
                    .add(R.string.diagnosis_wired_headphones_action_required_check, true)
                    .add(R.string.diagnosis_faq_persists_visit_samsung_center).build());
            this.binding.actionStatus.setVisibility(View.VISIBLE);

            this.binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
            ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionTypes.add(DiagnosisFunctionType.CALL_US);
            functionTypes.add(DiagnosisFunctionType.VISIT_US);
            setFailFunctionView(this.binding.failLayout, functionTypes);
        }
    }

    /**
     * Cancelling the countdown here keeps onFinish from switching to the timeout prompt. Setting
     * PLUGGED_IN makes the receiver ignore any further plug events.
     */
    private void readyToPlay() {
        currentStatus = HeadPhoneStatus.PLUGGED_IN;
        diagnosisEventCountDownTimer.cancel();
        this.binding.timerCountDown.setVisibility(View.GONE);
        this.binding.skipBtn.setVisibility(View.GONE);
        this.binding.confirmButtonLayout.setVisibility(View.GONE);
        this.binding.plugTextView.setText(DiagnosisExtentionKt.text(_context, R.string.diagnosis_wired_headphones_are_connected, true)
                .add(R.string.diagnosis_wired_headphones_play_and_listen).build());

        this.binding.playButton.setVisibility(View.VISIBLE);
        this.binding.playButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG74", getDiagnosisType().name());
            // When the media volume is zero, the button stays visible and the volume dialog is
            // shown, so the user can press play again after raising the volume.
            if (!isMute()) {
                view.setVisibility(View.GONE);
                playLayout();
            } else {
                DiagnosisUtil.createVolumeDialog(this);
            }
        });
    }

    /**
     * Resets the state to INIT with a ten-second countdown but does not start the timer; each
     * caller starts it itself.
     */
    private void initLayout() {
        currentStatus = HeadPhoneStatus.INIT;
        diagnosisEventCountDownTimer.setTime(10);
        this.binding.plugTextView.setText(R.string.connect_earphone);
        this.binding.timerCountDown.setVisibility(View.VISIBLE);
        showSkipButtonClickPausableTimer(this.binding.skipBtn, diagnosisEventCountDownTimer);
    }

    /**
     * TIMEOUT keeps the receiver active, so plugging earphones in while this prompt is shown still
     * leads to readyToPlay.
     */
    private void timeoutLayout() {
        currentStatus = HeadPhoneStatus.TIMEOUT;
        this.binding.plugTextView.setText(_context.getString(R.string.diagnosis_wired_headphones_are_connected_q));
        this.binding.confirmButtonLayout.setVisibility(View.VISIBLE);
        this.binding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG70", getDiagnosisType().name());
            if (!isMute()) {
                this.binding.confirmButtonLayout.setVisibility(View.GONE);
                playLayout();
            } else {
                DiagnosisUtil.createVolumeDialog(this);
            }
        });
        // Answering no goes back to the plug prompt and starts a fresh ten-second countdown.
        this.binding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG71", getDiagnosisType().name());
            this.binding.confirmButtonLayout.setVisibility(View.GONE);
            initLayout();
            diagnosisEventCountDownTimer.start();
        });
    }

    private boolean isMute() {
        AudioManager audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        // Muted means the media stream index is exactly zero; any index of one or more counts as
        // audible.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private void playLayout() {
        // When the precondition check fails, the flow is skipped or exited before any sound plays;
        // a null diagnosis type bypasses the check.
        if (getDiagnosisType() != null && !DiagnosisUtil.preConditionCheck(_context, getDiagnosisType())) {
            DiagnosisUtil.skipOrExit(this);
            return;
        }
        this.binding.plugTextView.setVisibility(View.GONE);
        currentStatus = HeadPhoneStatus.PLAYING;
        startCheckAnimation(this.binding.checkingAnimation, this.binding.playing);
        playSound();
        // After 5000 ms the track is stopped directly and the user is asked whether they heard the
        // sound.
        _handler.postDelayed(() -> {
            _sampleTrack.stopSound();
            playDoneLayout();
        }, 5000);
    }

    private void playDoneLayout() {
        hideCheckAnimation();
        currentStatus = HeadPhoneStatus.PLAY_DONE;
        this.binding.confirmButtonLayout.setVisibility(View.VISIBLE);
        this.binding.plugTextView.setVisibility(View.VISIBLE);
        this.binding.plugTextView.setText(_context.getString(R.string.diagnosis_wired_headphones_can_you_hear));
        // These are the same buttons timeoutLayout set up; setOnClickListener replaces its
        // handlers, so yes and no now record success or failure.
        this.binding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG70", getDiagnosisType().name());
            this.binding.confirmButtonLayout.setVisibility(View.GONE);
            success();
        });
        this.binding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG71", getDiagnosisType().name());
            this.binding.confirmButtonLayout.setVisibility(View.GONE);
            failure();
        });
    }

    /**
     * Returns true at the first interface of the USB audio class on any attached device. For
     * example, a device with a HID interface followed by an audio interface matches at the second
     * interface. A missing manager, a null map, or no match returns false.
     */
    private boolean isConnectedUsbAudioDevice() {
        UsbManager usbManager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return false;
        }

        HashMap<String, UsbDevice> usbDeviceMap = usbManager.getDeviceList();
        if (usbDeviceMap == null) {
            return false;
        }

        for (Map.Entry<String, UsbDevice> usbDevice : usbDeviceMap.entrySet()) {
            UsbDevice device = usbDevice.getValue();
            if (device == null) {
                continue;
            }

            int interfaceCount = device.getInterfaceCount();
            for (int i = 0; i < interfaceCount; i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkHeadsetStatus(Intent intent) {
        // On USB attach, all attached devices are scanned again, since the new device may not be
        // an audio device. For the jack, a state extra of 1 means plugged in; 0, or -1 when the
        // extra is missing, is ignored.
        if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
            if (isConnectedUsbAudioDevice()) {
                readyToPlay();
            }
        } else {
            int headsetState = intent.getIntExtra("state", -1);
            if (headsetState == 1) {
                readyToPlay();
            }
        }
    }

    /**
     * Picks the type of the first output device that is one of the four wired or USB types, or -1
     * if there is none; unmatched types hit continue, and a match breaks out of the loop. For
     * example, outputs [speaker, wired headset] skip the speaker and return 3.
     */
    private int findConnectedAudioType() {
        int connectedType = -1;
        AudioManager audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo deviceInfo : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (deviceInfo.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: // 4 : headphone
                case AudioDeviceInfo.TYPE_WIRED_HEADSET: // 3 : wired headset
                case AudioDeviceInfo.TYPE_USB_DEVICE: // 11 : usb device
                case AudioDeviceInfo.TYPE_USB_HEADSET: // 22 : usb headset
                    connectedType = deviceInfo.getType();
                    break;
                default:
                    continue;
            }
            MLog.info("connected type is : " + connectedType);
            break;
        }
        return connectedType;
    }

    private void playSound() {
        try {
            // An IllegalStateException from playback is only logged; the delayed callback in
            // playLayout still moves on to the hear-it question after five seconds.
            _sampleTrack.playSound(findConnectedAudioType());
        } catch (IllegalStateException e) {
            MLog.error("PlaySound exception" + e);
        }
    }

    private void stopSound() {
        if (_sampleTrack != null) {
            _sampleTrack.stopSound();
        }
    }

    /**
     * INIT and TIMEOUT are the only states in which the receiver acts on plug events, and INIT is
     * the only state in which the countdown's end has any effect.
     */
    enum HeadPhoneStatus {

        INIT,
        PLUGGED_IN,
        TIMEOUT,
        PLAYING,
        PLAY_DONE
    }

    class HeadPhoneDiagnosisEventCountDownTimer extends DiagnosisEventCountDownTimer {

        public HeadPhoneDiagnosisEventCountDownTimer(int countDown, TextView timerTextView) {
            super(countDown, timerTextView);
        }

        @Override
        public void onFinish() {
            // By the time the countdown ends, readyToPlay may already have changed the state, and
            // in that case nothing happens here.
            if (currentStatus == HeadPhoneStatus.INIT) {
                binding.timerCountDown.setVisibility(View.GONE);
                binding.skipBtn.setVisibility(View.GONE);
                timeoutLayout();
            }
        }

    }
}
