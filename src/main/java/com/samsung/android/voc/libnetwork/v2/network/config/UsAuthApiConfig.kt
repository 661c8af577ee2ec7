/*
 * Configures REST calls to the active USSM server with the common header map, a simple logger, a
 * Stetho interceptor and AuthTokenErrorHandler for retries. It mirrors UsApiConfig but sets no
 * authorization provider, so requests carry no bearer token from UsAuthorization and never fail
 * with EmptyAuthTokenException. It also takes no extra configuration callback.
 */
@file:JvmName("UsAuthApiConfigKt")
@file:JvmMultifileClass

package com.samsung.android.voc.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.libnetwork.StethoUtils
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.AuthTokenErrorHandler
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import com.samsung.android.voc.libnetwork.v2.network.mock.UsMockServer
import okhttp3.Request

// DEBUG and ENABLE_MOCKSERVER are the package's (GlobalApiConfigKt), both false: this configuration
// never logs bodies, unlike UsApiConfig.

class UsAuthApiConfig : RestApiConfiguration() {

    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.baseUrl = UssmServerProperty.server.active
        if (DEBUG) {
            config.logLevel = HttpLogLevel.BODY
        }
        // applyCommonConfig runs again for every request, so the headers are recomputed each time
        // instead of being fixed when the configuration is applied.
        config.addHeader(object : RequestHeaders {
            override fun headers(request: Request): Map<String, String> {
                return applyCommonConfig(context)
            }
        })
        config.addLogger(SimpleRestApiLogger())
        if(ENABLE_MOCKSERVER) {
            config.mockServer = UsMockServer
            UsMockServer.start(context)
        }
        config.okHttp = {
            StethoUtils.applyInterceptor(this)
        }
        // Retry decisions on HTTP errors go to AuthTokenErrorHandler, built with the context
        // passed to applyConfig.
        config.addHttpErrorRetryHandler(AuthTokenErrorHandler(context))
    }
}
