/*
 * Static helpers for call-drop logging. They read system properties and the server feature flag to
 * decide whether the feature and logging are on. They forward logging on/off to a shared
 * ModemLogger and gather CP log files into an app-private calldrop folder, which is zipped to
 * calldrop.zip. checkConfiguration decides whether a modal dialog is needed, and the dialogs loop
 * between the location-consent and turn-off prompts until the user agrees or turns logging off.
 */
package com.samsung.android.voc.report.log;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.log.collector.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CallDropLog {
    private static String CP_MEM_DUMP_NAME_LSI;
    private static String CP_MEM_DUMP_NAME_QCOM;
    /**
     * Held weakly so the ModemLogger can be collected while unused; sendLoggingStatus rebuilds it
     * when the reference has been cleared.
     */
    private static WeakReference<ModemLogger> mModemLogger = new WeakReference<>(null);

    /**
     * Supported only when the device property reports CP support and either test mode or the
     * server CALL feature is on.
     */
    public static boolean isFeatureSupport() {
        return (((DeviceInfo.isTestMode()) || (CallDropLog.isServerSupport())) && CallDropLog.isSupportDevice());
    }

    public static boolean isServerSupport() {
        return ConfigurationDataManager.getInstance().hasFeature(Feature.CALL);
    }

    /**
     * Reads "off" when the property is unset, so an absent property means not logging.
     */
    public static boolean isLogging() {
        return "on".equals(SecUtilityWrapper.getSystemProperties(CallDropLog.atLeastP()
                ? "persist.vendor.members.logging" : "persist.sys.members.logging", "off"));
    }

    /**
     * Defaults to an empty string, so an unset property means the device is unsupported.
     */
    public static boolean isSupportDevice() {
        return ("on".equals(SecUtilityWrapper.getSystemProperties(CallDropLog.atLeastP()
                ? "persist.vendor.members.cp_sup" : "persist.sys.members.cp_support", "")));
    }

    /**
     * Reuses the cached logger if it is still reachable; otherwise creates one on the shared
     * executor and caches it, then forwards the on/off request.
     */
    public static void sendLoggingStatus(Context context, boolean isEnable) {
        ModemLogger modemLogger = (CallDropLog.mModemLogger == null) ? null : CallDropLog.mModemLogger.get();
        if (modemLogger == null) {
            modemLogger = new ModemLogger(SMExecutor.realExecutor());
            CallDropLog.mModemLogger = new WeakReference<>(modemLogger);
        }

        modemLogger.sendLogging(context, isEnable);
    }

    /**
     * Returns true when no user action is needed. Logging on an unsupported device shows the
     * restart dialog, and logging with consent still missing shows the location dialog; both cases
     * return false. With logging off it returns true whatever support or consent says.
     */
    public static boolean checkConfiguration(Context context) {
        boolean isLogging = CallDropLog.isLogging();
        boolean isDeviceSupportCallDrop = CallDropLog.isFeatureSupport();
        boolean locationExternalAgree = ConfigDataStore.isLocationAgree();

        if ((!isDeviceSupportCallDrop) && (isLogging)) {
            CallDropLog.showForceRestartDialog(context);
            return false;
        } else if ((isLogging) && (CallDropLog.needToLocationAgree(locationExternalAgree))) {
            CallDropLog.showLocationAgreeDialog(context);
            return false;
        }

        return true;
    }

    /**
     * Consent is needed only when a location URL is configured and the user has not agreed; an
     * empty URL means none is needed.
     */
    public static boolean needToLocationAgree(boolean locationExternalAgree) {
        if (TextUtils.isEmpty(GlobalData.getLocationUrl())) {
            return false;
        }

        return !locationExternalAgree;
    }

    /**
     * Not cancellable; OK is the only way out, and it turns logging off through the modem logger.
     */
    private static void showForceRestartDialog(final Context context) {
        AlertDialog.Builder forceRestartAlertDialog = new AlertDialog.Builder(context);
        forceRestartAlertDialog.setCancelable(false);
        forceRestartAlertDialog.setMessage(SecUtilityWrapper.isTabletDevice()
                ? R.string.cant_use_call_drop_reboot_tablet : R.string.cant_use_call_drop_reboot);
        forceRestartAlertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CallDropLog.sendLoggingStatus(context, false);
            }
        });

        AlertDialog alertDialog = forceRestartAlertDialog.create();
        alertDialog.show();
    }

    private static void showLocationAgreeDialog(final Context context) {
        AlertDialog.Builder locationDialog = new AlertDialog.Builder(context);
        locationDialog.setCancelable(false);
        View view = TextView.inflate(context, R.layout.report_dialog_calldrop_location_agree, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(R.string.calldrop_turn_on_agree_dlg_message);
        TextView supportText = view.findViewById(R.id.link);
        ViewUtils.applyHyperLinkTextView(supportText, new View.OnClickListener() {
            public void onClick(View v) {
                String locationUrl;
                // Falls back to the EULA URL when no location URL is set.
                if(TextUtils.isEmpty(GlobalData.getLocationUrl())) {
                    locationUrl = GlobalData.getEulaUrl();
                } else {
                    locationUrl = GlobalData.getLocationUrl();
                }

                PerformLinkExtKt.linkFor(context, locationUrl, null);
            }
        });

        locationDialog.setView(view);
        // Disagree does not turn logging off directly but opens a confirmation, whose Cancel
        // reopens this dialog.
        locationDialog.setNegativeButton(R.string.disagreement, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CallDropLog.showTurnOffCallDropDialog(context);
            }
        });
        locationDialog.setPositiveButton(R.string.agreement, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only this path stores consent, so a later checkConfiguration passes the location
                // check.
                ConfigDataStore.setLocationAgree(true);
            }
        });

        AlertDialog alertDialog = locationDialog.create();
        alertDialog.show();
    }

    private static void showTurnOffCallDropDialog(final Context context) {
        AlertDialog.Builder turnOffDialog = new AlertDialog.Builder(context);
        turnOffDialog.setCancelable(false);
        turnOffDialog.setMessage(SecUtilityWrapper.isTabletDevice()
                ? R.string.turn_off_phone_restart_tablet
                : R.string.turn_off_phone_restart);
        turnOffDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CallDropLog.showLocationAgreeDialog(context);
            }
        });
        turnOffDialog.setPositiveButton(R.string.turn_off, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CallDropLog.sendLoggingStatus(context, false);
            }
        });

        AlertDialog alertDialog = turnOffDialog.create();
        alertDialog.show();
    }

    /**
     * Creates the folder on each call if it is missing; an existing folder is left as is, and the
     * mkdirs result is not checked.
     */
    public static File getSavedDir(Context context) {
        File callDrop = new File(context.getFilesDir(), "calldrop");
        //noinspection ResultOfMethodCallIgnored
        callDrop.mkdirs();
        return callDrop;
    }

    /**
     * Returns the first file named CDR_CP* in the calldrop folder, or null when the folder is
     * empty or has no such file; with several matches the pick depends on listFiles order.
     */
    @SuppressWarnings("ConstantConditions")
    public static File getCPLog(Context context) {
        File dir = getSavedDir(context);
        if (dir == null) {
            return null;
        } else {
            File[] files = dir.listFiles();

            if ((files == null) || (files.length == 0)) {
                return null;
            } else {
                for (File f : files) {
                    if (f.getName().startsWith("CDR_CP")) {
                        return f;
                    }
                }
            }
        }

        return null;
    }

    public static void saveCpLog(final Context context) {
        // Above P the dumps are read from the vendor log folder, otherwise from the older
        // /data/log/err path; the static names are reset on every call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            CallDropLog.CP_MEM_DUMP_NAME_LSI = "/data/vendor/log/err/CDR_CP_LOGGING.BTL";
            CallDropLog.CP_MEM_DUMP_NAME_QCOM = "/data/vendor/log/err/CDR_CPLOG_filt_Ver.log";
        } else {
            CallDropLog.CP_MEM_DUMP_NAME_LSI = "/data/log/err/CDR_CP_LOGGING.BTL";
            CallDropLog.CP_MEM_DUMP_NAME_QCOM = "/data/log/err/CDR_CPLOG_filt_Ver.log";
        }

        final String[] cpMemdumpNames = new String[] {
                CP_MEM_DUMP_NAME_LSI,
                CP_MEM_DUMP_NAME_QCOM
        };

        SMExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> cpModemMemDumpFiles = new ArrayList<>(2);
                File savedDir = getSavedDir(context);
                LogPrinter logPrinter = new LogPrinter(Log.DEBUG, "CP");

                // Missing sources are skipped, and the folder is zipped even if nothing was
                // copied, so calldrop.zip holds whatever the folder already contained.
                for (String path : cpMemdumpNames) {
                    File cpModemMemDumpPath = new File(path);
                    if (cpModemMemDumpPath.exists()) {
                        cpModemMemDumpFiles.add(cpModemMemDumpPath);
                        FileUtil.copyFileNio(cpModemMemDumpPath, new File(savedDir, cpModemMemDumpPath.getName()), logPrinter);
                    }
                }
                FileUtil.zip(new File(context.getFilesDir(), "calldrop"), new File(context.getFilesDir(), "calldrop.zip"), new LogPrinter(Log.DEBUG, "LOG"));
            }
        });
    }

    /**
     * Only builds the path; the zip need not exist yet, since saveCpLog writes it asynchronously.
     */
    public static File getAPCPLog(Context context) {
        return new File(context.getFilesDir(), "calldrop.zip");
    }

    /**
     * Always true, so isLogging and isSupportDevice read the vendor property names.
     */
    static boolean atLeastP() {
        return true;
    }
}
