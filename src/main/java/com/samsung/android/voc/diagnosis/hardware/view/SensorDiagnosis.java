/*
 * Runs a step-by-step check of the motion and environment sensors the device reports, showing each
 * one in turn and then a pass or fail list. onStart builds the list of present sensors, and
 * handleArguments either resumes testing at a saved index or shows the results. checkSensor
 * registers a listener and starts a worker thread that waits up to five seconds on _waitLock,
 * which the listener's delayed callback notifies when an event arrives. updateDetail then records
 * the result on the handler thread and, two seconds later, moves on to the next sensor or to
 * showResultView. onStop ends the chain by setting _isStopped, interrupting the worker and
 * dropping queued callbacks.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.CircleProgressBar;
import com.samsung.android.voc.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SensorDiagnosis extends DiagnosisBase {
    private static final String _TAG = SensorDiagnosis.class.getSimpleName();

    protected Sensor _sensor;
    protected SensorManager _sensorManager;

    /**
     * Position in _sensorDiagnosisTypeList of the next sensor to test. It is incremented as each
     * test starts, so while a sensor is under test it points one past that sensor. It is set to
     * 100 once all results are shown.
     */
    protected int _index;
    /**
     * Set to true by the listener's delayed callback when the current sensor delivers an event.
     * checkSensor resets it, and updateDetail copies it into the result map when the test
     * finishes.
     */
    protected boolean _isUpdated;
    protected boolean _isStopped;
    /**
     * Becomes true when any recorded result is a failure, either while saved results are restored
     * or while the result rows are built.
     */
    protected boolean _isExamNeeded;
    protected Thread _diagnosisThread;
    /**
     * Monitor shared by the worker thread, which waits on it, and the listener callback, which
     * notifies it to end the wait early.
     */
    protected final Object _waitLock = new Object();
    /**
     * Keyed by SensorType name in test order, since a LinkedHashMap keeps insertion order;
     * showResultView builds its rows in this order.
     */
    protected final HashMap<String, Boolean> _sensorResultMap = new LinkedHashMap<>();
    /**
     * Holds only the enum types for which the device has a default sensor; initList fills it.
     */
    protected ArrayList<SensorType> _sensorDiagnosisTypeList = new ArrayList<>();
    protected View _detailView;

    public SensorDiagnosis(Context context) {
        super(context, context.getString(R.string.sensor_test), R.drawable.img_gift_nav_service_sensor);
        eventId = "EPC122";

        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.BODY_SENSOR);
    }

    /**
     * Returns true only when Util.requireSdk accepts API level M and the package manager reports
     * the heart rate feature. A missing package manager yields false.
     */
    public static boolean hasHeartRateSensor(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        return Util.requireSdk(Build.VERSION_CODES.M) && pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_HEART_RATE);
    }

    @Override
    public boolean isSupported() {
        // Reports this diagnosis as unsupported on every device.
        return false;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // The list is rebuilt before handleArguments, which needs it to decide whether to resume
        // testing or show the results.
        initList();
        _isStopped = false;
        _isExamNeeded = false;
        _index = 0;
        _sensorResultMap.clear();
        // handleArguments reads the progress bar from _detailView, so onCreateDetailView must have
        // run before onStart.
        handleArguments(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        _isStopped = true;
        try {
            if (_diagnosisThread != null) {
                _diagnosisThread.interrupt();
            }
            if (_sensorManager != null && _sensor != null) {
                _sensorManager.unregisterListener(_sensorEventListener, _sensor);
                _sensorManager = null;
                _sensor = null;
            }
            // Drops queued view updates, pending next-sensor steps and listener callbacks posted
            // on the handler.
            _handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        // Clears the result text only when it still equals the wait string, so any other text
        // stays.
        if (Objects.equals(_context.getString(R.string.wait), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }
    }

    // store state
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putSerializable("result_map", new LinkedHashMap<>(_sensorResultMap));
        // _index already points past the sensor under test, so one is subtracted to rerun that
        // sensor on restore; 0 (nothing started) and 100 (finished) are kept as they are. Example:
        // with three sensors and the second under test, _index is 2 and 1 is saved, so the restore
        // reruns index 1. When the last sensor is under test, _index equals the size and size
        // minus one is saved.
        int index = _index == 0 || _index > _sensorDiagnosisTypeList.size() ? _index : _index - 1;
        outState.putInt("current_sensor_index", index);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        _detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnosis_sensor, parent, false);
        initIcon();
        setFailFunctionView(_detailView.findViewById(R.id.fail_function_view));
        return _detailView;
    }

    /**
     * Posts to the handler so the views change on its thread. With isFinished false it only shows
     * the sensor's icon and name; with true it also records the result and schedules the next
     * step.
     */
    protected void updateDetail(SensorType sensor, boolean isFinished) {
        if (_isStopped) {
            return;
        }
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (_detailView != null) {
                    TextView sensorTextView = _detailView.findViewById(R.id.testing_sensor_name);
                    ImageView sensorImageView = _detailView.findViewById(R.id.sensor_icon_imageview);
                    CircleProgressBar progressBar = _detailView.findViewById(R.id.progress);
                    switch (sensor) {
                        case ACCELEROMETER:
                            sensorImageView.setImageResource(R.drawable.accelero_meter_icon);
                            sensorTextView.setText(_context.getString(R.string.accelerator_sensor));
                            break;
                        case BAROMETER:
                            sensorImageView.setImageResource(R.drawable.barometer_icon);
                            sensorTextView.setText(_context.getString(R.string.barometer_sensor));
                            break;
                        case LIGHT:
                            sensorImageView.setImageResource(R.drawable.light_icon);
                            sensorTextView.setText(_context.getString(R.string.light_sensor));
                            break;
                        case GYROSCOPE:
                            sensorImageView.setImageResource(R.drawable.gyro_meter_icon);
                            sensorTextView.setText(_context.getString(R.string.gyro_sensor));
                            break;
                        case MAGNETIC:
                            sensorImageView.setImageResource(R.drawable.magnetic_icon);
                            sensorTextView.setText(_context.getString(R.string.magnetic_sensor));
                            break;
                    }
                    if (isFinished) {
                        // Records whether an event arrived during the wait. Putting a key that
                        // already exists, as after a restore, replaces its value without moving it
                        // in the LinkedHashMap.
                        _sensorResultMap.put(sensor.name(), _isUpdated);
                        // _index already counts the sensor just finished, so the bar advances to
                        // the number of completed tests, out of the maximum that handleArguments
                        // set to the list size.
                        progressBar.setProgressWithAnimation(_index);
                        if (_sensorDiagnosisTypeList != null) {
                            // Two-second pause so the finished sensor stays on screen before the
                            // next one starts.
                            int delay = 2000;
                            _handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (_index < _sensorDiagnosisTypeList.size()) {
                                        checkSensor(_sensorDiagnosisTypeList.get(_index++));
                                    } else {
                                        // Marks the run as finished with a value above any list
                                        // size, so a saved state resumes straight into
                                        // showResultView.
                                        _index = 100;
                                        showResultView();
                                    }
                                }
                            }, delay);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one row per recorded result, then swaps the testing area for the result area and
     * fades the rows in.
     */
    private void showResultView() {
        ViewGroup detailLayout = _detailView.findViewById(R.id.testing_detail_area);
        ViewGroup resultLayout = _detailView.findViewById(R.id.test_result_area);
        ViewGroup fail_function_area = _detailView.findViewById(R.id.fail_function_view);
        LinearLayout result_linear_layout = _detailView.findViewById(R.id.test_result_linear);
        TextView _diagTimeTextView = _detailView.findViewById(R.id.diagnosis_elapsed_time);

        LayoutInflater inflater = LayoutInflater.from(_context);
        Iterator iterator = _sensorResultMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = (Map.Entry<String, Boolean>) iterator.next();
            String key = next.getKey();
            ViewGroup container = (ViewGroup) inflater.inflate(R.layout.sensor_item, result_linear_layout, false);
            TextView item_name = container.findViewById(R.id.sensor_item_name);
            TextView item_result = container.findViewById(R.id.sensor_item_state);
            // A key that matches no enum constant leaves the row's title as inflated.
            SensorType type = SensorType.getTypeByName(key);
            if (type != null) {
                item_name.setText(type.getTitleRes());
            }
            if (next.getValue()) {
                item_result.setText(_context.getString(R.string.diagnosisSuccess));
                item_result.setTextColor(_context.getResources().getColor(R.color.y));
            } else {
                item_result.setText(_context.getString(R.string.diagnosisFail));
                item_result.setTextColor(ContextCompat.getColor(_context, R.color.j));
                // A single failed sensor is enough to switch the overall message to failure and to
                // fade in the fail function area.
                _isExamNeeded = true;
            }
            result_linear_layout.addView(container);
        }
        List<View> fadeViews = new ArrayList<>();
        detailLayout.setVisibility(View.GONE);
        for (int i = 0; i < result_linear_layout.getChildCount(); i++) {
            View view = result_linear_layout.getChildAt(i);
            if (view != null) {
                fadeViews.add(view);
            }
        }
        resultLayout.setVisibility(View.VISIBLE);
        _icon.playAnimation();
        if (_isExamNeeded) {
            updateTestResultMessage(R.string.diagnosisFail);
            fadeViews.add(fail_function_area);
        } else {
            updateTestResultMessage(R.string.diagnosisSuccess);
            fail_function_area.setVisibility(View.GONE);
        }
        startDefaultFadeIn(_diagTimeTextView);
        startDefaultFadeInWithSlideUp(fadeViews);
    }

    /**
     * Pairs each tested sensor with its title string and the platform sensor type constant used to
     * look it up.
     */
    public enum SensorType {
        ACCELEROMETER(R.string.accelerator_sensor, Sensor.TYPE_ACCELEROMETER),
        BAROMETER(R.string.barometer_sensor, Sensor.TYPE_PRESSURE),
        LIGHT(R.string.light_sensor, Sensor.TYPE_LIGHT),
        GYROSCOPE(R.string.gyro_sensor, Sensor.TYPE_GYROSCOPE),
        MAGNETIC(R.string.magnetic_sensor, Sensor.TYPE_MAGNETIC_FIELD);

        final int type;
        private final int titleRes;

        SensorType(int titleRes, int type) {
            this.titleRes = titleRes;
            this.type = type;
        }

        /**
         * Linear scan over the constants by name; returns null when nothing matches, including for
         * a null name.
         */
        public static SensorType getTypeByName(String name) {
            for (SensorType type : values()) {
                if (TextUtils.equals(type.name(), name)) {
                    return type;
                }
            }
            return null;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Keeps enum order and skips types that have no default sensor. With no SensorManager the list
     * stays empty, and handleArguments then only sets the progress to zero and starts no test.
     */
    protected void initList() {
        _sensorDiagnosisTypeList.clear();
        SensorManager manager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return;
        }
        for (SensorType sensorType : SensorType.values()) {
            if (manager.getDefaultSensor(sensorType.type) != null) {
                _sensorDiagnosisTypeList.add(sensorType);
            }
        }
    }

    protected void checkSensor(SensorType type) {
        if (_isStopped) {
            return;
        }
        // The manager is fetched again here because onStop sets it to null.
        if (_sensorManager == null) {
            _sensorManager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (_sensorManager != null) {
            updateDetail(type, false);
            // Reset before the listener is registered so each test starts out as not responding.
            _isUpdated = false;
            switch (type) {
                case ACCELEROMETER:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    break;
                case BAROMETER:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
                    break;
                case LIGHT:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                    break;
                case GYROSCOPE:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    break;
                case MAGNETIC:
                    _sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                    break;
            }
            // Registers at the normal rate; the listener reacts to events from any of the five
            // types.
            _sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);
            _diagnosisThread = new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (_waitLock) {
                            // Waits at most five seconds. The listener's notify ends the wait
                            // early; if no event comes, the timeout leads to a failed result.
                            _waitLock.wait(5000);
                            if (_isStopped) {
                                return;
                            }
                        }
                    } catch (InterruptedException e) {
                        // After an interrupt, as onStop causes, the code still falls through to
                        // updateDetail, which returns because _isStopped is set. It then skips
                        // unregistering because onStop has nulled the manager.
                        Log.e(_TAG, e.getMessage(), e);
                        Thread.currentThread().interrupt();
                    }
                    updateDetail(type, true);
                    // Reads the fields into locals once because onStop may null them from another
                    // thread.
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

    protected final SensorEventListener _sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(final SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_MAGNETIC_FIELD:
                case Sensor.TYPE_GYROSCOPE:
                case Sensor.TYPE_LIGHT:
                case Sensor.TYPE_PRESSURE:
                    // Each event posts its own callback after half a second; repeated events set
                    // the flag and notify again.
                    long delay = 500;
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (_isStopped) {
                                return;
                            }
                            _isUpdated = true;
                            try {
                                synchronized (_waitLock) {
                                    // Wakes the worker waiting in checkSensor; if the worker has
                                    // already timed out, the notify has no effect.
                                    _waitLock.notify();
                                }
                            } catch (Exception e) {
                                Log.e(_TAG, e.getMessage(), e);
                            }
                        }
                    }, delay);
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };

    @Override
    public void saveDiagnosisResultDetail() {
        // The per-sensor detail is added only when a main result is already present in
        // _diagnosisResultMap.
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            _diagnosisResultMap.put("diagnosisResultDetail", _sensorResultMap);
        }
    }

    private void initIcon() {
        _icon = _detailView.findViewById(R.id.status_icon);
    }

    /**
     * Restores results and index from a saved state when present, then resumes at _index or shows
     * the result view.
     */
    private void handleArguments(Bundle savedInstanceState) {
        CircleProgressBar progressBar = _detailView.findViewById(R.id.progress);
        if (_sensorDiagnosisTypeList.isEmpty()) {
            progressBar.setProgress(0.0F);
        } else {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("result_map")) {
                    Map<String, Boolean> resultMap = (Map<String, Boolean>) savedInstanceState.getSerializable("result_map");
                    if (resultMap != null) {
                        _sensorResultMap.clear();
                        _sensorResultMap.putAll(resultMap);
                        for (Boolean res : _sensorResultMap.values()) {
                            // A restored failure keeps the overall failure state for when
                            // showResultView is reached.
                            if (!res) {
                                _isExamNeeded = true;
                            }
                        }
                    }
                }
                if (savedInstanceState.containsKey("current_sensor_index")) {
                    _index = savedInstanceState.getInt("current_sensor_index");
                }
            }
            // On a fresh start _index is 0, so the first sensor begins; a saved 100 goes to the
            // else branch.
            if (_index < _sensorDiagnosisTypeList.size()) {
                progressBar.setMax(_sensorDiagnosisTypeList.size());
                progressBar.setProgress(_index);
                checkSensor(_sensorDiagnosisTypeList.get(_index++));
                updateTestResultMessage(R.string.wait);
            } else {
                showResultView();
            }
        }
    }

}
