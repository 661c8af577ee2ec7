/*
 * Records system error broadcasts and decides later whether the app should prompt the user to
 * report them. onReceive accepts only the SYSTEM_ERROR action and types DiagMonAppId recognizes,
 * then stores type, time, reset reason and log path in default preferences through updateTime;
 * isNeedToReport, showDialog, getReason, getLogPath and autoCollectedInfo read those entries back,
 * and clearTime removes them. For a MODEM error the CP log is saved at once, and its presence
 * later decides whether reporting is needed.
 */
package com.samsung.android.voc.log;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SystemErrorReceiver extends BroadcastReceiver {

    /**
     * Window after a received error during which a report is still offered.
     */
    private static final long DEFAULT_REPORT_TIME = TimeUnit.DAYS.toMillis(7);

    public static boolean isNeedToReport(Context context) {

        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        String id = pref.getString("systemError_type", "");
        DiagMonAppId appId = DiagMonAppId.fromErrorType(id);
        // An unknown stored type is only logged; a null appId falls through to the non-modem
        // branch below.
        if (appId == null) {
            Log.d("SystemErrReceiver", "Not supported errorType : " + id);
        }

        long currentTime = System.currentTimeMillis();
        long lastReceivedTime = pref .getLong("systemError_lastReceived", 0);

        // A stored time in the future or older than seven days ends the check, and a missing or
        // zeroed time reads as 0, so it fails as well; e.g. an error received two days ago passes,
        // one from eight days ago does not.
        if (currentTime < lastReceivedTime || currentTime - lastReceivedTime > DEFAULT_REPORT_TIME) {
            Log.d("SystemErrReceiver", "report:" + currentTime + "-" +lastReceivedTime + "=" + (currentTime - lastReceivedTime) + " DEFAULT : " + DEFAULT_REPORT_TIME);
            return false;
        }

        // A modem error counts only if the call-drop feature is supported and the CP log file
        // saved by onReceive still exists; any other type needs the system-error feature and a
        // report preference that is true or unset.
        if (DiagMonAppId.MODEM.equals(appId)) {
            if (CallDropLog.isFeatureSupport()) {
                File cpLog = CallDropLog.getAPCPLog(context);
                return cpLog.exists();
            }
            return false;
        } else {
            return (SystemErrorLog.isFeatureSupport() && SystemErrorLog.getFirstReportStatus());
        }
    }

    public static String getReason() {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        return pref.getString("systemError_resetReason", "");
    }

    public static String getLogPath() {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        return pref.getString("systemError_logPath", "");
    }

    public static void showDialog(Activity activity) {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        String id = pref.getString("systemError_type", "");
        if (id.isEmpty()) {
            return;
        }

        DialogHelper.create(activity, id).show();
    }

    static void updateTime(String type, long time, String reason, String logPath) {
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("systemError_lastReceived", time);
        editor.putString("systemError_type", type);
        // An empty reason keeps the previously stored reason instead of clearing it.
        if (!TextUtils.isEmpty(reason)) {
            editor.putString("systemError_resetReason", reason);
        }

        if (!TextUtils.isEmpty(logPath)) {
            editor.putString("systemError_logPath", logPath);
        } else {
            // Without a log path, a non-modem error gets a received time of 0, which makes
            // isNeedToReport return false, so no report is offered for it.
            if (!"MODEM".equals(type)) {
                editor.putLong("systemError_lastReceived", 0);
            }
        }
        editor.apply();
    }

    /**
     * Maps a broadcast action to the extra keys that carry type, reset reason and log path; get
     * returns null for any action except SYSTEM_ERROR.
     */
    abstract static class IntentData {
        static IntentData get(String action) {
            if (!TextUtils.equals(action, "com.samsung.android.voc.action.SYSTEM_ERROR")) {
                return null;
            }
            if ("com.samsung.android.voc.action.SYSTEM_ERROR".equals(action)) {
                return new IntentDataImplO();
            }
            return null;
        }

        abstract String getSystemType();

        abstract String getResetReason();

        abstract String getLogPath();
    }

    static class IntentDataImplO extends IntentData {
        @Override
        String getSystemType() {
            return "com.samsung.android.voc.extra.SYSTEM_TYPE";
        }

        @Override
        String getResetReason() {
            return "com.samsung.android.voc.extra.RESET_REASON";
        }

        @Override
        String getLogPath() {
            return "com.samsung.android.voc.extra.LOG_PATH";
        }
    }

    public static void clearTime(){
        SharedPreferences pref = DIAppKt.getDefaultPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("systemError_lastReceived");
        editor.remove("systemError_type");
        editor.remove("systemError_resetReason");
        editor.remove("systemError_logPath");
        editor.apply();
    }

    static String autoCollectedInfo(Context context) {
        StringBuilder builder = new StringBuilder(100);
        String title = context.getString(R.string.model_device);
        String value = DeviceInfo.getModelName();
        builder.append(title).append(" : ").append(value).append(System.lineSeparator());
        title = context.getString(R.string.android_version);
        value = DeviceInfo.getAndroidVersion();
        builder.append(title).append(" : ").append(value).append(System.lineSeparator());
        title = context.getString(R.string.build_number);
        value = DeviceInfo.getBuildNumber();
        builder.append(title).append(" : ").append(value).append(System.lineSeparator());

        title = context.getString(R.string.occurrence_date);
        // If no received time is stored, the current time is shown as the occurrence date,
        // formatted in the default locale.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long time = pref.getLong("systemError_lastReceived", System.currentTimeMillis());
        value = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        builder.append(title).append(" : ").append(value);

        return builder.toString();
    }


    public SystemErrorReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IntentData data = IntentData.get(intent.getAction());
        if (data == null) {
            Log.d("SystemErrReceiver", "Not supported Action : " + intent.getAction());
            return;
        }
        String type = intent.getStringExtra(data.getSystemType());
        // A type DiagMonAppId cannot map is dropped before anything is stored.
        if (DiagMonAppId.fromErrorType(type) == null) {
            Log.d("SystemErrReceiver", "Not supported Type : " + type);
            return;
        }
        // The receive time, not a time from the intent, is what the seven-day window in
        // isNeedToReport measures from.
        long time = System.currentTimeMillis();
        String reason = intent.getStringExtra(data.getResetReason());
        String logPath = intent.getStringExtra(data.getLogPath());

        updateTime(type, time, reason, logPath);
        Log.d("SystemErrReceiver", TextUtils.join(" ", new String[]{"Received : ", type, Long.toString(time), reason, logPath}));

        if ("MODEM".equals(type)) {
            CallDropLog.saveCpLog(context);
        }
    }
}
