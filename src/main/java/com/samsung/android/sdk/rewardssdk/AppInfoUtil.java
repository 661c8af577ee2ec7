package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * What the SDK tells its web pages about itself and the app that hosts it.
 */
class AppInfoUtil {

    /** The SDK's version as its package declares it (empty when built into the app's sources). */
    static String getSdkVersion() {
        Package sdk = RewardsSDK.class.getPackage();
        String version = sdk == null ? null : sdk.getImplementationVersion();
        return version == null ? "" : version;
    }

    /** The host app's name in the given locale (the same for every content provider id). */
    static String getAppName(Context context, Locale locale, int cpId) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localized = context.createConfigurationContext(configuration);
        return String.valueOf(localized.getApplicationInfo().loadLabel(localized.getPackageManager()));
    }
}
