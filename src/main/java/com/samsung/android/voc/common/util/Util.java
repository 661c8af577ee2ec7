/*
 * Static helpers shared across the app that cover network checks, file deletion, unit conversion,
 * package and version lookups, accessibility detection, dialogs, store deep links and multi-tap
 * detection. Most helpers that take no Context read the application context from the CommonData
 * singleton, so that singleton must be set up before they are called. The OS beta flag is stored
 * in default SharedPreferences by setOsBetaMode and read back by isOsBetaMode. isLandscapeMode
 * feeds isMultiColumnList, which in turn decides the list column count.
 */
package com.samsung.android.voc.common.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.referrer.StoreInstallReferrer;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    private static final String _TAG = "Util";
    /**
     * Matches one format specifier: group 1 is an optional "n$" index or "<", group 2 holds flags
     * and width, group 3 is the conversion. For "%1$s" the groups are "1$", "" and "s"; for "%tY"
     * they are "", "" and "tY", because t or T needs a second letter.
     */
    public static final Pattern FORMAT_SEQUENCE = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    public static boolean requireSdk(int targetVersion) {
        return Build.VERSION.SDK_INT >= targetVersion;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) CommonData.getInstance().getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            return activeNetwork != null && activeNetwork.isConnected();
        }

        return false;
    }

    /**
     * Returns false only when the target is null or missing, or when a directory listing returns
     * null. Otherwise it returns true whether or not each delete succeeded, and the results appear
     * only in debug logs.
     */
    public static boolean removeFile(File targetFile) {

        if (targetFile == null || !targetFile.exists()) {

            return false;
        }

        if (targetFile.isDirectory()) {
            File[] childFiles = targetFile.listFiles();
            if (childFiles == null) {
                Log.e(_TAG, "No files in directory");

                return false;
            }

            for (File childFile : childFiles) {
                if (childFile != null) {
                    if (childFile.isDirectory()) {
                        // Child directories are emptied first by recursion, because File.delete
                        // removes a directory only when it is empty.
                        removeFile(childFile);
                    } else {
                        boolean isDeleted = childFile.delete();
                        Log.d(Util.class.getSimpleName(), "removedFile() / file deleted : " + isDeleted);
                    }
                }
            }
            // Runs after every child has been handled, so the now-empty directory can be removed.
            boolean isDeleted = targetFile.delete();
            Log.d(Util.class.getSimpleName(), "removedFile() / file deleted : " + isDeleted);
        } else {
            boolean isDeleted = targetFile.delete();
            Log.d(Util.class.getSimpleName(), "removedFile() / file deleted : " + isDeleted);
        }

        return true;
    }

    /**
     * Uses the given context's display metrics, and the cast truncates the float result.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Replaces every character that is not a date/time pattern letter with a single '/'
    public static String removeDateSeparatorChar(String formatPattern) {
        // "yyyy. MM. dd." loses its spaces to give "yyyy.MM.dd.", becomes "yyyy/MM/dd/", and then
        // drops the trailing slash to give "yyyy/MM/dd". A leading separator is not removed.
        String removed = formatPattern.replaceAll(" ", "").replaceAll("[^GyMdkHmsSEDFwWahKzZLc]", "/").replaceAll("/+", "/");

        if (removed.endsWith("/")) {
            removed = removed.substring(0, removed.length() - 1);
        }

        return removed;
    }

    /**
     * Returns null when either argument is null or when the package is not installed; a missing
     * package is logged rather than thrown.
     */
    public static String getApplicationName(Context context, String appPackageName) {
        String appName = null;
        if (context != null && appPackageName != null) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo app = null;
            try {
                app = pm.getApplicationInfo(appPackageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
            appName = (String) (app != null ? pm.getApplicationLabel(app) : null);
        }

        return appName;
    }

    /**
     * On a non-beta binary, any stored flag is deleted and false is returned, so a value saved by
     * setOsBetaMode only counts on a beta binary.
     */
    public static boolean isOsBetaMode() {
        if (!DeviceInfo.isBetaBinary()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            if (sp.contains("isOsBetaMode")) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
                editor.remove("isOsBetaMode");
                editor.apply();
            }
            return false;
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            return sp.getBoolean("isOsBetaMode", false);
        }
    }

    public static void setOsBetaMode(boolean isOsBetaMode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putBoolean("isOsBetaMode", isOsBetaMode);
        editor.apply();
    }

    /**
     * Unlike isWifiConnected, this counts an active network that is still connecting, and it
     * accepts any network type.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CommonData.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        return isConnected;
    }

    /**
     * Checks only the type of the active network. isWifiConnected instead asks about the Wi-Fi
     * network whether or not it is the active one.
     */
    public static boolean isWifiNetwork() {
        ConnectivityManager cm = (ConnectivityManager) CommonData.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && (netInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static void deepLinkOpenGalaxyAppsForUpdate(Activity activity) {
        // Defaults to no query and type 1 when building the store link.
        deepLinkOpenGalaxyAppsForUpdate(activity, null, 1);
    }

    public static void deepLinkOpenGalaxyAppsForUpdate(Activity activity, String query, int type) {
        // Returns without doing anything if the activity is gone or going away, so no intent is
        // started against it.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(StoreInstallReferrer.createStoreLink(activity, query, type));
        intent.setData(uri);
        intent.putExtra("type", "cover");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try {
            activity.startActivity(intent);
            // The referrer is reset only after the store activity has started. On failure it is
            // kept and an update error dialog is shown.
            StoreInstallReferrer.getInstance().reset();
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
            DialogsCommon.showUpdateErrorDialog(activity);
        }
    }

    /**
     * Uses the system display density rather than a Context. For example, 3 dp at density 1.5
     * gives 4.5, which is truncated to 4.
     */
    public static int dpToPx(final float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void applyHyperLinkTextView(View v, View.OnClickListener onClickListener) {
        // Views that are not TextViews are ignored and get no listener.
        if (v != null && v instanceof TextView) {
            TextView textView = (TextView) v;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.HyperLinkTextView);
            } else {
                //noinspection deprecation
                textView.setTextAppearance(textView.getContext(), R.style.HyperLinkTextView);
            }

            TypedValue outValue = new TypedValue();
            // Resolves the theme's selectable background so the link shows touch feedback.
            textView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            textView.setBackgroundResource(outValue.resourceId);

            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            textView.setFocusable(true);
            textView.setClickable(true);
            textView.setOnClickListener(onClickListener);
        }
    }

    public static boolean isArabicLang() {
        return TextUtils.equals(DeviceInfo.getDefaultLanguageCode(), "ar");
    }

    public static boolean isTurkLang() {
        return TextUtils.equals(DeviceInfo.getDefaultLanguageCode(), "tr");
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        Resources resources = context.getResources();

        // Returns 0 when the theme does not define actionBarSize.
        if (context.getTheme().resolveAttribute(com.samsung.android.voc.common.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.getDisplayMetrics());
        }

        return actionBarHeight;
    }

    /**
     * Builds a single-entry object, for example {"k":"v"}. A JSONException is swallowed and the
     * method returns null.
     */
    public static String getJson(String key, String value) {
        try {
            JSONObject jsonObject = DIObjectKt.provideJsonObject();
            jsonObject.put(key, value);
            return  jsonObject.toString();
        } catch (JSONException e) {
        }

        return null;
    }

    public static <T> boolean collectionNotEmpty(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasFolderTypeFeature(Context context) {
        return SecUtilityWrapper.hasFolderTypeFeature(context);
    }

    public static boolean isTalkbackActivated(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null) return false;

        // On Android R and later, the platform answer is returned as is, including false. The
        // service list below is used only when that call throws or on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Platform-specific API; fall back to the service list if it is unavailable
            try {
                return stubs.platform.SemAccessibilityManager.semIsScreenReaderEnabled(accessibilityManager);
            } catch (Throwable t) {
                Log.e(_TAG, "semIsScreenReaderEnabled: " + t);
            }
        }

        // Entries are matched as substrings of each enabled spoken-feedback service id, so both a
        // bare package name and a full component name can match.
        final String[] talkback = new String[]{
                "com.google.android.marvin.talkback",
                "com.samsung.android.app.talkback",
                "com.samsung.accessibility/com.samsung.android.app.talkback.TalkBackService",
                "com.samsung.android.accessibility.talkback/com.samsung.android.marvin.talkback.TalkBackService"
        };

        boolean accessibilityEnabled = false;

        try {
            List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);

            for (AccessibilityServiceInfo service : services) {
                String id = service.getId();

                for (String compare : talkback) {
                    if (id.contains(compare)) {
                        accessibilityEnabled = true;
                        // Only the inner loop stops here; the flag can never go back to false.
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return accessibilityEnabled;
    }

    /**
     * Returns -1 when no telephony service is available; otherwise it returns the platform's
     * call-state value.
     */
    public static int getCallState(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if(manager != null){
            return manager.getCallState();
        }

        return -1;

    }

    /**
     * Reports the version name of this app's own package, or null if the lookup fails for any
     * reason.
     */
    public static String getCurrentVersionName() {
        try {
            return CommonData.getInstance().getAppContext().getPackageManager().getPackageInfo(CommonData.getInstance().getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(_TAG, "can't load SamsungMembers package info");
            return null;
        }
    }

    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void errorDialog(Context context, int errorCode) {
        AlertDialog errDialog = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.ok, (dialog, whichButton) -> dialog.dismiss())
                .setCancelable(true)
                .create();
        final String errorMsg;

        // Code 12 selects the no-network message. Any other code shows the server error text with
        // the code appended, such as "... (500)".
        if (errorCode == 12) {
            errorMsg = context.getString(R.string.no_network_connection_for_dialog_body);
        } else {
            errorMsg = context.getString(R.string.server_error_dialog_body) + " (" + errorCode + ")";
        }

        errDialog.setMessage(errorMsg);
        errDialog.show();
    }

    /**
     * GET_META_DATA only affects what the lookup returns; the method just checks whether the
     * lookup throws NameNotFoundException.
     */
    public static boolean isPackageInstalled(String pkgName) {
        try {
            CommonData.getInstance().getAppContext().getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Click times are collected in fixed windows of double-tap timeout × tapCount. If the timeout
     * were 300 ms and tapCount 3, three clicks within one 900 ms window fire the action with their
     * uptime stamps, while taps split across two windows do not. The caller must dispose of the
     * returned Disposable to stop listening.
     */
    public static Disposable handleMultipleTap(View view, int tapCount, Consumer<List<Long>> action) {
        return RxView.clicks(view)
                .map(click -> SystemClock.uptimeMillis())
                .buffer(ViewConfiguration.getDoubleTapTimeout() * tapCount, TimeUnit.MILLISECONDS)
                .filter(clicks -> clicks.size() >= tapCount)
                .subscribe(action);
    }

    public static boolean isMultiColumnList(Context context) {
        return isLandscapeMode(context) || Utility.isWidthBiggerThan520dp(context);
    }

    /**
     * Two columns are used in landscape or when the width check in Utility passes; otherwise one.
     */
    public static int getPostListColumnCount(Context context) {
        if (Util.isMultiColumnList(context)) {
            return 2;
        }
        return 1;
    }
}
