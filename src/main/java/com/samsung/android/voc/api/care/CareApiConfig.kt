/*
 * Configures the REST client for the care API and turns that server's HTTP error responses into
 * ErrorBody values. applyConfig fills the passed configuration with the base URL, bearer
 * authorization, common headers, an OkHttp interceptor and a logger. It then runs the caller's
 * extraConfig last, so that block can replace any of these defaults. careServerErrorBody reads the
 * JSON error body of a Response, and toErrorBody lets callers begin from any Throwable.
 */
package com.samsung.android.voc.api.care

import android.content.Context
import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.config.applyCommonConfig
import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import com.samsung.android.voc.libnetwork.StethoUtils
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class CareApiConfig(private val extraConfig: (RestApiConfiguration.()->Unit)? = null): RestApiConfiguration() {

    /**
     * Every setting goes onto the config argument rather than onto this instance.
     */
    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        config.setBaseUrl(CareApiProperties.apiServer.active)
        if(DEBUG) config.setLogLevel(HttpLogLevel.BODY)
        config.setAuthorization(CareAuthorization())
        config.addHeader(object: RequestHeaders {
            // The headers are rebuilt from the context each time they are requested, not captured
            // once.
            override fun headers(request: Request): Map<String, String>? = applyCommonConfig(context)
        })
        config.setOkHttp {
            StethoUtils.applyInterceptor(it)
        }
        config.addLogger(SimpleRestApiLogger())
        extraConfig?.invoke(config)
    }
}

private val DEBUG = false
private val logger by lazy { Logger().apply { tag = "CareApiConfiguration" } }

val CARE_API_SERVER = CareApiServerUrl("https", CareServer.PROD).apply {
    active = this.url
}

private val DEV_CARE_API_SERVER = CareApiServerUrl("https", CareServer.DEV).apply {
    active = this.url
}

/**
 * Returns null for a missing or empty body, and for JSON without an integer errorCode, while
 * errorMessage is optional. For example, HTTP 400 with {"errorCode":12} gives ErrorBody(12, null,
 * 400). The body is read as a string here, so it is consumed.
 */
fun Response<*>.careServerErrorBody(): ErrorBody? {
    val errorBody: String = errorBody()?.string() ?: return null
    if (errorBody.isEmpty()) return null
    var errorResponse: ErrorBody? = null
    try {
        val obj = JSONObject(errorBody)
        val httpStatus = this.code()
        val errorCode = obj.getInt("errorCode")
        var errorMessage: String? = null
        try {
            errorMessage = obj.getString("errorMessage")
        } catch (e: Exception) {}
        errorResponse = ErrorBody(errorCode, errorMessage, httpStatus)
    } catch (e: Exception) {
        // Parse failures are logged and swallowed, which leaves the result null.
        Log.e("UsServerErrorBody", "parse error. maybe error body does not exist", e)
    }

    return errorResponse
}

/**
 * Only an HttpException carries a response, so any other throwable yields null.
 */
fun Throwable.toErrorBody(): ErrorBody? {
    return (this as? HttpException)?.response()?.careServerErrorBody()
}
