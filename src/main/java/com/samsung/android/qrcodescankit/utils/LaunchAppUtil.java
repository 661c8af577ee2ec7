/*
 * Launches other apps for scan results. The members, WeChat, Meituan and Alipay launchers first
 * check the package with isPackageInstalled. If it is present they send a deep link built from the
 * scanned text; if it is missing and the store is enabled they open the store through
 * AppStoreUtil. The post-view, pay, URI and browser launchers start through
 * Util.startActivityAfterUnlock, and all but post-view fall back to Util.showLaunchActivityError
 * when no activity handles the intent. The WeChat path reads WeChat's metadata to choose between
 * its scan shortcut and an update dialog.
 */
package com.samsung.android.qrcodescankit.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.zxing.client.result.ParsedResultType;
import com.samsung.android.qrcodescankit.R;

import dialog.WechatDialogPositiveListener;
import dialog.WechatDialogNegativeListener;

public class LaunchAppUtil {
    /**
     * Probed by launchSamsungMember, and passed as the store GUID when it is missing.
     */
    private static final String CLUB_PACKAGE = "com.samsung.android.voc";
    private static final String LAUNCH_MEITUAN_PACKAGE = "com.sankuai.meituan";
    /**
     * Metadata keys in WeChat's application info: a positive integer under the level key is used
     * directly, otherwise a non-empty string under the support key counts as level 1.
     */
    private static final String META_EXT_API_LEVEL = "wechat_ext_api_level";
    private static final String META_FUN_SUPPORT = "wechat_fun_support";
    /**
     * The scanned text is appended as is, unlike the Uri.encode calls in the members and Alipay
     * launchers.
     */
    private static final String SPAY_DEEPLINK_BODY = "spay://qr.spay/dana?data=";

    /**
     * Opens the members app on its galaxyclub view with url percent-encoded as one query value,
     * e.g. a&b becomes a%26b so it cannot split the outer query.
     */
    public static void launchSamsungMember(Context context, String url) {
        if (isPackageInstalled(context, CLUB_PACKAGE)) {
            try {
                Uri uri = Uri.parse("voc://view/galaxyclub?url=" + Uri.encode(url));
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context
                // is not an Activity.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            } catch (Exception e) {
                Log.e("LaunchAppUtil", e.getMessage());
            }
        } else {
            Log.d("LaunchAppUtil", "goto appstore to install samsung member");
            // When the package is missing and the store is disabled or absent, nothing opens and
            // only a log line remains.
            if (AppStoreUtil.isAppStoreAvailable(context)) {
                AppStoreUtil.gotoAppStore(context, CLUB_PACKAGE);
            }
        }
    }

    /**
     * Package and store checks use the application context, but the original context goes on to
     * launchWechatScanShortcut, which builds its AlertDialog from it.
     */
    public static void launchWechat(Context context) {
        if (isPackageInstalled(context.getApplicationContext(), "com.tencent.mm")) {
            launchWechatScanShortcut(context);
            return;
        }
        Log.d("LaunchAppUtil", "goto appstore to install wechat");
        if (AppStoreUtil.isAppStoreAvailable(context.getApplicationContext())) {
            AppStoreUtil.gotoAppStore(context.getApplicationContext(), "com.tencent.mm");
        }
    }

    /**
     * Same install-or-store flow as launchSamsungMember, opening the scan page through the
     * imeituan scheme.
     */
    public static void launchMeituan(Context context) {
        if (isPackageInstalled(context, LAUNCH_MEITUAN_PACKAGE)) {
            try {
                Uri uri = Uri.parse("imeituan://www.meituan.com/scanQRCode?lch=YOUR_CHANNEL_CODE");
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            } catch (Exception e) {
                Log.e("LaunchAppUtil", e.getMessage());
            }
        } else {
            Log.d("LaunchAppUtil", "goto appstore to install meituan");
            if (AppStoreUtil.isAppStoreAvailable(context)) {
                AppStoreUtil.gotoAppStore(context, LAUNCH_MEITUAN_PACKAGE);
            }
        }
    }

