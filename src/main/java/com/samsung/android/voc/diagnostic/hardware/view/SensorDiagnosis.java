/*
 * Tests each motion and environment sensor the device has, one at a time, by waiting for readings,
 * then lists each sensor as normal or needing inspection. onStart builds the sensor list, resets
 * the run state and calls handleArguments, which restores saved progress and checks the sensor at
 * _index. checkSensor registers a listener and starts a thread that waits up to five seconds on
 * _waitLock; a reading notifies that lock. The thread then calls updateDetail, which records the
 * result and, two seconds later on the handler, checks the next sensor or shows the results.
 * _isStopped, set in onStop, halts this chain at each step.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.widget.CircleProgressBar;
import com.samsung.android.voc.diagnostic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SensorDiagnosis extends DiagnosisBase {

    private static final String _TAG = SensorDiagnosis.class.getSimpleName();

    /**
     * Bundle keys for the results gathered so far and the position in the sensor list.
     */
    private static final String SAVE_KEY_RESULT_MAP = "result_map";
    private static final String SAVE_KEY_CURRENT_SENSOR_INDEX = "current_sensor_index";

    /**
     * Monitor shared by the per-sensor wait thread and the listener's handler callback that ends
     * the wait early.
     */
    protected final Object _waitLock = new Object();
    /**
     * Keyed by SensorType name; the LinkedHashMap keeps testing order, so the result rows appear
     * in that order.
     */
    protected final HashMap<String, Boolean> _sensorResultMap = new LinkedHashMap<>();

    protected View _detailView;
    protected Sensor _sensor;
    protected SensorManager _sensorManager;
    protected Thread _diagnosisThread;
    /**
     * Set when a reading arrives for the current sensor, cleared in checkSensor, and copied into
     * the result map when that sensor's wait ends.
     */
    protected boolean _isUpdated;
    protected boolean _isStopped;
    protected ArrayList<SensorType> _sensorDiagnosisTypeList = new ArrayList<>();
    /**
     * Position of the next sensor to check. It is incremented as each check starts and set to 100
     * once all are done; 100 is above any list size, since the enum has five members.
     */
    protected int _index;
    protected boolean _isExamNeeded;

    /**
     * Declaration order sets the testing order, because initList walks values(); each entry pairs
     * a title string with the Sensor type used to look the sensor up.
     */
    public enum SensorType {
        ACCELEROMETER(R.string.diagnostic_auto_diagnosis_accelerometer, Sensor.TYPE_ACCELEROMETER),
        BAROMETER(R.string.diagnostic_barometer_sensor, Sensor.TYPE_PRESSURE),
        LIGHT(R.string.diagnostic_light_sensor, Sensor.TYPE_LIGHT),
        GYROSCOPE(R.string.diagnostic_auto_diagnosis_gyroscope, Sensor.TYPE_GYROSCOPE),
        MAGNETIC(R.string.diagnostic_auto_diagnosis_magnetic, Sensor.TYPE_MAGNETIC_FIELD);

        private final int titleRes;
        final int type;

        SensorType(int titleRes, int type) {
            this.titleRes = titleRes;
            this.type = type;
        }

        /**
         * Returns null when no constant has that name; showResultView then leaves the row's name
         * unset.
         */
        public static SensorType getTypeByName(String name) {
            for (SensorType sensorType : SensorType.values()) {
                if(TextUtils.equals(sensorType.name(), name)) {
                    return sensorType;
                }
            }
            return null;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    public SensorDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnostic_auto_diagnosis_sensor),
                R.drawable.diagnostic_ic_sensors);
        eventId = "EPC122";

        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.BODY_SENSOR);
    }

    public static boolean isSensorType(DiagnosisBase diagnosisItem) {
        // Heart-rate diagnoses are also counted as sensor diagnoses.
        return diagnosisItem instanceof SensorDiagnosis ||
                diagnosisItem instanceof HeartRateDiagnosis;
    }

    public static boolean hasHeartRateSensor(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Requires API 23 or higher as well as the heart-rate feature flag.
        return DeviceUtil.requireSdk(Build.VERSION_CODES.M) && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HEART_RATE);
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // The list is rebuilt and the run state reset before handleArguments, which may replace
        // _index and the results with values from the saved bundle.
        initList();
        _isStopped = false;
        _isExamNeeded = false;
        _index = 0;
        _sensorResultMap.clear();

        handleArguments(savedInstanceState);
    }

    protected final SensorEventListener _sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only these five types react. Each reading posts a runnable delayed by 500 ms, so the
            // notify reaches the lock at least half a second after the event.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_MAGNETIC_FIELD:
                case Sensor.TYPE_GYROSCOPE:
                case Sensor.TYPE_LIGHT:
                case Sensor.TYPE_PRESSURE:
                    _handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // After onStop the runnable neither marks the sensor updated nor wakes
                            // the wait thread.
                            if (!_isStopped) {
                                _isUpdated = true;

                                // notify wait object
                                try {
                                    synchronized (_waitLock) {
                                        _waitLock.notify();
                                    }
                                } catch (Exception e) {
                                    SCareLog.e(_TAG, e.getMessage(), e);
                                }
                            }
                        }
                    }, 500);
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Set before anything else so the wait thread, pending runnables and updateDetail all stop
        // advancing.
        _isStopped = true;
        try {
            if (_diagnosisThread != null) {
                // Interrupting ends the wait with an exception that the thread logs; the thread
                // then calls updateDetail, which returns at once because _isStopped is already
                // true.
                _diagnosisThread.interrupt();
            }
            if (_sensorManager != null && _sensor != null) {
                _sensorManager.unregisterListener(_sensorEventListener, _sensor);
                _sensorManager = null;
                _sensor = null;
            }
            // Removes pending callbacks, including the delayed step to the next sensor and queued
            // notifications.
            _handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            SCareLog.e(_TAG, e.getMessage(), e);
        }

        // Clears the result text only if it still shows the processing message, so a finished
        // result stays visible.
        if (Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putSerializable(SAVE_KEY_RESULT_MAP, new LinkedHashMap<>(_sensorResultMap));
        // _index already points past the sensor being tested, so one is subtracted to test that
        // sensor again on restore; 0 (nothing started) and 100 (finished) are stored unchanged.
        // With three sensors and the second in progress, _index is 2 and 1 is saved, so restore
        // calls checkSensor(list.get(1)).
        if ( _index == 0 || _index > _sensorDiagnosisTypeList.size()) {
            outState.putInt(SAVE_KEY_CURRENT_SENSOR_INDEX, _index);
        } else {
            outState.putInt(SAVE_KEY_CURRENT_SENSOR_INDEX, (_index - 1));
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        _detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_sensor, parent, false);
        initIcon();

        setFailFunctionView(_detailView.findViewById(R.id.failGuideLayout));

        return _detailView;
    }

    /**
     * Posts to the handler to show the icon and name for sensorType. With isLastStep it also
     * records _isUpdated as that sensor's result and sets the progress bar to _index. After 2000
     * ms it then starts the next sensor or, when none remain, marks completion and shows the
     * results.
     */
    protected void updateDetail(final SensorType sensorType, final boolean isLastStep) {
        if (_isStopped) {
            return;
        }
        _handler.post(new Runnable() {

            @Override
            public void run() {
                if (_detailView != null) {
                    TextView textAccelerometer = (TextView) _detailView.findViewById(R.id.sensorTextView);
                    ImageView accelerometerImageView = (ImageView) _detailView.findViewById(R.id.sensorImageView);
                    CircleProgressBar progressBar = (CircleProgressBar) _detailView.findViewById(R.id.diagnosisProgressBar);

                    switch (sensorType) {
                        case ACCELEROMETER:
                            accelerometerImageView.setImageResource(R.drawable.diagnostic_ic_sensors_accelerometer);
                            textAccelerometer.setText(_context.getString(R.string.diagnostic_auto_diagnosis_accelerometer));
                            break;
                        case LIGHT:
                            accelerometerImageView.setImageResource(R.drawable.diagnostic_ic_sensors_light);
                            textAccelerometer.setText(_context.getString(R.string.diagnostic_light_sensor));
                            break;
                        case BAROMETER:
                            accelerometerImageView.setImageResource(R.drawable.diagnostic_ic_sensors_barometer);
                            textAccelerometer.setText(_context.getString(R.string.diagnostic_barometer_sensor));
                            break;
                        case GYROSCOPE:
                            accelerometerImageView.setImageResource(R.drawable.diagnostic_ic_sensors_gyroscope);
                            textAccelerometer.setText(_context.getString(R.string.diagnostic_auto_diagnosis_gyroscope));
                            break;
                        case MAGNETIC:
                            accelerometerImageView.setImageResource(R.drawable.diagnostic_ic_sensors_magnetic);
                            textAccelerometer.setText(_context.getString(R.string.diagnostic_auto_diagnosis_magnetic));
                            break;
                        default:
                            break;
                    }

                    if (isLastStep) {
                        // _isUpdated is read when this runnable runs on the handler, not at the
                        // moment the wait ended.
                        _sensorResultMap.put(sensorType.name(), _isUpdated);
                        progressBar.setProgressWithAnimation(_index);
                        if(_sensorDiagnosisTypeList != null) {
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(_index < _sensorDiagnosisTypeList.size()) {
                                        checkSensor(_sensorDiagnosisTypeList.get(_index++));
                                    } else {
                                        // 100 exceeds any list size, so a saved and restored state
                                        // goes straight to showResultView.
                                        _index = 100;
                                        showResultView();
                                    }
                                }
                            }, 2000);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one row per recorded result in map order, then swaps the progress view for the result
     * view. Any failed sensor sets _isExamNeeded; the fail guide is animated in only in that case
     * and removed otherwise.
     */
    private void showResultView() {
        ViewGroup progressView = _detailView.findViewById(R.id.progressView);
        ViewGroup resultView = _detailView.findViewById(R.id.resultView);
        ViewGroup failGuideLayout = _detailView.findViewById(R.id.failGuideLayout);
        LinearLayout resultTextViewContainer = _detailView.findViewById(R.id.resultTextLinearLayout);
        TextView titleTextView = _detailView.findViewById(R.id.titleTextView);

        LayoutInflater inflate = LayoutInflater.from(_context);

        Iterable<String> iterable = _sensorResultMap.keySet();
        ViewGroup flexboxTextView;
        TextView sensorNameTextView, sensorResultTextView;

        for (String sensorTypeString : iterable) {
            flexboxTextView = (ViewGroup) inflate.inflate(R.layout.diagnostic_listitem_sensor_diagnosis_result, resultTextViewContainer, false);
            sensorNameTextView = flexboxTextView.findViewById(R.id.sensorNameTextView);
            sensorResultTextView = flexboxTextView.findViewById(R.id.sensorResultTextView);
            SensorType sensorType = SensorType.getTypeByName(sensorTypeString);

            if (sensorType != null) {
                sensorNameTextView.setText(sensorType.getTitleRes());
            }

            // A false value marks the row for inspection, and one such row is enough to flag the
            // whole diagnosis.
            if (_sensorResultMap.get(sensorTypeString)) {
                sensorResultTextView.setText(_context.getString(R.string.diagnostic_normal));
                sensorResultTextView.setTextColor(_context.getResources().getColor(R.color.y));
            } else {
                sensorResultTextView.setText(_context.getString(R.string.diagnostic_need_to_inspection_btn));
                sensorResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                _isExamNeeded = true;
            }
            resultTextViewContainer.addView(flexboxTextView);
        }

        List<View> animatedViews = new ArrayList<>();
        progressView.setVisibility(View.GONE);
        for (int index = 0; index < resultTextViewContainer.getChildCount(); index++) {
            View view = resultTextViewContainer.getChildAt(index);
            if(view != null) {
                animatedViews.add(view);
            }
        }

        resultView.setVisibility(View.VISIBLE);
        _icon.playAnimation();

        if (_isExamNeeded) {
            updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
            animatedViews.add(failGuideLayout);
        } else {
            updateTestResultMessage(R.string.diagnostic_normal);
            failGuideLayout.setVisibility(View.GONE);
        }
        startDefaultFadeIn(titleTextView);
        startDefaultFadeInWithSlideUp(animatedViews);
    }

    /**
     * Keeps only the enum types for which the device has a default sensor; without a SensorManager
     * the list stays empty and handleArguments shows zero progress.
     */
    protected void initList() {
        _sensorDiagnosisTypeList.clear();
        SensorManager manager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        if(manager == null) {
            return;
        }

        for (SensorType sensorType : SensorType.values()) {
            Sensor sensorItem = manager.getDefaultSensor(sensorType.type);
            if (sensorItem != null) {
                _sensorDiagnosisTypeList.add(sensorType);
            }
        }
    }

    protected void checkSensor(final SensorType sensorType) {
        if (_isStopped) {
            return;
        }

        if (_sensorManager == null) {
            _sensorManager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (_sensorManager != null) {
            // The title is updated before _isUpdated is cleared, and _isUpdated is cleared before
            // the listener is registered, so a true left from the previous sensor does not carry
            // over to this one.
            updateDetail(sensorType, false);
            _isUpdated = false;
            switch (sensorType) {
                case ACCELEROMETER:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    break;
                case MAGNETIC:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                    break;
                case GYROSCOPE:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    break;
                case LIGHT:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                    break;
                case BAROMETER:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
                    break;
                default:
                    break;
            }

            _sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);

            // The wait runs off the main thread. A notify from the listener ends it early;
            // otherwise it times out after 5000 ms with _isUpdated still false, and the sensor is
            // recorded as needing inspection.
            _diagnosisThread = new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (_waitLock) {
                            _waitLock.wait(5000);
                            if (_isStopped) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        SCareLog.e(_TAG, e.getMessage(), e);
                    }

                    updateDetail(sensorType, true);
                    // The fields are copied to locals because onStop may null them from another
                    // thread; the null check and the unregister call then see the same objects.
                    SensorManager sensorManager = _sensorManager;
                    Sensor sensor = _sensor;
                    if (sensorManager != null && sensor != null) {
                        sensorManager.unregisterListener(_sensorEventListener, sensor);
                    }
                }
            };
            _diagnosisThread.start();
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            // Stores the live result map itself under the detail key, and only once a base result
            // exists.
            _diagnosisResultMap.put("diagnosisResultDetail", _sensorResultMap);
        }
    }

    private void initIcon() {
        _icon = _detailView.findViewById(R.id.line_icon);
    }

    private void handleArguments(Bundle bundle) {
        // Reads _detailView, so onCreateDetailView has to run before onStart.
        CircleProgressBar progress = _detailView.findViewById(R.id.diagnosisProgressBar);

        // With no available sensors the progress bar shows zero, and neither a check nor the
        // result view starts.
        if (_sensorDiagnosisTypeList.isEmpty()) {
            progress.setProgress(0.0F);
            return;
        }

        if (bundle != null) {
            if (bundle.containsKey(SAVE_KEY_RESULT_MAP)){
                @SuppressWarnings("unchecked")
                Map<String,Boolean> resultMap = (Map<String,Boolean>) bundle.getSerializable(SAVE_KEY_RESULT_MAP);
                if (resultMap != null) {
                    _sensorResultMap.clear();
                    _sensorResultMap.putAll(resultMap);

                    // Any restored failure sets _isExamNeeded so that the result view flags
                    // inspection.
                    for(boolean result : _sensorResultMap.values()) {
                        if(!result) {
                            _isExamNeeded = true;
                        }
                    }
                }
            }

            if (bundle.containsKey(SAVE_KEY_CURRENT_SENSOR_INDEX)){
                _index = bundle.getInt(SAVE_KEY_CURRENT_SENSOR_INDEX);
            }
        }

        // Example: with four sensors and a restored _index of 2, max is 4, progress is 2, and the
        // third sensor is checked while _index becomes 3. A restored 100 skips to the result view.
        if (_index < _sensorDiagnosisTypeList.size()) {
            progress.setMax(_sensorDiagnosisTypeList.size());
            progress.setProgress(_index);
            checkSensor(_sensorDiagnosisTypeList.get(_index++));
            updateTestResultMessage(R.string.diagnostic_processing);
        } else  {
            showResultView();
        }
    }

    @Override
    public boolean isSupported() {
        // Reports this diagnosis as unsupported on every device.
        return false;
    }
}
