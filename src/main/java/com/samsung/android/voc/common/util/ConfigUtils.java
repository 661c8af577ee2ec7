/*
 * Feature switches and terms-agreement state for the app. Get Help support needs both
 * PlatformUtils.isSamsungDevice() and the flavor flag set through setIsSupportGetHelpFlavor, and
 * the Get Help, inline Get Help and iAFD checks all rest on it. Agreement flags live in the
 * default SharedPreferences under a key built from the last policy level line and cached on first
 * use, so setLastPolicyLevelLine has to run before any agreement is read or written. The class
 * also restarts the app and reads its version.
 */
package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;

import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.io.File;

public class ConfigUtils {

    /**
     * False until setIsSupportGetHelpFlavor sets it, so Get Help stays off by default even where
     * the device check passes.
     */
    private static boolean sIsSupportGetHelpFlavorType = false;
    public static boolean isSupportGetHelp() {
        if (PlatformUtils.isSamsungDevice() == false)
            return false;
        else
            return sIsSupportGetHelpFlavorType;
    }
    public static void setIsSupportGetHelpFlavor(boolean isSupport) {
        sIsSupportGetHelpFlavorType = isSupport;
    }

    /**
     * The Get Help tab and its notification channels show where Get Help is supported.
     */
    public static boolean isGetHelpEnabled() {
        return isSupportGetHelp();
    }

    /**
     * Get Help opens inside the home tab once its intro was accepted; before that the separate
     * initializing activity shows the intro.
     */
    public static boolean useInlineGetHelp(Activity activity) {
        return isGetHelpEnabled() && isIntroChecked(activity);
    }

    /**
     * The fault-detection socket service runs on the maker's devices only.
     */
    public static boolean isSocketFdEnabled(Context context) {
        // The context is not read; the result depends only on the device check.
        return PlatformUtils.isSamsungDevice();
    }
    /**
     * The device's app-failure detection (iAFD) and its notices are a Get Help feature.
     */
    public static boolean isSupported() {
        return isSupportGetHelp();
    }

    /**
     * Available once the user has agreed to the terms.
     */
    public static boolean isAvailable(Context context) {
        return isIntroChecked(context);
    }

    /**
     * Whether the user allows this app's notifications.
     */
    public static boolean isNotificationAllowed(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static String sCheckEnableACT = "";
    /**
     * Sets the value getActEnable returns to "ACT_HPROF" when the marker file exists in the
     * external storage root; if it is absent nothing changes, and nothing here sets the value back
     * to "".
     */
    public static void checkEnableAct(){
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root, "SamsungMembersACT");
        boolean enable_Act = file.exists();
        if(enable_Act) {
            sCheckEnableACT = "ACT_HPROF";
        }
    }
    public static String getActEnable(){
        return sCheckEnableACT;
    }


    /**
     * With the default 0 the agreement key is "policy_version_check_0".
     */
    private static int sLastPolicyLevelLine = 0;

    private static int getLastPolicyLevelLine() {
        return sLastPolicyLevelLine;
    }

    public static void setLastPolicyLevelLine(int lastPolicyLevelLine) {
        sLastPolicyLevelLine = lastPolicyLevelLine;
    }

    private static String sPolicyKey = null;

    public static String getPolicyPreferenceKey() {
        if (sPolicyKey == null || sPolicyKey.isEmpty())
            sPolicyKey = "policy_version_check_" + getLastPolicyLevelLine();
        return sPolicyKey;
    }

    public static boolean isIntroChecked(Context context) {
        if (null == context) {
            return false;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A key never written reads false, so a fresh install, or a level line whose key was never
        // set, counts as not agreed.
        boolean eulaCheck = pref.getBoolean(getPolicyPreferenceKey(), false);
        return eulaCheck;
    }

    public static boolean isSecondaryIntroChecked(Context context) {
        if (null == context) {
            return false;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean eulaCheck = pref.getBoolean("secondary_policy_check", false);
        return eulaCheck;
    }

    public static long getAgreementTime(Context context) {
        if (null == context) {
            return 0L;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long timestamp = pref.getLong("disclaimer_accepted", 0L);
        return timestamp;
    }

    public static void setIntroChecked(Context context) {
        if (null == context) {
            return;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The acceptance time and the flag go in one apply(), which updates the in-memory
        // preferences at once and writes to disk in the background.
        editor.putLong("disclaimer_accepted", System.currentTimeMillis());
        editor.putBoolean(getPolicyPreferenceKey(), true);
        editor.apply();
    }

    public static void clearEulaAgreeState(Context context) {
        if (null == context) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Only the flag is reset; disclaimer_accepted keeps the old time, so getAgreementTime
        // still returns it.
        editor.putBoolean(getPolicyPreferenceKey(), false);
        editor.apply();
    }

    public static void setSecondaryIntroChecked(Context context, boolean checkFlag) {
        if (null == context) {
            return;
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The time is recorded only on agreeing; clearing the flag keeps the last secondary
        // acceptance time.
        if (checkFlag) {
            editor.putLong("secondary_disclaimer_accepted", System.currentTimeMillis());
        }
        editor.putBoolean("secondary_policy_check", checkFlag);
        editor.apply();
    }

    public static void setGeneralCsc(Context context, String csc) {
        // A null csc leaves any stored value unchanged.
        if (csc != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("generalCsc", csc);
            editor.apply();
        }
    }


    public static void restartApplication(Activity activity) {
        if (activity == null) {
            return;
        }
        SMLog.d("ConfigUtils", "restart Samsung Members.");
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(activity.getPackageName());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cancelled result is set before finishing so a caller waiting on this activity sees
        // RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAffinity(activity);
        activity.startActivity(intent);
        // The launch intent is handed to the system before the process exits, and the exit drops
        // all static state, such as the cached policy key and the Get Help flavor flag, so the
        // relaunched app starts from defaults.
        System.exit(0);
    }

    /**
     * What the settings search fingerprint starts with: the app's version code, as a new version may offer other
     * rows (the search builds its index again when the fingerprint changes).
     */
    public static String getConfigId(Context ctx) {
        return String.valueOf(getAppVersionCode(ctx));
    }

    public static int getAppVersionCode(Context ctx) {
        // Returns -1 when the package lookup fails.
        int result = -1;
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            result = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SMLog.e("ConfigUtils", e.toString(), e);
        }
        return result;
    }

    public static String getVersionName(Context ctx) {
        // Stays "" when the lookup fails.
        String versionName = "";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SMLog.e("ConfigUtils", e.toString(), e);
        }
        return versionName;
    }

}
