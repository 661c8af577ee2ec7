/*
 * Sets up a REST client for the global API: the base URL from the active server, bearer
 * authorization, common headers, logging and an OkHttp hook that adds an interceptor, with an
 * optional mock server. The optional extraConfig callback runs last and receives this
 * configuration object.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.libnetwork.StethoUtils
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import com.samsung.android.voc.libnetwork.v2.network.mock.BannerMockServer
import okhttp3.Request

class GlobalApiConfig(private val extraConfig: ((RestApiConfiguration) -> Unit)? = null) : RestApiConfiguration() {
    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.baseUrl = GlobalApiProperties.apiServer.active
        // Body-level HTTP logging is used only when DEBUG is set, and DEBUG is false in this
        // module.
        if (DEBUG) {
            config.logLevel = HttpLogLevel.BODY
        }
        config.authorization = CareAuthorization()
        config.addHeader(object : RequestHeaders {
            override fun headers(request: Request): Map<String, String> {
                // Headers are rebuilt from applyCommonConfig for every request, and the request
                // itself is not inspected.
                return applyCommonConfig(context)
            }
        })
        // The mock server is started with the context each time config is applied, but only while
        // ENABLE_MOCKSERVER is true.
        if (ENABLE_MOCKSERVER) {
            config.mockServer = BannerMockServer
            BannerMockServer.start(context)
        }
        config.okHttp = {
            StethoUtils.applyInterceptor(this)
        }
        config.addLogger(SimpleRestApiLogger())
        extraConfig?.invoke(this)
    }
}
