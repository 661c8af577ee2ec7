/*
 * Runs the watch sensor check and shows its result, either from a new request to the watch or from
 * a result saved earlier. onStart clears the per-sensor map, then either restores it through
 * getSavedDetailResult or calls checkWatch, which arms a timeout and sends a test request. A
 * matching JSON reply is parsed into the overall isSuccess flag and the per-sensor map, the
 * timeout is cancelled, and updateResult draws the outcome. saveDiagnosisResultDetail writes the
 * map as "true", "false" or empty strings per sensor, and getSavedDetailResult reads those strings
 * back. In one-stop mode, updateResult moves on to the next test instead of showing the detail
 * view, unless back was pressed.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisListitemDiagnosisResultBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSensorBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchSensorDiagnosis extends WearableDiagnosis {

    /**
     * Holds one entry per sensor that the reply or the saved result reported, with true meaning
     * the sensor read "normal"; a sensor absent from the reply has no entry. The LinkedHashMap
     * keeps insertion order, so the rows drawn in updateResult follow the fill order
     * accelerometer, pressure, gyroscope, magnetic, light.
     */
    protected final HashMap<SensorType, Boolean> _sensorResultMap = new LinkedHashMap<>();
    /**
     * Inflated in onCreateDetailView; updateResult dereferences it, so the view has to exist
     * before any result is drawn.
     */
    DiagnosisViewDiagnosisDetailSensorBinding binding;
    /**
     * Overall result taken from "testStatus" in the latest matching reply; stays false until a
     * reply sets it.
     */
    private boolean isSuccess;
    /**
     * Set by onBackPressed in one-stop mode and reset when the detail view is created; while true,
     * updateResult draws nothing and does not advance to the next test.
     */
    private boolean backKeyPressed;

    public WatchSensorDiagnosis(Context context) {
        super(context,
                context.getString(R.string.diagnosis_sensor),
                R.raw.diagnosis_checking_sensor,
                DiagnosisType.WATCH_SENSORS,
                WearableRequestTestType.WATCH_SENSOR);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        binding = DiagnosisViewDiagnosisDetailSensorBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        // The checking animation starts here for every view; updateResult hides it once a result
        // is drawn, whether fresh or restored.
        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_sensor);
        // Reset for each new view, so a back press on an earlier one-stop screen does not block
        // this screen's result.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Clearing first keeps entries from an earlier run out of the rows drawn now, because
        // restoring and parsing only add keys and never remove them.
        _sensorResultMap.clear();
        // A saved result skips the request: the map is filled from the stored strings and the
        // stored overall result is drawn.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else
            checkWatch();
    }

    private void checkWatch() {
        // Set a timer to stop request
        mTimer = new Handler();
        // If no matching reply cancels it within mTestTimeoutMillis, the runnable shows a
        // connection error and returns to the main screen, so the test does not wait forever.
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Timeout to request
                SCareLog.e("WatchSensorDiagnosis", "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, mTestTimeoutMillis);

        initPluginConnectManager();
        // The request names the current test item, and the reply is checked against that same
        // item, so a reply for another test is ignored.
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                response -> {
                    SCareLog.i("WatchSensorDiagnosis", "response from service json: " + response);

                    // A null reply or one that fails parseJasonResult is only logged; the timeout
                    // stays armed and ends the test if no matching reply follows.
                    if (response != null && parseJasonResult(response)) {
                        // Passing null removes every pending callback on this handler, which drops
                        // the timeout runnable so it cannot fire after the result is drawn.
                        if(mTimer != null)
                            mTimer.removeCallbacksAndMessages(null);
                        updateResult(isSuccess);
                    }
                });
    }

    /**
     * Returns true only when "testItem" matches the current test item, ignoring case. isSuccess
     * and the sensor entries are set only when it returns true. If "testStatus" is missing,
     * isSuccess keeps its previous value, which starts as false. A JSONException is logged and
     * leaves any values parsed before it in place.
     */
    private boolean parseJasonResult(String jsonString) {

        boolean ret = false;

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.has("testItem")) {
                ret = (jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem()));
            }
            if (ret && jsonObject.has("testResult")) {

                JSONObject resultObject = (JSONObject) jsonObject.get("testResult");

                if (resultObject.has("testStatus")) {
                    isSuccess = resultObject.get("testStatus").toString().equalsIgnoreCase("normal");
                }

                // Each sensor field is compared to "normal" ignoring case, so "NORMAL" gives true
                // and any other value, such as "fail", gives false; the local isSuccess shadows
                // the field and leaves the overall result untouched.
                if (resultObject.has("accelerometer")) {
                    boolean isSuccess = resultObject.get("accelerometer").toString().equalsIgnoreCase("normal");
                    _sensorResultMap.put(SensorType.ACCELEROMETER, isSuccess);
                }

                if (resultObject.has("pressure")) {
                    boolean isSuccess = resultObject.get("pressure").toString().equalsIgnoreCase("normal");
                    _sensorResultMap.put(SensorType.PRESSURE, isSuccess);
                }

                if (resultObject.has("gyroscope")) {
                    boolean isSuccess = resultObject.get("gyroscope").toString().equalsIgnoreCase("normal");
                    _sensorResultMap.put(SensorType.GYROSCOPE, isSuccess);
                }

                if (resultObject.has("magnetic")) {
                    boolean isSuccess = resultObject.get("magnetic").toString().equalsIgnoreCase("normal");
                    _sensorResultMap.put(SensorType.MAGNETIC, isSuccess);
                }

                if (resultObject.has("light")) {
                    boolean isSuccess = resultObject.get("light").toString().equalsIgnoreCase("normal");
                    _sensorResultMap.put(SensorType.LIGHT, isSuccess);
                }

            }
        } catch (JSONException e) {
            SCareLog.e("WatchSensorDiagnosis", e.getMessage());
        }

        return ret;
    }

    @Override
    public boolean onBackPressed() {

        // Outside one-stop mode it returns true without setting the flag; in one-stop mode the
        // flag makes any reply that arrives while the skip/stop dialog is open leave the screen
        // unchanged, and false is returned.
        if (!DiagnosisOneStop.startOneStopDiagnosis)
            return true;
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();

        return false;
    }

    private void updateResult(final boolean isTestSuccess) {

        // A reply arriving after back was pressed is dropped here, so it neither redraws the
        // screen nor calls goNextTest while the skip/stop dialog is up.
        if ( backKeyPressed ) {
            return;
        }

        updateTestResultMessage(isTestSuccess? R.string.normal : R.string.diagnosis_need_to_inspection_btn );

        animationHelper.hideCheckAnimation();

        // In one-stop mode only the checked animation plays before goNextTest; the per-sensor rows
        // and help options are not built.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        }

        binding.checking.setVisibility(View.GONE);
        binding.resultView.setVisibility(View.VISIBLE);
        binding.failNotice.setText(_context.getResources().getString(R.string.diagnosis_watch_sensor_fail));
        binding.failNotice.setVisibility(isTestSuccess ? View.GONE : View.VISIBLE);
        binding.setTestResultSuccess(isTestSuccess);
        showRetryButtonClick(binding.retryBtn);

        // One row per map entry: the loop's local binding is the row's, while this.binding is the
        // screen's, whose resultTextLinearLayout receives each row. Only the centered text is
        // used, built by DiagnosisUtils.getResultText from the sensor's title and its pass flag;
        // the name and result columns are hidden.
        for (Map.Entry<SensorType, Boolean> entry : _sensorResultMap.entrySet()) {
            DiagnosisListitemDiagnosisResultBinding binding = DiagnosisListitemDiagnosisResultBinding.inflate(LayoutInflater.from(_context), this.binding.resultTextLinearLayout, false);
            binding.centerTextView.setText(DiagnosisUtils.getResultText(entry.getKey().getTitleRes(), entry.getValue(), _context));
            binding.resultNameTextView.setVisibility(View.GONE);
            binding.resultTextView.setVisibility(View.GONE);
            View view = binding.getRoot();
            this.binding.resultTextLinearLayout.addView(view);
        }

        // A pass offers only the related FAQ; a fail adds four help options after the FAQ, in this
        // order: service center, text chat, call and service request.
        ArrayList<DiagnosisFunctionType> allResultFunctionTypes = new ArrayList<>();

        if (isTestSuccess) {
            allResultFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            allResultFunctionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            allResultFunctionTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            allResultFunctionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
            allResultFunctionTypes.add(DiagnosisFunctionType.CALL_US);
            allResultFunctionTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }

        setResultFunctionView(binding.resultFunctionLayout, allResultFunctionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void saveDiagnosisResultDetail() {

        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = new HashMap<>();

        // The switch covers all five SensorType values, so each of the five detail keys is
        // written: Boolean.toString gives "true" or "false" for a reported sensor, and result
        // stays empty for one that was not reported. Example: accelerometer "normal" in the reply
        // is stored as "true", while a missing pressure field is stored as "".
        for (SensorType type : SensorType.values()) {

            String result = "";

            switch (type) {
                case ACCELEROMETER:
                    diagnosisDetailResultmap.put(DiagnosisDetailResultType.WATCH_SENSOR_ACCELEROMETER, _sensorResultMap.get(SensorType.ACCELEROMETER) != null ? _sensorResultMap.get(SensorType.ACCELEROMETER).toString() : result);
                    break;
                case PRESSURE:
                    diagnosisDetailResultmap.put(DiagnosisDetailResultType.WATCH_SENSOR_PRESSURE, _sensorResultMap.get(SensorType.PRESSURE) != null ? _sensorResultMap.get(SensorType.PRESSURE).toString() : result);
                    break;
                case MAGNETIC:
                    diagnosisDetailResultmap.put(DiagnosisDetailResultType.WATCH_SENSOR_MAGNETIC, _sensorResultMap.get(SensorType.MAGNETIC) != null ? _sensorResultMap.get(SensorType.MAGNETIC).toString() : result);
                    break;
                case GYROSCOPE:
                    diagnosisDetailResultmap.put(DiagnosisDetailResultType.WATCH_SENSOR_GYROSCOPE, _sensorResultMap.get(SensorType.GYROSCOPE) != null ? _sensorResultMap.get(SensorType.GYROSCOPE).toString() : result);
                    break;
                case LIGHT:
                    diagnosisDetailResultmap.put(DiagnosisDetailResultType.WATCH_SENSOR_LIGHT, _sensorResultMap.get(SensorType.LIGHT) != null ? _sensorResultMap.get(SensorType.LIGHT).toString() : result);
                    break;
            }
        }

        updateDetailResult(diagnosisDetailResultmap);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // Nothing is needed.
    }

    /**
     * Reverses saveDiagnosisResultDetail: empty or missing strings add no entry, and any other
     * string goes through Boolean.parseBoolean, so "true" in any case gives true and everything
     * else false. onStart calls it before updateResult so the restored rows can be drawn.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();

        String resultAccelerometer = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SENSOR_ACCELEROMETER);
        String resultPressure = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SENSOR_PRESSURE);
        String resultGyroscope = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SENSOR_GYROSCOPE);
        String resultMagnetic = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SENSOR_MAGNETIC);
        String resultLight = diagnosisDetailResultmap.get(DiagnosisDetailResultType.WATCH_SENSOR_LIGHT);

        if (!TextUtils.isEmpty(resultAccelerometer))
            _sensorResultMap.put(SensorType.ACCELEROMETER, Boolean.parseBoolean(resultAccelerometer));
        if (!TextUtils.isEmpty(resultPressure))
            _sensorResultMap.put(SensorType.PRESSURE, Boolean.parseBoolean(resultPressure));
        if (!TextUtils.isEmpty(resultGyroscope))
            _sensorResultMap.put(SensorType.GYROSCOPE, Boolean.parseBoolean(resultGyroscope));
        if (!TextUtils.isEmpty(resultMagnetic))
            _sensorResultMap.put(SensorType.MAGNETIC, Boolean.parseBoolean(resultMagnetic));
        if (!TextUtils.isEmpty(resultLight))
            _sensorResultMap.put(SensorType.LIGHT, Boolean.parseBoolean(resultLight));

        // A sensor with no stored key appears as "null" in this log line.
        SCareLog.i("WatchSensorDiagnosis", "diagnosisDetailResultmap : " + resultAccelerometer + "/ " + resultPressure
                + "/ " + resultGyroscope + "/ " + resultMagnetic + "/ " + resultLight);
    }

    /**
     * Sensors that the reply and the saved detail result can carry, each with the string resource
     * used as its row title in updateResult.
     */
    public enum SensorType {
        ACCELEROMETER(R.string.diagnosis_auto_diagnosis_accelerometer),
        PRESSURE(R.string.diagnosis_barometer_sensor),
        GYROSCOPE(R.string.diagnosis_auto_diagnosis_gyroscope),
        MAGNETIC(R.string.diagnosis_auto_diagnosis_magnetic),
        LIGHT(R.string.diagnosis_light_sensor);

        private final int titleRes;

        SensorType(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
