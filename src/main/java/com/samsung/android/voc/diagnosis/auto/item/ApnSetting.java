/*
 * Runs an auto-checkup item that passes or fails on the phone's cellular service state, and only
 * on Android 8.0 and 8.1 (API 26 and 27). check stores the context, then startDiagnosis reads the
 * preferred APN name from the telephony content provider into strApn, and getServiceState then
 * classifies the current ServiceState. This order matters because getServiceState reads both the
 * context and the strApn set by the earlier steps.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.voc.common.util.DeviceUtil;

public class ApnSetting implements AutoCheckup.Item {

    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private Context context;
    private TelephonyManager telephonyManager;
    /**
     * Starts as an empty string, so when the preferred-APN query finds no row the value is still
     * non-null and an in-service phone passes.
     */
    private String strApn = "";

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.APN_SETTING;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    @Override
    public boolean check(Context context) {
        this.context = context;
        return startDiagnosis();
    }

    public boolean startDiagnosis() {
        Log.i("Auto:ApnSetting", "startDiagnosis()");
        boolean result;
        // Try-with-resources closes the cursor. A null cursor or an empty result skips the APN
        // read and goes straight to the state check.
        try (Cursor getPublicCarrier = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null)) {
            if (getPublicCarrier != null && getPublicCarrier.moveToFirst()) {
                strApn = getPublicCarrier.getString(getPublicCarrier.getColumnIndex("apn"));
                try {
                    // Once an APN row is found, the thread pauses two seconds before sampling the
                    // service state. An interrupt cuts the pause short and restores the interrupt
                    // flag.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                result = getServiceState();
            } else {
                result = getServiceState();
            }
        }
        return result;
    }

    private boolean getServiceState() {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = true;
        String stateResult = "";
        try {

            ServiceState telephonyServiceState = telephonyManager.getServiceState();
            Integer telephonyState = -1;
            telephonyState = telephonyServiceState.getState();
            // Wi-Fi-only devices pass whatever the state is. Otherwise only STATE_IN_SERVICE with
            // a non-null APN passes; a null APN, out of service, emergency only, power off or any
            // other state fails.
            if (DeviceUtil.isWifiOnlyDevice()) {
                stateResult = "STATE_WIFI_DEVICE";
                Log.i("Auto:ApnSetting", "This device is Wifi-only model - N/A");
            } else if (telephonyState == ServiceState.STATE_IN_SERVICE && strApn != null) {
                stateResult = "STATE_IN_SERVICE";
            } else if (telephonyState == ServiceState.STATE_IN_SERVICE && strApn == null) {
                stateResult = "STATE_NO_APN";
                result = false;
            } else if (telephonyState == ServiceState.STATE_OUT_OF_SERVICE) {
                stateResult = "STATE_OUT_OF_SERVICE";
                result = false;
            } else if (telephonyState == ServiceState.STATE_EMERGENCY_ONLY) {
                stateResult = "STATE_EMERGENCY_ONLY";
                result = false;
            } else if (telephonyState == ServiceState.STATE_POWER_OFF) {
                stateResult = "STATE_POWER_OFF";
                result = false;
            } else {
                stateResult = "UNKOWN";
                result = false;
            }
            Log.i("Auto:ApnSetting", "This device state is " + stateResult);
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
