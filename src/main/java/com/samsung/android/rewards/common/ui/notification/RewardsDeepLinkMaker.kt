/*
 * Builds deep-link URI strings for the app's launch scheme, each carrying an action name and a
 * fixed "from" value. Every public getter goes through makeLink, which adds an iso parameter only
 * when a context is given and the current country is non-empty. Extra parameters are then added: a
 * logging id for history, or map entries for coupon detail and SSO. Parameters are joined as plain
 * "&key=value" text, so values that need escaping must be encoded by the caller first, as
 * getSSOLink does.
 */
package com.samsung.android.rewards.common.ui.notification

import android.content.Context
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.getCurrentCountry
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object RewardsDeepLinkMaker {

    private val TAG: String = RewardsDeepLinkMaker::class.java.simpleName

    @JvmStatic
    fun getHistoryLink(context: Context?, loggingId: String): String {
        return makeLoggingLink(context, "history", loggingId)
    }

    @JvmStatic
    fun getDetailLink(context: Context?): String {
        return makeLink(context, "detail")
    }

    @JvmStatic
    fun getExchangeLink(context: Context?): String {
        return makeLink(context, "exchange")
    }

    @JvmStatic
    fun getMyCouponDetailLink(context: Context?, map: HashMap<String, String>?): String {
        return makeAddParamLink(context, "my_coupon_detail", map)
    }

    @JvmStatic
    fun getSSOLink(context: Context?, redirectUrl: String): String {
        val params = hashMapOf<String, String>()

        // If encoding throws, the raw redirect URL is kept and used as is.
        var encodeRedirectUrl = redirectUrl
        try {
            // Encoding matters because makeAddParamLink appends the value verbatim, so an "&" or
            // "=" inside the redirect URL would otherwise split into extra link parameters.
            encodeRedirectUrl = URLEncoder.encode(redirectUrl, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            LogUtil.e(TAG, "getSSOLink $e", e)
        }
        LogUtil.d(TAG, "getSSOLink() : $encodeRedirectUrl")
        params["url"] = encodeRedirectUrl
        return makeAddParamLink(context, "sso", params)
    }

    @JvmStatic
    fun makeLink(context: Context?, action: String): String {
        val link = makeDefaultLink(action)
        // With a null context the link has only the action and from parameters, with no country.
        context ?: return link

        // A null country and an empty one both skip the iso parameter; a country of "KR" gives
        // "...&from=com.samsung.android.rewards&iso=KR".
        val currentCountry = getCurrentCountry(context) ?: ""

        if (currentCountry.isNotEmpty()) {
            return "$link&iso=$currentCountry"
        }
        return link
    }

    private fun makeDefaultLink(action: String): String =
        "samsungrewards://launch?action=$action&from=com.samsung.android.rewards"

    private fun makeAddParamLink(context: Context?, action: String, params: HashMap<String, String>?): String {
        var link = makeLink(context, action)

        if (params != null) {
            // Entries are appended without encoding, and HashMap iteration order is unspecified,
            // so parameter order in the link can vary.
            for ((key, value) in params) {
                link += "&$key=$value"
            }
        }

        LogUtil.d(TAG, "makeLink() link: $link")
        return link
    }

    private fun makeLoggingLink(context: Context?, action: String, loggingId: String): String =
        makeLink(context, action) + "&logging_id=$loggingId"
}
