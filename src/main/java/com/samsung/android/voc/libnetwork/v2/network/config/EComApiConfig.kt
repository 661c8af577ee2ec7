/*
 * Configures REST calls to an HTTPS store API with a fixed base URL, a partner id header on every
 * request, a simple logger and a Stetho interceptor. Unlike the US configurations, it assigns
 * these settings to this instance's own properties instead of to the config argument.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.libnetwork.StethoUtils
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import okhttp3.HttpUrl
import okhttp3.Request

class EComApiConfig : RestApiConfiguration() {
    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {

        baseUrl = HttpUrl.Builder()
            .scheme("https")
            .host("store-api.example")
            .build()

        addHeader(object : RequestHeaders {

            // Runs for each request and ignores the request itself, returning a new map that holds
            // only the partner header.
            override fun headers(request: Request): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["x-ecom-partnerid"] = "YOUR_PARTNER_ID"
                return headers
            }

        })

        addLogger(SimpleRestApiLogger())

        // Inside this lambda, this is the lambda's receiver, not the configuration object.
        okHttp = {
            StethoUtils.applyInterceptor(this)
        }
    }
}
