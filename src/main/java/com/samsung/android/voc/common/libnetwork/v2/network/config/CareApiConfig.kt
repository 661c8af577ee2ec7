/*
 * Configures a REST client for the care API. applyConfig sets the base URL to the active URL of
 * the currently selected care server and installs a bearer-token authorization provider. It adds a
 * header source built from device and country data, an OkHttp hook and a logger, then runs the
 * caller's optional block.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.common.libnetwork.StethoUtils
import com.samsung.android.voc.common.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.common.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.common.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.common.libnetwork.v2.network.logger.SimpleRestApiLogger
import okhttp3.Request

class CareApiConfig(private val extraConfig: (RestApiConfiguration.() -> Unit)? = null) : RestApiConfiguration() {
    override fun <T:Any> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        // apiServer is a getter that reads the preference again on each access, so every
        // applyConfig call follows the switch as it stands at that moment.
        config.setBaseUrl(CareApiProperties.apiServer.active)

        if (DEBUG) {
            config.setLogLevel(HttpLogLevel.BODY)
        }

        config.setAuthorization(CareAuthorization())

        config.addHeader(object : RequestHeaders {
            // applyCommonConfig builds a new map on every call.
            override fun headers(request: Request): Map<String, String> = applyCommonConfig(context)
        })

        config.setOkHttp { StethoUtils.applyInterceptor(it) }

        config.addLogger(SimpleRestApiLogger())

        // This runs after all the defaults above, on the same config, so the caller's block sees
        // and can change what was set before it.
        extraConfig?.let { config.it() }
    }
}
