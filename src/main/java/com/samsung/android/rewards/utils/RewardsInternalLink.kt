/*
 * Builds the intents and help-page links that the rewards app hands to other screens and apps. The
 * two intent builders both aim at RewardsInitializeActivity, and the start intent adds one extra
 * on top of the plain one. The FAQ and contact URLs each start from the help URL, take the shared
 * query parameters from appendDefaultCsQueryParameters, then add one targetUrl path.
 * goMembersContactUs packs both URLs into one view intent.
 */
package com.samsung.android.rewards.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.samsung.android.rewards.initialize.RewardsInitializeActivity
import java.util.Locale
import unnamed.OdcInfo
import unnamed.RewardsLocales
import unnamed.RewardsLog
import unnamed.SamsungAccountManager

fun getRewardsInitializeIntent(context: Context): Intent {
    val intent = Intent(context, RewardsInitializeActivity::class.java)
    // NEW_TASK lets a non-activity context start this activity; SINGLE_TOP reuses an instance
    // already on top of the task instead of stacking a second one.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    return intent
}

fun getStartRewardsIntent(context: Context): Intent {
    val intent: Intent = getRewardsInitializeIntent(context)
    intent.putExtra("is_start_rewards", true)
    return intent
}

fun appendDefaultCsQueryParameters(
    context: Context,
    uriBuilder: Uri.Builder
): Uri.Builder {
    // Adds eight parameters, in this order, to the builder passed in and returns that same builder
    // so callers can keep chaining; Uri.Builder encodes each value.
    return uriBuilder
        .appendQueryParameter(
            "serviceCd",
            "srewards"
        )
        .appendQueryParameter(
            "_common_country",
            getCurrentCountry2(
                context
            )
        )
        .appendQueryParameter(
            "_common_lang",
            getLocaleLanguage(
                context
            )
        )
        .appendQueryParameter(
            "chnlCd",
            "ODC"
        )
        .appendQueryParameter(
            "saccountID",
            SamsungAccountManager.instance
                .accountId
        )
        .appendQueryParameter(
            "dvcModelCd",
            deviceModel
        )
        .appendQueryParameter(
            "odcVersion",
            OdcInfo.getVersion()
        )
        .appendQueryParameter(
            "dvcOSVersion",
            osVersion
        )
}

val osVersion: String
    get() {
        // A release of "14" yields "Android 14".
        val androidVersionCode = "Android " + Build.VERSION.RELEASE
        return androidVersionCode
    }

val deviceModel: String
    get() {
        val model = Build.MODEL
        // When the model starts with "SAMSUNG-", this drops those first 8 characters,
        // so "SAMSUNG-AB12" becomes substring(8) = "AB12"; other models pass
        // through unchanged.
        return if (model.startsWith("SAMSUNG-")) model.substring(8) else model
    }

fun getLocaleLanguage(context: Context): String {
    val local = Locale.getDefault().language
    // For these six languages the whole locale string is kept, so region and script survive (en_US
    // stays en_US); any other language is cut to its code, so de_DE gives "de".
    val locale =  if (local.equals("zh", ignoreCase =  true)
        || local.equals("en", ignoreCase =  true)
        || local.equals("fr", ignoreCase =  true)
        || local.equals("pt",  ignoreCase = true)
        || local.equals("es",  ignoreCase = true)
        || local.equals("ar",  ignoreCase = true) )
        Locale.getDefault().toString() else local
    // Only a locale string equal to pt_BR, in any case, is mapped to pt_latn.
    val festivalLocale: String =
        if ("pt_br".equals(locale, ignoreCase = true)) "pt_latn" else locale
    // Locale.ROOT keeps the lowercasing independent of the device locale, so "en_US" always
    // becomes "en_us".
    var languageCode = festivalLocale.lowercase(Locale.ROOT)
    // A locale with a script, such as zh_HK_#Hant, lowercases to zh_hk_#hant; when the current
    // country is in the primary locale set it is cut back to plain zh_hk. The context is used only
    // for this country check.
    if (isCurrentCountryIn(context,  RewardsLocales.primaryLocale()) &&
        languageCode.contains("zh_hk")
    ) {
        RewardsLog.debug("RewardsExternalLink", "getLocale_Language = $languageCode. Convert it to zh_hk")
        languageCode = "zh_hk"
    }
    RewardsLog.debug("RewardsExternalLink", "getLocale_Language $languageCode")
    return languageCode
}

fun getContactUsUrl(context: Context): String {
    val helpLink = RewardsUrlUtils.getHelpUrl()
    val builder = Uri.parse(helpLink).buildUpon()
    // The shared parameters come first and targetUrl last, and that path picks which help page
    // opens.
    return appendDefaultCsQueryParameters(
        context, builder
    )
        .appendQueryParameter("targetUrl", "/tutorial/searchContactNumbers.do")
        .build()
        .toString()
}

fun getFaqUrl(context: Context): String {
    val helpLink = RewardsUrlUtils.getHelpUrl()
    val builder = Uri.parse(helpLink).buildUpon()
    return appendDefaultCsQueryParameters(
        context, builder
    )
        .appendQueryParameter("targetUrl", "/faq/searchFaq.do")
        .build()
        .toString()
}


fun goMembersContactUs(context: Context) {
    val contactUsIntent = "voc://view/contactUs"
    val tag = "RewardsExternalLink"
    RewardsLog.debug(tag, "goMembersContactUs()")


    val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(contactUsIntent))
    mIntent.putExtra("packageName", "com.samsung.android.rewards")
    mIntent.putExtra("appId", "YOUR_APP_ID")
    mIntent.putExtra("appName", "Vendor Rewards")

    // Both URLs are built from the application context; an empty result leaves the matching extra
    // out of the intent.
    val faqUrl = getFaqUrl(context.applicationContext)
    if (!TextUtils.isEmpty(faqUrl)) {
        mIntent.putExtra("faqUrl", faqUrl)
    }

    val contactUrl = getContactUsUrl(context.applicationContext)
    if (!TextUtils.isEmpty(contactUrl)) {
        mIntent.putExtra("callUrl", contactUrl)
    }

    mIntent.putExtra("feedbackType", "ask")
    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    try {
        context.startActivity(mIntent)
    } catch (e: ActivityNotFoundException) {
        RewardsLog.error(tag, "goMembersContactUs() Activity not found")
    }
}
