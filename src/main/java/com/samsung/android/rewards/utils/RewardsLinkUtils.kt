/*
 * Opens links that may need a single sign-on step first, and falls back to store downloads when no
 * app can open them. startLink picks the path: for SSO it gets an auth code through SsoAuthHelper,
 * and on success getSsoUrl wraps the redirect in a regional SSO gate URL that startLinkExternal
 * then opens. startLinkExternal reads the target package from the link's targetPackageName
 * parameter. If nothing can view the link, it hands that package to startDownload, which may swap
 * certain payment package names before calling the store helpers.
 */
package com.samsung.android.rewards.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import java.util.Locale
import unnamed.RewardsLocales
import unnamed.RewardsLog
import unnamed.SsoAuthHelper
import unnamed.UriUtils

private const val TAG = "RewardsLinkUtils"
private const val US_PRODUCTION_SSO_GATE_URL =
    "https://us.account.vendor.example/accounts/v1/SA/makeWebSSOGate"
private const val EU_PRODUCTION_SSO_GATE_URL =
    "https://account.vendor.example/accounts/v1/SA/makeWebSSOGate"
private const val CHINA_PRODUCTION_SSO_GATE_URL =
    "https://account-cn.vendor.example/accounts/v1/SA/makeWebSSOGate"
/**
 * Gate used when neither the staging check nor the auth server prefix picks another one.
 */
private const val SSO_GATE_URL = US_PRODUCTION_SSO_GATE_URL
private const val US_STAGING_SSO_GATE_URL =
    "https://stg-us.account.vendor.example/accounts/v1/SA/makeWebSSOGate"
const val SAMSUNG_REWARDS_CLIENT_ID = "YOUR_CLIENT_ID"


fun isSsoDeeplinkUrl(url: String?): Boolean {
    // Null gives false; both tests are plain prefix and substring checks, so action=sso may appear
    // anywhere in the string.
    if (null != url && url.startsWith("samsungrewards") &&
        url.contains("action=sso")
    ) {
        RewardsLog.verbose(TAG, "isSsoDeeplinkUrl() is Deeplink Url")
        return true
    }
    return false
}

fun removeUriParameter(uri: Uri, key: String): Uri {
    val newUri = uri.buildUpon()
    // Each name is appended once with getQueryParameter, which returns its first value, so a
    // repeated parameter keeps only its first value.
    val params = uri.queryParameterNames
    newUri.clearQuery()
    for (p in params) {
        if (p != key) {
            newUri.appendQueryParameter(p, uri.getQueryParameter(p))
        }
    }
    return newUri.build()
}

fun startDownload(context: Context, packageName: String?) {
    if (TextUtils.isEmpty(packageName)) {
        RewardsLog.error(TAG, "startDownload() packageName is empty")
        return
    }
    var finalPackageName = packageName
    var hasLite2Mini = false
    if ("com.samsung.android.spay" == packageName) {
        // The substitution applies only to the spay package, in a country from this pair, and only
        // when spayfw is not installed. When context.isKorea() holds, spaylite is opened straight
        // in the Play Store; otherwise spaymini replaces it only if already installed.
        if (isCurrentCountryIn(context, arrayOf(Locale.KOREA, RewardsLocales.secondaryLocale())) &&
            !isPackageInstalled(context, "com.samsung.android.spayfw")){
            if (context.isKorea()) {
                finalPackageName = "com.samsung.android.spaylite"
                hasLite2Mini = true
            } else {
                if (isPackageInstalled(context, "com.samsung.android.spaymini")) {
                    finalPackageName = "com.samsung.android.spaymini"
                }
            }
        }
    }
    if (hasLite2Mini) {
        downloadAppPlayStore(context, finalPackageName!!)
    } else {
        downloadApp(context, finalPackageName)
    }
}

fun startLinkSso(activity: Activity?, url: String?) {
    if (activity == null) return
    val authHelper =
        SsoAuthHelper(activity, SAMSUNG_REWARDS_CLIENT_ID)
    // The callbacks read authCode, authServerUrl and errorCode from this same helper, so those
    // values are taken after authenticate reports back.
    authHelper.authenticate(
        { handleSsoAuthSuccess(url, authHelper, activity) },
        { handleSsoAuthFailure(authHelper) })
}

