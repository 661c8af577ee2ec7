/*
 * Static helpers shared across the app: network and device-state checks, unit conversions,
 * recursive file deletion, locale-dependent formatting, JSON building, building and launching web
 * action links, and sampled bitmap decoding. Methods that need resources, preferences or system
 * services but take no Context get them from the application object returned by
 * VocApplication.getVocApplication, so that object must already exist when they run. The class
 * holds no state of its own; the OS beta flag is kept in the default shared preferences under
 * "isOsBetaMode". openWebPage builds its link through getActionLink and hands it to
 * ActionLinkManager.
 */
package com.samsung.android.voc;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.common.enumeration.ActionLinkType;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    private static final String _TAG = Utility.class.getSimpleName();

    public static boolean requireSdk(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Reads the Wi-Fi network's own info rather than the active network, unlike isWifiNetwork.
     * Returns false when the service or that info is null.
     */
    public static boolean isWifiConnected() {
        Context context = VocApplication.getVocApplication();
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWifiConnected = false;
        if (connManager != null) {
            NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetInfo != null) {
                isWifiConnected = wifiNetInfo.isConnected();
            }
        }
        return isWifiConnected;
    }

    /**
     * For a directory, the files inside are deleted at every depth, then the directory and its
     * subdirectories. Returns true whenever the file existed, whatever each delete
     * returned. Returns false for null, a missing file or an unlistable directory.
     */
    public static boolean removeFile(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    Log.e(_TAG, "No files in directory");
                    return false;
                }
                for (File child : files) {
                    if (child != null) {
                        if (child.isDirectory()) {
                            removeFile(child);
                        } else {
                            boolean isFileDeleted = child.delete();
                            Log.d(Utility.class.getSimpleName(), "removedFile() / file deleted : " + isFileDeleted);
                        }
                    }
                }
            }
            boolean isFileDeleted = file.delete();
            Log.d(Utility.class.getSimpleName(), "removedFile() / file deleted : " + isFileDeleted);
            return true;
        }
        return false;
    }

    /**
     * Uses 1024-based steps: below 1024 it shows bytes, below 1024*1024 kilobytes, otherwise
     * megabytes, always with one decimal place. For example, 1536 becomes 1536/1024 = 1.5 and is
     * shown as "1.5" plus the KB unit. A negative size fails both of the first tests and is shown
     * in megabytes. The byte unit comes from a different R class than the KB and MB units.
     */
    public static String getHumanFriendlySizeString(long size) {
        float fSize;
        String sUnit;
        if (size >= 0 && size < 1024) {
            fSize = (float) (size);
            sUnit = VocApplication.getVocApplication().getResources().getString(R.string.unit_byte);
        } else if (size >= 1024 && size < 1024 * 1024) {
            fSize = (float) (size) / 1024;
            sUnit = VocApplication.getVocApplication().getResources().getString(com.samsung.android.loyalty.R.string.unit_kb);
        } else {
            fSize = (float) (size) / (1024 * 1024);
            sUnit = VocApplication.getVocApplication().getResources().getString(com.samsung.android.loyalty.R.string.unit_mb);
        }

        // String.format without a locale uses the default one, so the decimal separator follows
        // it, giving "1,5" in locales that use a comma.
        return String.format("%.1f", fSize) + sUnit;
    }

    public static String supportArabicNumber(String numberString) {
        // Only when the default locale's country is "AE" are digits converted. Other locales get
        // the input back unchanged, and only in that country does a null input throw.
        String country = Locale.getDefault().getCountry();
        if (country.equals("AE")) {
            char[] arNumber = {(char) 0x660, (char) 0x661, (char) 0x662, (char) 0x663, (char) 0x664, (char) 0x665, (char) 0x666, (char) 0x667, (char) 0x668, (char) 0x669};
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < numberString.length(); i++) {
                if (numberString.charAt(i) >= '0' && numberString.charAt(i) <= '9') {
                    // Subtracting 48 maps '0'..'9' to indexes 0..9 of arNumber, so "a7" keeps 'a'
                    // and replaces '7' with arNumber[7]. Characters other than digits are copied
                    // as they are.
                    builder.append(
                            arNumber[numberString.charAt(i) - 48]);
                } else {
                    builder.append(numberString.charAt(i));
                }
            }
            numberString = builder.toString();
        }
        return numberString;
    }

    public static int dp2px(Context context, int dp) {
        // applyDimension returns a float, and the cast truncates it toward zero. For example, 3 dp
        // at density 2.625 gives 7.875 and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isRTL() {
        // Reads the application's configuration rather than a particular activity's.
        return VocApplication.getVocApplication().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Serialises any object with a new Jackson ObjectMapper on each call. Null input gives an
     * empty string; a serialisation failure is logged and gives null.
     */
    public static String convertMapToJson(Object hashMap) {
        if (hashMap == null) {
            return "";
        }
        ObjectMapper mapper = new ObjectMapper();
        String jsonString = null;

        try {
            jsonString = mapper.writeValueAsString(hashMap);
        } catch (JsonProcessingException e) {
            Log.e(_TAG, e.getMessage(), e);
        }

        return jsonString;
    }

    /**
     * Removes spaces, turns every character that is not a date-pattern letter into "/", then drops
     * one trailing "/". For example, "yyyy. MM. dd." becomes "yyyy.MM.dd.", then "yyyy/MM/dd/",
     * then "yyyy/MM/dd".
     */
    public static String removeDateSeparatorChar(String patternString) {
        patternString = patternString.replaceAll(" ", "");
        patternString = patternString.replaceAll("[^GyMdkHmsSEDFwWahKzZLc]", "/");
        if (patternString.endsWith("/")) {
            patternString = patternString.substring(0, patternString.length() - 1);
        }
        return patternString;
    }

    public static String getApplicationName(Context context, String packageName) {
        String appName = null;

        if (context != null && packageName != null) {
            final PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = null;

            try {
                appInfo = pm.getApplicationInfo(packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
            // The result is null when the context or package name is null or the package is not
            // found. A missing package is only logged.
            appName = (String) ((appInfo != null) ? pm.getApplicationLabel(appInfo) : appName);
        }

        return appName;
    }

    public static String getActionLink(ActionLinkType actionLinkType, Map<String, String> params) {
        StringBuilder sb;
        String actionLink = "";

        switch (actionLinkType) {
            case WEB:
                if (params != null && params.size() > 0) {
                    sb = new StringBuilder("voc://view/web?");
                    int index = 0;
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Puts "&" before every pair except the first.
                        if (index > 0) {
                            sb.append("&");
                        }
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                        index++;
                    }
                    actionLink = sb.toString();
                }
                break;
            default:
        }
        return actionLink;
    }

    /**
     * On a non-beta binary, any stored flag is deleted and false is returned, so a value saved
     * under a beta build is cleared. On a beta binary the stored flag is returned, defaulting to
     * false.
     */
    public static boolean isOsBetaMode() {
        if (!DeviceInfo.isBetaBinary()) {
            if (PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).contains("isOsBetaMode")) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
                editor.remove("isOsBetaMode");
                editor.apply();
            }
            return false;
        }
        return PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).getBoolean("isOsBetaMode", false);
    }

    /**
     * apply writes to disk asynchronously, but reads through the same preferences in this process
     * see the new value at once.
     */
    public static void setOsBetaMode(boolean isOsBetaMode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication()).edit();
        editor.putBoolean("isOsBetaMode", isOsBetaMode);
        editor.apply();
    }

    /**
     * Uses the active network, and a connection that is still being set up counts as available.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) VocApplication.getVocApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isMobileNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) VocApplication.getVocApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // WiMAX counts as a mobile network here.
        return activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                || activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX);
    }

    public static boolean isWifiNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) VocApplication.getVocApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Checks only the active network and returns false when there is none.
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Does nothing when the activity is null, finishing or destroyed. Any exception from
     * startActivity, such as when no activity handles the link, is logged and answered with a
     * not-found dialog.
     */
    public static void deepLinkOpenGalaxyAppsForUpdate(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent();
        // The link is built from this app's own package name.
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + activity.getPackageName() + "/?source=SamsungMembers"));
        intent.putExtra("type", "cover");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
            DialogsCommon.showActivityNotFoundDialog(activity);
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than a context's and truncates the result. For
        // example, 10 dp at density 2.75 gives 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void applyHyperLinkTextView(View view, View.OnClickListener listener) {
        // Ignores null and any view that is not a TextView.
        if (view == null || (view instanceof TextView) == false) {
            return;
        }

        TextView textView = (TextView) view;

        // The setTextAppearance overload without a Context exists only from API 23 (M); older
        // versions use the one that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(R.style.hyperlink_style);
        } else {
            textView.setTextAppearance(textView.getContext(), R.style.hyperlink_style);
        }

        TypedValue attribute = new TypedValue();
        // Resolves the theme's selectable-item background so the text shows the standard touch
        // feedback.
        textView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, attribute, true);
        textView.setBackgroundResource(attribute.resourceId);

        // ORs in the underline flag so the other paint flags stay set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setOnClickListener(listener);
    }

    public static boolean isArabicLang() {
        return TextUtils.equals(DeviceInfo.getDefaultLanguageCode(), "ar");
    }

    public static boolean isTurkLang() {
        return TextUtils.equals(DeviceInfo.getDefaultLanguageCode(), "tr");
    }

    public static String getProperPercentPosWithNum(String numStr) {
        // Turkish places the percent sign before the number, so "50" becomes "%50"; every other
        // language gets "50%".
        return isTurkLang() ? "%" + numStr : numStr + "%";
    }

    /**
     * Builds a one-key JSON object, so ("a", "b") gives {"a":"b"}. Returns null when put throws a
     * JSONException.
     */
    public static String getJson(String param1, String param2) {
        try {
            JSONObject json = new JSONObject();
            json.put(param1, param2);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> boolean collectionNotEmpty(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasFolderTypeFeature(Context context) {
        return SecUtilityWrapper.hasFolderTypeFeature(context);
    }

    public static boolean isTalkbackActivated(Context context){
        final AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Returns false when the accessibility service is unavailable.
        if (accessibilityManager == null) {
            return false;
        }
        try {
            // Only services with spoken feedback are checked, and a match on any of the listed id
            // substrings returns true. A NullPointerException, for example from a null list or id,
            // is printed and the method returns false.
            final List<AccessibilityServiceInfo> serviceInfos =
                    accessibilityManager.getEnabledAccessibilityServiceList(
                            AccessibilityServiceInfo.FEEDBACK_SPOKEN);
            for (AccessibilityServiceInfo serviceInfo : serviceInfos) {
                String id = serviceInfo.getId();
                // Known TalkBack service ids
                if (id.contains("com.google.android.marvin.talkback")
                        || id.contains("com.samsung.android.app.talkback")
                        || id.contains("com.samsung.accessibility/com.samsung.android.app.talkback.TalkBackService")
                        ) {
                    return true;
                }
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return false;
    }

    public static int getCallState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getCallState();
        }
        // -1 marks a missing telephony service and lies outside the TelephonyManager call-state
        // constants.
        return -1;
    }

    public static boolean isTablet(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        int pixelHeight = metrics.heightPixels;
        float density = metrics.density;

        // The width in dp is the pixel width divided by density, and 600 dp or more counts as a
        // tablet. The width follows the current orientation: 1080 px at density 2.625 gives about
        // 411 dp (false), while 2400 px at the same density gives about 914 dp (true).
        float densityWidth = metrics.widthPixels / density;

        return densityWidth >= 600;
    }

    public static boolean isLandscapeMode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void openWebPage(Activity activity, String url, String title, boolean isChangableTitle, Bundle bundle) {
        // Returns without acting for a null or finishing activity or an empty URL. When the title
        // cannot change, it must also be non-empty.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }

        if (!isChangableTitle && TextUtils.isEmpty(title)) {
            return;
        }

        Map<String, String> actionLinkParams = new HashMap<>();
        // The title and URL are encoded here because getActionLink appends values raw.
        actionLinkParams.put(WebFragParam.TITLE.toString(), Uri.encode(title));
        actionLinkParams.put(WebFragParam.URL.toString(), Uri.encode(url));
        actionLinkParams.put(WebFragParam.CHANGABLE_TITLE.toString(), Boolean.toString(isChangableTitle));

        String actionLink = Utility.getActionLink(ActionLinkType.WEB, actionLinkParams);
        if (actionLink != null && actionLink.length() > 0) {
            // The bundle may be null, as the four-argument overload passes it.
            ActionLinkManager.performActionLinkContext(activity, actionLink, bundle);
        }
    }

    public static void openWebPage(Activity activity, String url, String title, boolean isChangableTitle) {
        openWebPage(activity, url, title, isChangableTitle, null);
    }

    public static String getCurrentVersionName() {
        try {
            // Gives the versionName of this package. Any failure is logged and returns null.
            return VocApplication.getVocApplication().getPackageManager()
                    .getPackageInfo(VocApplication.getVocApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(_TAG, "can't load SamsungMembers package info");
            return null;
        }
    }

    /** The image file decoded at the largest power-of-two reduction that still covers the size; null if unreadable. */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles sampleSize while halving once more still meets both required sizes. For
            // example, a 4000×3000 image requested at 1000×700: 2000×1500 fits, so the size
            // becomes 2; 1000×750 fits, so it becomes 4; 500×375 fails, so the image decodes at
            // 1000×750. A zero or negative requested size keeps the full size.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String urlEncode(String value) {
        try {
            // Uses form encoding, so a space becomes "+" rather than "%20". The fallback branch
            // returns the value unencoded.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The link with the query appended ("?" or "&"); the link alone when there is no query. */
    public static String getUriStringWithQuery(String uriString, String query) {
        if (uriString == null || query == null || query.isEmpty()) {
            return uriString;
        }
        return uriString + (uriString.contains("?") ? "&" : "?") + query;
    }
}
