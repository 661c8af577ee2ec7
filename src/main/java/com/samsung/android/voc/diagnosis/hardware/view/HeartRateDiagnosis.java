/*
 * Runs a heart-rate sensor check on the diagnosis detail screen. The check passes once a reading
 * arrives from either of two vendor sensor types. The first such event starts a once-per-second
 * step loop on the base class handler; after five steps plus one more period, it switches to
 * RESULT with a pass. Screen state, the test result and the loop position are saved to the
 * instance Bundle and read back in onStart, which also registers the sensor listener each time.
 * onStop cancels every pending handler task and unregisters the listener. When no such sensor
 * exists, or body-sensor permission was refused, the screen goes straight to RESULT with a
 * failure.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.loyalty.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HeartRateDiagnosis extends DiagnosisBase {
    private static final String TAG = HeartRateDiagnosis.class.getSimpleName();

    protected View mDetailView;

    protected StateType mCurrentStateType;

    // bundle keys
    private final String STATE_TYPE = "mCurrentStateType";
    private final String RESULT = "mHeartRateTestResult";
    private final String HR_TEST_STARTED = "hrTestStarted";
    private final String STEP = "step";
    private final String CURRENT_PERCENT = "curPercent";
    private final String TARGET_PERCENT = "targetPercentage";

    /**
     * With these values, each step adds 100 / 5 = 20 percent, using integer division; the loop
     * runs one step per 1000 ms.
     */
    private final int MAX_STEP = 5;
    private final int PERCENT_UP_PERIOD_MS = 1000;
    private final int MIN_PERCENT = 0;
    private final int MAX_PERCENT = 100;

    /**
     * Defaults to a failure, so any path that reaches RESULT without a sensor reading shows
     * "suggested needed".
     */
    protected boolean mHeartRateTestResult = false;

    private View mTitleTextView = null;

    private ViewGroup mResultLinearLayout = null;

    private ViewGroup mFailGuideLayout = null;

    private SensorManager mSensorManager = null;
    private Sensor mHeartRateSensor = null;

    // check body sensor permission
    private boolean bPermissionGranted = true;

    // for percentage up animation
    private boolean hrTestStarted = false;
    /**
     * Loop position; doPercentageUp increments it before testing it against MAX_STEP.
     */
    private int step = 0;
    private int curPercent = 0;
    private float targetPercentage = 0;

    /**
     * Readings themselves are ignored; only the arrival of an event from one of the two listed
     * sensor types counts.
     */
    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();

            // vendor-specific heart rate sensor types
            switch (sensorType) {
                case 65561:
                case 65571:
                    // The flag makes later events do nothing, so only one percentage loop runs at
                    // a time. A restored true value also blocks a second loop beside the one
                    // handleArguments reschedules.
                    if (!hrTestStarted) {
                        hrTestStarted = true;
                        doPercentageUp();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    protected enum StateType {
        CHECKING,
        RESULT;
    }

    public HeartRateDiagnosis(Context context) {
        super(context, context.getString(R.string.MIDS_DR_TERMS_HEART_RATE_TEST), R.drawable.vec_diagnosis_category_heart);

        eventId = "EPC116";

        // The body-sensor permission precheck is only queued when the sensor exists.
        if (isSupported()) {
            _preCheckList = new ArrayList<>();
            _preCheckList.add(DiagnosisPreCheck.BODY_SENSOR);
        }
    }

    @Override
    public void initializeData(Bundle arguments) {
        super.initializeData(arguments);

        // Without a permission result in the arguments, the flag keeps its default of granted.
        if (arguments == null) return;
        if (!arguments.containsKey("onRequestPermissionsResult")) return;

        int result = arguments.getInt("onRequestPermissionsResult");

        if (result == PackageManager.PERMISSION_GRANTED) {
            bPermissionGranted = true;
        } else {
            bPermissionGranted = false;
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mDetailView = LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_heart, parent, false);

        mTitleTextView = mDetailView.findViewById(R.id.sensorTitle);

        mResultLinearLayout = (ViewGroup) mDetailView.findViewById(R.id.layout_result);
        mFailGuideLayout = mDetailView.findViewById(R.id.fail_guide_layout);
        mResultLinearLayout.setVisibility(View.GONE);

        // A refused permission skips the check and shows RESULT with the default failing result.
        if (bPermissionGranted) {
            mCurrentStateType = StateType.CHECKING;
        } else {
            mCurrentStateType = StateType.RESULT;
        }

        updateDetail();

        initIcon();

        startPrepareViEffect();

        setFailFunctionView(mFailGuideLayout);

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
    public void onStart(Bundle savedInstance) {
        super.onStart(savedInstance);
        handleArguments(savedInstance);
    }

    private void handleArguments(Bundle args) {
        // Runs on every start, so the listener is registered again after each onStop unregisters
        // it.
        setupHrmGraphBase();

        // A fresh start resets the loop; the state type and result keep their current values.
        if (args == null) {
            hrTestStarted = false;
            step = 0;
            curPercent = 0;
            targetPercentage = 0;
            return;
        }

        if (args.containsKey(STATE_TYPE)) {
            // Stored as an ordinal, so the order of CHECKING and RESULT must match between save
            // and restore.
            mCurrentStateType = StateType.values()[args.getInt(STATE_TYPE)];
        }
        if (args.containsKey(RESULT)) {
            mHeartRateTestResult = args.getBoolean(RESULT);
        }
        if (args.containsKey(HR_TEST_STARTED)) {
            hrTestStarted = args.getBoolean(HR_TEST_STARTED);
        }
        if (args.containsKey(STEP)) {
            step = args.getInt(STEP);
        }
        if (args.containsKey(CURRENT_PERCENT)) {
            curPercent = args.getInt(CURRENT_PERCENT);
            // Clamps a restored value into 0–100; for example, a saved 130 becomes 100.
            curPercent = Math.max(MIN_PERCENT, curPercent);
            curPercent = Math.min(MAX_PERCENT, curPercent);
        }
        if (args.containsKey(TARGET_PERCENT)) {
            targetPercentage = args.getFloat(TARGET_PERCENT);
        }

        // After a restore, the percentage loop resumes from the saved step one period later,
        // if it had already started. Otherwise the first sensor event starts it.
        if (hrTestStarted) {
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
        // Passing null removes every pending callback and message, including the percentage loop
        // and any queued updateDetail.
        _handler.removeCallbacksAndMessages(null);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outBundle) {
        // Assumes onCreateDetailView has already set mCurrentStateType; a null value would throw
        // here.
        outBundle.putInt(STATE_TYPE, mCurrentStateType.ordinal());
        outBundle.putBoolean(RESULT, mHeartRateTestResult);
        outBundle.putBoolean(HR_TEST_STARTED, hrTestStarted);
        outBundle.putInt(STEP, step);
        outBundle.putInt(CURRENT_PERCENT, curPercent);
        outBundle.putFloat(TARGET_PERCENT, targetPercentage);
    }

    @Override
    public void onPause() {
        // Clears the result text only while it shows the in-progress string, so a finished result
        // survives a pause.
        if(Objects.equals(_context.getString(R.string.MIDS_DR_BODY_IN_PROGRESS_ING), String.valueOf(_resultTextView.getText()))){
            _resultTextView.setText(null);
        }
        super.onPause();
    }

    protected void updateDetail() {
        // Posted to the handler, so the views change on the handler's thread after the current
        // work, using the state as it is at run time.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mDetailView != null) {
                    ViewGroup  checkingView= (ViewGroup) mDetailView.findViewById(R.id.layout_checking);
                    TextView resultCountTextView = (TextView)mDetailView.findViewById(R.id.text_result);
                    View progress = mDetailView.findViewById(R.id.progress);

                    List<View> startViewList = new ArrayList<View>();

                    switch (mCurrentStateType) {
                        case CHECKING:
                            progress.setVisibility(View.VISIBLE);
                            checkingView.setVisibility(View.VISIBLE);
                            mResultLinearLayout.setVisibility(View.GONE);

                            _icon.setVisibility(View.VISIBLE);

                            ViewGroup checkingLayout = mDetailView.findViewById(R.id.layout_checking_text);
                            checkingLayout.setVisibility(View.VISIBLE);
                            // Hides at most the first four children of the text layout and passes
                            // them to processAnimation.
                            for (int i = 0; i < 4 && i < checkingLayout.getChildCount(); i++) {
                                View view = checkingLayout.getChildAt(i);
                                if (view != null) {
                                    view.setVisibility(View.INVISIBLE);
                                    startViewList.add(view);
                                }
                            }

                            processAnimation(_handler, startViewList);
                            break;

                        case RESULT:
                            _icon.playAnimation();
                            checkingView.setVisibility(View.GONE);
                            // The result is checked twice: once for the large result text and
                            // color, and once for the base class summary message.
                            if (mHeartRateTestResult) {
                                resultCountTextView.setText(_context.getString(R.string.MIDS_DR_BODY_NORMAL));
                                resultCountTextView.setTextColor(_context.getResources().getColor(R.color.tby));
                            } else {
                                resultCountTextView.setText(_context.getString(R.string.MIDS_DR_BODY_SUGGESTED_NEEDED));
                                resultCountTextView.setTextColor(ContextCompat.getColor(_context, 2131099984));
                            }
                            if (mHeartRateTestResult) {
                                updateTestResultMessage(R.string.MIDS_DR_BODY_NORMAL);
                            } else {
                                updateTestResultMessage(R.string.MIDS_DR_BODY_SUGGESTED_NEEDED);
                            }
                            startResultViEffect();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Adds the detail map only when the base map already holds a diagnosisResult entry.
        if(_diagnosisResultMap.containsKey("diagnosisResult")) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("HrmTestResult", mHeartRateTestResult);
            _diagnosisResultMap.put("diagnosisResultDetail", resultMap);
        }
    }

    // init animation
    private void initIcon() {
        _icon = (LottieAnimationView) mDetailView.findViewById(R.id.diagnosis_img_view);
        _icon.setAnimation(R.raw.diagnosis_biometrics_heart_rate);
    }

    private void setupHrmGraphBase() {
        mSensorManager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        // Type 65571 is tried first and 65561 is used only when it is missing, the same two types
        // the listener accepts.
        if ((mHeartRateSensor = mSensorManager.getDefaultSensor(65571)) == null) {
            mHeartRateSensor = mSensorManager.getDefaultSensor(65561);
        }

        if (mHeartRateSensor != null) {
            Log.d(TAG, "mHeartRateSensor succeed");
        } else {
            // No sensor of either type means the check fails at once without waiting for events.
            mHeartRateTestResult = false; // HeartRate fail
            Log.d(TAG, "mHeartRateSensor failed");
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
        final List<View> resultViewList = new ArrayList<>();
        resultViewList.add(mResultLinearLayout);

        // The fail guide fades in only on a failed result.
        if (!mHeartRateTestResult) {
            resultViewList.add(mFailGuideLayout);
        }
        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeInWithSlideUp(resultViewList);
            }
        });
    }

    /**
     * Each call schedules the next one 1000 ms later. Counting from the first sensor event, calls
     * at 0–4 s set step to 1–5, with targets of 20, 40, 60, 80 and 100. The call at 5 s reaches
     * step 6 and schedules the passing result for 6 s.
     */
    private void doPercentageUp() {
        step++;
        targetPercentage = step * (MAX_PERCENT / MAX_STEP);

        // Steps past MAX_STEP end the loop, so nothing reschedules after the result is posted.
        if (step > MAX_STEP) {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHeartRateTestResult = true;
                    mCurrentStateType = StateType.RESULT;
                    updateDetail();
                }
            }, PERCENT_UP_PERIOD_MS);
        } else {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doPercentageUp();
                }
            }, PERCENT_UP_PERIOD_MS);
        }
    }
}