private fun handleSsoAuthSuccess(redirectURL: String?, authHelper: SsoAuthHelper, activity: Activity) {
    // A null URL stops here and nothing is opened.
    val ssoUrl = getSsoUrl(redirectURL, authHelper.authCode, authHelper.authServerUrl)
        ?: return
    RewardsLog.info(TAG, "startLinkSso() Auth code Success")
    startLinkExternal(activity, ssoUrl)
}

private fun handleSsoAuthFailure(authHelper: SsoAuthHelper) {
    RewardsLog.info(
        TAG,
        "startLinkSso() Auth code Failed! errorCode : " + authHelper.errorCode
    )
}

fun getSsoUrl(redirectURL: String?, authCode: String?, authServerUrl: String?): String? {
    val params = UriUtils.getQueryParams(redirectURL)
    // Without target_client_id the redirect is returned unchanged, so the caller opens it with no
    // SSO gate.
    if (null == params || params["target_client_id"] == null) {
        RewardsLog.error(TAG, "getSsoUrl() targetClientId is null")
        return redirectURL
    }
    val targetClientId = params["target_client_id"]
    // The id is removed from the redirect and sent instead as its own parameter on the gate URL.
    val uri =
        UriUtils.removeUriParameter(Uri.parse(redirectURL), "target_client_id").toString()
    var ssoGateUrl: String =
        SSO_GATE_URL
    // Staging takes precedence over the auth server. Otherwise the start of authServerUrl chooses
    // the region: one starting with "eu" selects the EU gate, and an unknown prefix or an empty
    // value keeps the US default.
    if (isStagingServerUrl(
            uri
        )
    ) {
        ssoGateUrl =
            US_STAGING_SSO_GATE_URL
    } else if (!TextUtils.isEmpty(authServerUrl)) {
        if (authServerUrl?.startsWith("us") == true) {
            ssoGateUrl =
                US_PRODUCTION_SSO_GATE_URL
        } else if (authServerUrl?.startsWith("eu") == true) {
            ssoGateUrl =
                EU_PRODUCTION_SSO_GATE_URL
        } else if (authServerUrl?.startsWith("cn") == true) {
            ssoGateUrl =
                CHINA_PRODUCTION_SSO_GATE_URL
        }
    }
    val uriBuilder = Uri.parse(ssoGateUrl).buildUpon()
    uriBuilder.appendQueryParameter("client_id", SAMSUNG_REWARDS_CLIENT_ID)
        .appendQueryParameter("redirect_uri", uri)
        .appendQueryParameter("code", authCode)
        .appendQueryParameter("auth_server_url", authServerUrl)
        .appendQueryParameter("target_client_id", targetClientId)
    // Only the gate URL is logged, not the auth code.
    RewardsLog.info(TAG, "getSsoUrl() ssoUrl: $ssoGateUrl")
    return uriBuilder.toString()
}

fun startLinkExternal(context: Context, link: String) {
    val uri = Uri.parse(link)
    val packageName = uri.getQueryParameter("targetPackageName")
    val url = removeUriParameter(uri, "targetPackageName").toString()
    RewardsLog.debug(
        TAG,
        "startLinkExternal() originalLink: $url packageName: $packageName"
    )
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    // If resolveActivity finds no handler, startDownload runs with the target package; it only
    // logs and returns when the link had no targetPackageName.
    if (context.packageManager.resolveActivity(intent, 0) != null) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            RewardsLog.warn(TAG, "startLinkExternal() no activity for $packageName")
            // This path calls downloadApp directly, skipping startDownload's package substitution.
            downloadApp(context, packageName)
        }
    } else {
        startDownload(context, packageName)
    }
}

fun isStagingServerUrl(link: String): Boolean {
    return link.startsWith("https://203.0.113.138") ||  link.contains("stg-rms.redemption.example")
}

fun startLink(activity: Activity, link: String, isSsoLink: String?) {
    // Only the exact string "true" selects SSO; on the other path an empty link opens nothing.
    if ("true" == isSsoLink) {
        startLinkSso(activity, link)
    } else if (!TextUtils.isEmpty(link)) {
        startLinkExternal(activity, link)
    }
}