    /**
     * Only NameNotFoundException counts as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Any other failure, such as a null context, propagates to the caller instead of yielding
        // false.
        PackageManager pkm = context.getPackageManager();
        boolean installed = true;
        try {
            pkm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LaunchAppUtil", e.getMessage());
            installed = false;
        }
        return installed;
    }

    /**
     * Derives a WeChat API level from its metadata, shows an update dialog below level 2, and
     * otherwise starts WeChat's scan shortcut action.
     */
    public static void launchWechatScanShortcut(Context context) {
        Context ctx = context.getApplicationContext();
        int wechatVerNum = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            // WeChat publishes its supported external API level in its application metadata
            ApplicationInfo ai = pm.getApplicationInfo("com.tencent.mm", PackageManager.GET_META_DATA);
            // Example: a stored level of 3 gives 3 and launches; level 0 with a support string
            // gives 1, and a missing package leaves 0, and both of those show the dialog.
            int wechatApi = ai.metaData.getInt(META_EXT_API_LEVEL, 0);
            if (wechatApi > 0) {
                wechatVerNum = wechatApi;
            } else {
                String wechatSupport = ai.metaData.getString(META_FUN_SUPPORT);
                if (wechatSupport != null && wechatSupport.length() > 0) {
                    wechatVerNum = 1;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (wechatVerNum < 2) {
            // The dialog is built on the caller's context, so that context must be able to show a
            // window, such as an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WechatUpdateDialogStyle);
            builder.setMessage(R.string.wechat_higher_version_tips).setTitle(R.string.dialog_important);
            builder.setPositiveButton(R.string.dialog_ok, new WechatDialogPositiveListener(context, 1));
            builder.setNegativeButton(R.string.dialog_no_thanks, new WechatDialogNegativeListener(1));
            builder.create().show();
            return;
        }
        try {
            Intent intent = new Intent("com.tencent.mm.action.BIZSHORTCUT");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting from the application context works because of NEW_TASK above; a WeChat
            // without this action is only logged.
            context.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e2) {
            Log.e("LaunchAppUtil", "The wechat version not support!");
        }
    }

    /**
     * Same flow as launchMeituan, with the scanned url percent-encoded into the qrcode query
     * parameter of the alipays link.
     */
    public static void launchAlipay(Context context, String url) {
        if (isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
            try {
                Uri uri = Uri.parse("alipays://platformapi/startapp?appId=10000007&chInfo=YOUR_CHANNEL_ID&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_SHARE_USER_ID&partnerId=YOUR_CHANNEL_ID&pikshemo=YES&qrcode=" + Uri.encode(url));
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            } catch (Exception e) {
                Log.e("LaunchAppUtil", e.getMessage());
            }
        } else {
            Log.d("LaunchAppUtil", "goto appstore to install alipay");
            if (AppStoreUtil.isAppStoreAvailable(context)) {
                AppStoreUtil.gotoAppStore(context, "com.eg.android.AlipayGphone");
            }
        }
    }

    /**
     * Sends the text via SEND to the memo app if installed, otherwise to the notes composer; with
     * neither, system-classified calls return silently and others show the launch error.
     */
    public static void launchPostview(Context context, String scanresult, boolean isSystemClassification) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        if (isPackageInstalled(context, "com.samsung.android.app.memo")) {
            sendIntent.setComponent(new ComponentName("com.samsung.android.app.memo", "com.samsung.android.app.memo.Main"));
        } else if (!isPackageInstalled(context, "com.samsung.android.app.notes")) {
            Log.e("LaunchAppUtil", "launchPostview : Memo and Note package is not installed.");
            if (!isSystemClassification) {
                Util.showLaunchActivityError(context, scanresult);
                return;
            }
            return;
        } else {
            // Only the notes target gets a text/plain type; the memo target is reached by explicit
            // component alone.
            sendIntent.setType("text/plain");
            sendIntent.setComponent(new ComponentName("com.samsung.android.app.notes", "com.samsung.android.app.notes.composer.ComposerBaseActivity"));
        }
        // Added after the branch so whichever target was chosen receives the same text and flag.
        sendIntent.putExtra("android.intent.extra.TEXT", scanresult);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Util.startActivityAfterUnlock(context, sendIntent);
        } catch (ActivityNotFoundException ae) {
            Log.e("LaunchAppUtil", "launchPostview : Activity cannot found.");
        }
    }

    /**
     * No package check: a missing handler surfaces as ActivityNotFoundException and falls back to
     * the error display with the unprefixed text.
     */
    public static void launchSpayDeepLink(Context context, String qrcodeInfo) {
        String spayDeeplink = SPAY_DEEPLINK_BODY + qrcodeInfo;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(spayDeeplink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Util.startActivityAfterUnlock(context, intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LaunchAppUtil", "sendSpayDeepLink : Activity cannot found.");
            Util.showLaunchActivityError(context, qrcodeInfo);
        }
    }

    /**
     * Opens whatever scheme the text parses to; only ActivityNotFoundException is caught here.
     */
    public static void launchUri(Context context, String urlString) {
        Intent launchIntent = new Intent("android.intent.action.VIEW", Uri.parse(urlString));
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Util.startActivityAfterUnlock(context, launchIntent);
        } catch (ActivityNotFoundException e) {
            Log.d("LaunchAppUtil", "App is not installed");
            Util.showLaunchActivityError(context, urlString);
        }
    }

    public static void launchBrowser(Context context, String uriString) {
        String URL;
        // A null input shows the launch error with an empty string and opens nothing.
        if (uriString == null) {
            Log.e("LaunchAppUtil", "launchBrowser : uriString is null.");
            Util.showLaunchActivityError(context, "");
            return;
        }
        String[] urlPrefixes = QrCodeCheckUtil.wechatPayUrlPrefixes;
        // Normalize the scheme to lower case while keeping the rest of the address
        if (uriString.toLowerCase().startsWith("https://")) {
            String[] urilsSplit = uriString.split("://", 2);
            if (urilsSplit.length > 1) {
                URL = "https://" + urilsSplit[1];
            } else {
                URL = "https://";
            }
        } else if (uriString.toLowerCase().startsWith("http://")) {
            String[] urilsSplit2 = uriString.split("://", 2);
            if (urilsSplit2.length > 1) {
                URL = "http://" + urilsSplit2[1];
            } else {
                URL = "http://";
            }
        } else {
            URL = uriString;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(URL));
        intent.putExtra("isGear", true);
        // QR_TYPE holds the name of ParsedResultType.URI, that is the string URI.
        intent.putExtra("QR_TYPE", ParsedResultType.URI.toString());
        try {
            Util.startActivityAfterUnlock(context, intent);
        } catch (ActivityNotFoundException e) {
            Log.e("LaunchAppUtil", "launchBrowser : Activity cannot found.");
            // The error shows the caller's uriString, not the normalized URL.
            Util.showLaunchActivityError(context, uriString);
        }
    }
}
