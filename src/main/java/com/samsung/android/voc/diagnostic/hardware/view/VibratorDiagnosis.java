/*
 * Runs a manual vibration check on a hardware diagnosis screen as a four-state flow.
 * onCreateDetailView inflates the layout, wires the play, yes and no buttons and starts in
 * PREPARE. Play vibrates for two seconds, moves to CHECKING and posts a switch to CONFIRM five
 * seconds later; yes or no records the user's answer and moves to RESULT. Every state change goes
 * through updateDetail, which posts the view changes and fade effects to the shared _handler.
 * State and answer survive recreation through the saved bundle, and onStop drops all pending
 * handler work.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VibratorDiagnosis extends DiagnosisBase {
    private static final String TAG = VibratorDiagnosis.class.getSimpleName();

    /**
     * Bundle keys shared by onSaveInstanceStateDetail, which writes them, and handleArguments,
     * which reads them back.
     */
    private static final String SAVE_KEY_STATUS = "Status";
    private static final String SAVE_KEY_RESULT = "Result";

    // View
    protected View _detailView;

    private View vibrationDiagnosisTitleTextView = null;
    private TextView diagnosisGuideTextView = null;
    private ViewGroup confirmLinearLayout = null;
    private Button playButton = null;
    private Button positiveButton = null;
    private Button negativeButton = null;

    private ViewGroup resultLinearLayout = null;
    private ViewGroup failGuideLayout = null;

    /**
     * Set only when a RESULT shows a failed answer, so startResultViEffect also fades in the fail
     * guide; it is cleared only in onStart.
     */
    private boolean showFailGuideLayout = false;

    protected enum TestType {
        VIBRATION
    }

    /**
     * Saved by ordinal and restored with values()[ordinal], so reordering or inserting constants
     * would make saved bundles restore into the wrong state.
     */
    protected enum StateType {
        PREPARE,
        CHECKING,
        CONFIRM,
        RESULT
    }

    protected TestType _currentTestType;
    protected StateType _currentStateType;
    /**
     * Stays false unless the yes button is pressed, so a test left unanswered is saved as a
     * failure.
     */
    protected boolean _vibrationTestResult;

    // Vibrator
    protected Vibrator _vibrator;

    public VibratorDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_auto_diagnosis_vibration), R.drawable.diagnostic_ic_vibration);

        // Kept for the play button's vibrate and cancel calls; isSupported is what guards against
        // a device with no vibrator.
        _vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        eventId = "EPC110";
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);

        // Reset before the bundle is read, so a restored result overrides it and a fresh start
        // begins as not passed and without the fail guide.
        _vibrationTestResult = false;
        showFailGuideLayout = false;
        handleArguments(bundle);
    }

    private void handleArguments(Bundle bundle) {
        // With no bundle, the state is left as it already is and no redraw is requested here.
        if (bundle == null) return;

        if (bundle.containsKey(SAVE_KEY_STATUS)) {
            // A stored ordinal outside the enum's range would throw ArrayIndexOutOfBoundsException
            // here.
            _currentStateType = StateType.values()[bundle.getInt(SAVE_KEY_STATUS)];
        }

        if (bundle.containsKey(SAVE_KEY_RESULT)) {
            _vibrationTestResult = bundle.getBoolean(SAVE_KEY_RESULT);
        }

        // re-execute current test.
        if (_currentStateType == StateType.CHECKING) {
            // The vibration and the delayed switch to CONFIRM were dropped with the handler
            // callbacks in onStop, so a restore in CHECKING would never advance; falling back to
            // PREPARE lets the user press play again.
            _currentStateType = StateType.PREPARE;
            updateDetail();
        } else {
            updateDetail();
        }
    }

    @Override
    public void onStop() {
        // Passing null removes every pending runnable on the shared handler, including the
        // vibrator cancel, the CONFIRM switch and any posted updateDetail or fade effect.
        _handler.removeCallbacksAndMessages(null);
        // The dropped CONFIRM callback is what re-enables the play button, so enable it here.
        if (playButton != null) {
            playButton.setEnabled(true);
        }

        // Clears the result text only while it still reads "processing", so an interrupted run
        // leaves no stale progress message; a finished result text is kept.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle savedInstanceState) {
        // Throws if no state was ever set, so this relies on onCreateDetailView or a restore
        // having run first.
        savedInstanceState.putInt(SAVE_KEY_STATUS, _currentStateType.ordinal());
        savedInstanceState.putBoolean(SAVE_KEY_RESULT, _vibrationTestResult);
    }

    @Override
    public boolean isSupported() {
        // Asks the system service again instead of using _vibrator, so the check also works before
        // anything else uses the field.
        Vibrator vibrator = (Vibrator) _context.getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator == null || !vibrator.hasVibrator())
            return false;

        return true;
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        _detailView = LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_vibrator, viewGroup, false);

        vibrationDiagnosisTitleTextView = _detailView.findViewById(R.id.vibrationDiagnosisTitleTextView);
        diagnosisGuideTextView = _detailView.findViewById(R.id.diagnosisGuideTextView);
        confirmLinearLayout = _detailView.findViewById(R.id.confirmLinearLayout);
        playButton = _detailView.findViewById(R.id.playButton);
        positiveButton = _detailView.findViewById(R.id.positiveButton);
        negativeButton = _detailView.findViewById(R.id.negativeButton);

        resultLinearLayout = _detailView.findViewById(R.id.resultLinearLayout);
        failGuideLayout = _detailView.findViewById(R.id.failGuideLayout);

        // Hidden at first; the RESULT state fades it back in through startResultViEffect.
        resultLinearLayout.setVisibility(View.GONE);

        _currentTestType = TestType.VIBRATION;

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When vibration is muted, the test would give no feedback, so a dialog offers the
                // sound settings instead and the flow never leaves its current state.
                if (DiagnosisUtils.isVibratorMuted(_context)) {
                    new AlertDialog.Builder(_context)
                            .setTitle(R.string.diagnostic_vibration_intensity_unavailable_dialog_title)
                            .setMessage(R.string.diagnostic_vibration_intensity_unavailable_dialog_text)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    SettingsUtility.openSetting((Activity) _context, SettingsType.SOUND);
                                }
                            }).create().show();
                    return;
                }

                UsabilityLogger.eventLog("SPC8", "EPC168");

                HashMap<String, Object> contextDataMap = new HashMap<>();
                contextDataMap.put("app.name", "震动器");
                contextDataMap.put("app.button", "播放");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", contextDataMap);

                // Ignore duplicates request
                playButton.setEnabled(false);

                switch (_currentTestType) {
                    case VIBRATION:
                        if (DiagnosisUtils.isVibratorMuted(_context)) {
                            SCareLog.d(TAG, "Muted Vibrator");
                        }
                        // Vibrates for 2000 ms; the cancel posted for the same delay stops it on
                        // time even if the platform keeps it running a little longer.
                        _vibrator.vibrate(2000L);
                        _handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                _vibrator.cancel();
                            }
                        }, 2000L);
                        break;
                    default:
                        break;
                }

                updateTestResultMessage(R.string.diagnostic_processing);

                // CHECKING shows the progress animation while the user feels the vibration.
                _currentStateType = StateType.CHECKING;
                updateDetail();

                // Waits 5000 ms, three seconds past the end of the vibration, before asking the
                // user whether they felt it.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (_currentTestType == TestType.VIBRATION) {
                            _currentStateType = StateType.CONFIRM;
                        }
                        updateDetail();

                        playButton.setEnabled(true);
                    }
                }, 5000L);
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_currentTestType == TestType.VIBRATION) {
                    UsabilityLogger.eventLog("SPC8", "EPC169");

                    HashMap<String, Object> contextDataMap = new HashMap<>();
                    contextDataMap.put("app.name", "震动器");
                    contextDataMap.put("app.button", "是");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", contextDataMap);

                    // The answer is what saveDiagnosisResultDetail stores and what RESULT shows as
                    // normal or as needing inspection.
                    _vibrationTestResult = true;

                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_currentTestType == TestType.VIBRATION) {
                    UsabilityLogger.eventLog("SPC8", "EPC170");

                    HashMap<String, Object> contextDataMap = new HashMap<>();
                    contextDataMap.put("app.name", "震动器");
                    contextDataMap.put("app.button", "否");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", contextDataMap);

                    _vibrationTestResult = false;

                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        // Every new detail view begins at PREPARE, whatever state was held before.
        _currentStateType = StateType.PREPARE;
        updateDetail();

        // updateDetail only posts its work, so when called on the handler's thread this runs
        // before the PREPARE effect calls playAnimation on _icon.
        initIcon();

        // Looks up the same view that is kept in failGuideLayout and hands it to the base class.
        View failFunctionView = _detailView.findViewById(R.id.failGuideLayout);
        setFailFunctionView(failFunctionView);

        return _detailView;
    }

    /**
     * Applies the view changes for _currentStateType on the handler instead of at once, so callers
     * on any thread can change state first and the views follow later. The runnable does nothing
     * once _detailView is null. Visibility is set directly here, while the texts and panels that
     * should appear are left hidden and shown by the posted ViEffect methods.
     */
    protected void updateDetail() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_detailView == null) return;

                ViewGroup checkLinearLayout = (ViewGroup) _detailView.findViewById(R.id.checkLinearLayout);
                ViewGroup playLinearLayout = (ViewGroup) _detailView.findViewById(R.id.playLinearLayout);
                ViewGroup playLinearLayoutTextLayout = (ViewGroup) _detailView.findViewById(R.id.playLinearLayoutTextLayout);
                TextView receiverTestResultTextView = (TextView) _detailView.findViewById(R.id.receiverTestResultTextView);
                // Local lookup that shadows the playButton field; both refer to the same view in
                // the inflated layout.
                Button playButton = (Button) _detailView.findViewById(R.id.playButton);
                List<View> progressViews = new ArrayList<>();

                switch (_currentStateType) {
                    case PREPARE:
                        confirmLinearLayout.setVisibility(View.GONE);
                        checkLinearLayout.setVisibility(View.VISIBLE);
                        playLinearLayout.setVisibility(View.GONE);
                        playLinearLayoutTextLayout.setVisibility(View.GONE);
                        resultLinearLayout.setVisibility(View.GONE);

                        if (_currentTestType == TestType.VIBRATION) {
                            diagnosisGuideTextView.setText(R.string.diagnostic_check_the_vibration);
                        }
                        // The guide text is set and then hidden; startPrepareViEffect fades it in
                        // with a slide-up.
                        diagnosisGuideTextView.setVisibility(View.GONE);
                        startPrepareViEffect();

                        startDefaultFadeIn(playButton);
                        break;

                    case CHECKING:
                        // progress view animation
                        for (int i = 0; i < 4 && i < playLinearLayout.getChildCount(); i++) {
                            View view = playLinearLayout.getChildAt(i);
                            if (view != null) {
                                view.setVisibility(View.INVISIBLE);
                                progressViews.add(view);
                            }
                        }
                        ViUtil.progressAnimation(_handler, progressViews);

                        confirmLinearLayout.setVisibility(View.GONE);
                        checkLinearLayout.setVisibility(View.GONE);
                        playLinearLayout.setVisibility(View.VISIBLE);
                        playLinearLayoutTextLayout.setVisibility(View.VISIBLE);
                        resultLinearLayout.setVisibility(View.GONE);
                        break;

                    case CONFIRM:
                        // confirmLinearLayout and resultLinearLayout are left as CHECKING set
                        // them; startConfirmViEffect fades in the yes and no panel.
                        checkLinearLayout.setVisibility(View.VISIBLE);
                        playLinearLayout.setVisibility(View.GONE);
                        // The play button is hidden while the yes and no choice is shown; PREPARE
                        // fades it in again.
                        playButton.setVisibility(View.GONE);
                        playLinearLayoutTextLayout.setVisibility(View.GONE);

                        diagnosisGuideTextView.setText(SecUtilityWrapper.isTabletDevice() ?
                                R.string.diagnostic_did_you_feel_vibration_tablet : R.string.diagnostic_did_you_feel_vibration);

                        diagnosisGuideTextView.setVisibility(View.GONE);
                        startConfirmViEffect();
                        break;
                    case RESULT:
                        confirmLinearLayout.setVisibility(View.GONE);
                        checkLinearLayout.setVisibility(View.GONE);
                        playLinearLayoutTextLayout.setVisibility(View.GONE);
                        playLinearLayout.setVisibility(View.GONE);

                        if (_vibrationTestResult) {
                            receiverTestResultTextView.setText(_context.getString(R.string.diagnostic_normal));
                            receiverTestResultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        } else {
                            receiverTestResultTextView.setText(_context.getString(R.string.diagnostic_need_to_inspection_btn));
                            receiverTestResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                        }

                        // The flag must be set before startResultViEffect runs below, because that
                        // method reads it when it builds the list of views to fade in.
                        if (_vibrationTestResult) {
                            updateTestResultMessage(R.string.diagnostic_normal);
                        } else {
                            updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                            showFailGuideLayout = true;
                        }

                        diagnosisGuideTextView.setVisibility(View.GONE);
                        startResultViEffect();
                        break;
                }
            }
        });
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Adds the detail map only when the base class has already recorded an overall result, so
        // no detail is written without one.
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {

            Map<String, Boolean> resultMap = new HashMap<>();
            // For example, after the user presses no, this stores vibrationResult false under
            // diagnosisResultDetail.
            resultMap.put("vibrationResult", _vibrationTestResult);

            _diagnosisResultMap.put("diagnosisResultDetail", resultMap);
        }
    }

    //region ViEffect
    private void initIcon() {
        // Needs _detailView to be inflated already, so it can only run after the layout is
        // inflated in onCreateDetailView.
        _icon = (LottieAnimationView) _detailView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_09_vibration);
    }

    private void startPrepareViEffect() {
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(diagnosisGuideTextView);

        // Posting again puts the fade-ins after the visibility changes made by the runnable that
        // called this, and the title, icon and guide text start together.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeIn(vibrationDiagnosisTitleTextView);
                _icon.playAnimation();
                startDefaultFadeInWithSlideUp(resultViewList);
            }
        });
    }

    private void startConfirmViEffect() {
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(diagnosisGuideTextView);

        // The guide text slides in with the yes and no panel, which was hidden by the earlier
        // CHECKING state.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeInWithSlideUp(resultViewList);
                startDefaultFadeIn(confirmLinearLayout);
            }
        });
    }

    private void startResultViEffect() {
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(resultLinearLayout);
        // On a passed test only the result panel fades in; a failed test also brings in the fail
        // guide.
        if (showFailGuideLayout) {
            resultViewList.add(failGuideLayout);
        }

        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeInWithSlideUp(resultViewList);
            }
        });
    }
    //endregion
}
