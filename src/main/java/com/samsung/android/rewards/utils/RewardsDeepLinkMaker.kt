package com.samsung.android.rewards.utils

import android.content.Context
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import unnamed.Logger

object RewardsDeepLinkMaker {
    private val TAG = RewardsDeepLinkMaker::class.java.simpleName

    @JvmStatic
    fun getSsoLink(context: Context?, redirectUrl: String): String {
        val params = HashMap<String, String>()
        var encodedUrl: String = redirectUrl
        try {
            // If encoding fails, the raw redirect URL is used.
            encodedUrl = URLEncoder.encode(redirectUrl, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Logger.e(TAG, "getSSOLink $e", e)
        }
        Logger.d(TAG, "getSSOLink() : $encodedUrl")
        params["url"] = encodedUrl
        return makeLink2(context, "sso", params)
    }

    @JvmStatic
    fun buildActionLink(context: Context?, action: String): String {
        val baseLink = getBaseLink(action)
        // A null context yields the base link with no iso parameter.
        return context?.let {
            val country = getCurrentCountry2(it)
            if (country == null || country.isEmpty()) baseLink else "$baseLink&iso=$country"
        } ?: baseLink
    }

    fun makeLink2(context: Context?, action: String, params: HashMap<String, String>?): String {
        // Pairs follow HashMap iteration order, which is unspecified; null params appends nothing.
        val link = buildActionLink(context, action) + params?.let {
            StringBuilder().apply {
                for ((key, value) in it) append("&$key=$value")
            }.toString()
        }.orEmpty()
        Logger.d(TAG, "makeLink() link: $link")
        return link
    }

    fun makeLoggingLink(context: Context?, action: String, loggingId: String) =
        "${buildActionLink(context, action)}&logging_id=$loggingId"

    @JvmStatic
    fun getDetailLink(context: Context?): String = buildActionLink(context, "detail")

    /**
     * Same as getDetailLink, but never adds iso.
     */
    @JvmStatic
    fun getDetailBaseLink(): String = getBaseLink("detail")

    @JvmStatic
    fun getExchangeLink(context: Context?): String = buildActionLink(context, "exchange")

    @JvmStatic
    fun getHistoryLink(context: Context?, loggingId: String): String =
        makeLoggingLink(context, "history", loggingId)

    @JvmStatic
    fun getMyCouponDetailLink(context: Context?, params: HashMap<String, String>?): String =
        makeLink2(context, "my_coupon_detail", params)

    private fun getBaseLink(action: String): String =
        "samsungrewards://launch?action=$action&from=com.samsung.android.rewards"
}
