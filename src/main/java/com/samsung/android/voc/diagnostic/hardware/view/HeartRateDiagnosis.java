/*
 * Runs the heart rate hardware check: it picks a vendor biometric sensor, waits for the first
 * reading from it, then advances a timed step counter on the shared handler until it posts a
 * passing result. onStart calls setupHrmGraphBase and registers the listener, while
 * onCreateDetailView inflates the layout and picks the first state. updateDetail redraws the
 * screen for the current StateType. The state, result flag and step counters are written to the
 * saved-instance bundle and read back in handleArguments, so a restarted screen can carry on.
 * onStop removes every pending handler task and unregisters the listener, which halts the loop.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HeartRateDiagnosis extends DiagnosisBase {
    private static final String TAG = HeartRateDiagnosis.class.getSimpleName();

    /**
     * Vendor sensor type numbers passed to getDefaultSensor. The first is tried first and the
     * second is the fallback, and the listener accepts events from either.
     */
    private static final int SENSOR_TYPE_BIO = 65571;
    private static final int SENSOR_TYPE_BIO_RAW = 65561;

    /**
     * Bundle keys shared by onSaveInstanceStateDetail and handleArguments, so both must use the
     * same names.
     */
    private final String STATE_TYPE = "mCurrentStateType";
    private final String RESULT = "mHeartRateTestResult";
    private final String HR_TEST_STARTED = "hrTestStarted";
    private final String STEP = "step";
    private final String CURRENT_PERCENT = "curPercent";
    private final String TARGET_PERCENT = "targetPercentage";

    /**
     * With MAX_STEP 5 and a 1000 ms period, a full pass runs steps 1 to 5 and then one more step
     * before the result is posted.
     */
    private final int MAX_STEP = 5;
    private final int PERCENT_UP_PERIOD_MS = 1000;
    private final int MIN_PERCENT = 0;
    private final int MAX_PERCENT = 100;

    private View mTitleTextView;

    protected View mDetailView;
    protected StateType mCurrentStateType;
    protected boolean mHeartRateTestResult = false;

    private ViewGroup mResultLinearLayout = null;
    private ViewGroup mFailGuideLayout = null;

    private SensorManager mSensorManager = null;
    private Sensor mHeartRateSensor = null;

    /**
     * Starts true, so the check runs unless initializeData receives a non-zero permission result.
     */
    private boolean bPermissionGranted = true;

    /**
     * Set by the first sensor event and used so later events cannot start a second stepping loop.
     * Only a null bundle in handleArguments clears it.
     */
    private boolean hrTestStarted = false;
    private int step = 0;
    private int curPercent = 0;
    private float targetPercentage = 0;

    public HeartRateDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_heart_rate), R.drawable.diagnostic_ic_heart_rate);
        eventId = "EPC116";

        // The body sensor permission pre-check is added only when the device reports a heart rate
        // sensor. Otherwise _preCheckList keeps whatever the base class set.
        if (isSupported()) {
            _preCheckList = new ArrayList<>();
            _preCheckList.add(DiagnosisBase.DiagnosisPreCheck.BODY_SENSOR);
        }
    }

    @Override
    public void initializeData(@Nullable Bundle arguments) {
        super.initializeData(arguments);
        // With no arguments, or no permission key, the permission flag keeps its earlier value.
        if (arguments == null) return;

        if (!arguments.containsKey("onRequestPermissionsResult")) return;
        int permResult = arguments.getInt("onRequestPermissionsResult");
        // 0 is the Android granted value. Any other result, such as -1 for denied, sends the view
        // straight to the failed RESULT state.
        if (permResult == 0) {
            bPermissionGranted = true;
        } else {
            bPermissionGranted = false;
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mDetailView = LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_heart_rate, parent, false);

        mTitleTextView = mDetailView.findViewById(R.id.titleTextView);
        mResultLinearLayout = mDetailView.findViewById(R.id.resultLinearLayout);
        mFailGuideLayout = mDetailView.findViewById(R.id.failGuideLayout);
        // The result block stays hidden until startResultViEffect fades it in.
        mResultLinearLayout.setVisibility(View.GONE);

        if (bPermissionGranted) {
            mCurrentStateType = StateType.CHECKING;
        } else {
            mCurrentStateType = StateType.RESULT;
        }

        // updateDetail only posts its work, so the layout is filled after this method returns the
        // view.
        updateDetail();

        initIcon();
        startPrepareViEffect();

        setFailFunctionView(mDetailView.findViewById(R.id.failGuideLayout));

        return mDetailView;
    }

    @Override
    public boolean isSupported() {
        return SensorDiagnosis.hasHeartRateSensor(_context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        handleArguments(savedInstanceState);
    }

    private void handleArguments(Bundle bundle) {
        // The sensor is looked up and the listener registered on every start, restored or not. A
        // missing sensor already forces a failed RESULT here.
        setupHrmGraphBase();

        // A fresh start with no saved state resets the progress, so the next sensor event begins
        // again at step 1.
        if(bundle == null) {
            hrTestStarted = false;
            step = 0;
            curPercent = 0;
            targetPercentage = 0;
            return;
        }

        if (bundle.containsKey(STATE_TYPE)) {
            // The int is the ordinal written in onSaveInstanceStateDetail, so reordering StateType
            // would restore the wrong state from older bundles.
            mCurrentStateType = StateType.values()[bundle.getInt(STATE_TYPE)];
        }

        if (bundle.containsKey(RESULT)) {
            mHeartRateTestResult = bundle.getBoolean(RESULT);
        }

        if (bundle.containsKey(HR_TEST_STARTED)) {
            hrTestStarted = bundle.getBoolean(HR_TEST_STARTED);
        }

        if (bundle.containsKey(STEP)) {
            step = bundle.getInt(STEP);
        }

        if (bundle.containsKey(CURRENT_PERCENT)) {
            curPercent = bundle.getInt(CURRENT_PERCENT);
            // A restored percentage is clamped to 0..100. For example, 130 becomes 100 and -5
            // becomes 0.
            curPercent = Math.min(MAX_PERCENT, curPercent);
            curPercent = Math.max(MIN_PERCENT, curPercent);
        }

        if (bundle.containsKey(TARGET_PERCENT)) {
            targetPercentage = bundle.getFloat(TARGET_PERCENT);
        }

        // With saved state of a started, unfinished check the loop resumes after one period
        // without waiting for a new sensor event.
        if (hrTestStarted && mCurrentStateType == StateType.CHECKING) {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doPercentageUp();
                }
            }, PERCENT_UP_PERIOD_MS);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending task, which stops both the doPercentageUp chain and
        // queued redraws. A later onStart restarts the chain from saved state.
        _handler.removeCallbacksAndMessages(null);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putInt(STATE_TYPE, mCurrentStateType.ordinal());
        outState.putBoolean(RESULT, mHeartRateTestResult);
        outState.putBoolean(HR_TEST_STARTED, hrTestStarted);
        outState.putInt(STEP, step);
        outState.putInt(CURRENT_PERCENT, curPercent);
        outState.putFloat(TARGET_PERCENT, targetPercentage);
    }

    @Override
    public void onPause() {
        // A "processing" label left in the shared result text is cleared on pause. Any other text
        // is kept.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }

        super.onPause();
    }

    protected void updateDetail() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // The posted task can run after the view is released, so it returns early if there
                // is no view.
                if (mDetailView == null) return;

                ViewGroup checkingLayout = mDetailView.findViewById(R.id.checkingLinearLayout);
                TextView testResultTextView = mDetailView.findViewById(R.id.testResultTextView);

                View hrCheckingGuideTextView = mDetailView.findViewById(R.id.hrCheckingGuideText);

                List<View> children = new ArrayList<>();

                switch (mCurrentStateType) {
                    case CHECKING:
                        hrCheckingGuideTextView.setVisibility(View.VISIBLE);
                        checkingLayout.setVisibility(View.VISIBLE);
                        mResultLinearLayout.setVisibility(View.GONE);
                        _icon.setVisibility(View.VISIBLE);
                        ViewGroup heartRateAnimLayout = mDetailView.findViewById(R.id.heartRateAnimLayout);
                        heartRateAnimLayout.setVisibility(View.VISIBLE);

                        // Only the first four children of the animation layout are hidden and
                        // handed to the progress animation, which reveals them over time.
                        final int heartImageMaxCount = 4;
                        for (int i = 0; i < heartImageMaxCount && i < heartRateAnimLayout.getChildCount(); i++) {
                            View v = heartRateAnimLayout.getChildAt(i);
                            if (v != null) {
                                v.setVisibility(View.INVISIBLE);
                                children.add(v);
                            }
                        }

                        ViUtil.progressAnimation(_handler, new ArrayList<>(children));

                        break;
                    case RESULT:
                        _icon.playAnimation();
                        checkingLayout.setVisibility(View.GONE);

                        // A pass shows the normal label in one color, and a failure shows the
                        // inspection label in the bad-state color. The same string is also passed
                        // to updateTestResultMessage.
                        if (mHeartRateTestResult) {
                            testResultTextView.setText(_context.getString(R.string.diagnostic_normal));
                            testResultTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                        } else {
                            testResultTextView.setText(_context.getString(R.string.diagnostic_need_to_inspection_btn));
                            testResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                        }

                        if (mHeartRateTestResult) {
                            updateTestResultMessage(R.string.diagnostic_normal);
                        } else {
                            updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                        }

                        startResultViEffect();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Detail is attached only when the base class has already put a top-level result into the
        // map.
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            Map<String, Object> hrmDiagnosisMap = new HashMap<>();
            hrmDiagnosisMap.put("HrmTestResult", mHeartRateTestResult);
            _diagnosisResultMap.put("diagnosisResultDetail", hrmDiagnosisMap);
        }
    }

    protected enum StateType {
        CHECKING,
        RESULT
    }

    private void initIcon() {
        _icon = mDetailView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_15_heartrate);
    }

    private void setupHrmGraphBase() {
        mSensorManager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        // The bio sensor is preferred, and the raw type is looked up only when the first lookup
        // returns null.
        mHeartRateSensor = mSensorManager.getDefaultSensor(SENSOR_TYPE_BIO);
        if (mHeartRateSensor == null) {
            mHeartRateSensor = mSensorManager.getDefaultSensor(SENSOR_TYPE_BIO_RAW);
        }

        if (mHeartRateSensor != null) {
            SCareLog.d(TAG, "mHeartRateSensor succeed");
        } else {
            SCareLog.d(TAG, "mHeartRateSensor failed");

            // Without either sensor, the check is marked failed and no sensor event will ever
            // start the stepping loop.
            mHeartRateTestResult = false;
            mCurrentStateType = StateType.RESULT;
            updateDetail();
        }

        mSensorManager.registerListener(sensorEventListener, mHeartRateSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void startPrepareViEffect() {
        startDefaultFadeIn(mTitleTextView);
        _icon.playAnimation();
    }

    private void startResultViEffect() {
        /* result Effect */
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(mResultLinearLayout);
        // The fail guide is faded in together with the result block only for a failed check.
        if(!mHeartRateTestResult) {
            resultViewList.add(mFailGuideLayout);
        }

        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeInWithSlideUp(resultViewList);
            }
        });
    }

    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            int sensorType = sensorEvent.sensor.getType();
            switch (sensorType) {
                case SENSOR_TYPE_BIO_RAW:
                case SENSOR_TYPE_BIO:
                    // Only the first event of either accepted type starts the loop. The reading
                    // itself is never inspected.
                    if (hrTestStarted) return;

                    hrTestStarted = true;
                    doPercentageUp();
                    return;
                default:
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
            return;
        }
    };

    private void doPercentageUp() {
        step++;
        // Worked numbers: step 1 gives 20, step 5 gives 100, and step 6 gives 120 before the
        // result branch returns.
        targetPercentage = step * 20;

        // Timeline from the first event at 0 s: steps 2 to 5 run at 1 to 4 s, step 6 at 5 s takes
        // this branch, and the passing result is shown at 6 s. This is the only place
        // mHeartRateTestResult becomes true.
        if (step > MAX_STEP) {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHeartRateTestResult = true;
                    mCurrentStateType = StateType.RESULT;
                    updateDetail();
                }
            }, PERCENT_UP_PERIOD_MS);
            return;
        }

        // The measuring guide text changes only on the first step. Restored runs that are past
        // step 1 keep the text from the layout.
        boolean isDescStart = (step == 1);

        if (isDescStart) {
            TextView hrCheckingGuideTextView = mDetailView.findViewById(R.id.hrCheckingGuideText);
            hrCheckingGuideTextView.setText(_context.getString(R.string.diagnostic_heart_rate_measuring1_guide_text));
        }

        // Each step schedules the next one, so the chain lives only in _handler and ends when the
        // step limit is passed or onStop clears the queue.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doPercentageUp();
            }
        }, PERCENT_UP_PERIOD_MS);
    }
}
