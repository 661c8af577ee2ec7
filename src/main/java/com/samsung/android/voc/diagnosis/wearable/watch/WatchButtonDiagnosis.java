/*
 * Runs the watch button check and reports an overall pass or fail plus one row per physical key.
 * onStart clears buttonResultMap, then either restores the per-key results from saved detail data
 * or calls checkWatch, which arms a timeout and sends REQUEST_TEST. A reply for this test item is
 * parsed into isSuccess and the map, the timeout is cancelled, and updateResult builds the view.
 * During one-stop diagnosis, updateResult moves straight to the next test and the back key opens a
 * skip/stop dialog. saveDiagnosisResultDetail and getSavedDetailResult convert the map to and from
 * strings keyed by DiagnosisDetailResultType.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchButtonBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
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

public class WatchButtonDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchButtonDiagnosis";

    DiagnosisViewDiagnosisDetailWatchButtonBinding binding;
    private boolean isSuccess;
    /**
     * Keeps insertion order, so result rows follow the order keys were added: home before back,
     * both when parsing and when restoring. A key missing from the reply has no entry and so gets
     * no row.
     */
    protected final HashMap<ButtonType, Boolean> buttonResultMap = new LinkedHashMap<>();

    public WatchButtonDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_button), R.raw.diagnosis_checking_buttons, DiagnosisType.WATCH_BUTTONS, WearableRequestTestType.WATCH_BUTTON);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(_context);
        binding = DiagnosisViewDiagnosisDetailWatchButtonBinding.inflate(layoutInflater, parent, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.animateIcon(binding.lineIcon);
        binding.titleText.setText(R.string.diagnosis_button);
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Emptied on each start so keys from an earlier run do not linger.
        buttonResultMap.clear();
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            binding.setTestResult(0);
            checkWatch();
        }
    }

    private void checkWatch() {
        mTimer = new Handler();
        // Fires after mTestTimeoutMillis unless a matching reply cancels it first.
        mTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SCareLog.e(TAG, "TimeOut!!!");
                showConnectErrorToast();
                backToMain();
            }
        }, mTestTimeoutMillis);

        initPluginConnectManager();

        String jsonRequestTestItem = WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem());
        // Only a reply whose testItem matches cancels the timeout; other replies are ignored.
        requestPluginApi(WearableApiType.REQUEST_TEST, jsonRequestTestItem, (responseData) -> {
            SCareLog.i(TAG, "response from service json: " + responseData);
            if (responseData != null) {
                if (parseJasonResult(responseData)) {
                    if (mTimer != null) {
                        mTimer.removeCallbacksAndMessages(null);
                    }
                    updateResult(isSuccess);
                }
            }
        });
    }

    // Returns whether the response belongs to the requested test item.
    private boolean parseJasonResult(String resultData){
        boolean isRequestedTestItemReceived = false;
        try {
            JSONObject rootObject = new JSONObject(resultData);
            if (rootObject.has("testItem")){
                isRequestedTestItemReceived = rootObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }

            if (isRequestedTestItemReceived && rootObject.has("testResult")){
                JSONObject testResult = (JSONObject) rootObject.get("testResult");
                if (testResult.has("testStatus")){
                    isSuccess = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }

                if (testResult.has("homeKey")){
                    // A key passes only when its value is "normal", ignoring case. An entry is
                    // added only if the key appears in testResult.
                    boolean isHomePass = testResult.get("homeKey").toString().equalsIgnoreCase("normal");
                    buttonResultMap.put(ButtonType.HOME_KEY, isHomePass);
                }

                if (testResult.has("backKey")){
                    boolean isHomePass = testResult.get("backKey").toString().equalsIgnoreCase("normal");
                    buttonResultMap.put(ButtonType.BACK_KEY, isHomePass);
                }
            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return isRequestedTestItemReceived;
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true and shows no dialog. In one-stop mode it shows
        // the skip/stop dialog and returns false.
        if ( ! DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        showSkipStopDialog();
        return false;
    }

    /**
     * The keys reported separately; titleRes is the string resource that labels each row. Adding a
     * constant also needs a case in saveDiagnosisResultDetail and a matching
     * DiagnosisDetailResultType key.
     */
    public enum ButtonType {
        HOME_KEY(R.string.diagnosis_button_test_result_home),
        BACK_KEY(R.string.diagnosis_button_test_result_back);

        private final int titleRes;

        ButtonType(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> resultMap = getDiagnosisDetailResult();
        String homeKeyTestResult = resultMap.get(DiagnosisDetailResultType.WATCH_BUTTON_HOME_KEY);
        String backKeyTestResult = resultMap.get(DiagnosisDetailResultType.WATCH_BUTTON_BACK_KEY);

        // Empty or missing strings are skipped, so a key that was not saved gets no entry and no
        // row. Boolean.valueOf turns "true" in any case into true and anything else into false.
        if (!TextUtils.isEmpty(homeKeyTestResult)) {
            buttonResultMap.put(ButtonType.HOME_KEY, Boolean.valueOf(homeKeyTestResult));
        }
        if (!TextUtils.isEmpty(backKeyTestResult)) {
            buttonResultMap.put(ButtonType.BACK_KEY, Boolean.valueOf(backKeyTestResult));
        }
        SCareLog.i(TAG, "diagnosisDetailResultmap : " + homeKeyTestResult + "/ " + backKeyTestResult);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        for (ButtonType type : ButtonType.values()) {
            // Written when a key has no result, for example when the reply lacked backKey.
            // getSavedDetailResult skips it on restore.
            String returnValue = "";
            switch (type) {
                case HOME_KEY:
                    map.put(DiagnosisDetailResultType.WATCH_BUTTON_HOME_KEY, buttonResultMap.get(ButtonType.HOME_KEY) != null ? buttonResultMap.get(ButtonType.HOME_KEY).toString() : returnValue);
                    break;
                case BACK_KEY:
                    map.put(DiagnosisDetailResultType.WATCH_BUTTON_BACK_KEY, buttonResultMap.get(ButtonType.BACK_KEY) != null ? buttonResultMap.get(ButtonType.BACK_KEY).toString() : returnValue);
                    break;
            }
        }
        updateDetailResult(map);
    }

    private void updateResult(boolean isSuccess) {
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        binding.setTestResult(isSuccess ? 1 : 2);

        // In one-stop mode, the per-key rows, notices and function options are not built; control
        // passes to the next test once the status is set.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        binding.setTestResultSuccess(isSuccess);

        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        binding.failNoticeAdded.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        showRetryButtonClick(binding.retryBtn);

        for (Map.Entry<ButtonType, Boolean> entry : buttonResultMap.entrySet()) {
            // Inflated without attaching, then added to layoutResults at the end of the loop.
            final DiagnosisListitemDiagnosisResultBinding layoutResultBinding = DiagnosisListitemDiagnosisResultBinding.inflate(LayoutInflater.from(_context), binding.layoutResults, false);

            // Formats the add-button text with the key title in both slots and keeps the part
            // before the first colon. For example, a formatted text "A:B" labels the row A.
            String[] resultNames = _context.getString(R.string.diagnosis_button_test_add_button, _context.getString(entry.getKey().getTitleRes()), _context.getString(entry.getKey().getTitleRes())).split(":");
            // split drops trailing empty strings, so a text made only of colons yields no pieces,
            // and the plain title is used instead.
            if (resultNames.length >= 1 ) {
                layoutResultBinding.resultNameTextView.setText(resultNames[0]);
            } else {
                layoutResultBinding.resultNameTextView.setText(entry.getKey().getTitleRes());
            }

            // Values are never null, because both parsing and restoring put non-null booleans.
            if (entry.getValue()) {
                layoutResultBinding.resultTextView.setText(_context.getString(R.string.normal));
            } else {
                // Failed keys are shown in the bad-state colour, while normal keys keep the
                // default colour.
                layoutResultBinding.resultTextView.setTextColor(_context.getResources().getColor(R.color.diagnosis_state_bad));
                layoutResultBinding.resultTextView.setText(_context.getString(R.string.diagnosis_need_to_inspection_btn));
            }

            final View rootView = layoutResultBinding.getRoot();
            binding.layoutResults.addView(rootView);
        }

        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        // As in the other watch checks, a pass offers only the pass FAQ, while a fail adds the
        // contact and service options.
        if (isSuccess) {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionTypes.add(DiagnosisFunctionType.CALL_US);
            functionTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionTypes.add(DiagnosisFunctionType.TEXT_CHAT);
            functionTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }
        setResultFunctionView(binding.resultFunctionLayout, functionTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }
}
