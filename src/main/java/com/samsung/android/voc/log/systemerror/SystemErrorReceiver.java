/*
 * Stores a system error broadcast in shared preferences, then uses the stored values to decide
 * whether to report the error and to show a send-log dialog. onReceive writes the error type and
 * receive time, plus a reset reason, log path and tag when those are present. shouldReport reads
 * the type and time back and applies a seven-day window and two on/off checks. showErrorDialog
 * builds nothing until a type is stored, and clearPreferences removes the stored error. These
 * methods share state only through these preference keys, so a broadcast has to arrive before the
 * others have anything to act on.
 */
package com.samsung.android.voc.log.systemerror;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.configmode.Config;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionMatcher;
import unnamed.AlertParams;
import unnamed.DialogBuilder;
import unnamed.FeatureUtil;
import unnamed.FormatKt;
import unnamed.LogUtil;
import unnamed.PreferenceHelper;
import unnamed.StringFormatKt;
import unnamed.StringUtil;
import unnamed.TabletUtil;
import unnamed.TextBuilderKt;

public class SystemErrorReceiver extends BroadcastReceiver {
    public static final int NO_FLAGS = 0;

    /**
     * Seven days in milliseconds (604,800,000); a stored error older than this is no longer
     * reported.
     */
    public static final long REPORT_VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(7);

    /**
     * Removes each key onReceive writes but leaves systemError_report, so the user's report switch
     * outlasts the stored error.
     */
    public static void clearPreferences() {
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences().edit();
        edit.remove("systemError_lastReceived");
        edit.remove("systemError_type");
        edit.remove("systemError_resetReason");
        edit.remove("systemError_logPath");
        edit.remove("systemError_logTag");
        edit.apply();
    }

    public static boolean shouldReport() {
        SharedPreferences preferences = PreferenceHelper.getPreferences();
        String type = preferences.getString("systemError_type", "");
        // An unknown type is only logged here; the time and switch checks below still run.
        if (DiagMonAppId.fromErrorType(type) == null) {
            LogUtil.logConcat("Not supported errorType : ", type, "SystemErrReceiver");
        }
        long currentTimeMillis = System.currentTimeMillis();
        // A missing timestamp reads as 0, and onReceive also stores 0 for non-MODEM errors without
        // a log path, so both fall outside the window checked next.
        long lastReceivedMillis = preferences.getLong("systemError_lastReceived", 0);
        long reportValidityMillis = REPORT_VALIDITY_MILLIS;
        // Rejects a receive time in the future and one more than seven days old; an error stored 8
        // days ago gives 691,200,000 ms, which exceeds 604,800,000 and returns false, while one
        // stored 3 days ago goes on to the checks below.
        if (currentTimeMillis < lastReceivedMillis || currentTimeMillis - lastReceivedMillis > reportValidityMillis) {
            Log.d("SystemErrReceiver", TextBuilderKt.buildReportPrefix(currentTimeMillis, "report:", "-").append(lastReceivedMillis).append("=").append(currentTimeMillis - lastReceivedMillis).append(" DEFAULT : ").append(reportValidityMillis).toString());
            return false;
        }
        // The report switch defaults to true when it was never written.
        return FeatureUtil.isSupported() && PreferenceHelper.getPreferences().getBoolean("systemError_report", true);
    }

    /**
     * Returns without a dialog when no error type is stored or when the activity is finishing or
     * destroyed.
     */
    public static void showErrorDialog(Activity activity) {
        String type = PreferenceHelper.getPreferences().getString("systemError_type", "");
        if (type.isEmpty() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.setting_fragment_sendlog_title);
        new AtomicBoolean(false);
        Config config = Config.ForceTabletDeviceForStringCheck;
        String target = StringFormatKt.getConfigString(config, "target", false, config);
        // A config value equal to "true" ignoring case forces the tablet wording; otherwise
        // TabletUtil decides between tablet and phone text.
        boolean isTablet = target != null && StringUtil.lowerCaseEquals(target, Locale.ROOT, "toLowerCase(...)", "true") ? true : TabletUtil.isTablet();
        String concat = StringFormatKt.concat(isTablet ? activity.getString(R.string.feedback_composer_guide_for_app_error_tablet) : activity.getString(R.string.feedback_composer_guide_for_app_error_phone), "\n", activity.getString(R.string.collect_log_dlg_message_response));
        AlertParams alertParams = builder.params;
        alertParams.message = concat;
        View inflate = View.inflate(activity, R.layout.dialog_system_error, null);
        // One listener object serves the neutral and negative buttons, the builder's listener and
        // the dialog's show listener; the positive button gets no listener here.
        SystemErrorDialogListener systemErrorDialogListener = new SystemErrorDialogListener(activity, inflate);
        builder.setView(inflate);
        builder.setNeutralButton(R.string.collect_log_dlg_turn_off, systemErrorDialogListener);
        builder.setNegativeButton(R.string.discard, systemErrorDialogListener);
        builder.setPositiveButton(R.string.send, null);
        alertParams.cancelable = true;
        alertParams.listener = systemErrorDialogListener;
        Dialog create = builder.create();
        create.setOnShowListener(systemErrorDialogListener);
        create.show();
    }

    /**
     * Accepts only the SYSTEM_ERROR action and error types that DiagMonAppId knows; anything else
     * is logged and returns before preferences are touched.
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((TextUtils.equals(action, "com.samsung.android.voc.action.SYSTEM_ERROR")
                && "com.samsung.android.voc.action.SYSTEM_ERROR".equals(action) ? new ActionMatcher(20) : null) == null) {
            Log.i("SystemErrReceiver", "Not supported Action : " + intent.getAction());
            return;
        }
        String errorType = intent.getStringExtra("com.samsung.android.voc.extra.SYSTEM_TYPE");
        if (DiagMonAppId.fromErrorType(errorType) == null) {
            FormatKt.logConcat("Not supported Type : ", errorType, "SystemErrReceiver");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String resetReason = intent.getStringExtra("com.samsung.android.voc.extra.RESET_REASON");
        String logPath = intent.getStringExtra("com.samsung.android.voc.extra.LOG_PATH");
        String tag = intent.getStringExtra("com.samsung.android.voc.extra.TAG");
        SharedPreferences.Editor edit = PreferenceHelper.getPreferences().edit();
        // Receive time and type are always overwritten, while reason, path and tag are written
        // only when non-empty, so a key not written keeps whatever an earlier broadcast stored.
        edit.putLong("systemError_lastReceived", currentTimeMillis);
        edit.putString("systemError_type", errorType);
        if (!TextUtils.isEmpty(resetReason)) {
            edit.putString("systemError_resetReason", resetReason);
        }
        if (!TextUtils.isEmpty(logPath)) {
            edit.putString("systemError_logPath", logPath);
        } else if (!"MODEM".equals(errorType)) {
            // Without a log path, any type other than MODEM gets its timestamp reset to 0, which
            // makes shouldReport return false; MODEM keeps the real time.
            edit.putLong("systemError_lastReceived", 0L);
        }
        if (!TextUtils.isEmpty(tag)) {
            edit.putString("systemError_logTag", tag);
        }
        edit.apply();
        Log.i("SystemErrReceiver", TextUtils.join(" ", new String[]{"Received : ", errorType, Long.toString(currentTimeMillis), resetReason, logPath, tag}));
    }
}
