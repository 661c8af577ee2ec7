/*
 * Runs the watch Wi-Fi check and shows its outcome on a detail screen. onStart either restores a
 * stored result through loadSavedDetailResult or calls checkWatch. checkWatch arms a timeout on
 * mTimer and sends a test request for the current test item. When a reply names that item, it
 * cancels the timeout and passes the parsed status to updateResult. The signal, link speed,
 * network count and connection fields carry the parsed figures: onResultSuccess reads them for
 * display and saveDiagnosisResultDetail writes them out as strings. onCreateDetailView has to run
 * before onStart, because every later method uses binding.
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
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailWatchWifiBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.WearableDiagnosis;
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType;
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType;
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchWifiDiagnosis extends WearableDiagnosis {
    DiagnosisViewDiagnosisDetailWatchWifiBinding binding;

    final static String TAG = "WatchWifiDiagnosis";
    private boolean backKeyPressed;

    private boolean isWifiConnected;
    /**
     * Starts at -1, meaning no count is known yet. Every display check tests for a value above
     * zero, so -1 and 0 both hide the available-network line and give the no-AP success status.
     */
    private int wifiConnectibleNetworkCount = -1;
    /**
     * Zero means no usable reading. onResultSuccess shows the connected state only when this, the
     * link speed and the network count are all above zero.
     */
    private int wifiSignalStrength = 0;
    private int wifiLinkSpeed = 0;
    /**
     * Set only from the testStatus of a matching reply. A matching reply without testStatus leaves
     * the earlier value, which starts as false.
     */
    private boolean isSuccess;

    public WatchWifiDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_wifi), R.raw.diagnosis_checking_wifi,
                DiagnosisType.WATCH_WI_FI, WearableRequestTestType.WATCH_WIFI);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        binding = DiagnosisViewDiagnosisDetailWatchWifiBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);
        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationHelper.animateIcon(binding.lineIcon);
        // Reset for each new detail view, because updateResult does nothing while this flag is
        // set.
        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Neutral status until updateResult or onResultSuccess replaces it with FAIL, SUCCESS or
        // SUCCESS_WITH_NO_AP.
        binding.setStatusType(WifiDiagnosis.WifiStatus.NONE);
        // A stored result is shown without contacting the watch. loadSavedDetailResult runs first
        // so that onResultSuccess sees the restored figures instead of the initial ones.
        if (isTested()) {
            loadSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            checkWatch();
        }
    }

    private void checkWatch() {
        // Give up and return to the main screen if the watch does not answer in time
        mTimer = new Handler();
        mTimer.postDelayed(() -> {
            SCareLog.e(TAG, "TimeOut!!!");
            showConnectErrorToast();
            backToMain();
        }, mTestTimeoutMillis);

        initPluginConnectManager();

        // Replies that are null or name a different test item are ignored and leave the timeout
        // pending. Only a matching reply clears the handler's queued callbacks, the timeout
        // included, and shows the result.
        requestPluginApi(WearableApiType.REQUEST_TEST, WearableDiagnosisUtil.makeJsonRequestTestItem(mCurrentRequestTestType.getTestItem()), response -> {
            SCareLog.i(TAG, "response from service json: " + response);
            if (response == null)
                return;

            if (parseJasonResult(response)) {
                if (mTimer != null)
                    mTimer.removeCallbacksAndMessages(null);
                updateResult(isSuccess);
            }

        });
    }

    /**
     * Returns true only when "testItem" equals the requested item, ignoring case. Result fields
     * are updated only when it matches. A field that is absent or not numeric keeps its
     * previous value.
     */
    private boolean parseJasonResult(String response) {
        JSONObject jsonObject;
        boolean match = false;
        try {
            // A response that is not valid JSON throws here; the exception is logged and match
            // stays false, so the caller keeps waiting.
            jsonObject = new JSONObject(response);
            if (jsonObject.has("testItem")) {
                match = jsonObject.get("testItem").toString().equalsIgnoreCase(mCurrentRequestTestType.getTestItem());
            }
            if (match && jsonObject.has("testResult")) {
                JSONObject testResult = (JSONObject) jsonObject.get("testResult");
                if (testResult.has("testStatus")) {
                    // The comparison ignores case, so "Normal" and "NORMAL" both count as success,
                    // and any other text counts as failure.
                    isSuccess = testResult.get("testStatus").toString().equalsIgnoreCase("normal");
                }
                if (testResult.has("signalStrength")) {
                    String Strength = (String) testResult.get("signalStrength");
                    try {
                        // Example: "72" stores 72; "abc" logs the NumberFormatException and keeps
                        // the earlier value, 0 unless an earlier reply set it.
                        wifiSignalStrength = Integer.parseInt(Strength);
                    } catch (NumberFormatException e) {
                        SCareLog.e(TAG, e.getMessage());
                    }
                }
                if (testResult.has("linkSpeed")) {
                    String Speed = (String) testResult.get("linkSpeed");
                    try {
                        wifiLinkSpeed = Integer.parseInt(Speed);
                    } catch (NumberFormatException e) {
                        SCareLog.e(TAG, e.getMessage());
                    }
                }
                if (testResult.has("availableNetworks")) {
                    String AvailableNetwork = (String) testResult.get("availableNetworks");
                    try {
                        wifiConnectibleNetworkCount = Integer.parseInt(AvailableNetwork);
                    } catch (NumberFormatException e) {
                        SCareLog.e(TAG, e.getMessage());
                    }
                }
                if (testResult.has("isWifiConnected")) {
                    // Only the text "true", in any case, marks the watch as connected; "false" or
                    // anything else clears the flag.
                    isWifiConnected = testResult.get("isWifiConnected").toString().equalsIgnoreCase("true");
                }
                if (testResult.has("availableNetworks")) {
                    String AvailableNetwork = (String) testResult.get("availableNetworks");
                    try {
                        wifiConnectibleNetworkCount = Integer.parseInt(AvailableNetwork);
                    } catch (NumberFormatException e) {
                        SCareLog.e(TAG, e.getMessage());
                    }
                }

            }
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage());
        }
        return match;
    }

    @Override
    public boolean onBackPressed() {
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    public void loadSavedDetailResult() {
        // The stored strings are the ones saveDiagnosisResultDetail wrote. A figure replaces its
        // field only when it parses above zero, so a saved network count of "-1" leaves the field
        // at its initial -1.
        HashMap<DiagnosisDetailResultType, String> result = getDiagnosisDetailResult();
        String wifiSignalStrengthStr = result.get(DiagnosisDetailResultType.WATCH_WIFI_SIGNAL_STRENGTH);
        String wifiLinkSpeedStr = result.get(DiagnosisDetailResultType.WATCH_WIFI_LINK_SPEED);
        String wifiConnectibleNetworkCountStr = result.get(DiagnosisDetailResultType.WATCH_WIFI_AVAILABLE_NETWORKS);
        String isWifiConnectedStr = result.get(DiagnosisDetailResultType.WATCH_WIFI_IS_WIFI_CONNECTED);

        if ((wifiSignalStrengthStr != null) && (!TextUtils.isEmpty(wifiSignalStrengthStr)) && Integer.parseInt(wifiSignalStrengthStr) > 0) {
            wifiSignalStrength = Integer.parseInt(wifiSignalStrengthStr);
        }
        if ((wifiLinkSpeedStr != null) && (!TextUtils.isEmpty(wifiLinkSpeedStr)) && Integer.parseInt(wifiLinkSpeedStr) > 0) {
            wifiLinkSpeed = Integer.parseInt(wifiLinkSpeedStr);
        }
        if ((wifiConnectibleNetworkCountStr != null) && (!TextUtils.isEmpty(wifiConnectibleNetworkCountStr)) && Integer.parseInt(wifiConnectibleNetworkCountStr) > 0) {
            wifiConnectibleNetworkCount = Integer.parseInt(wifiConnectibleNetworkCountStr);
        }

        // Exact, case-sensitive match with "true", which is what String.valueOf(boolean) produces.
        // Any other stored text leaves the field unchanged rather than setting it false.
        if ("true".equals(isWifiConnectedStr)) isWifiConnected = true;
    }

    private void updateResult(boolean success) {
        // After a back press in one-stop mode the result is dropped, so nothing is drawn behind
        // the skip/stop dialog.
        if (backKeyPressed) {
            return;
        }
        animationHelper.hideCheckAnimation();
        boolean isAuto = DiagnosisOneStop.startOneStopDiagnosis;
        // In one-stop mode only the message and the checked animation are updated before moving
        // on. The retry button, status type and support options are left out.
        if (isAuto) {
            updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
            animationHelper.animateChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        }
        showRetryButtonClick(binding.retryBtn);

        binding.elementStatusText.setVisibility(View.VISIBLE);
        ArrayList<DiagnosisFunctionType> diagnosisUtilTypes = new ArrayList<>();

        // A pass offers only the passing FAQ. A failure sets the FAIL status and adds contact and
        // service options after the failing FAQ.
        if (success) {
            onResultSuccess();
            diagnosisUtilTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
            binding.setStatusType(WifiDiagnosis.WifiStatus.FAIL);
            diagnosisUtilTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            diagnosisUtilTypes.add(DiagnosisFunctionType.CALL_US);
            diagnosisUtilTypes.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            diagnosisUtilTypes.add(DiagnosisFunctionType.TEXT_CHAT);
            diagnosisUtilTypes.add(DiagnosisFunctionType.REQUEST_SERVICE);
        }

        setResultFunctionView(binding.resultFunctionLayout, diagnosisUtilTypes);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private void onResultSuccess() {
        updateTestResultMessage(R.string.normal);
        // Example: a count of 3 fills diagnosis_available_networks_d with 3 and shows the line; -1
        // or 0 hides it.
        if (wifiConnectibleNetworkCount > 0) {
            String availableNetworks = String.format(_context.getString(R.string.diagnosis_available_networks_d), wifiConnectibleNetworkCount);
            binding.connectableAPCount.setText(availableNetworks);
            binding.connectableAPCount.setVisibility(View.VISIBLE);
        } else {
            binding.connectableAPCount.setVisibility(View.GONE);
        }
        // All four conditions must hold. Example: connected with 3 networks and strength 60, but
        // link speed 0, is still shown as not connected.
        if (isWifiConnected && wifiConnectibleNetworkCount > 0 && wifiSignalStrength > 0 && wifiLinkSpeed > 0) {
            binding.setIsConnected(true);
            String connectedStrength = _context.getString(R.string.diagnosis_wifi_signal_strength) + ": " + getWifiStrengthText();
            binding.connectedAPStrengthTextView.setText(connectedStrength);
        } else {
            binding.setIsConnected(false);
        }

        // Success with no counted networks is still a pass, but it is shown with the
        // SUCCESS_WITH_NO_AP status.
        if (wifiConnectibleNetworkCount > 0) {
            binding.setStatusType(WifiDiagnosis.WifiStatus.SUCCESS);
        } else {
            binding.setStatusType(WifiDiagnosis.WifiStatus.SUCCESS_WITH_NO_AP);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // The strength, network count and link speed are stored as decimal strings and the
        // connection flag as "true" or "false", which is the form loadSavedDetailResult expects.
        HashMap<DiagnosisDetailResultType, String> resultMap = new HashMap<>();
        resultMap.put(DiagnosisDetailResultType.WATCH_WIFI_SIGNAL_STRENGTH, String.valueOf(wifiSignalStrength));
        resultMap.put(DiagnosisDetailResultType.WATCH_WIFI_AVAILABLE_NETWORKS, String.valueOf(wifiConnectibleNetworkCount));
        resultMap.put(DiagnosisDetailResultType.WATCH_WIFI_IS_WIFI_CONNECTED, String.valueOf(isWifiConnected));
        resultMap.put(DiagnosisDetailResultType.WATCH_WIFI_LINK_SPEED, String.valueOf(wifiLinkSpeed));
        updateDetailResult(resultMap);
    }

    // Maps the signal strength (0..100) to a label and combines it with the link speed
    private String getWifiStrengthText() {
        // Buckets: 0 or less gives weak, 1 to 25 fair, 26 to 50 good, 51 to 75 strong, 76 to 100
        // very strong. Above 100, or when not connected, the label stays empty. Example: strength
        // 60 with speed 72 formats as the strong label together with 72.
        String Strength = "";
        if (isWifiConnected) {
            if (wifiSignalStrength <= 0) {
                Strength = _context.getString(R.string.diagnosis_wifi_weak);
            } else if (wifiSignalStrength <= 25) {
                Strength = _context.getString(R.string.diagnosis_wifi_fair);
            } else if (wifiSignalStrength <= 50) {
                Strength = _context.getString(R.string.diagnosis_wifi_good);
            } else if (wifiSignalStrength <= 75) {
                Strength = _context.getString(R.string.diagnosis_wifi_strong);
            } else if (wifiSignalStrength <= 100) {
                Strength = _context.getString(R.string.diagnosis_wifi_very_strong);
            }
        }

        return String.format(_context.getString(R.string.diagnosis_wifi_signal_strength_mbps), Strength, wifiLinkSpeed);
    }
}
