/*
 * Runs a sensor check screen that tests the device's sensors one at a time and shows whether each
 * one reported data. loadAvailableSensors picks the sensors whose system feature is present, and
 * onStart either shows stored results or starts the run through restoreState. For each sensor,
 * startSensor registers a listener and starts a thread that waits on lock until the first event or
 * a one-minute timeout. recordSensorResult then stores sensorReceived under the sensor's name in
 * resultMap and starts the next sensor two seconds later; after the last one, showResult draws the
 * list. The destroyed flag stops every pending step once the screen is torn down.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_ACCELEROMETER;
import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_BAROMETER;
import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_FOLDING;
import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_GYROSCOPE;
import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_HEARTRATE;
import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_LIGHT;
import static com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType.SENSOR_MAGNETIC;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.DebugFlags;
import unnamed.DeviceUtils;
import unnamed.SensorDiagnosisBinding;
import unnamed.SensorItemBinding;

/**
 * Diagnosis screen for the sensors. Its state is shared between the main-thread handler, the
 * sensor callback and one waiting thread per sensor.
 */
public class SensorDiagnosis extends DiagnosisBase {
    private static final String TAG = "SensorDiagnosis";
    /**
     * 60000 ms: how long a sensor thread waits for the first event before that sensor counts as
     * failed.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1);
    /**
     * Monitor that the waiting sensor thread blocks on; both the delayed event runnable and the
     * timeout runnable call notifyAll on it.
     */
    public final Object lock = new Object();
    /**
     * Set true once the current sensor has delivered an event, or once a hinge sensor is found;
     * reset in startSensor and read when the result is recorded.
     */
    public boolean sensorReceived;
    /**
     * Keyed by SensorType name; insertion order is kept, so the result list shows sensors in the
     * order they were recorded or restored.
     */
    public final HashMap<String, Boolean> resultMap = new LinkedHashMap();
    public SensorManager sensorManager;
    public Sensor sensor;
    public ArrayList<SensorType> sensorTypes = new ArrayList<>();
    /**
     * Index into sensorTypes of the next sensor to start; the sensor under test is at index minus
     * one, and 100 marks a finished run.
     */
    public int currentSensorIndex;
    public SensorDiagnosisBinding binding;
    public Thread sensorThread;
    /**
     * Starts true for a fresh run and is cleared by any false result, in restoreState or in
     * showResult.
     */
    public boolean allNormal;
    /**
     * Set by onBackPressed in debug mode so that a later showResult does nothing; reset in
     * onCreateView.
     */
    public boolean finished;
    /**
     * Checked by every posted runnable and by the waiting thread, so that no work goes on after
     * onDestroy.
     */
    public boolean destroyed;
    /**
     * Only the listed type codes (the same ones startSensor requests) wake the waiting thread;
     * events from any other type are ignored.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            Log.i(SensorDiagnosis.TAG, event.sensor.getName() + " onSensorChanged");
            switch (event.sensor.getType()) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 65561:
                case 65571:
                    // Each matching event posts its own wake-up 500 ms later, so a steady stream
                    // of events still ends the wait after about half a second.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (destroyed) return;
                            sensorReceived = true;
                            try {
                                synchronized (lock) {
                                    lock.notifyAll();
                                }
                            } catch (Exception e) {
                                Log.e(SensorDiagnosis.TAG, e.getMessage(), e);
                            }
                        }
                    }, 500);
                    break;
                default:
                    break;
            }

        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public SensorDiagnosis(Context context) {
        // Registers the screen with its title string, checking animation and the SENSORS type.
        super(context, context.getString(R.string.auto_diagnosis_sensor), R.raw.diagnostics_checking_sensor, DiagnosisType.SENSORS);
        screenId = "EDG11";
        // The body-sensor permission is requested up front only on devices that DebugFlags reports
        // as having a body sensor.
        if (DebugFlags.hasBodySensor(context)) {
            prePermissions = new ArrayList<>();
            prePermissions.add(DiagnosisPrePermission.BODY_SENSOR_PERMISSION);
        }
    }

    /**
     * Starts one sensor check. Every path that reaches the end of the check calls
     * recordSensorResult with true, which both stores the result and schedules the next sensor, so
     * each call moves the sequence one step forward.
     */
    public void startSensor(final SensorType sensorType) {
        if (destroyed) return;
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            // With false, the posted runnable records nothing; only a true call stores a result
            // and advances the index.
            recordSensorResult(sensorType, false);
            sensorReceived = false;
            Log.i(TAG, sensorType.name() + " start");
            switch (sensorType) {
                case ACCELEROMETER:
                    sensor = sensorManager.getDefaultSensor(1);
                    break;
                case MAGNETIC:
                    sensor = sensorManager.getDefaultSensor(2);
                    break;
                case GYROSCOPE:
                    sensor = sensorManager.getDefaultSensor(4);
                    break;
                case LIGHT:
                    sensor = sensorManager.getDefaultSensor(5);
                    break;
                case BAROMETER:
                    sensor = sensorManager.getDefaultSensor(6);
                    break;
                case HEARTRATE:
                    // If the first heart rate type code has no default sensor, the second code is
                    // tried before the sensor counts as missing.
                    sensor = sensorManager.getDefaultSensor(65571);
                    if (sensor == null) {
                        sensor = sensorManager.getDefaultSensor(65561);
                    }
                    break;
                case FOLDING:
                    // the hinge sensor only has to be present, it is not listened to
                    try {
                        // An empty list throws here, and the catch turns that into a null sensor.
                        // The result is then false because sensorReceived stays false.
                        sensor = (Sensor) sensorManager.getSensorList(65695).get(0);
                    } catch (Exception e) {
                        Log.i(TAG, "FOLDING : " + e.getMessage());
                        sensor = null;
                    }
                    if (sensor != null) {
                        sensorReceived = true;
                    }
                    recordSensorResult(sensorType, true);
                    return;
            }
            // A missing sensor is recorded at once with sensorReceived still false, so it shows as
            // needing inspection and the run moves on.
            if (this.sensor == null) {
                Log.i(TAG, sensorType.name() + "sensor is null");
                recordSensorResult(sensorType, true);
                return;
            }
            // The value 3 is SensorManager.SENSOR_DELAY_NORMAL.
            this.sensorManager.registerListener(this.sensorListener, this.sensor, 3);
            // waits until the sensor reports a value or the timeout fires
            this.sensorThread = new Thread() {
                public void run() {
                    final Runnable timeout = new Runnable() {
                        public void run() {
                            synchronized (lock) {
                                Log.i(TAG, sensorType.name() + " sensor time out error");
                                lock.notifyAll();
                            }
                        }
                    };
                    // Whichever comes first wakes the wait: the timeout leaves sensorReceived
                    // false, and an event sets it true before notifying.
                    handler.postDelayed(timeout, SensorDiagnosis.TIMEOUT_MILLIS);
                    try {
                        synchronized (lock) {
                            // If onDestroy ran meanwhile, the thread returns here without
                            // recording; onDestroy has already unregistered the listener.
                            lock.wait();
                            if (destroyed) return;
                        }
                    } catch (InterruptedException e3) {
                        // An interrupt from onDestroy falls through to the record step, but
                        // recordSensorResult returns early because destroyed is already set.
                        Log.i(SensorDiagnosis.TAG, "Interrupted");
                    }
                    handler.removeCallbacks(timeout);
                    recordSensorResult(sensorType, true);
                    // Local copies are taken because onDestroy can set these fields to null from
                    // another thread.
                    SensorManager manager = sensorManager;
                    Sensor current = sensor;
                    if (manager != null && current != null) {
                        manager.unregisterListener(sensorListener, current);
                    }
                }
            };
            this.sensorThread.start();
            return;
        }
        Log.i(TAG, "sensorManager is null");
    }

    /**
     * Refills resultMap from the stored detail map. Each value is parsed with Boolean.valueOf, so
     * "true" in any letter case becomes true and any other non-empty text becomes false; entries
     * that are null or empty are skipped.
     */
    public void restoreResultMap() {
        HashMap<DiagnosisDetailResultType, String> map = getDetailResultMap();
        String accelerometer = map.get(SENSOR_ACCELEROMETER);
        String barometer = map.get(SENSOR_BAROMETER);
        String light = map.get(SENSOR_LIGHT);
        String gyroscope = map.get(SENSOR_GYROSCOPE);
        String magnetic = map.get(SENSOR_MAGNETIC);
        String heartrate = map.get(SENSOR_HEARTRATE);
        String folding = map.get(SENSOR_FOLDING);

        if (!TextUtils.isEmpty(accelerometer)) {
            this.resultMap.put(SensorType.ACCELEROMETER.name(), Boolean.valueOf(accelerometer));
        }

        if (!TextUtils.isEmpty(barometer)) {
            this.resultMap.put(SensorType.BAROMETER.name(), Boolean.valueOf(barometer));
        }

        if (!TextUtils.isEmpty(light)) {
            this.resultMap.put(SensorType.LIGHT.name(), Boolean.valueOf(light));
        }

        if (!TextUtils.isEmpty(gyroscope)) {
            this.resultMap.put(SensorType.GYROSCOPE.name(), Boolean.valueOf(gyroscope));
        }

        if (!TextUtils.isEmpty(magnetic)) {
            this.resultMap.put(SensorType.MAGNETIC.name(), Boolean.valueOf(magnetic));
        }

        if (!TextUtils.isEmpty(heartrate)) {
            this.resultMap.put(SensorType.HEARTRATE.name(), Boolean.valueOf(heartrate));
        }

        if (!TextUtils.isEmpty(folding)) {
            this.resultMap.put(SensorType.FOLDING.name(), Boolean.valueOf(folding));
        }

        Log.i(TAG, "diagnosisDetailResultmap : " + accelerometer + "/" + " " + barometer + "/" + " " + light + "/" + " " + gyroscope + "/" + " " + magnetic + "/" + " " + heartrate + "/" + " " + folding);
    }

    /**
     * Resumes or starts the sequence. It does nothing when no sensors were found, so a device with
     * none never reaches showResult this way.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (!this.sensorTypes.isEmpty()) {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("result_map")) {
                    Map savedMap = (Map) savedInstanceState.getSerializable("result_map");
                    if (savedMap != null) {
                        this.resultMap.clear();
                        // A saved map replaces whatever is in resultMap, and any saved failure
                        // clears allNormal right away.
                        this.resultMap.putAll(savedMap);
                        for (Boolean result : this.resultMap.values()) {
                            if (!result) {
                                this.allNormal = false;
                            }
                        }
                    }
                }

                if (savedInstanceState.containsKey("current_sensor_index")) {
                    this.currentSensorIndex = savedInstanceState.getInt("current_sensor_index");
                }
            }

            if (this.currentSensorIndex < this.sensorTypes.size()) {
                // The index is post-incremented so that it points past the sensor now running. For
                // example, a saved index of 1 starts sensorTypes[1] and leaves the index at 2.
                this.startSensor(this.sensorTypes.get(this.currentSensorIndex++));
            } else {
                this.showResult();
            }
        }

    }

    /**
     * Builds the sensor list in enum order, keeping only types whose PackageManager feature is
     * present; FOLDING has no feature before Android R, so it is never listed there. If there is
     * no SensorManager, the list stays empty.
     */
    public void loadAvailableSensors() {
        this.sensorTypes.clear();
        SensorManager s = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (s == null) return;
        PackageManager pm = context.getPackageManager();
        for (SensorType sensorType : SensorType.values()) {
            if (sensorType.feature != null && pm.hasSystemFeature(sensorType.feature)) {
                this.sensorTypes.add(sensorType);
                Log.i(TAG, "_sensorDiagnosisTypeList Add : " + sensorType.name());
            }
        }

    }

    /**
     * Work runs on the handler's thread, and sensorReceived is read when the runnable runs, not
     * when this method is called.
     */
    public void recordSensorResult(final SensorType sensorType, final boolean listener) {
        if (destroyed) return;
        this.handler.post(new Runnable() {
            public void run() {
                if (listener) {
                    resultMap.put(sensorType.name(), sensorReceived);
                    if (sensorTypes != null) {
                        // The next sensor starts 2 s after the result is stored. When the list is
                        // used up, the index is set to 100 and the results are shown.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (currentSensorIndex < sensorTypes.size()) {
                                    startSensor(sensorTypes.get(currentSensorIndex++));
                                } else {
                                    // 100 exceeds any list size, since at most seven enum types
                                    // can be listed. onSaveInstanceState therefore keeps it
                                    // unchanged, and a restore goes straight to showResult.
                                    currentSensorIndex = 100;
                                    showResult();
                                }

                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    /**
     * Draws the summary from resultMap; the finished guard keeps it from running after a
     * debug-mode back press.
     */
    public final void showResult() {
        if (finished) return;
        Iterator iterator = resultMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (!((Boolean) ((Map.Entry) iterator.next()).getValue())) {
                this.allNormal = false;
            }
        }
        setResultText(allNormal ? R.string.normal : R.string.need_to_inspection_btn);
        stopChecking();
        // Debug mode only shows the test result view and reports completion, without building the
        // per-sensor rows.
        if (DebugFlags.debugMode) {
            showTestResult(binding.testResultView, binding.checkingLayout);
            onTestCompleted();

        } else {
            iterator = resultMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> e = (Map.Entry) iterator.next();
                String sensorName = (String) e.getKey();
                SensorItemBinding sensorItemBinding = SensorItemBinding.inflate(LayoutInflater.from(context), binding.sensorListLayout, false);
                SensorType sensorType = SensorType.getTypeByName(sensorName);
                // The hinge row uses separate title and status texts; a failure is drawn bold in
                // the bad-state color.
                if (sensorType == SensorType.FOLDING) {
                    sensorItemBinding.titleText.setText(sensorType.getTitleRes());
                    TextView textView = sensorItemBinding.statusText;
                    textView.setTypeface(textView.getTypeface(), !e.getValue() ? Typeface.BOLD : Typeface.NORMAL);
                    sensorItemBinding.statusText.setTextColor(ContextCompat.getColor(context, e.getValue() ? R.color.text_color_common_1 : R.color.diagnosis_state_bad));
                    sensorItemBinding.statusText.setText(context.getResources().getString(e.getValue() ? R.string.normal : R.string.need_to_inspection_btn));
                } else {
                    // Other rows put the whole line in resultText and hide the title and status
                    // views. A key that matches no SensorType gets a row whose resultText is never
                    // set.
                    if (sensorType != null) {
                        sensorItemBinding.resultText.setText(DebugFlags.getResultText(sensorType.getTitleRes(), e.getValue(), context));
                    }

                    sensorItemBinding.titleText.setVisibility(View.GONE);
                    sensorItemBinding.statusText.setVisibility(View.GONE);
                }

                View sensorView = sensorItemBinding.getRoot();
                binding.sensorListLayout.addView(sensorView);
            }
            binding.checkingLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
            binding.failMessageText.setText(context.getResources().getString(
                    DeviceUtils.isTablet() ? R.string.diagnosis_sensor_fail_tablet : R.string.diagnosis_sensor_fail));
            binding.failMessageText.setVisibility(allNormal ? View.GONE : View.VISIBLE);
            binding.setIsNormal(allNormal);
            setResultTitleView(binding.resultTitleText);
            ArrayList specialList = new ArrayList();
            specialList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            specialList.add(DiagnosisFunctionType.VISIT_US);
            setFunctionButtons(binding.functionLayout, specialList);
            // The FAQ and visit buttons and the fail message are shown only when at least one
            // sensor failed.
            binding.functionLayout.getRoot().setVisibility(allNormal ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside debug mode this returns true without changing state. In debug mode it marks the
        // screen finished, stops checking, skips the test and returns false.
        if (!DebugFlags.debugMode) {
            return true;
        } else {
            finished = true;
            stopChecking();
            skipTest();
            return false;
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // finished is reset here so that a recreated view can show results again.
        binding = SensorDiagnosisBinding.inflate(LayoutInflater.from(context), parent, false);
        setHeaderView(binding.headerView);
        setCheckingViews(binding.checkingAnimationView, binding.checkingLayout);
        setScrollView(binding.scrollView);
        finished = false;
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map is copied into a LinkedHashMap, which is Serializable and keeps the display
        // order.
        outState.putSerializable("result_map", new LinkedHashMap(this.resultMap));
        int savedIndex = this.currentSensorIndex;
        // The sensor under test is at index minus one, so the saved index points back at it and a
        // restore reruns it. With three sensors, 2 saves as 1 and 3 saves as 2, while 0 and 100
        // are saved unchanged.
        if (savedIndex != 0 && savedIndex <= this.sensorTypes.size()) {
            savedIndex--;
        }
        outState.putInt("current_sensor_index", savedIndex);
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A stored result from an earlier run is shown directly and no sensors are started.
        if (hasSavedResult()) {
            this.resultMap.clear();
            this.restoreResultMap();
            this.allNormal = this.isSavedResultNormal();
            this.showResult();
        } else {
            // The sensor list must be filled before restoreState, which does nothing on an empty
            // list. destroyed is cleared so that startSensor and recordSensorResult work again.
            this.loadAvailableSensors();
            this.destroyed = false;
            this.allNormal = true;
            this.currentSensorIndex = 0;
            this.resultMap.clear();
            this.restoreState(savedInstanceState);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set first so that any runnable or thread woken by the steps below returns
        // without recording.
        this.destroyed = true;
        try {
            if (this.sensorThread != null) {
                this.sensorThread.interrupt();
            }

            if (this.sensorManager != null && this.sensor != null) {
                this.sensorManager.unregisterListener(this.sensorListener, this.sensor);
                this.sensorManager = null;
                this.sensor = null;
            }

            // Clears every pending handler task: timeouts, delayed event wake-ups and the next
            // sensor start.
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

    }

    @Override
    public void saveDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = new HashMap();
        for (int i = 0; i < this.sensorTypes.size(); i++) {
                SensorType sensorType = (SensorType) this.sensorTypes.get(i);
            switch (sensorType) {
                case ACCELEROMETER:
                    if (resultMap.get(SensorType.ACCELEROMETER.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_ACCELEROMETER, resultMap.get(SensorType.ACCELEROMETER.name()).toString());
                    }
                    break;
                case BAROMETER:
                    if (resultMap.get(SensorType.BAROMETER.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_BAROMETER, resultMap.get(SensorType.BAROMETER.name()).toString());
                    }
                    break;
                case LIGHT:
                    if (resultMap.get(SensorType.LIGHT.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_LIGHT, resultMap.get(SensorType.LIGHT.name()).toString());
                    }
                    break;
                case GYROSCOPE:
                    if (resultMap.get(SensorType.GYROSCOPE.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_GYROSCOPE, resultMap.get(SensorType.GYROSCOPE.name()).toString());
                    }
                    break;
                case MAGNETIC:
                    if (resultMap.get(SensorType.MAGNETIC.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_MAGNETIC, resultMap.get(SensorType.MAGNETIC.name()).toString());
                    }
                    break;
                case HEARTRATE:
                    if (resultMap.get(SensorType.HEARTRATE.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_HEARTRATE, resultMap.get(SensorType.HEARTRATE.name()).toString());
                    }
                    break;
                case FOLDING:
                    if (resultMap.get(SensorType.FOLDING.name()) != null) {
                        diagnosisDetailResultMap.put(SENSOR_FOLDING, resultMap.get(SensorType.FOLDING.name()).toString());
                    }
                    break;
            }
        }
        setDetailResultMap(diagnosisDetailResultMap);
    }

    @Override
    public boolean isSupported() {
        PackageManager packageManager = context.getPackageManager();
        for (SensorType sensorType : SensorType.values()) {
            if (sensorType.feature != null && packageManager.hasSystemFeature(sensorType.feature)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each constant holds its title string, a sensor type code and the PackageManager feature name
     * that decides whether it is tested.
     */
    public enum SensorType {
        ACCELEROMETER(R.string.auto_diagnosis_accelerometer, 1, "android.hardware.sensor.accelerometer"),
        BAROMETER(R.string.barometer_sensor, 6, "android.hardware.sensor.barometer"),
        GYROSCOPE(R.string.auto_diagnosis_gyroscope, 4, "android.hardware.sensor.gyroscope"),
        LIGHT(R.string.light_sensor, 5, "android.hardware.sensor.light"),
        MAGNETIC(R.string.auto_diagnosis_magnetic, 2, "android.hardware.sensor.compass"),
        HEARTRATE(R.string.heart_rate, 21, "android.hardware.sensor.heartrate"),
        FOLDING(R.string.auto_diagnosis_folding, 65695, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "android.hardware.sensor.hinge_angle" : null);

        public final int type;
        private final int titleRes;
        public final String feature;

        SensorType(int titleRes, int type, String feature) {
            this.titleRes = titleRes;
            this.type = type;
            this.feature = feature;
        }

        /**
         * Maps a resultMap key back to its type by exact name match; returns null for a name that
         * matches no constant.
         */
        public static SensorType getTypeByName(String name) {
            for (SensorType sensorType : values()) {
                if (TextUtils.equals(sensorType.name(), name)) return sensorType;
            }

            return null;
        }

        public int getTitleRes() {
            return this.titleRes;
        }

    }
}
