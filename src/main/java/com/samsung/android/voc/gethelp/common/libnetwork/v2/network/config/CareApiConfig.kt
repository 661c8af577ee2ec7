/*
 * Configures the REST client for the care API. applyConfig takes its base URL from
 * CareApiProperties, which picks a server from a stored preference on each read. It also attaches
 * bearer authorization from CareAuthorization, a header provider built on applyCommonConfig, and a
 * simple logger.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.SharedPreferencesUtils
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger.SimpleRestApiLogger
import okhttp3.Request

/**
 * [extraConfig]: overwritable option after applying common `CAREApiConfiguration`
 */
class CareApiConfig(private val extraConfig: (RestApiConfiguration.() -> Unit)?) : RestApiConfiguration() {
    /**
     * The settings go onto the passed config, not this instance. The caller's extraConfig block
     * runs last, so anything it assigns overrides the defaults set here.
     */
    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        with(config) {
            baseUrl = CareApiProperties.apiServer.active
            if (DEBUG) {
                logLevel = HttpLogLevel.BODY
            }
            // authorization for `authorization` header
            authorization = CareAuthorization()
            // common request headers
            addHeader(object : RequestHeaders {
                // The header map is built again on every call from the current device state.
                // Nothing is cached between requests.
                override fun headers(request: Request): Map<String, String> =
                    applyCommonConfig(context)
            })
            // request/response logger
            addLogger(SimpleRestApiLogger())

            // extra configuration
            extraConfig?.invoke(config)
        }
    }
}

/**
 * Only when this is true does applyConfig raise HTTP logging to body level.
 */
private val DEBUG = false

/**
 * This logger is created on first use. CareApiProperties shares it for its tag and prefix.
 */
internal val logger by lazy {
    Logger().apply {
        tag = "CareApiConfiguration"
    }
}

/**
 * Setting active to url at creation forces the lazy url to resolve right away, including any
 * voc.server system property override.
 */
val CARE_API_SERVER = CareApiServerUrl("https", CareServer.PROD).apply { active = url }
val DEV_CARE_API_SERVER = CareApiServerUrl("https", CareServer.DEV).apply { active = url }
val STG_CARE_API_SERVER = CareApiServerUrl("https", CareServer.STG).apply { active = url }

/**
 * Returns "stg" when the members_switch preference is true and "prd" otherwise. A missing key
 * counts as false.
 */
internal fun targetServer(): String =
    if (SharedPreferencesUtils.getBoolean(CommonData.getInstance().appContext, "members_switch", false))
        "stg" else "prd"
