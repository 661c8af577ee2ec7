/*
 * Exposes these top-level functions to Java callers as static methods of RewardsPackageUtils. The
 * helpers open store pages for a package and ask the package manager about installs and versions.
 * Each returns early, with false, 0, "" or no action, when the name is empty or the context is
 * null. downloadApp tries several stores in turn, while downloadAppPlayStore goes to the market
 * link alone. The app-level getters pass this app's own package name to the package getters.
 */
@file:JvmName("RewardsPackageUtils")

package com.samsung.android.rewards.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.samsung.android.rewards.common.CommonLib
import unnamed.RewardsLog

private const val TAG = "RewardsPackageUtils"

fun downloadApp(activity: Context?, packageName: String?) {
    if (TextUtils.isEmpty(packageName) || activity == null) {
        return
    }
    RewardsLog.verbose(TAG, "downloadApp() $packageName")
    var intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("samsungapps://ProductDetail/$packageName")
    )
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    val pm = activity.packageManager
    if (pm.queryIntentActivities(intent, 0).size > 0) {
        activity.startActivity(intent)
        return
    }
    intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    if (pm.queryIntentActivities(intent, 0).size > 0) {
        activity.startActivity(intent)
        return
    }
    intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://www.appstore.example/appquery/appDetail.as?appId=$packageName")
    )
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    // When none of the three resolves, the call ends without opening anything.
    if (pm.queryIntentActivities(intent, 0).size > 0) {
        activity.startActivity(intent)
    }
}

fun downloadAppPlayStore(activity: Context?, packageName: String) {
    if (TextUtils.isEmpty(packageName) || activity == null) {
        return
    }
    RewardsLog.verbose(TAG, "downloadAppPlayStore() Playstore : $packageName")
    val intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
    // Unlike downloadApp, no other store is tried.
    activity.startActivity(intent)
}

fun getPackageVersionName(c: Context?, packageName: String?): String {
    if (TextUtils.isEmpty(packageName) || null == c) {
        return ""
    }
    // A package that is not installed throws NameNotFoundException, which is swallowed so the
    // result is "".
    try {
        val packageInfo: PackageInfo =
            c.packageManager.getPackageInfo(packageName!!, 0)
        return packageInfo.versionName
    } catch (ignored: PackageManager.NameNotFoundException) {
        // Do nothing. Nothing to do
    }
    return ""
}

fun isPackageInstalled(c: Context?, packageName: String?): Boolean {
    var pSuccess = false
    if (!TextUtils.isEmpty(packageName) && null != c) {
        try {
            val pm = c.packageManager
            pm.getPackageInfo(packageName!!, 0)
            pSuccess = true
        } catch (e: PackageManager.NameNotFoundException) {
            val error = e.message
            // Unlike isPackageExisted, a missing package is logged as an error together with its
            // exception.
            RewardsLog.errorWithThrowable(
                TAG,
                error,
                e
            )
        }
    }
    return pSuccess
}

/**
 * Whether the package is installed, without logging a missing one. False for an empty name or a
 * null context.
 */
fun isPackageExisted(c: Context?, packageName: String?): Boolean {
    if (TextUtils.isEmpty(packageName) || null == c) {
        return false
    }
    return try {
        c.packageManager.getPackageInfo(packageName!!, 0)
        true
    } catch (ignored: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * The package's version code, or 0 for an empty name, a null context, or a package that is not
 * installed.
 */
fun getPackageVersionCode(c: Context?, packageName: String?): Long {
    if (TextUtils.isEmpty(packageName) || null == c) {
        return 0
    }
    return try {
        // longVersionCode puts versionCodeMajor in the upper 32 bits above versionCode, so the
        // value can exceed the Int range.
        c.packageManager.getPackageInfo(packageName!!, 0).longVersionCode
    } catch (ignored: PackageManager.NameNotFoundException) {
        0
    }
}

/** This app's version name. */
fun getAppVersionName(): String {
    val context = CommonLib.getApplicationContext()
    // The application context supplies both the package manager and the package name to look up.
    return getPackageVersionName(context, context.packageName)
}

/** This app's version code. */
fun getAppVersionCode(): Long {
    val context = CommonLib.getApplicationContext()
    return getPackageVersionCode(context, context.packageName)
}

/** The device's model name, as the servers' model parameter takes it. */
fun getBuildModelName(): String = Build.MODEL

/** The platform's release, as the servers' OS version parameter takes it. */
fun getOsVersion(): String = Build.VERSION.RELEASE
