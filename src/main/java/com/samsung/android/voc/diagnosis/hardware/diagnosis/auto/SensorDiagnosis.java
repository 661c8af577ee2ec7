/*
 * Runs an automatic check of each sensor the device declares as a system feature, one sensor at a
 * time, and shows a pass or fail row for each. onStart either restores persisted results or builds
 * the sensor list and starts at the current index. checkSensor registers a listener and starts a
 * worker thread that waits on _waitLock until a reading arrives or a one-minute timeout fires.
 * updateDetail then records testResult and, two seconds later on the handler, starts the next
 * sensor, until updateResult renders the rows. The handler, worker thread and listener share
 * _index, testResult, _sensor and _sensorResultMap, and onStop halts the chain through _isStopped.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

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

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisListitemDiagnosisResultBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSensorBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SensorDiagnosis extends DiagnosisBase {
    private static final String TAG = SensorDiagnosis.class.getSimpleName();
    /**
     * 60,000 ms: how long a worker waits for a reading before waking anyway, leaving testResult
     * false so the sensor is recorded as failed.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(1);

    /**
     * Monitor the worker thread waits on; it is notified either by the timeout runnable or by the
     * listener's delayed runnable.
     */
    protected final Object _waitLock = new Object();
    /**
     * Keyed by SensorType.name(); the LinkedHashMap keeps insertion order, so result rows appear
     * in the order sensors were tested or restored.
     */
    protected final HashMap<String, Boolean> _sensorResultMap = new LinkedHashMap<>();
    DiagnosisViewDiagnosisDetailSensorBinding mBinding;
    /**
     * Filled by initList in SensorType declaration order, so it never holds more than the seven
     * enum values.
     */
    protected ArrayList<SensorType> _sensorDiagnosisTypeList = new ArrayList<>();
    protected SensorManager _sensorManager;
    protected Sensor _sensor;
    /**
     * Incremented as each test starts, so while a sensor is under test this is one past its
     * position; set to 100 once every sensor is done.
     */
    protected int _index;
    protected boolean success;
    /**
     * Outcome of the sensor currently under test: reset to false in checkSensor, set true by the
     * listener or by a present folding sensor, then copied into the map by updateDetail.
     */
    protected boolean testResult;
    private boolean backKeyPressed;
    protected boolean _isStopped;
    protected Thread _diagnosisThread;

    public SensorDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_auto_diagnosis_sensor),
                R.raw.diagnosis_checking_sensor, DiagnosisType.SENSORS);

        // Body sensor permission is requested only when a heart rate sensor is present.
        if (DiagnosisUtils.hasHeartRateSensor(context)) {
            _prePermissionList = new ArrayList<>();
            _prePermissionList.add(DiagnosisPrePermission.BODY_SENSOR_PERMISSION);
        }
    }

    @Override
    public void onStart(Bundle data) {
        super.onStart(data);

        // Already tested: only persisted results are shown and no sensor is rerun; updateResult
        // may still clear success if any restored entry is false.
        if (isTested()) {
            _sensorResultMap.clear();
            getSavedDetailResult();
            success = isSavedResultSuccess();
            updateResult();
        } else {
            // Fresh run: rebuild the list and reset progress before handleArguments, which may
            // resume a saved run and then starts the first pending sensor.
            initList();

            _isStopped = false;
            success = true;
            _index = 0;
            _sensorResultMap.clear();

            handleArguments(data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set before interrupting so that an interrupted worker, which falls through
        // to updateDetail, finds it set and records nothing.
        _isStopped = true;

        try {
            if (_diagnosisThread != null) {
                _diagnosisThread.interrupt();
            }

            // Clearing _sensorManager makes the next checkSensor fetch the service again.
            if (_sensorManager != null && _sensor != null) {
                _sensorManager.unregisterListener(_sensorEventListener, _sensor);
                _sensorManager = null;
                _sensor = null;
            }

            // Drops pending timeouts, delayed listener runnables and the delayed step to the next
            // sensor.
            _handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode it returns true and leaves the test alone; in one-stop mode it
        // stops the test, shows the skip/stop dialog and returns false, and backKeyPressed makes a
        // later updateResult return early.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        } else {
            backKeyPressed = true;
            onStop();
            animationHelper.hideCheckAnimation();
            showSkipStopDialog();
        }
        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle data) {
        data.putSerializable("result_map", new LinkedHashMap<>(_sensorResultMap));
        // Because _index is already one past the sensor in progress, _index - 1 is saved so that
        // sensor is retested. Example: testing the third sensor, _index is 3, so 2 is saved; on
        // restore handleArguments tests list.get(2) and _index becomes 3 again. After completion
        // _index is 100, larger than the list, so it is saved unchanged and restore goes straight
        // to updateResult.
        data.putInt("current_sensor_index", (_index != 0 && _index <= _sensorDiagnosisTypeList.size()) ? _index - 1 : _index);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailSensorBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);
        // Reset for each new detail view so updateResult can render again after an earlier back
        // press.
        backKeyPressed = false;

        return mBinding.getRoot();
    }

    /**
     * Called with completed=false when a test starts, where the posted runnable does nothing, and
     * with completed=true when it ends, often from the worker thread; posting moves the map write
     * and the next step onto the handler.
     */
    protected void updateDetail(SensorType sensorDiagnosisType, boolean completed) {
        if (_isStopped) {
            return;
        }

        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mBinding != null && completed) {
                    // testResult is read when the runnable runs on the handler, not when
                    // updateDetail was called.
                    _sensorResultMap.put(sensorDiagnosisType.name(), testResult);
                    if (_sensorDiagnosisTypeList != null) {
                        // Waits 2000 ms before starting the next sensor, or before showing results
                        // after the last one.
                        _handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (_index < _sensorDiagnosisTypeList.size()) {
                                    checkSensor(_sensorDiagnosisTypeList.get(_index++));
                                } else {
                                    // 100 marks completion; it exceeds any list size, so a restore
                                    // after this point shows results instead of testing.
                                    _index = 100;
                                    updateResult();
                                }
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    private void updateResult() {
        if (backKeyPressed) {
            return;
        }

        // success is only ever cleared here; it starts true from onStart or from the saved result.
        for (Map.Entry<String, Boolean> testResult : _sensorResultMap.entrySet()) {
            if (!testResult.getValue()) {
                success = false;
            }
        }

        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // In one-stop mode only the checked animation is shown and the flow advances, without
        // building detail rows.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }

        for (Map.Entry<String, Boolean> entry : _sensorResultMap.entrySet()) {
            String key = entry.getKey();
            DiagnosisListitemDiagnosisResultBinding binding = DiagnosisListitemDiagnosisResultBinding.inflate(LayoutInflater.from(_context), mBinding.resultTextLinearLayout, false);
            SensorType sensorDiagnosisType = SensorType.getTypeByName(key);

            // FOLDING gets a name plus a colored status text; other types get one centered text
            // from DiagnosisUtils.getResultText. A name that matches no SensorType leaves a row
            // with only its name and status views hidden.
            if (sensorDiagnosisType == SensorType.FOLDING) {
                binding.resultNameTextView.setText(sensorDiagnosisType.getTitleRes());
                binding.resultTextView.setTextColor(ContextCompat.getColor(_context, entry.getValue() ? R.color.text_color_common_1 : R.color.diagnosis_state_bad));
                binding.resultTextView.setText(_context.getResources().getString(entry.getValue() ? R.string.normal : R.string.diagnosis_need_to_inspection_btn));
            } else {
                if (sensorDiagnosisType != null) {
                    binding.centerTextView.setText(DiagnosisUtils.getResultText(sensorDiagnosisType.getTitleRes(), entry.getValue(), _context));
                }
                binding.resultNameTextView.setVisibility(View.GONE);
                binding.resultTextView.setVisibility(View.GONE);
            }

            View view = binding.getRoot();
            mBinding.resultTextLinearLayout.addView(view);
        }

        mBinding.checking.setVisibility(View.GONE);
        mBinding.resultView.setVisibility(View.VISIBLE);
        mBinding.failNotice.setText(_context.getResources().getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_sensor_fail_tablet : R.string.diagnosis_sensor_fail));
        mBinding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);
        mBinding.setTestResultSuccess(success);
        showRetryButtonClick(mBinding.retryBtn);

        // The FAQ, service center and service request actions are visible only when success is
        // false.
        ArrayList<DiagnosisFunctionType> arrayList = new ArrayList<>();
        arrayList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        arrayList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        arrayList.add(DiagnosisFunctionType.REQUEST_SERVICE);
        setResultFunctionView(mBinding.resultFunctionLayout, arrayList);

        mBinding.resultFunctionLayout.getRoot().setVisibility(success ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads persisted results; a missing or empty value is skipped, so only sensors with a saved
     * result get a row. Boolean.valueOf yields true only for "true", ignoring case, and false for
     * any other text.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = getDiagnosisDetailResult();
        String accelerometer = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_ACCELEROMETER);
        String barometer = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_BAROMETER);
        String light = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_LIGHT);
        String gyroscope = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_GYROSCOPE);
        String magnetic = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_MAGNETIC);
        String heartrate = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_HEARTRATE);
        String folding = diagnosisDetailResultMap.get(DiagnosisDetailResultType.SENSOR_FOLDING);

        if (!TextUtils.isEmpty(accelerometer)) {
            _sensorResultMap.put(SensorType.ACCELEROMETER.name(), Boolean.valueOf(accelerometer));
        }
        if (!TextUtils.isEmpty(barometer)) {
            _sensorResultMap.put(SensorType.BAROMETER.name(), Boolean.valueOf(barometer));
        }
        if (!TextUtils.isEmpty(light)) {
            _sensorResultMap.put(SensorType.LIGHT.name(), Boolean.valueOf(light));
        }
        if (!TextUtils.isEmpty(gyroscope)) {
            _sensorResultMap.put(SensorType.GYROSCOPE.name(), Boolean.valueOf(gyroscope));
        }
        if (!TextUtils.isEmpty(magnetic)) {
            _sensorResultMap.put(SensorType.MAGNETIC.name(), Boolean.valueOf(magnetic));
        }
        if (!TextUtils.isEmpty(heartrate)) {
            _sensorResultMap.put(SensorType.HEARTRATE.name(), Boolean.valueOf(heartrate));
        }
        if (!TextUtils.isEmpty(folding)) {
            _sensorResultMap.put(SensorType.FOLDING.name(), Boolean.valueOf(folding));
        }

        SCareLog.d(TAG, "diagnosisDetailResultmap : " + accelerometer + "/ "
                + barometer + "/ " + light + "/ " + gyroscope + "/ " + magnetic + "/ " + heartrate + "/ " + folding);
    }

    /**
     * Only sensors whose system feature is declared are listed; FOLDING has no feature below
     * Android R, so it is never listed there. If the sensor service is missing, the list stays
     * empty and handleArguments runs no test.
     */
    protected void initList() {
        _sensorDiagnosisTypeList.clear();
        SensorManager sensorManager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }

        PackageManager pm = _context.getPackageManager();
        for (SensorType type : SensorType.values()) {
            if (type.feature != null && pm.hasSystemFeature(type.feature)) {
                _sensorDiagnosisTypeList.add(type);
                SCareLog.i(TAG, "_sensorDiagnosisTypeList Add : " + type.name());
            }
        }
    }

    /**
     * Runs one sensor test. A missing sensor fails at once, while a present one gets a listener
     * and a worker thread that waits for its first reading or the timeout.
     */
    protected void checkSensor(SensorType sensorDiagnosisType) {
        if (_isStopped) {
            return;
        }

        if (_sensorManager == null) {
            _sensorManager = (SensorManager) _context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (_sensorManager != null) {
            updateDetail(sensorDiagnosisType, false);
            // Reset before any lookup so a true result from the previous sensor is not carried
            // over.
            testResult = false;

            SCareLog.i(TAG, sensorDiagnosisType.name() + " start");

            switch (sensorDiagnosisType) {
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
                case HEARTRATE:
                    // device-private heart rate sensor types
                    _sensor = _sensorManager.getDefaultSensor(65571);
                    if (_sensor == null) {
                        _sensor = _sensorManager.getDefaultSensor(65561);
                    }
                    break;
                case FOLDING:
                    // An empty list from getSensorList makes get(0) throw, which is caught and
                    // leaves _sensor null, so the sensor is recorded as failed.
                    try {
                        _sensor = _sensorManager.getSensorList(65695).get(0);
                    } catch (Exception e) {
                        SCareLog.i(TAG, "FOLDING : " + e.getMessage());
                        _sensor = null;
                    }

                    // the folding sensor only needs to be present
                    if (_sensor != null) {
                        testResult = true;
                    }
                    updateDetail(sensorDiagnosisType, true);
                    return;
            }

            // No default sensor of that type: record a failure right away without registering a
            // listener.
            if (_sensor == null) {
                SCareLog.i(TAG, sensorDiagnosisType.name() + "sensor is null");

                updateDetail(sensorDiagnosisType, true);
                return;
            }


            // The listener is registered before the worker starts waiting, and the worker
            // unregisters it once it wakes.
            _sensorManager.registerListener(_sensorEventListener, _sensor, 3);
            _diagnosisThread = new Thread() {
                @Override
                public void run() {
                    final Runnable timeout = new Runnable() {
                        @Override
                        public void run() {
                            synchronized (_waitLock) {
                                SCareLog.i(TAG, sensorDiagnosisType.name() + " sensor time out error");
                                _waitLock.notifyAll();
                            }
                        }
                    };
                    // Posted from the worker thread onto the handler; if it fires, notifyAll wakes
                    // the worker with testResult still false.
                    _handler.postDelayed(timeout, MAX_TIMEOUT_MILLI);

                    try {
                        synchronized (_waitLock) {
                            // Returns on either notifier; an interrupt from onStop skips the
                            // _isStopped check and continues below.
                            _waitLock.wait();
                            // Stopped during the wait: return without recording a result or
                            // starting the next sensor.
                            if (_isStopped) {
                                return;
                            }
                        }
                    } catch (InterruptedException e) {
                        SCareLog.i(TAG, "Interrupted");
                    }
                    // Cancelled so a pending timeout from this sensor cannot wake the worker of a
                    // later sensor.
                    _handler.removeCallbacks(timeout);

                    updateDetail(sensorDiagnosisType, true);
                    // Local copies are taken because onStop may set these fields to null from
                    // another thread.
                    SensorManager sensorManager = _sensorManager;
                    Sensor sensor = _sensor;
                    if (sensorManager != null && sensor != null) {
                        sensorManager.unregisterListener(_sensorEventListener, sensor);
                    }
                }
            };
            _diagnosisThread.start();
        } else {
            SCareLog.i(TAG, "sensorManager is null");
        }
    }

    @Override
    public boolean isSupported() {
        PackageManager pm = _context.getPackageManager();
        for (SensorType type : SensorType.values()) {
            if (type.feature != null && pm.hasSystemFeature(type.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        for (int index = 0; index < _sensorDiagnosisTypeList.size(); index++) {
            SensorType sensorDiagnosisType = _sensorDiagnosisTypeList.get(index);
            switch (sensorDiagnosisType) {
                case ACCELEROMETER:
                    if (_sensorResultMap.get(SensorType.ACCELEROMETER.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_ACCELEROMETER, _sensorResultMap.get(SensorType.ACCELEROMETER.name()).toString());
                    }
                    break;
                case MAGNETIC:
                    if (_sensorResultMap.get(SensorType.MAGNETIC.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_MAGNETIC, _sensorResultMap.get(SensorType.MAGNETIC.name()).toString());
                    }
                    break;
                case GYROSCOPE:
                    if (_sensorResultMap.get(SensorType.GYROSCOPE.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_GYROSCOPE, _sensorResultMap.get(SensorType.GYROSCOPE.name()).toString());
                    }
                    break;
                case LIGHT:
                    if (_sensorResultMap.get(SensorType.LIGHT.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_LIGHT, _sensorResultMap.get(SensorType.LIGHT.name()).toString());
                    }
                    break;
                case BAROMETER:
                    if (_sensorResultMap.get(SensorType.BAROMETER.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_BAROMETER, _sensorResultMap.get(SensorType.BAROMETER.name()).toString());
                    }
                    break;
                case HEARTRATE:
                    if (_sensorResultMap.get(SensorType.HEARTRATE.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_HEARTRATE, _sensorResultMap.get(SensorType.HEARTRATE.name()).toString());
                    }
                    break;
                case FOLDING:
                    if (_sensorResultMap.get(SensorType.FOLDING.name()) != null) {
                        map.put(DiagnosisDetailResultType.SENSOR_FOLDING, _sensorResultMap.get(SensorType.FOLDING.name()).toString());
                    }
                    break;
            }
        }
        updateDetailResult(map);
    }

    @SuppressWarnings("unchecked")
    private void handleArguments(Bundle data) {
        if (_sensorDiagnosisTypeList.isEmpty()) {
            return;
        }

        if (data != null) {
            if (data.containsKey("result_map")) {
                // Restored results replace any current ones, and any false entry clears success.
                Map<String, Boolean> resultMap = (Map<String, Boolean>) data.getSerializable("result_map");
                if (resultMap != null) {
                    _sensorResultMap.clear();
                    _sensorResultMap.putAll(resultMap);
                    for (Boolean result : _sensorResultMap.values()) {
                        if (!result) {
                            success = false;
                        }
                    }
                }
            }
            if (data.containsKey("current_sensor_index")) {
                _index = data.getInt("current_sensor_index");
            }
        }

        // Example: with four sensors and a saved index of 4, the else branch shows results at
        // once; with a saved index of 1, list.get(1) is tested and _index becomes 2.
        if (_index < _sensorDiagnosisTypeList.size()) {
            checkSensor(_sensorDiagnosisTypeList.get(_index++));
        } else {
            updateResult();
        }
    }

    /**
     * One listener is shared by every sensor test; readings of any type outside the checked list
     * are ignored.
     */
    protected final SensorEventListener _sensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            if (sensorType == Sensor.TYPE_ACCELEROMETER || sensorType == Sensor.TYPE_MAGNETIC_FIELD
                    || sensorType == Sensor.TYPE_GYROSCOPE || sensorType == Sensor.TYPE_LIGHT
                    || sensorType == Sensor.TYPE_PRESSURE || sensorType == 65561 || sensorType == 65571) {
                // Each accepted event marks the sensor as working and wakes the waiting thread
                // after 500 ms, so the first reading is enough.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped after onStop so a late reading neither marks a pass nor wakes a
                        // worker.
                        if (!_isStopped) {
                            testResult = true;
                            try {
                                synchronized (_waitLock) {
                                    _waitLock.notifyAll();
                                }
                            } catch (Exception e) {
                                SCareLog.e(TAG, e.getMessage(), e);
                            }
                        }
                    }
                }, 500);
            }
        }
    };

    /**
     * Each value pairs a title string, a sensor type number and the system feature that decides
     * whether the sensor is tested; a null feature means the sensor is never tested.
     */
    public enum SensorType {
        ACCELEROMETER(R.string.diagnosis_auto_diagnosis_accelerometer, Sensor.TYPE_ACCELEROMETER, PackageManager.FEATURE_SENSOR_ACCELEROMETER),
        BAROMETER(R.string.diagnosis_barometer_sensor, Sensor.TYPE_PRESSURE, PackageManager.FEATURE_SENSOR_BAROMETER),
        GYROSCOPE(R.string.diagnosis_auto_diagnosis_gyroscope, Sensor.TYPE_GYROSCOPE, PackageManager.FEATURE_SENSOR_GYROSCOPE),
        LIGHT(R.string.diagnosis_light_sensor, Sensor.TYPE_LIGHT, PackageManager.FEATURE_SENSOR_LIGHT),
        MAGNETIC(R.string.diagnosis_auto_diagnosis_magnetic, Sensor.TYPE_MAGNETIC_FIELD, PackageManager.FEATURE_SENSOR_COMPASS),
        HEARTRATE(R.string.diagnosis_heart_rate, Sensor.TYPE_HEART_RATE, PackageManager.FEATURE_SENSOR_HEART_RATE),
        FOLDING(R.string.diagnosis_auto_diagnosis_folding, 65695,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "android.hardware.sensor.hinge_angle" : null)
        ;

        private final int titleRes;
        final String feature;
        final int type;

        SensorType(int titleRes, int type, String feature) {
            this.titleRes = titleRes;
            this.type = type;
            this.feature = feature;
        }

        /**
         * Linear search by enum name; returns null when no value matches, including for a null
         * name.
         */
        public static SensorType getTypeByName(String name) {
            for (SensorType type : SensorType.values()) {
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
}
