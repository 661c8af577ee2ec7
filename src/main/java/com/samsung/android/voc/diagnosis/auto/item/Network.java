/*
 * Judges cellular service on API 26 and 27. It reads the preferred APN from the telephony
 * provider, waits, then maps the TelephonyManager service state to a pass or fail result. check
 * first sets wifiOnly from the "getprop" output, and that flag makes getServiceState pass whatever
 * the state is. The APN fields are kept on the instance, and getServiceState only tests strApn for
 * null.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Network implements AutoCheckup.Item {

    private Context context;
    private TelephonyManager telephonyManager;
    private String strName = "";
    /**
     * Starts as an empty string. A query with no row leaves the previous value, so strApn stays
     * non-null and state 0 then passes.
     */
    private String strApn = "";
    private String strMMSC = "";
    private String strMMSProxy = "";
    private String strMMSPort = "";
    private String strMCC = "";
    private String strMNC = "";
    private boolean wifiOnly;
    private static final Uri PREFERRED_APN_URI =
            Uri.parse("content://telephony/carriers/preferapn");

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.NETWORK;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    @Override
    public boolean check(Context context) {
        boolean result;

        this.context = context;
        // Any "wifi-only" text in the property dump marks the device. The flag is never cleared,
        // so it carries over to later checks on the same instance.
        if (Utils.shellCommand("getprop").contains("wifi-only")) {
            this.wifiOnly = true;
        }

        result = StartDiagnosis();

        return result;
    }

    public boolean StartDiagnosis() {
        Log.d("Auto:Network", "StartDiagnosis()");

        // Reads the preferred APN row. With no row or a null cursor, the stored fields keep their
        // values and the service state is checked at once.
        Cursor query = context.getContentResolver().query(PREFERRED_APN_URI, (String[]) null, (String) null, (String[]) null, (String) null);

        if (query != null && query.moveToFirst()) {
            strName = query.getString(query.getColumnIndex("name"));
            strApn = query.getString(query.getColumnIndex("apn"));
            strMMSC = query.getString(query.getColumnIndex("mmsc"));
            strMMSProxy = query.getString(query.getColumnIndex("mmsproxy"));
            strMMSPort = query.getString(query.getColumnIndex("mmsport"));
            strMCC = query.getString(query.getColumnIndex("mcc"));
            strMNC = query.getString(query.getColumnIndex("mnc"));

            Log.d("Auto:Network", "getPreferedApnSettings() name : " + strName + ", apn : " + strApn
                    + ", MMSC : " + strMMSC + ", MMS proxy : " + strMMSProxy + ", MMS port : " + strMMSPort + ", mcc : " + strMCC + ", MNC : " + strMNC);
            query.close();

            try {
                // Waits two seconds before reading the service state, but only when an APN row was
                // found.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return getServiceState();
        } else {
            if (query != null) {
                query.close();
            }
            return getServiceState();
        }
    }

    /**
     * Maps the ServiceState codes 0 to 3 (in service, out of service, emergency only, power off)
     * to a result. Only "in service" with a non-null APN passes; every other code fails.
     */
    private boolean getServiceState() {
        boolean result = true;
        String message;

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            ServiceState serviceState = telephonyManager.getServiceState();
            Integer state = -1;

            state = serviceState.getState();

            if (wifiOnly) {
                result = true;
                message = "STATE_WIFI_DEVICE";
                Log.d("Auto:Network", "This device is Wifi-only model - N/A");
            } else if (state == 0 && strApn != null) {
                result = true;
                message = "STATE_IN_SERVICE";
            } else if (state == 0 && strApn == null) {
                message = "STATE_NO_APN";
                result = false;
            } else if (state == 1) {
                message = "STATE_OUT_OF_SERVICE";
                result = false;
            } else if (state == 2) {
                message = "STATE_EMERGENCY_ONLY";
                result = false;
            } else if (state == 3) {
                message = "STATE_POWER_OFF";
                result = false;
            } else {
                message = "UNKOWN";
                result = false;
            }

            Log.d("Auto:Network", "This device state is " + message);
            return result;
        } catch (Exception e) {
            // Any exception while reading the state is logged, and the method returns true, the
            // initial value.
            e.printStackTrace();
        }

        return result;
    }
}
