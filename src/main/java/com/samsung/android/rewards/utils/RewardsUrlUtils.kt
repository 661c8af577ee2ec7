/*
 * Resolves the server base URL and its host, and keeps the base URL in cachedBaseUrl until
 * setBaseUrl or resetBaseUrl changes it. getBaseUrl chooses staging first, then a manual server
 * URL from RewardsProperties, then the Korea or global server based on the current country. An
 * empty cache counts as unset, so after resetBaseUrl the next getBaseUrl call recomputes the URL.
 */
package com.samsung.android.rewards.utils

import android.content.Context
import android.text.TextUtils
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import unnamed.LocaleUtils
import unnamed.RewardsProperties
import unnamed.ServerConfig

object RewardsUrlUtils {
    /**
     * Null or empty means the next getBaseUrl call must compute the value again.
     */
    private var cachedBaseUrl: String? = null

    fun getHost2(context: Context?): String {
        var host: String
        try {
            // If the base URL is malformed, the stored manual URL and the cache are both cleared,
            // so later calls fall back to country-based selection. This call returns the global
            // host.
            host = URL(getBaseUrl(context)).host
        } catch (e: MalformedURLException) {
            RewardsProperties.getInstance().setServerUrl("")
            resetBaseUrl()
            // use a US server as default
            host = URL("https://global.server.example:443").host
        }
        return host
    }

    @JvmStatic
    fun getBaseUrlForCountry(context: Context?, countryISO: String?): String? {
        // Staging overrides any country. An empty country defers to getBaseUrl and its cache.
        // Otherwise the Korean country codes pick the Korea server. This path never writes the
        // cache.
        return when {
            isStaging() -> "https://staging-korea.server.example"
            TextUtils.isEmpty(countryISO) -> getBaseUrl(context)
            countryISO == Locale.KOREA.country || countryISO == LocaleUtils.getKrServerLocale().country ->
                "https://korea.server.example:443"
            else -> "https://global.server.example:443"
        }
    }

    @JvmStatic
    fun getBaseUrl(context: Context?): String? {
        if (TextUtils.isEmpty(cachedBaseUrl)) {
            cachedBaseUrl = when {
                isStaging() -> "https://staging-korea.server.example"
                else -> {
                    val manualBaseUrl = RewardsProperties.getInstance().getServerUrl()
                    if (!TextUtils.isEmpty(manualBaseUrl)) {
                        manualBaseUrl
                    } else {
                        // context is needed only here, when not on staging and no manual URL is
                        // set. A null context at this point throws.
                        if (isCurrentCountryIn(context!!, Locale.KOREA, LocaleUtils.getKrServerLocale())) {
                            "https://korea.server.example:443"
                        } else {
                            "https://global.server.example:443"
                        }
                    }
                }
            }
        }
        return cachedBaseUrl
    }

    @JvmStatic
    fun getHelpUrl(): String {
        return if (isStaging()) {
            "http://support.example:8080/csweb/auth/gosupport.do"
        } else {
            "https://support.example/csweb/auth/gosupport.do"
        }
    }

    /**
     * Staging is on only when the server type is exactly "stg".
     */
    fun isStaging(): Boolean = ServerConfig.getServerType() == "stg"

    @JvmStatic
    fun setBaseUrl(baseUrl: String?) {
        cachedBaseUrl = baseUrl
    }

    @JvmStatic
    fun resetBaseUrl() {
        cachedBaseUrl = ""
    }
}
