/*
 * Gates and drives a call-drop logging feature. Static checks read system properties, the server
 * configuration and a stored location-consent preference. checkConfiguration then either lets the
 * caller proceed or shows one of a chain of modal dialogs. Turning logging off goes through a
 * ModemLogger held by a weak reference and rebuilt once it has been collected. saveCpLog copies
 * any existing modem dump files into the private "calldrop" directory on the shared IO pool and,
 * on API 28 and later, zips that directory; getCPLog finds a copied dump, and getAPCPLog names the
 * zip.
 */
package com.samsung.android.voc.log;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.picker.R;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.web.WebLinkUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CallDropLog {
    private static String CP_MEM_DUMP_NAME_LSI;
    private static String CP_MEM_DUMP_NAME_QCOM;
    /**
     * Holds the logger weakly; sendLoggingStatus replaces it with a new instance whenever the
     * reference has been cleared.
     */
    private static WeakReference<ModemLogger> mModemLogger = new WeakReference(null);

    public CallDropLog() {
    }

    public static boolean isFeatureSupport() {
        // Test mode or the server-side CALL feature enables the feature, but the device property
        // must also report support.
        return (DeviceInfo.isTestMode() || isServerSupport()) && isSupportDevice();
    }

    public static boolean isServerSupport() {
        return ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).hasFeature(Feature.CALL);
    }

    static boolean atLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isLogging() {
        // The property key depends on whether the API level is at least 28; a missing property
        // reads as "off", so logging is reported as off.
        return "on"
                .equals(SecUtilityWrapper.getSystemProperties(CallDropLog.atLeastP() ? "persist.vendor.members.logging" : "persist.sys.members.logging", "off"));
    }

    public static boolean isSupportDevice() {
        // Only the exact value "on" counts; the default empty string means the device is
        // unsupported.
        return "on"
                .equals(SecUtilityWrapper.getSystemProperties(CallDropLog.atLeastP() ? "persist.vendor.members.cp_sup" : "persist.sys.members.cp_support", ""));
    }

    public static void sendLoggingStatus(Context context, boolean isTurnOn) {
        ModemLogger modemLogger = (CallDropLog.mModemLogger == null) ? null : CallDropLog.mModemLogger.get();
        if (modemLogger == null) {
            modemLogger = new ModemLogger(context);
            CallDropLog.mModemLogger = new WeakReference(modemLogger);
        }
        modemLogger.sendLogging(isTurnOn);
    }

    /**
     * Returns true when logging may proceed without user action and false when a dialog has been
     * shown instead. Examples: if the feature is unsupported but logging is on, the force-restart
     * dialog appears; if logging is off, the method returns true; if logging is on, a location URL
     * is configured and no consent is stored, the location dialog appears.
     */
    public static boolean checkConfiguration(Context context) {
        boolean isLogging = isLogging();
        boolean isFeatureSupport = isFeatureSupport();
        boolean isLocationAgree = isLocationAgree();
        if ((!isFeatureSupport) && isLogging) {
            showForceRestartDialog(context);
        } else {
            if (!isLogging || !needToLocationAgree(isLocationAgree)) {
                return true;
            }
            showLocationAgreeDialog(context);
        }
        return false;
    }

    public static boolean needToLocationAgree(boolean isLocationAgree) {
        // With no location URL configured, consent is never required, whatever the stored flag
        // says.
        if (TextUtils.isEmpty(DIAppKt.getConfigDataManager().getLocationUrl())) {
            return false;
        }
        return !isLocationAgree;
    }

    private static void showForceRestartDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so the user must press its only button, which turns
        // logging off.
        builder.setCancelable(false);
        int i = SecUtilityWrapper.isTabletDevice() ? 2131820889
                : 2131820888;
        builder.setMessage(i);
        builder.setPositiveButton(2131822045, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CallDropLog.sendLoggingStatus(context, false);
            }
        });
        builder.create().show();
    }

    private static void showLocationAgreeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View rootView = View.inflate(context, 2131493045, null);
        TextView messageTextView = (TextView) rootView.findViewById(R.id.message);
        messageTextView.setText(2131820876);
        View locationTextView = rootView.findViewById(2131297483);
        // Tapping the link opens the location terms page, or the EULA URL when no location URL is
        // configured.
        Util.applyHyperLinkTextView(locationTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = DIAppKt.getConfigDataManager().getLocationUrl();
                if (TextUtils.isEmpty(url)) {
                    url = DIAppKt.getConfigDataManager().getEulaUrl();
                }
                WebLinkUtil.openTermsPage(context, url);
            }
        });
        builder.setView(rootView);
        // Declining does not turn logging off directly; it opens a confirmation dialog whose
        // negative button leads back here.
        builder.setNegativeButton(2131821288, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CallDropLog.showTurnOffCallDropDialog(context);
            }
        });
        builder.setPositiveButton(2131820608, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Accepting only stores consent; the logging state is left unchanged.
                CallDropLog.setLocationAgree(true);
            }
        });
        builder.create().show();
    }

    private static void showTurnOffCallDropDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        int i = SecUtilityWrapper.isTabletDevice() ? 2131823208
                : 2131823207;
        builder.setMessage(i);
        // This button reopens the location dialog, while the positive button stops logging, so the
        // user moves between the two dialogs until making one of those choices.
        builder.setNegativeButton(2131820887, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CallDropLog.showLocationAgreeDialog(context);
            }
        });
        builder.setPositiveButton(2131823206, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CallDropLog.sendLoggingStatus(context, false);
            }
        });
        builder.create().show();
    }

    public static boolean isLocationAgree() {
        // Stored in the default shared preferences under "locationAgree"; the value is false when
        // it has never been set.
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getBoolean("locationAgree", false);
    }

    public static void setLocationAgree(boolean locationAgree) {
        PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit().putBoolean("locationAgree", locationAgree).apply();
    }

    public static File getSavedDir(Context context) {
        File savedDir = new File(context.getFilesDir(), "calldrop");
        // mkdirs runs on every lookup, so callers can list or write into the directory without
        // creating it first.
        savedDir.mkdirs();
        return savedDir;
    }

    public static File getCPLog(Context context) {
        // Both dump names copied by saveCpLog begin with "CDR_CP", so either copy may be returned,
        // whichever is listed first.
        File[] cpLogs = getSavedDir(context).listFiles();
        if ((cpLogs == null) || (cpLogs.length == 0)) {
            return null;
        } else {
            for (File cpLog : cpLogs) {
                if (cpLog.getName().startsWith("CDR_CP")) {
                    return cpLog;
                }
            }
        }
        return null;
    }

    public static void saveCpLog(final Context context) {
        // Above API 28 the dumps are read from the vendor log path, and API 28 and below use the
        // legacy path; the static fields are reassigned on each call.
        if (Build.VERSION.SDK_INT > 28) {
            CP_MEM_DUMP_NAME_LSI = "/data/vendor/log/err/CDR_CP_LOGGING.BTL";
            CP_MEM_DUMP_NAME_QCOM = "/data/vendor/log/err/CDR_CPLOG_filt_Ver.log";
        } else {
            CP_MEM_DUMP_NAME_LSI = "/data/log/err/CDR_CP_LOGGING.BTL";
            CP_MEM_DUMP_NAME_QCOM = "/data/log/err/CDR_CPLOG_filt_Ver.log";
        }
        final String[] CP_MEMDUMP_NAMES = {CP_MEM_DUMP_NAME_LSI, CP_MEM_DUMP_NAME_QCOM};
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Only files that exist are copied, keeping their names, so a device that produces
                // just one of the two dumps yields one copy.
                List<File> members = new ArrayList<>(2);
                File savedDir = CallDropLog.getSavedDir(context);
                for (String CP_MEMDUMP_NAME : CP_MEMDUMP_NAMES) {
                    File member = new File(CP_MEMDUMP_NAME);
                    if (member.exists()) {
                        members.add(member);
                        File dest = new File(savedDir, member.getName());
                        FileUtil.copyFileNio(member, dest, new LogPrinter(Log.DEBUG, "CP"));
                    }
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    // The zip covers the whole "calldrop" directory and is written beside it
                    // rather than inside, so it does not include itself.
                    FileUtil.zip(new File(context.getFilesDir(), "calldrop"), new File(context.getFilesDir(), "calldrop.zip"), new LogPrinter(Log.DEBUG, "LOG"));
                }
            }
        };
        VocApplication.GLOBAL_IO_THREAD_POOL.execute(task);
        // Runs on the caller's thread right after the copy task is queued, not after the task
        // completes. Example: on API 28 the legacy paths are read, the zip is made and this branch
        // is skipped.
        if (Build.VERSION.SDK_INT < 28) {
            DumpUploader.saveCpLog(context);
        }
    }

    public static File getAPCPLog(Context context) {
        // Only builds the path; the file may not exist.
        return new File(context.getFilesDir(), "calldrop.zip");
    }
}
