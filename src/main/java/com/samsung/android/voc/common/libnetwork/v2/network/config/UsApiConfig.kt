/*
 * Configures REST clients for the US server. applyConfig points the given configuration at the
 * staging holder's active URL and sets body-level logging when DEBUG is set. It adds a header
 * provider, a logger and a token-error retry handler, then runs the caller's optional extra block.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.common.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.common.libnetwork.v2.network.api.ussm.UsTokenErrorHandler
import com.samsung.android.voc.common.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.common.libnetwork.v2.network.logger.SimpleRestApiLogger
import com.samsung.android.voc.common.libnetwork.v2.network.mock.UsMockServer
import okhttp3.Request

/**
 * The configuration for http communication using US Server.
 *
 */
class UsApiConfig(private val extraConfig: (RestApiConfiguration.() -> Unit)? = null) : RestApiConfiguration() {

    override fun <T> applyConfig(context: Context, clazz: Class<T>, config: RestApiConfiguration) {
        // active is set to the built https staging URL when that holder is first initialized.
        config.baseUrl = STG_US_SERVER_API_SERVER.active

        if (DEBUG) config.logLevel = HttpLogLevel.BODY

        config.addHeader(object : RequestHeaders {
            override fun headers(request: Request): Map<String, String> = applyCommonConfig(context)
        })

        config.addLogger(SimpleRestApiLogger())

        if (ENABLE_MOCKSERVER) {
            config.mockServer = UsMockServer
            UsMockServer.start(context)
        }

        config.addHttpErrorRetryHandler(UsTokenErrorHandler(context))

        // Runs last, with this object as receiver rather than config; a null block is skipped.
        extraConfig?.invoke(this)
    }
}
