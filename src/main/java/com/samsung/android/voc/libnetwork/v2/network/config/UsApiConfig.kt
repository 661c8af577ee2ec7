/*
 * Configures authenticated REST calls to the active USSM server. It sets the base URL, bearer
 * authorization, the common header map, a simple logger, an optional mock server, a Stetho
 * interceptor and UsTokenErrorHandler for retries. Body-level logging is turned on only in
 * debuggable builds. The optional extraConfig callback runs last and receives this instance rather
 * than the config argument. The JvmName and JvmMultifileClass annotations merge these top-level
 * declarations with UsApiConfigKt.kt into a single UsApiConfigKt class.
 */
@file:JvmName("UsApiConfigKt")
@file:JvmMultifileClass

package com.samsung.android.voc.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.util.MembersConfig
import com.samsung.android.voc.libnetwork.StethoUtils
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UsTokenErrorHandler
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import com.samsung.android.voc.libnetwork.v2.network.mock.UsMockServer
import okhttp3.Request

/**
 * Read once, when the file-level class is initialized, so it stays fixed for the rest of the
 * process.
 */
private val US_DEBUG = MembersConfig.isDebuggable()

class UsApiConfig(
    private val extraConfig: ((RestApiConfiguration) -> Unit)? = null
) : RestApiConfiguration() {

    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.baseUrl = UssmServerProperty.server.active
        if (US_DEBUG) {
            config.logLevel = HttpLogLevel.BODY
        }
        // Every request made through this configuration needs a stored access token, because
        // UsAuthorization throws EmptyAuthTokenException when the token is empty.
        config.authorization = UsAuthorization()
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
        // This configuration retries with UsTokenErrorHandler, while UsAuthApiConfig uses
        // AuthTokenErrorHandler.
        config.addHttpErrorRetryHandler(UsTokenErrorHandler(context))

        extraConfig?.invoke(this)
    }
}
