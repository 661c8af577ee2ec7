/*
 * Configures the REST client for the Samsung Care API, which authenticates with the account access
 * token, and parses that server's error bodies. applyConfig sets the base URL, authorization, an
 * app-id header, an OkHttp interceptor, a logger and an HTTP error retry handler on the passed
 * config. It then hands that config to the caller's extraConfig last. Unlike in CareApiConfig, the
 * error parser starts from a body string rather than a Response.
 */
package com.samsung.android.voc.api.care

import android.content.Context
import android.util.Log
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.StethoUtils
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import okhttp3.Request
import org.json.JSONObject

/**
 * extraConfig receives the configuration as an argument, not as a receiver as in CareApiConfig.
 */
class SamsungCareApiConfig(private val extraConfig: ((RestApiConfiguration)->Unit)? = null): RestApiConfiguration() {

    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.baseUrl = SAMSUNG_CARE_API_SERVER.active
        if(DEBUG) config.logLevel = HttpLogLevel.BODY
        config.authorization = SAAuthorization()
        // A new map that holds only the x-osp-appId header is built each time headers are
        // requested.
        config.addHeader(object: RequestHeaders {
            override fun headers(request: Request): Map<String, String> {
                val result = HashMap<String, String>()
                result["x-osp-appId"] = "YOUR_OSP_APP_ID"
                return result
            }
        })
        config.okHttp = {
            StethoUtils.applyInterceptor(this)
        }
        config.addLogger(SimpleRestApiLogger());

        // Only this configuration registers a retry handler for HTTP errors.
        config.addHttpErrorRetryHandler(SamsungCareSAAuthErrorHandler())
        extraConfig?.invoke(config)
    }
}

private val DEBUG = false
private val logger by lazy { Logger().apply { tag = "SamsungCareApiConfiguration" } }

val SAMSUNG_CARE_API_SERVER = SamsungCareApiServerUrl("https", SamsungCareServer.PROD).apply {
    active = this.url
}

private val STG_SAMSUNG_CARE_API_SERVER = SamsungCareApiServerUrl("https", SamsungCareServer.STG).apply {
    active = this.url
}

/**
 * Expects a JSON object with a string code and an optional message. For example, {"code":"E1"}
 * gives ErrorBody("E1", null) with no HTTP status. Empty text returns null without logging.
 */
fun String.SamsungCareServerErrorBody(): ErrorBody? {
    val errorBody: String = this
    if (errorBody.isEmpty()) return null
    var errorResponse: ErrorBody? = null
    try {
        // The raw body is logged before parsing, so it appears even when parsing fails.
        MLog.debug(errorBody)
        val json = JSONObject(errorBody)
        val code = json.getString("code")
        var message: String? = null
        try {
            message = json.getString("message")
        } catch (e: Exception) {
        }
        errorResponse = ErrorBody(code, message)
    } catch (e: Exception) {
        // Malformed JSON or a missing code ends up here, and the function returns null.
        Log.e("SamsungCareServerErrorBody", "parse error. maybe error body does not exist", e)
    }

    return errorResponse
}
