/*
 * Runs the APN quick check on API levels O and O_MR1. It reads the preferred APN row through the
 * telephony content provider and keeps its apn column. It then reads the voice service state from
 * TelephonyManager and passes only when the device is in service with a non-null APN or is Wi-Fi
 * only. check stores the context that startDiagnosis and getServiceState both read, so it has to
 * run before either of them.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.samsung.android.voc.common.log.SCareLog;

public class ApnSetting implements AutoCheckup.Item {
    private String strApn = "";
    private Context context;
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private TelephonyManager telephonyManager;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.APN_SETTING;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        // Supported only when the SDK level equals O or O_MR1 exactly; any other level drops this
        // item from AutoCheckup.createList.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    @Override
    public boolean check(Context context) {
        this.context = context;
        return this.startDiagnosis();
    }

    public boolean startDiagnosis() {
        SCareLog.d("Auto:ApnSetting", "StartDiagnosis()");
        boolean result = false;

        // A null or empty cursor skips straight to the service-state check and leaves strApn
        // unchanged.
        Cursor cursor = this.context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                // strApn starts as an empty string and persists across calls on the same instance,
                // so it becomes null only when a found row's apn column holds null.
                this.strApn = cursor.getString(cursor.getColumnIndex("apn"));
                cursor.close();

                try {
                    // Waits two seconds on the calling thread, only after a row is found; an
                    // interrupt is printed and the check carries on.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                result = this.getServiceState();
            } else {
                result = this.getServiceState();
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return result;
    }

    private boolean getServiceState() {
        boolean result = true;
        // result starts true, so any exception here, including a null ServiceState, is printed and
        // the check still passes.
        this.telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            ServiceState ss = this.telephonyManager.getServiceState();
            Integer voiceState = -1;
            voiceState = ss.getState();
            String state = "UNKOWN";
            if (!Utils.isWifiOnlyDevice()) {
                if (voiceState == 0 && this.strApn != null) { // voiceState == 0 : ServiceState.STATE_IN_SERVICE
                    state = "STATE_IN_SERVICE";
                } else if (voiceState == 0 && this.strApn == null) {
                    state = "STATE_NO_APN";
                    result = false;
                } else if (voiceState == 1) { // voiceState == 1 : ServiceState.STATE_OUT_OF_SERVICE
                    state = "STATE_OUT_OF_SERVICE";
                    result = false;
                } else if (voiceState == 2) { // voiceState == 2 : ServiceState.STATE_EMERGENCY_ONLY
                    state = "STATE_EMERGENCY_ONLY";
                    result = false;
                } else if (voiceState == 3) { // voiceState == 3 : ServiceState.STATE_POWER_OFF
                    state = "STATE_POWER_OFF";
                    result = false;
                } else {
                    // Any other state code fails and keeps the initial label in the log.
                    result = false;
                }
            } else {
                result = true;
                state = "STATE_WIFI_DEVICE";
                SCareLog.d("Auto:ApnSetting", "This device is Wifi-only model - N/A");
            }

            SCareLog.d("Auto:ApnSetting", "This device state is " + state);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
