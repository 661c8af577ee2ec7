/*
 * Runs an interactive microphone check in which the user records a short clip, plays it back and
 * says whether it sounded right. On devices with two mics, the check runs first for the bottom mic
 * and then for the back mic. A single state field moves through PREPARE, RECORD, READY_TO_PLAY,
 * PLAY, CONFIRM and RESULT. Button clicks and recorder callbacks call setState, which refreshes
 * the data-bound layout and guide text for the new state. onStart creates the recorder that the
 * record and play paths use, and onPause stops it and rolls in-progress states back. The mic type,
 * state and per-mic results are saved into a Bundle and restored by handleArguments, and stored as
 * detail results once the test has run.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailMicBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisExtensionKt;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisRecorder;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

public class MicDiagnosis extends DiagnosisBase {
    private static final String TAG = "MicDiagnosis";

    /**
     * Values for _currentMicType. When _hasMultiMic is true the value is passed to startRecord as
     * the mic to use, and "bottom" routes an answer to _successMic1 while any other value routes
     * it to _successMic2.
     */
    private static final String MIC_TYPE_BOTTOM = "bottom";
    private static final String MIC_TYPE_BACK = "back";

    private final PackageManager _packageManager;
    private final AudioManager _audioManager;
    /**
     * Created in onStart and released in onStop, so it is null before onStart; onPause and onStop
     * check for that.
     */
    private DiagnosisRecorder _recorder;

    private DiagnosisViewDiagnosisDetailMicBinding mBinding;
    /**
     * Non-null only while a countdown is running, because cancelCountDownTimer sets it back to
     * null; onBackPressed checks it before pausing or resuming.
     */
    private DiagnosisPausableCountDownTimer eventCountDownTimer;

    /**
     * Null until the first setState call; onSaveInstanceStateDetail saves PREPARE in that case.
     */
    private StateType _currentStateType;
    private boolean _successMic1;
    private boolean _successMic2;
    private String _currentMicType;
    private boolean _hasMultiMic;

    public enum StateType {
        PREPARE,
        RECORD,
        READY_TO_PLAY,
        PLAY,
        CONFIRM,
        RESULT
    }

    /**
     * RECORD_AUDIO is registered as the one pre-permission, and the AudioManager is taken from the
     * application context rather than from the given context.
     */
    public MicDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_mic), R.raw.diagnosis_checking_mic, DiagnosisType.MIC);

        _packageManager = context.getPackageManager();
        _audioManager = (AudioManager) CommonData.getInstance().getAppContext().getSystemService(Context.AUDIO_SERVICE);
        _prePermissionList = new ArrayList<>();
        _prePermissionList.add(DiagnosisPrePermission.MIC_PERMISSION);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        // setState and setMicType skip all view work while mBinding is null, so state changed
        // before this point does not reach the layout.
        mBinding = DiagnosisViewDiagnosisDetailMicBinding.inflate(inflater, container, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);
        setUpRecordAndPlayButton();
        setUpPositiveButton();
        setUpNegativeButton();

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true without a dialog. Inside one, the countdown is
        // paused while the skip/stop dialog is up, resumed in the dialog callback, and false is
        // returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        if (eventCountDownTimer != null) {
            eventCountDownTimer.pauseTimer();
        }
        showSkipStopDialog(dialog -> {
            if (eventCountDownTimer != null) {
                eventCountDownTimer.resumeTimer();
            }
        });
        return false;
    }

    private void setUpRecordAndPlayButton() {
        mBinding.recordAndPlayButton.setOnClickListener(view -> {
            // Any click stops the automatic countdown first; in states other than PREPARE and
            // READY_TO_PLAY the click does nothing else.
            cancelCountDownTimer();
            if (_currentStateType == StateType.PREPARE) {
                performRecord();
            } else if (_currentStateType == StateType.READY_TO_PLAY) {
                performPlay();
            }
        });
    }

    private void performRecord() {
        // Without the permission only a log line is written and the state stays as it is.
        if (!hasRecordPermission()) {
            Log.e(TAG, "No mic permission");
            return;
        }

        if (!DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) {
            DiagnosisDialogUtil.skipOrExit(this);
            return;
        }

        UsabilityLogger.eventLog("SDG2", "EPC171");
        try {
            // Single-mic devices record with "any" as the mic selector. The completion callback
            // moves to READY_TO_PLAY, and returning Unit.INSTANCE satisfies the Kotlin function
            // type.
            _recorder.startRecord(_hasMultiMic ? _currentMicType : "any", () -> {
                setState(StateType.READY_TO_PLAY);
                return Unit.INSTANCE;
            });
        } catch (IllegalStateException | IOException e) {
            Log.e(TAG, "skipOrExit because of record exception:" + e);
            int resourceId = R.string.diagnosis_feature_is_being_used_by_other_app;
            if (SecUtilityWrapper.isTabletDevice()) {
                resourceId = R.string.diagnosis_feature_is_being_used_by_other_app_tablet;
            }
            String toastText = String.format(_context.getString(resourceId), _context.getString(R.string.diagnosis_mic));
            Toast.makeText(_context, toastText, Toast.LENGTH_SHORT).show();
            DiagnosisDialogUtil.skipOrExit(this);
            return;
        }
        // RECORD is set only after startRecord has returned without throwing.
        setState(StateType.RECORD);
    }

    private boolean hasRecordPermission() {
        return _packageManager.checkPermission(android.Manifest.permission.RECORD_AUDIO, _context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    private void performPlay() {
        if (!DiagnosisUtils.preConditionCheck(_context, getDiagnosisType())) {
            DiagnosisDialogUtil.skipOrExit(this);
            return;
        }

        // At zero media volume the playback could not be heard, so a volume dialog is shown and
        // the state stays READY_TO_PLAY.
        if (_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Log.e(TAG, "Media volume is 0");
            DiagnosisDialogUtil.createVolumeDialog(this);
            return;
        }

        UsabilityLogger.eventLog("SDG2", "EPC172", getDiagnosisType().name());
        // The playback completion callback moves to CONFIRM, while PLAY is set as soon as playback
        // has been started.
        _recorder.playSound(() -> {
            setState(StateType.CONFIRM);
            return Unit.INSTANCE;
        });
        setState(StateType.PLAY);
    }

    private void startCountDownTimer() {
        cancelCountDownTimer();
        mBinding.timerCountDown.setVisibility(View.VISIBLE);
        // The pausable timer gets its concrete timer from createTimer, which binds the given
        // milliseconds to the timerCountDown view.
        eventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int milliSecond) {
                return new DiagnosisEventCountDownTimer(milliSecond, mBinding.timerCountDown);
            }
        };
        eventCountDownTimer.start();
    }

    /**
     * This does nothing when no timer is running, so it can be called before every start and on
     * every button click.
     */
    private void cancelCountDownTimer() {
        if (eventCountDownTimer != null) {
            mBinding.timerCountDown.setVisibility(View.GONE);
            eventCountDownTimer.cancel();
            eventCountDownTimer = null;
        }
    }

    private void setUpPositiveButton() {
        mBinding.positiveButton.setOnClickListener(view -> setResult(true));
    }

    private void setUpNegativeButton() {
        mBinding.negativeButton.setOnClickListener(view -> setResult(false));
    }

    /**
     * An answer is stored for the bottom mic or, for any other mic type, the second mic. For
     * example, on a two-mic device, a positive answer for bottom sets _successMic1 to true, then
     * the state moves to the back-mic PREPARE.
     */
    private void setResult(boolean success) {
        if (MIC_TYPE_BOTTOM.equals(_currentMicType)) {
            _successMic1 = success;
        } else {
            _successMic2 = success;
        }
        setState(toNextFromConfirmState());
    }

    /**
     * setMicType runs before PREPARE is returned, so updatePrepare already sees the back mic and
     * shows its text. With one mic, the first answer leads to RESULT. With two mics, bottom leads
     * to back/PREPARE and back leads to RESULT.
     */
    private StateType toNextFromConfirmState() {
        if (_hasMultiMic && MIC_TYPE_BOTTOM.equals(_currentMicType)) {
            setMicType(MIC_TYPE_BACK);
            return StateType.PREPARE;
        } else {
            return StateType.RESULT;
        }
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        _recorder = new DiagnosisRecorder(_context);
        _hasMultiMic = _recorder.hasMultiMic();
        Log.d(TAG, "hasMultiMic " + _hasMultiMic);
        // If the test already has a result, the saved per-mic results are loaded and shown without
        // recording. Otherwise both results are reset before handleArguments may restore them from
        // the Bundle.
        if (isTested()) {
            loadDiagnosisResultDetail();
            setState(StateType.RESULT);
        } else {
            _successMic1 = false;
            _successMic2 = false;
            handleArguments(savedInstanceState);
            // The countdown starts automatically only for a bottom-mic PREPARE. The skip button is
            // given eventCountDownTimer, which is null in every other case.
            if (_currentStateType == StateType.PREPARE && MIC_TYPE_BOTTOM.equals(_currentMicType)) {
                startCountDownTimer();
            }
            showSkipButtonClickPausableTimer(mBinding.skipBtn, eventCountDownTimer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The work below runs only when getNeedCheckPermission() is false. It clears all pending
        // handler callbacks, stops playback and recording, and rolls back interrupted states:
        // RECORD goes back to PREPARE and PLAY goes back to READY_TO_PLAY, so the user can start
        // that step again.
        if (!getNeedCheckPermission()) {
            _handler.removeCallbacksAndMessages(null);
            if (_recorder != null) {
                _recorder.stopSound();
                _recorder.stopRecord();
            }
            StateType state = _currentStateType;
            if (_currentStateType == StateType.RECORD) {
                state = StateType.PREPARE;
            } else if (_currentStateType == StateType.PLAY) {
                state = StateType.READY_TO_PLAY;
            }
            setState(state);
        }
    }

    @Override
    public void onStop() {
        if (_recorder != null) {
            _recorder.release();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // The keys written here are the ones read by handleArguments; "speaker_type" holds the mic
        // type.
        outState.putString("speaker_type", _currentMicType);
        outState.putString("test_state", (_currentStateType == null ? StateType.PREPARE : _currentStateType).name());
        outState.putBoolean("mic1_test_result", _successMic1);
        outState.putBoolean("mic2_test_result", _successMic2);
    }

    @Override
    public boolean isSupported() {
        // The check counts as supported only when a PackageManager exists and reports the
        // microphone feature.
        return _packageManager != null && _packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Results are stored as "true"/"false" strings, which loadDiagnosisResultDetail parses
        // back.
        HashMap<DiagnosisDetailResultType, String> testResult = new HashMap<>();
        testResult.put(DiagnosisDetailResultType.MIC_FIRST_MIC, String.valueOf(_successMic1));
        testResult.put(DiagnosisDetailResultType.MIC_SECOND_MIC, String.valueOf(_successMic2));

        updateDetailResult(testResult);
    }

    private void loadDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> testResult = getDiagnosisDetailResult();
        // default value use bottom for UI
        setMicType(MIC_TYPE_BOTTOM);
        // Boolean.parseBoolean returns false for a missing (null) entry, so an absent result reads
        // as a failed mic.
        _successMic1 = Boolean.parseBoolean(testResult.get(DiagnosisDetailResultType.MIC_FIRST_MIC));
        _successMic2 = Boolean.parseBoolean(testResult.get(DiagnosisDetailResultType.MIC_SECOND_MIC));
        Log.d(TAG, "loadDiagnosisResultDetail testResult mic1: " + _successMic1 + ", mic2: " + _successMic2);
    }

    private void setState(StateType stateType) {
        // Setting the current state again changes nothing, so onPause does not redraw an unchanged
        // state. Without a binding only the field changes and the layout is not touched.
        if (_currentStateType == stateType) {
            return;
        }
        _currentStateType = stateType;
        if (mBinding != null) {
            mBinding.setStateType(_currentStateType);
            updateDetail(_currentStateType);
        }
    }

    /**
     * The back mic gets the second help animation and any other value gets the first; before the
     * view exists only the field is stored.
     */
    private void setMicType(String type) {
        _currentMicType = type;
        if (mBinding != null) {
            if (MIC_TYPE_BACK.equals(type)) {
                mBinding.micHelpVi.setAnimation(R.raw.diagnosis_help_mic_02);
            } else {
                mBinding.micHelpVi.setAnimation(R.raw.diagnosis_help_mic_01);
            }
        }
    }

    private void updateDetail(final StateType stateType) {
        Log.d(TAG, "updateDetail state: " + stateType + ", micType: " + _currentMicType);
        switch (stateType) {
            case PREPARE: {
                updatePrepare();
                break;
            }
            case RECORD: {
                updateRecord();
                break;
            }
            case READY_TO_PLAY: {
                updateReadyToPlay();
                break;
            }
            case PLAY: {
                updatePlay();
                break;
            }
            case CONFIRM: {
                updateConfirm();
                break;
            }
            case RESULT: {
                // A two-mic device passes only when both mics passed; a single-mic device needs
                // only the first. For example, mic1 true with mic2 false gives a failure on a
                // two-mic device.
                updateResult(_hasMultiMic ? _successMic1 && _successMic2 : _successMic1);
                break;
            }
            default: {
                // NOP
            }
        }
    }

    private void updatePrepare() {
        animationHelper.hideCheckAnimation();
        TextView textView = mBinding.diagnosisGuideTextView;
        if (_hasMultiMic) {
            if (MIC_TYPE_BOTTOM.equals(_currentMicType)) {
                // Bottom-mic guidance uses separate tablet and phone wording and is followed by
                // the shared description; the back mic and single-mic devices get shorter text.
                int res = SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_mic_diagnosis_2mic_for1_description_tablet : R.string.diagnosis_mic_diagnosis_2mic_for1_description_phone;
                textView.setText(DiagnosisExtensionKt.text(_context, res, true)
                        .add(R.string.diagnosis_mic_diagnosis_2mic_for1_description2, true)
                        .add(R.string.diagnosis_mic_diagnosis_common_description).build());
            } else {
                textView.setText(DiagnosisExtensionKt.text(_context, R.string.diagnosis_mic_diagnosis_2mic_for2_description, true)
                        .add(R.string.diagnosis_mic_diagnosis_common_description).build());
            }
        } else {
            textView.setText(DiagnosisExtensionKt.text(_context, R.string.diagnosis_mic_diagnosis_common_description).build());
        }
    }

    private void updateProcessAnimation() {
        animationHelper.processAnimation(mBinding.checkingAnimation);
    }

    private void updateRecord() {
        // The skip button is hidden while recording is in progress.
        mBinding.skipBtn.setVisibility(View.GONE);
        updateProcessAnimation();
    }

    private void updateReadyToPlay() {
        animationHelper.hideCheckAnimation();
        mBinding.diagnosisGuideTextView.setText(DiagnosisExtensionKt.text(_context, R.string.diagnosis_mic_diagnosis_listening_guide_text, true)
                .add(R.string.diagnosis_mic_diagnosis_listening_guide_text2).build());
    }

    private void updatePlay() {
        updateProcessAnimation();
    }

    private void updateConfirm() {
        animationHelper.hideCheckAnimation();
        mBinding.confirmCheckTextView.setText(R.string.diagnosis_mic_diagnosis_confirm_message);
    }

    private void updateResult(boolean success) {
        animationHelper.hideCheckAnimation();
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        // In a one-stop run, only the result message is set. The state then switches to CONFIRM
        // inside this RESULT update, and the next test starts, so the per-mic results and support
        // functions are not shown.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            setState(StateType.CONFIRM);
            goNextTest();
            return;
        }

        mBinding.setHasMultiMic(_hasMultiMic);
        mBinding.setMic1Success(_successMic1);
        mBinding.setMic2Success(_successMic2);
        mBinding.setTestResultSuccess(success);
        mBinding.mic1Name.setText(DiagnosisUtils.getResultText(R.string.diagnosis_mic_first_status, _successMic1, _context));
        mBinding.mic2Name.setText(DiagnosisUtils.getResultText(R.string.diagnosis_mic_second_status, _successMic2, _context));
        showRetryButtonClick(mBinding.retryBtn);

        // A pass offers only the related FAQ. A failure offers the failure FAQ plus four support
        // options: chat, call, service center lookup and service request.
        ArrayList<DiagnosisFunctionType> functions = new ArrayList<>();
        if (success) {
            functions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functions.add(DiagnosisFunctionType.TEXT_CHAT);
            functions.add(DiagnosisFunctionType.CALL_US);
            functions.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functions.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }
        setResultFunctionView(mBinding.resultFunctionLayout, functions);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * A null Bundle means a fresh start at the bottom mic in PREPARE. Otherwise the results, mic
     * type and state are restored, and a saved RECORD or PLAY runs that action again.
     * StateType.valueOf throws if the saved name is not one of the enum constants.
     */
    private void handleArguments(Bundle bundle) {
        if (bundle == null) {
            setMicType(MIC_TYPE_BOTTOM);
            setState(StateType.PREPARE);
        } else {
            _successMic1 = bundle.getBoolean("mic1_test_result", false);
            _successMic2 = bundle.getBoolean("mic2_test_result", false);
            setMicType(bundle.getString("speaker_type", MIC_TYPE_BOTTOM));
            setState(StateType.valueOf(bundle.getString("test_state", StateType.PREPARE.name())));
            if (_currentStateType == StateType.PLAY) {
                performPlay();
            } else if (_currentStateType == StateType.RECORD) {
                performRecord();
            }
        }
    }
}
