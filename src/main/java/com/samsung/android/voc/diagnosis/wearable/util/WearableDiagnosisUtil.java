/*
 * Helper functions for wearable diagnosis. They build the request and stop JSON strings whose keys
 * WearableMessageFactory reads, and recognise an unavailable-device error in a service reply. They
 * also check whether one of two fixed external packages is installed and build an intent to open
 * it, choosing the package name by DeviceInfo.isSepLiteAvailable.
 */
package com.samsung.android.voc.diagnosis.wearable.util;

import android.content.Intent;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WearableDiagnosisUtil {

    /**
     * Returns true only when errorDetails.errorReason equals "unavailableWatch" or
     * "unavailableBuds", ignoring case. For example,
     * {"errorDetails":{"errorReason":"UNAVAILABLEBUDS"}} gives true. A missing key returns false
     * early, and unparseable JSON is logged and also yields false.
     */
    public static boolean isUnavailableError(String resultJson) {
        boolean isUnavailableError = false;
        try {
            JSONObject resultObj = new JSONObject(resultJson);
            if (!resultObj.has("errorDetails")) {
                return false;
            }
            JSONObject errorObj = (JSONObject) resultObj.get("errorDetails");
            if (!errorObj.has("errorReason")) {
                return false;
            }
            boolean isWatch = errorObj.get("errorReason").toString().equalsIgnoreCase("unavailableWatch");
            boolean isBuds = errorObj.get("errorReason").toString().equalsIgnoreCase("unavailableBuds");
            isUnavailableError = isWatch || isBuds;
        } catch (JSONException e) {
            SCareLog.e("WearableDiagnosisUtil", e.getMessage());
        }

        if (isUnavailableError) {
            SCareLog.d("Unavailable Error: " + resultJson);
        }

        return isUnavailableError;
    }

    /**
     * testContent 없이 testItem 만 지정한 요청 JSON 을 만든다.
     */
    public static String makeJsonRequestTestItem(String testItem) {
        return makeJsonRequestTestItem(testItem, null);
    }

    /**
     * Produces {"testItem":…}, plus "testContent" when one is given; createMsgRequestTest later
     * copies exactly these two keys. A null testItem makes put drop the key, giving "{}".
     */
    public static String makeJsonRequestTestItem(String testItem, JSONObject testContent) {
        JSONObject jRequestTest = new JSONObject();

        try {
            jRequestTest.put("testItem", testItem);
            if (testContent != null) {
                jRequestTest.put("testContent", testContent);
            }
        } catch (Exception e) {
            SCareLog.e("WearableDiagnosisUtil", e.getMessage());
        }

        return jRequestTest.toString();
    }

    /**
     * Writes the item under "stopTest", the key createMsgStopTest looks for before re-keying it as
     * "testItem".
     */
    public static String makeJsonStopTest(String testItem) {
        JSONObject jStopTest = new JSONObject();

        try {
            jStopTest.put("stopTest", testItem);
        } catch (Exception e) {
            SCareLog.e("WearableDiagnosisUtil", e.getMessage());
        }

        return jStopTest.toString();
    }
    
    /**
     * When the SEP Lite check is true, either package name counts as installed. Otherwise only the
     * name without the "2" suffix is checked.
     */
    public static boolean isWearableInstalled() {
        if (DeviceInfo.isSepLiteAvailable(CommonData.getInstance().getAppContext())) {
            return DeviceUtil.isPackageInstalled("com.samsung.android.app.watchmanager2") || DeviceUtil.isPackageInstalled("com.samsung.android.app.watchmanager");
        } else {
            return DeviceUtil.isPackageInstalled("com.samsung.android.app.watchmanager");
        }
    }
    
    /**
     * Picks the package with the same SEP Lite check as isWearableInstalled, but here the check
     * alone decides, without testing which package is present. FLAG_ACTIVITY_NEW_TASK lets the
     * intent start an activity from a non-activity context.
     */
    public static Intent getIntentWearableUpdate(String macAddress) {
        Intent intent = new Intent();
        if (DeviceInfo.isSepLiteAvailable(CommonData.getInstance().getAppContext())) {
            intent.setPackage("com.samsung.android.app.watchmanager2");
        } else {
            intent.setPackage("com.samsung.android.app.watchmanager");
        }

        intent.setAction("com.samsung.android.app.watchmanager.ACTION_START_APPLICATION");
        intent.putExtra("request_app_package_name", "com.samsung.android.voc");
        intent.putExtra("device_address", macAddress);
        intent.putExtra("isFromUpdateNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
