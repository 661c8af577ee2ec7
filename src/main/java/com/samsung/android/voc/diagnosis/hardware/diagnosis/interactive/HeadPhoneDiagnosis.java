/*
 * Runs an interactive wired or USB headphone check: it waits for a headset to be plugged in, plays
 * a test sound through it for five seconds, and asks the user whether it was heard. Unless a saved
 * result is replayed, onStart registers a receiver for headset-plug, USB-attach and becoming-noisy
 * broadcasts and starts a 10-second countdown. A plug event or an already-attached USB audio
 * device moves the status to PLUGGED_IN; the countdown running out moves it to TIMEOUT and asks
 * whether headphones are connected. The shared currentStatus field lets the receiver, the timer
 * and the button handlers ignore events that no longer apply, and onStop tears the receiver, track
 * and timer down.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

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
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailHeadphoneBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.AttributeUsageType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisExtensionKt;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisSampleTrack;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeadPhoneDiagnosis extends DiagnosisBase {
    private static final String TAG = "HeadPhoneDiagnosis";

    /**
     * Created only on the untested path of onStart, so it stays null when a saved result is
     * replayed; stopSound and onStop check for null for that reason.
     */
    private DiagnosisSampleTrack _sampleTrack;
    /**
     * Read by the receiver, which reacts to plug events only in INIT or TIMEOUT, and by the timer,
     * which times out only in INIT.
     */
    private HeadPhoneStatus currentStatus = HeadPhoneStatus.INIT;

    /**
     * Assigned in onCreateDetailView and dereferenced without a check in onStart, onBackPressed
     * and onStop, so the detail view must be created before those run.
     */
    private DiagnosisPausableCountDownTimer diagnosisEventCountDownTimer;

    private DiagnosisViewDiagnosisDetailHeadphoneBinding mBinding;

    public HeadPhoneDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_wired_earphones),
                R.raw.diagnosis_checking_headphone_jack,
                DiagnosisType.HEADPHONE);
    }

    @Override
    public boolean isSupported() {
        // Reports support on every device; no hardware check is done.
        return true;
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        mBinding = DiagnosisViewDiagnosisDetailHeadphoneBinding.inflate(LayoutInflater.from(_context), container, false);
        mBinding.titleText.setText(R.string.diagnosis_wired_earphones);
        mBinding.plugTextView.setText(R.string.diagnosis_connect_earphone);

        setResultView(mBinding.plugResultTextView);
        TextUtility.setFontScaleLarge(mBinding.titleText);

        animationHelper.animateIcon(mBinding.lineIcon);

        // The pausable wrapper gets each concrete timer from createTimer with a start time, and
        // each timer it creates writes its countdown into timerCountDown.
        diagnosisEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int startTime) {
                return new HeadPhoneDiagnosisEventCountDownTimer(startTime, mBinding.timerCountDown);
            }
        };

        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    class HeadPhoneDiagnosisEventCountDownTimer extends DiagnosisEventCountDownTimer {
        public HeadPhoneDiagnosisEventCountDownTimer(int startTime, TextView countDown) {
            super(startTime, countDown);
        }

        @Override
        public void onFinish() {
            // Acts only while still waiting for a plug: readyToPlay cancels the timer, and the
            // status guard also covers a finish that arrives after the status has moved on.
            if (currentStatus == HeadPhoneStatus.INIT) {
                mBinding.timerCountDown.setVisibility(View.GONE);
                mBinding.skipBtn.setVisibility(View.GONE);
                timeoutLayout();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode the press is allowed at once; in one-stop mode the countdown is
        // paused while the skip/stop dialog is shown, the dialog callback resumes it, and false is
        // returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        diagnosisEventCountDownTimer.pauseTimer();
        showSkipStopDialog((dialog) -> {
            diagnosisEventCountDownTimer.resumeTimer();
        });

        return false;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // check whether this test is done.
        if (isTested()) {
            // A finished test just replays its saved outcome and returns before the receiver is
            // registered; the try block in onStop absorbs the error from unregistering it on this
            // path.
            if (isSavedResultSuccess()) {
                success();
            } else {
                failure();
            }

            return;
        }

        _sampleTrack = new DiagnosisSampleTrack(_context);

        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current wired
        // state at once and an earphone already in the jack is detected without waiting.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        _context.registerReceiver(_headsetPlugBroadcastReceiver, intentFilter);

        // Sets the countdown to 10 seconds and the INIT status, so it must come before the timer
        // is started.
        initLayout();
        diagnosisEventCountDownTimer.start();

        // A USB device attached before registration sends no attach broadcast, so the device list
        // is checked directly here.
        if (isConnectedUsbAudioDevice()) {
            readyToPlay();
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    private final BroadcastReceiver _headsetPlugBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // Sent when audio is about to fall back to the speaker, so the test tone is stopped in
            // any status.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                stopSound();
                return;
            }

            // Once the status is PLUGGED_IN or later, further plug or attach events are ignored
            // and do not restart the flow.
            if (currentStatus == HeadPhoneStatus.INIT ||
                    currentStatus == HeadPhoneStatus.TIMEOUT) {
                checkHeadsetStatus(intent);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // All three steps share one try, so if an earlier step throws, the later ones are skipped
        // and the exception is only logged.
        try {
            if (_sampleTrack != null) {
                _sampleTrack.release();
            }
            _context.unregisterReceiver(_headsetPlugBroadcastReceiver);
            diagnosisEventCountDownTimer.cancel();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSound();
    }

    private void success() {
        // Records the result first; in one-stop mode it then moves straight to the next test
        // without showing the result view.
        int message = R.string.normal;
        updateTestResultMessage(message);
        mBinding.skipBtn.setVisibility(View.GONE);
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        mBinding.setTestResultSuccess(true);
        showRetryButtonClick(mBinding.retryBtn);
        mBinding.plugTextView.setVisibility(View.GONE);

        mBinding.resultFunctionLayout.getRoot().setVisibility(View.GONE);

        mBinding.plugResultLayout.setVisibility(View.VISIBLE);
        mBinding.plugResultTextView.setText(message);
        mBinding.plugResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnosis_state_good));
    }

    private void failure() {
        // Records the failure; outside one-stop mode it shows the failure notice and the support
        // actions below.
        int message = R.string.diagnosis_need_to_inspection_btn;
        updateTestResultMessage(message);

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        mBinding.setTestResultSuccess(false);
        showRetryButtonClick(mBinding.retryBtn);
        mBinding.plugTextView.setVisibility(View.GONE);

        mBinding.plugResultLayout.setVisibility(View.VISIBLE);
        mBinding.plugResultTextView.setText(message);
        mBinding.plugResultTextView.setTextColor(_context.getResources().getColor(R.color.diagnosis_state_bad));
        mBinding.failNotice.setVisibility(View.VISIBLE);

        // The five follow-up actions are shown in this order in the result function layout.
        ArrayList<DiagnosisFunctionType> diagnosisFunctionTypes = new ArrayList<>();
        diagnosisFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        diagnosisFunctionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
        diagnosisFunctionTypes.add(DiagnosisFunctionType.CALL_US);
        diagnosisFunctionTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        diagnosisFunctionTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);

        setResultFunctionView(mBinding.resultFunctionLayout, diagnosisFunctionTypes);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private void readyToPlay() {
        // Setting PLUGGED_IN makes the receiver ignore later plug events, and cancelling the timer
        // prevents a timeout from replacing this layout.
        currentStatus = HeadPhoneStatus.PLUGGED_IN;
        diagnosisEventCountDownTimer.cancel();
        mBinding.timerCountDown.setVisibility(View.GONE);
        mBinding.skipBtn.setVisibility(View.GONE);
        mBinding.confirmButtonLayout.setVisibility(View.GONE);
        mBinding.plugTextView.setText(
                DiagnosisExtensionKt.text(_context, R.string.diagnosis_wired_headphones_are_connected, true)
                        .add(R.string.diagnosis_wired_headphones_play_and_listen).build());
        mBinding.playButton.setVisibility(View.VISIBLE);
        mBinding.playButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG74", getDiagnosisType().name());
            // With the media volume at zero, the volume dialog is shown and the play button stays
            // visible, so the user can retry after raising it.
            if (!isMute()) {
                mBinding.playButton.setVisibility(View.GONE);
                playLayout();
            } else {
                DiagnosisDialogUtil.createVolumeDialog(this);
            }
        });
    }

    private void initLayout() {
        // Also called from the timeout layout's negative button, where it resets the countdown to
        // 10 seconds before the caller restarts it.
        currentStatus = HeadPhoneStatus.INIT;
        diagnosisEventCountDownTimer.setTime(10);
        mBinding.plugTextView.setText(R.string.diagnosis_connect_earphone);
        mBinding.timerCountDown.setVisibility(View.VISIBLE);
        showSkipButtonClickPausableTimer(mBinding.skipBtn, diagnosisEventCountDownTimer);
    }

    private void timeoutLayout() {
        currentStatus = HeadPhoneStatus.TIMEOUT;
        // The receiver still handles plug events in TIMEOUT, so plugging in now switches to
        // readyToPlay, which hides these confirm buttons.
        mBinding.plugTextView.setText(_context.getString(R.string.diagnosis_wired_headphones_are_connected_q));

        mBinding.confirmButtonLayout.setVisibility(View.VISIBLE);
        mBinding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG70", getDiagnosisType().name());
            if (!isMute()) {
                mBinding.confirmButtonLayout.setVisibility(View.GONE);
                playLayout();
            } else {
                DiagnosisDialogUtil.createVolumeDialog(this);
            }
        });
        mBinding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG71", getDiagnosisType().name());
            mBinding.confirmButtonLayout.setVisibility(View.GONE);
            // Answering no returns to the waiting state: INIT, a fresh 10-second count and a
            // restarted timer.
            initLayout();
            diagnosisEventCountDownTimer.start();
        });
    }

    private boolean isMute() {
        // Mute here means only that the STREAM_MUSIC volume is zero; other streams are not
        // checked.
        AudioManager audioManager = (AudioManager) CommonData.getInstance().getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private void playLayout() {
        // If the diagnosis preconditions fail, a skip-or-exit dialog is shown and the status stays
        // as it was, so nothing plays.
        if (getDiagnosisType() != null && !DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) {
            DiagnosisDialogUtil.skipOrExit(this);
            return;
        }
        mBinding.plugTextView.setVisibility(View.GONE);
        currentStatus = HeadPhoneStatus.PLAYING;
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.playing);
        playSound();
        // After 5000 ms the track is stopped and the yes/no question is shown, which moves the
        // status to PLAY_DONE.
        _handler.postDelayed(() -> {
            _sampleTrack.stopSound();
            playDoneLayout();
        }, (long) 5000);
    }

    private void playDoneLayout() {
        animationHelper.hideCheckAnimation();
        currentStatus = HeadPhoneStatus.PLAY_DONE;
        mBinding.playButton.setVisibility(View.GONE);
        mBinding.confirmButtonLayout.setVisibility(View.VISIBLE);
        mBinding.plugTextView.setVisibility(View.VISIBLE);
        mBinding.plugTextView.setText(_context.getString(R.string.diagnosis_wired_headphones_can_you_hear));
        // The same positive and negative buttons used by timeoutLayout get new listeners here,
        // replacing the earlier ones.
        mBinding.positiveButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG70", getDiagnosisType().name());
            mBinding.confirmButtonLayout.setVisibility(View.GONE);
            success();
        });
        mBinding.negativeButton.setOnClickListener(view -> {
            UsabilityLogger.eventLog("SDG2", "EDG71", getDiagnosisType().name());
            mBinding.confirmButtonLayout.setVisibility(View.GONE);
            failure();
        });
    }

    /**
     * Scans every attached USB device and each of its interfaces, returning true on the first
     * audio-class interface; a missing USB service or device list counts as not connected.
     */
    private boolean isConnectedUsbAudioDevice() {
        UsbManager usbManager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) return false;

        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList == null) return false;

        for (Map.Entry<String, UsbDevice> usbDeviceEntry : deviceList.entrySet()) {
            UsbDevice usbDevice = usbDeviceEntry.getValue();
            if (usbDevice == null) continue;

            //check interface class(which need to be included in device)
            int interfaceCnt = usbDevice.getInterfaceCount();
            for (int i = 0; i < interfaceCnt; i++) {
                UsbInterface usbInf = usbDevice.getInterface(i);
                if (usbInf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO) {
                    return true;
                }
            }
        }

        return false;
    }

    private void checkHeadsetStatus(Intent intent) {
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
            if (isConnectedUsbAudioDevice()) {
                readyToPlay();
            }
        } else {
            // The plug intent carries state 1 for plugged in; unplug events and a missing extra
            // (default -1) are ignored.
            int state = intent.getIntExtra("state", -1);
            if (state == 1) {
                readyToPlay();
            }
        }
    }

    /**
     * Returns the first output device, in the order AudioManager lists them, that is wired
     * headphones, a wired headset, a USB device or a USB headset.
     */
    private int findConnectedAudioType() {
        AudioManager audioManager =
                (AudioManager) CommonData.getInstance().getAppContext().getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] audioDevice = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo deviceInfo : audioDevice) {
            int type = deviceInfo.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                    type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                SCareLog.i(TAG, "connected type is : " + type);
                return type;
            }
        }
        // No matching output gives -1, which playSound passes on to the sample track unchanged.
        return -1; // invalid type
    }

    private void playSound() {
        try {
            int connectedType = findConnectedAudioType();
            // An IllegalStateException from playback is only logged; the status stays PLAYING and
            // the delayed callback in playLayout still moves on to the question.
            _sampleTrack.playSound(connectedType, AttributeUsageType.MEDIA_USAGE);
        } catch (IllegalStateException e) {
            SCareLog.e(TAG, "PlaySound exception" + e);
        }
    }

    private void stopSound() {
        if (_sampleTrack != null) {
            _sampleTrack.stopSound();
        }
    }

    /**
     * The flow is INIT, then PLUGGED_IN (or TIMEOUT and a manual confirm), then PLAYING, then
     * PLAY_DONE.
     */
    enum HeadPhoneStatus {
        INIT,
        PLUGGED_IN,
        TIMEOUT,
        PLAYING,
        PLAY_DONE
    }
}
