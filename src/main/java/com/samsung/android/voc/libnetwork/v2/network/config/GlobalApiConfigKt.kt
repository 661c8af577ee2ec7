/*
 * Holds the build flags and server URL objects, and turns failed Retrofit calls into ErrorBody
 * values. toErrorBody takes the response out of an HttpException, and careServerErrorBody parses
 * that response's JSON error body.
 */
@file:JvmName("GlobalApiConfigKt")

package com.samsung.android.voc.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

internal val DEBUG = false
internal val ENABLE_MOCKSERVER = false

private val logger: Logger by lazy {
    Logger().apply { tag = "GlobalApiConfiguration" }
}

/**
 * The production server over https, with active preset to its own URL. GlobalApiProperties returns
 * this object.
 */
val GLOBAL_API_SERVER = GlobalApiServerUrl("https", GlobalServer.PROD).apply {
    active = url
}

private val DEV_GLOBAL_API_SERVER = GlobalApiServerUrl("http", GlobalServer.DEV).apply {
    active = url
}

fun Throwable.toErrorBody(): ErrorBody? {
    if (this is HttpException) {
        val response = response() ?: return null
        return response.careServerErrorBody()
    }
    return null
}

fun Response<*>.careServerErrorBody(): ErrorBody? {
    // A null or empty error body makes the whole function return null.
    return errorBody()?.string()?.let { responseBody ->
        if (responseBody.isEmpty()) {
            return null
        }
        try {
            JSONObject(responseBody).run {
                ErrorBody(
                    getInt("errorCode"),
                    // errorMessage is optional
                    try {
                        getString("errorMessage")
                    } catch (e: Exception) {
                        null
                    })
            }
        } catch (e: Exception) {
            // Invalid JSON or a missing or non-integer errorCode is logged and gives null. A
            // missing errorMessage only leaves that field null.
            Log.e("UsServerErrorBody", "parse error. maybe error body does not exist", e)
            null
        }
    }
}
