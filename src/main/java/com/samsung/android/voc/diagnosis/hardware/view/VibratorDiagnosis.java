/*
 * Runs a manual vibration test: the device vibrates when the user taps play, and the user then
 * says whether they felt it. _currentStateType moves PREPARE → CHECKING → CONFIRM → RESULT. Every
 * change goes through updateDetail(), which posts to _handler and sets which layouts are visible
 * for that state before starting its animation. The state and the answer are saved as an ordinal
 * and a boolean, then restored in onStart through handleArguments. A restored CHECKING is rolled
 * back to PREPARE. saveDiagnosisResultDetail adds the answer beside the base class's diagnosis
 * result.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.devicesettings.SettingsType;
import com.samsung.android.voc.devicesettings.SettingsUtility;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VibratorDiagnosis extends DiagnosisBase {
    private static final String _TAG = VibratorDiagnosis.class.getSimpleName();
    protected View _detailView;
    protected Vibrator _vibrator;
    protected TestType _currentTestType;
    protected StateType _currentStateType;
    /**
     * True only after the user taps the positive button; reset to false on every onStart.
     */
    protected boolean _vibrationTestResult;
    private View vibrationDiagnosisTitleTextView = null;
    private TextView diagnosisGuideTextView = null;
    private ViewGroup confirmLinearLayout = null;
    private Button playButton = null;
    private Button positiveButton = null;
    private Button negativeButton = null;
    private ViewGroup resultLinearLayout = null;
    private ViewGroup failGuideLayout = null;
    /**
     * Set when a failed result is shown, so startResultViEffect also animates the fail guide.
     * Cleared only in onStart.
     */
    private boolean showFailGuideLayout = false;

    public VibratorDiagnosis(Context context) {
        super(context, context.getString(R.string.str_vibrator_diagnosis), R.drawable.cardview_icon_vibration);
        // May be null on devices without the service; isSupported() reports false in that case.
        _vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        eventId = "EPC110";
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        _vibrationTestResult = false;
        showFailGuideLayout = false;
        handleArguments(savedInstanceState);
    }

    /**
     * Does nothing when there are no saved arguments. Otherwise it restores the state and the
     * result, then redraws.
     */
    private void handleArguments(Bundle args) {
        if(args == null) {
            return;
        }

        if(args.containsKey("Status")) {
            // Restores by enum position, so reordering StateType would make saved states restore
            // as the wrong state.
            _currentStateType = StateType.values()[args.getInt("Status")];
        }
        if(args.containsKey("Result")) {
            _vibrationTestResult = args.getBoolean("Result");
        }

        // The callbacks that would move CHECKING on to CONFIRM were dropped in onStop, so a
        // restored CHECKING would never finish. It restarts from PREPARE instead.
        if(_currentStateType == StateType.CHECKING) {
            _currentStateType = StateType.PREPARE;
            updateDetail();
        } else {
            updateDetail();
        }
    }

    @Override
    public void onStop() {
        // Drops every pending runnable on the shared handler. That includes the 2-second vibrator
        // cancel, the 5-second move to CONFIRM and any queued updateDetail or animation work.
        _handler.removeCallbacksAndMessages(null);
        // The dropped CONFIRM callback is what re-enables the play button, so enable it here.
        if (playButton != null) {
            playButton.setEnabled(true);
        }

        // Clears the in-progress text left behind by an interrupted run.
        if (Objects.equals(_context.getString(R.string.str_in_progress), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }

        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putInt("Status", _currentStateType.ordinal());
        outState.putBoolean("Result", _vibrationTestResult);
    }

    @Override
    public boolean isSupported() {
        // Asks the system service again instead of using _vibrator, so the check also works before
        // the constructor's field is used.
        Vibrator vibrator = (Vibrator)_context.getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator != null && vibrator.hasVibrator();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        _detailView = LayoutInflater.from(_context).inflate(
                R.layout.diagnosis_vibration_activity_main, parent, false);
        vibrationDiagnosisTitleTextView = _detailView.findViewById(R.id.vibration_diagnosis_title_text_view);
        diagnosisGuideTextView = _detailView.findViewById(R.id.diagnosis_guide_text_view);
        confirmLinearLayout = _detailView.findViewById(R.id.confirm_linear_layout);
        playButton = _detailView.findViewById(R.id.play_vibration_button);
        positiveButton = _detailView.findViewById(R.id.confirm_vibration_button);
        negativeButton = _detailView.findViewById(R.id.cancel_vibration_button);
        resultLinearLayout = _detailView.findViewById(R.id.result_linear_layout);
        failGuideLayout = _detailView.findViewById(R.id.fail_guide_linear_layout);

        // Hidden until the RESULT state fades it in.
        resultLinearLayout.setVisibility(View.GONE);

        // vibration theme
        _currentTestType = TestType.VIBRATION;

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When vibration is muted, offers to open the sound settings and returns before
                // vibrating or changing state. The settings call casts _context to Activity, so
                // this view must be hosted by an Activity context.
                if(DiagnosisUtil.isVibratorMuted(_context)) {
                    new AlertDialog.Builder(_context)
                            .setTitle(R.string.str_check_device_setting_notice)
                            .setMessage(R.string.soundtest_setting_description)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.settings,  new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    SettingsUtility.openSetting((Activity) _context, SettingsType.SOUND);
                                }
                            }).create().show();
                    return;
                }
                UsabilityLogger.eventLog("SPC8", "EPC168");
                // Stays disabled until the 5-second callback below turns it back on, or until
                // onStop does.
                playButton.setEnabled(false);
                switch (_currentTestType) {
                    case VIBRATION:
                        if(DiagnosisUtil.isVibratorMuted(_context)) {
                            Log.d(_TAG, "Muted Vibrator");
                        }
                        // Vibrates for 2000 ms, and the runnable posted next also cancels the
                        // vibrator at 2000 ms.
                        _vibrator.vibrate(2000);
                        _handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                _vibrator.cancel();
                            }
                        }, 2000);
                        break;
                }

                updateTestResultMessage(R.string.str_in_progress);
                _currentStateType = StateType.CHECKING;
                updateDetail();
                // Timeline after a tap: vibration starts at 0 s, is cancelled at 2 s, and at 5 s
                // the state becomes CONFIRM and play is enabled again.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (_currentTestType == TestType.VIBRATION) {
                            _currentStateType = StateType.CONFIRM;
                        }
                        updateDetail();
                        playButton.setEnabled(true);
                    }
                }, 5000);
            }
        });

        // "Felt it" answer: records a pass and shows the result.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_currentTestType == TestType.VIBRATION) {
                    UsabilityLogger.eventLog("SPC8", "EPC169");
                    _vibrationTestResult = true;
                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        // "Did not feel it" answer: records a failure and shows the result, which also brings up
        // the fail guide.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_currentTestType == TestType.VIBRATION) {
                    UsabilityLogger.eventLog("SPC8", "EPC170");
                    _vibrationTestResult = false;
                    _currentStateType = StateType.RESULT;
                    updateDetail();
                }
            }
        });

        // Every newly created view starts at PREPARE. handleArguments in onStart can move it to a
        // saved state.
        _currentStateType = StateType.PREPARE;
        updateDetail();
        initIcon();

        setFailFunctionView(_detailView.findViewById(R.id.fail_guide_linear_layout));

        return _detailView;
    }

    /**
     * The work is posted, so it reads _currentStateType when it runs, not when it was posted.
     * Several quick calls all draw the latest state.
     */
    protected void updateDetail() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // handleArguments can call this before onCreateDetailView has inflated the view;
                // in that case nothing is drawn.
                if (_detailView == null) return;

                ViewGroup prepareTextLayout = _detailView.findViewById(R.id.prepare_layout);
                ViewGroup checkImageLayout = _detailView.findViewById(R.id.check_layout);
                ViewGroup checkImageRootLayout = _detailView.findViewById(R.id.check_root_layout);
                TextView resultTextView = _detailView.findViewById(R.id.result_text_view);
                // A local lookup of the same play button the field refers to.
                Button playButton = _detailView.findViewById(R.id.play_vibration_button);
                List<View> views = new ArrayList<View>();

                switch(_currentStateType) {
                    case PREPARE:
                        confirmLinearLayout.setVisibility(View.GONE);
                        prepareTextLayout.setVisibility(View.VISIBLE);
                        checkImageRootLayout.setVisibility(View.GONE);
                        checkImageLayout.setVisibility(View.GONE);
                        resultLinearLayout.setVisibility(View.GONE);

                        if(_currentTestType == TestType.VIBRATION) {
                            diagnosisGuideTextView.setText(R.string.diagnosis_vibration_guide_message);
                        }
                        diagnosisGuideTextView.setVisibility(View.GONE);

                        startPrepareViEffect();
                        startDefaultFadeIn(playButton);
                        break;

                    case CHECKING:
                        // Hides at most the first four children of the check layout and hands them
                        // to processAnimation with the handler. Fewer children simply mean fewer
                        // views.
                        int count = 4;
                        for (int i = 0; i < count && i < checkImageLayout.getChildCount(); i++) {
                            View iconView = checkImageLayout.getChildAt(i);
                            if(iconView != null) {
                                iconView.setVisibility(View.INVISIBLE);
                                views.add(iconView);
                            }
                        }
                        processAnimation(_handler, views);

                        confirmLinearLayout.setVisibility(View.GONE);
                        prepareTextLayout.setVisibility(View.GONE);
                        checkImageRootLayout.setVisibility(View.VISIBLE);
                        checkImageLayout.setVisibility(View.VISIBLE);
                        resultLinearLayout.setVisibility(View.GONE);
                        break;

                    case CONFIRM:
                        // The confirm buttons are not made visible here. startConfirmViEffect
                        // fades them in.
                        prepareTextLayout.setVisibility(View.VISIBLE);
                        checkImageRootLayout.setVisibility(View.GONE);
                        checkImageLayout.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);

                        // Tablets get their own confirm wording. The text stays hidden here until
                        // the confirm effect animates the guide view.
                        diagnosisGuideTextView.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_vibration_confirm_guide_message_for_tablet : R.string.diagnosis_vibration_confirm_guide_message);
                        diagnosisGuideTextView.setVisibility(View.GONE);

                        startConfirmViEffect();
                        break;

                    case RESULT:
                        confirmLinearLayout.setVisibility(View.GONE);
                        prepareTextLayout.setVisibility(View.GONE);
                        checkImageRootLayout.setVisibility(View.GONE);
                        checkImageLayout.setVisibility(View.GONE);

                        if(_vibrationTestResult) {
                            resultTextView.setText(_context.getString(R.string.str_ok));
                            resultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        } else {
                            resultTextView.setText(_context.getString(R.string.str_fail));
                            resultTextView.setTextColor(ContextCompat.getColor(_context, R.color.tbn));
                        }

                        // showFailGuideLayout must be set before startResultViEffect, because that
                        // method reads the flag when it builds its list of views to animate.
                        if(_vibrationTestResult) {
                            updateTestResultMessage(R.string.str_ok);
                        } else {
                            updateTestResultMessage(R.string.str_fail);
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
        // Adds detail only when the base class has already stored a diagnosisResult entry.
        if(_diagnosisResultMap.containsKey("diagnosisResult")) {
            Map<String, Object> resultDetailMap = new HashMap<>();
            resultDetailMap.put("vibrationResult", _vibrationTestResult);
            _diagnosisResultMap.put("diagnosisResultDetail", resultDetailMap);
        }
    }

    private void initIcon() {
        LottieAnimationView icon;
        // Sets _icon before any posted PREPARE work runs. updateDetail at creation only queues its
        // runnable, and the nested post in startPrepareViEffect runs later still and calls
        // _icon.playAnimation().
        icon = _detailView.findViewById(R.id.lav_diagnosis_icon);
        icon.setAnimation(R.raw.cardview_vibration);

        _icon = icon;
    }

    /**
     * Posts again from inside updateDetail's runnable, so the fade-ins start on a later handler
     * turn, after the visibility changes above.
     */
    private void startPrepareViEffect() {
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(diagnosisGuideTextView);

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

        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeInWithSlideUp(resultViewList);
                startDefaultFadeIn(confirmLinearLayout);
            }
        });
    }

    /**
     * The fail guide joins the animation only when the result failed.
     */
    private void startResultViEffect() {
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(resultLinearLayout);
        if(showFailGuideLayout) {
            resultViewList.add(failGuideLayout);
        }

        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeInWithSlideUp(resultViewList);
            }
        });
    }

    /**
     * VIBRATION is the only test type, and every button handler checks for it.
     */
    protected enum TestType {
        VIBRATION
    }

    /**
     * Saved by ordinal in onSaveInstanceStateDetail, so the order of these constants is part of
     * the saved-state format.
     */
    protected enum StateType {
        PREPARE, CHECKING, CONFIRM, RESULT
    }
}
