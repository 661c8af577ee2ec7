/*
 * Records incoming system-error broadcasts in the default shared preferences and later decides
 * from those records whether to offer a report. onReceive resolves the extra names through
 * IntentData and rejects unknown actions or error types. It then stores type, time, reset reason
 * and log path through updateTime, and for MODEM errors also saves the CP log. isNeedToReport,
 * getReason, getLogPath, showDialog and autoCollectedInfo read the same keys back, and clearTime
 * removes all four. A report is offered only while the stored receive time is within seven days of
 * now.
 */
package com.samsung.android.voc.report.log;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.report.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SystemErrorReceiver extends BroadcastReceiver {
    private static final String TAG = "SystemErrReceiver";
    /**
     * Report window of seven days, 604,800,000 ms, compared in isNeedToReport against the stored
     * receive time.
     */
    private static final long DEFAULT_REPORT_TIME = TimeUnit.DAYS.toMillis(7);

    /**
     * Maps a broadcast action to the names of its extras. get returns null for any action other
     * than the system-error one, and onReceive drops such intents.
     */
    static abstract class IntentData {
        static IntentData get(String action) {
            if (!TextUtils.equals(action, "com.samsung.android.voc.action.SYSTEM_ERROR"))
                return null;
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
        String getSystemType() {
            return "com.samsung.android.voc.extra.SYSTEM_TYPE";
        }

        String getResetReason() {
            return "com.samsung.android.voc.extra.RESET_REASON";
        }

        String getLogPath() {
            return "com.samsung.android.voc.extra.LOG_PATH";
        }
    }

    /**
     * Gives true only if the last receipt lies inside the window and the type-specific check
     * passes. Example: a receipt three days ago passes the window. A stored time of 0 or a missing
     * key gives a gap far above seven days and returns false, and a stored time later than now, as
     * after a clock change, also returns false.
     */
    public static boolean isNeedToReport(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String errorType = pref.getString("systemError_type", "");

        DiagMonAppId type = DiagMonAppId.fromErrorType(errorType);

        // An unrecognised or empty type is only logged. It does not return here and falls through
        // to the non-MODEM branch below.
        if (type == null)
            SCareLog.d(TAG, "Not supported errorType : " + errorType);

        long curTime = System.currentTimeMillis();
        long reportTime = pref.getLong("systemError_lastReceived", 0);
        boolean hasReport = false;

        if (!(curTime >= reportTime && (curTime - reportTime) <= DEFAULT_REPORT_TIME)) {
            SCareLog.d(TAG, "report:" + curTime + "-" + reportTime + "=" + (curTime - reportTime) + " DEFAULT : " + DEFAULT_REPORT_TIME);
            return false;
        }

        if (DiagMonAppId.MODEM.equals(type)) {

            if (!CallDropLog.isFeatureSupport()) {
                return false;
            }

            File apCpLog = CallDropLog.getAPCPLog(context);
            hasReport = apCpLog.exists();
        } else {
            // Non-MODEM errors need both the device property check and the first-report flag,
            // which defaults to true.
            hasReport = SystemErrorLog.isFeatureSupport() && SystemErrorLog.getFirstReportStatus(context);
        }

        return hasReport;
    }

    public static String getReason(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString("systemError_resetReason", "");
    }

    public static String getLogPath(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString("systemError_logPath", "");
    }

    /**
     * Shows nothing when no error type is stored, for example after clearTime.
     */
    public static void showDialog(Activity context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String errorType = pref.getString("systemError_type", "");
        if (errorType.isEmpty())
            return;

        AlertDialog dialog = DialogHelper.create(context, errorType);
        dialog.show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        IntentData intentData = IntentData.get(intent.getAction());
        if (intentData == null) {
            SCareLog.d(TAG, "Not supported Action : " + intent.getAction());
            return;
        }

        // The type must be one DiagMonAppId recognises; otherwise nothing is stored or logged as
        // received.
        String errorType = intent.getStringExtra(intentData.getSystemType());
        if (DiagMonAppId.fromErrorType(errorType) == null) {
            SCareLog.d(TAG, "Not supported Type : " + errorType);
            return;
        }

        long receivedTime = System.currentTimeMillis();
        String resetReason = intent.getStringExtra(intentData.getResetReason());
        String logPath = intent.getStringExtra(intentData.getLogPath());

        updateTime(context, errorType, receivedTime, resetReason, logPath);
        SCareLog.d(TAG, TextUtils.join(" ",
                new String[]{"Received : ", errorType, Long.toString(receivedTime), resetReason, logPath}));

        // MODEM is the one type whose check in isNeedToReport looks for the CallDropLog AP/CP log
        // file, and it is also the only type that calls saveCpLog here.
        if ("MODEM".equals(errorType)) {
            CallDropLog.saveCpLog(context);
        }
    }

    /**
     * Stores the receive time and type. Reset reason and log path are written only when non-empty,
     * so an empty value keeps the earlier one. When the log path is empty for a non-MODEM type,
     * the later putLong of 0 in the same edit replaces the receive time, and isNeedToReport then
     * returns false for that error.
     */
    static void updateTime(Context context, String errorType, long receivedTime, String resetReason, String logPath) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putLong("systemError_lastReceived", receivedTime);
        editor.putString("systemError_type", errorType);

        if (!TextUtils.isEmpty(resetReason))
            editor.putString("systemError_resetReason", resetReason);

        if (!TextUtils.isEmpty(logPath)) {
            editor.putString("systemError_logPath", logPath);
        } else if (!"MODEM".equals(errorType)) {
            editor.putLong("systemError_lastReceived", 0);
        }

        editor.apply();
    }

    public static void clearTime(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.remove("systemError_lastReceived");
        editor.remove("systemError_type");
        editor.remove("systemError_resetReason");
        editor.remove("systemError_logPath");

        editor.apply();
    }

    /**
     * Builds lines for device model, Android version and build number, then the log creation time
     * at minute precision in the default locale. With no stored receive time, the current time is
     * used.
     */
    static String autoCollectedInfo(Context context)
    {
        StringBuilder sb = new StringBuilder(100);
        sb.append(context.getString(R.string.device_model))
                .append(" : ").append(DeviceInfo.getModelName()).append(System.lineSeparator());
        sb.append(context.getString(R.string.device_android_version))
                .append(" : ").append(DeviceInfo.getAndroidVersion()).append(System.lineSeparator());
        sb.append(context.getString(R.string.device_build_number))
                .append(" : ").append(DeviceInfo.getBuildNumber()).append(System.lineSeparator());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long mCreationTime = pref.getLong("systemError_lastReceived", System.currentTimeMillis());

        sb.append(context.getString(R.string.log_creation_time))
                .append(" : ").append(dateFormat.format(new Date(mCreationTime)));

        return sb.toString();
    }
}
