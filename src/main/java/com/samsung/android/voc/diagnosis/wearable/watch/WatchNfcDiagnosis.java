/*
 * Runs the watch NFC check: it sends a test request for this item through the plugin API with a
 * timeout on mTimer, parses the JSON reply into isSuccess and nfcStatus, and shows the result on
 * the detail view. When the test was already run, onStart shows the saved success flag without
 * sending a new request. The same updateResult lays out the screen in every case and does not
 * branch on a one-stop run, and saveDiagnosisResultDetail stores nfcStatus for later.
 */
package com.samsung.android.voc.diagnosis.wearable.watch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailNfcBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchNfcDiagnosis extends WearableDiagnosis {
    private static final String TAG = "WatchNfcDiagnosis";

    /**
     * Set only when a matching reply carries testStatus; "normal" in any case means success.
     */
    private boolean isSuccess;
    /**
     * Raw nfcStatus text from the reply; it is saved but never displayed here.
     */
    private String nfcStatus;
    DiagnosisViewDiagnosisDetailNfcBinding binding;

    public WatchNfcDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_nfc), R.raw.diagnosis_checking_nfc,
                DiagnosisType.WATCH_NFC, WearableRequestTestType.WATCH_NFC);
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        binding = DiagnosisViewDiagnosisDetailNfcBinding.inflate(LayoutInflater.from(_context), viewGroup, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);

        binding.titleText.setText(_context.getString(R.string.diagnosis_nfc));

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Nothing is reloaded from the saved details because this view does not show nfcStatus.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        mTimer = new Handler();

        // Fires after mTestTimeoutMillis unless a matching reply removes it first; it shows the
        // connect error toast and returns to the main screen.
        final Runnable showErrorToast = () -> {
            showConnectErrorToast();
            backToMain();
        };

        mTimer.postDelayed(showErrorToast, mTestTimeoutMillis);

        initPluginConnectManager();
        requestPluginApi(WearableApiType.REQUEST_TEST,
                WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()),
                jsonResponse -> {
                    SCareLog.i(TAG, "response from service json: " + jsonResponse);
                    if (jsonResponse != null) {
                        boolean result = parseJasonResult(jsonResponse);
                        // A reply for another test item, or one that is not valid JSON, leaves the
                        // timeout pending.
                        if (result) {
                            if (mTimer != null) {
                                mTimer.removeCallbacksAndMessages(null);
                            }
                            updateResult(isSuccess);
                        }
                    }
                });
    }

    /**
     * Example: {"testItem":<this item>,"testResult":{"testStatus":"fail","nfcStatus":"off"}}
     * returns true, sets isSuccess to false and sets nfcStatus to "off". A reply whose testItem
     * differs returns false and reads nothing, and invalid JSON is logged and also returns false.
     */
    private boolean parseJasonResult(String jsonString) {
        boolean resultItem = false;
        try {
            JSONObject jsonResult = new JSONObject(jsonString);

            if (jsonResult.has("testItem")) {
                resultItem = jsonResult.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (resultItem && jsonResult.has("testResult")) {
                JSONObject jResult = (JSONObject) jsonResult.get("testResult");
                if (jResult.has("testStatus")) {
                    isSuccess = jResult.get("testStatus").toString()
                            .equalsIgnoreCase("normal");
                }
                if (jResult.has("nfcStatus")) {
                    // toString accepts any JSON type, so a number or boolean status is stored as
                    // its text.
                    nfcStatus = jResult.get("nfcStatus").toString();
                }
            }

        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return resultItem;
    }

    private void updateResult(boolean isSuccess) {
        updateTestResultMessage(isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();

        // The fail text is two messages separated by a blank line; it is set on every call but is
        // only visible on failure.
        String failNoticeText = getContext().getString(R.string.diagnosis_watch_try_again_restart) + "\n\n"
                + getContext().getString(R.string.diagnosis_watch_nfc_fail);
        binding.failNotice.setText(failNoticeText);
        binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        // Passes the flag to the layout's data-binding variable.
        binding.setTestResultSuccess(isSuccess);
        showRetryButtonClick(binding.retryBtn);

        // The function list is only shown on failure
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        list.add(DiagnosisFunctionType.CALL_US);
        list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        list.add(DiagnosisFunctionType.TEXT_CHAT);
        list.add(DiagnosisFunctionType.REQUEST_SERVICE);

        setResultFunctionView(binding.resultFunctionLayout, list);
        binding.resultFunctionLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultItem = new HashMap<>();
        // Null becomes an empty string, so the detail map always gets a String under
        // WATCH_NFC_STATUS.
        resultItem.put(DiagnosisDetailResultType.WATCH_NFC_STATUS, nfcStatus == null ? "" : nfcStatus);
        updateDetailResult(resultItem);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }


}
