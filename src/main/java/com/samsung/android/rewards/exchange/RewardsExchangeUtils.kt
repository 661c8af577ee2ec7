/*
 * Stateless helpers for the exchange screens: they format partner point amounts with the default
 * locale's grouping, switch an English language parameter in a URL to the device language, and
 * check whether an auth type is accepted.
 */
package com.samsung.android.rewards.exchange

import com.samsung.android.rewards.common.log.LogUtil
import java.util.Locale
import java.util.regex.Pattern

object RewardsExchangeUtils {
    /**
     * For example, 12345 with unit "P" gives "12,345P" in an English locale when isKR is true, and
     * "12,345" when it is false, because the unit is dropped.
     */
    fun getFormattedExchangePartnerPoint(isKR: Boolean, point: Int, unit: String?): String {
        return if (isKR) {
            String.format(Locale.getDefault(), "%,d%s", point, unit)
        } else {
            String.format(Locale.getDefault(), "%,d", point)
        }
    }

    /**
     * Same as getFormattedExchangePartnerPoint except that a space separates the number and the
     * unit, giving "12,345 P".
     */
    fun getFormattedExchangePartnerPointAddSpace(
        isKR: Boolean,
        point: Int,
        unit: String?
    ): String {
        return if (isKR) {
            String.format(Locale.getDefault(), "%,d %s", point, unit)
        } else {
            String.format(Locale.getDefault(), "%,d", point)
        }
    }

    fun addParameterDeviceLanguage(url: String): String {
        var ret = url
        // Matches "cc=" followed by any two characters and then "&lang=en", ignoring case; a URL
        // without that sequence is returned unchanged.
        val pattern = Pattern.compile("cc=..&lang=en", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(ret)
        if (matcher.find()) {
            LogUtil.d("RewardsExchangeUtils", "addParameterDeviceLanguage() find")
            val locale = Locale.getDefault()
            // Replaces every "lang=en" in the URL, so "...?cc=US&lang=en" becomes
            // "...?cc=US&lang=ko" on a device whose language is "ko".
            ret = ret.replace("lang=en", "lang=" + locale.language)
        }

        LogUtil.v("RewardsExchangeUtils", "addParameterDeviceLanguage() url after:$ret")
        return ret
    }

    /**
     * Only the exact strings "01" and "02" are accepted; null and every other value give false.
     */
    fun isSupportedAuthType(authType: String?): Boolean {
        return authType != null && (authType == "01" || authType == "02")
    }
}
