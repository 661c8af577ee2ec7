package com.samsung.android.voc.faq.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuide;
import com.samsung.android.voc.report.util.WebUtils;

/**
 * The FAQ page's link handling (written from FaqDetailFragment's calls, as the app's router opens a
 * general link): a general link opens the app it names and shows the settings guide over it; the
 * page's custom schemes (intent, market, tel) go where the other web pages send them.
 */
public final class FaqUtils {
    private static final String TAG = "FaqUtils";

    private FaqUtils() {
    }

    /** voc://activity/general?packageName=..[&className=..][&guideText=..] */
    public static void handleGeneralActionLink(Activity activity, String actionLink) {
        if (activity == null || actionLink == null) {
            return;
        }
        Uri uri = Uri.parse(actionLink.trim());
        String packageName = uri.getQueryParameter("packageName");
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        packageName = packageName.trim();
        Intent intent = null;
        String className = uri.getQueryParameter("className");
        if (!TextUtils.isEmpty(className)) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(packageName, className));
        } else {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager != null) {
                intent = packageManager.getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.format("samsungapps://ProductDetail/%s", packageName)));
                }
            }
        }
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
            new SettingsGuide(activity).openSettingGuide(uri.getQueryParameter("guideText"));
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
            DialogsCommon.showActivityNotFoundDialog(activity);
        }
    }

    /** True when the link was handled here (or is empty), so the page does not load it. */
    public static boolean urlSchemeProc(Activity activity, String url) {
        return WebUtils.urlSchemeProc(activity, url);
    }
}
