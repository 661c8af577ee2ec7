/*
 * Turns any throwable into an ErrorResponse. An existing ErrorResponse passes through, and an HTTP
 * error has its error body parsed as JSON. Anything else, including a failure to read the body,
 * yields a shared default whose fields are "common".
 */
package com.samsung.android.rewards.common.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import java.io.IOException
import retrofit2.HttpException

/**
 * Shared instance returned for unrecognised failures, so callers get the same object each time.
 */
private val defaultErrorResponse = ErrorResponse("common", "common")

fun handleErrorResponse(throwable: Throwable): ErrorResponse {
    if (throwable is ErrorResponse) {
        return throwable
    }

    if (throwable is HttpException) {
        LogUtil.d("ErrorResponse", "code : ${throwable.code()} / message :${throwable.message()}")
        try {
            // A missing response or body becomes an empty string, which ends up as the default.
            return parseGeneralError(throwable.response()?.errorBody()?.string() ?: "")
        } catch (exception: IOException) {
            LogUtil.w("ErrorResponse", "handleErrorResponse() $exception", exception)
        }
    }
    return defaultErrorResponse
}

private fun parseGeneralError(content: String): ErrorResponse {
    val errorResponse: ErrorResponse
    try {
        // An empty body parses to null
        errorResponse = Gson().fromJson(content, ErrorResponse::class.java) ?: defaultErrorResponse
    } catch (exception: JsonSyntaxException) {
        // Malformed JSON yields a "common" response carrying the exception text instead of the
        // default.
        return ErrorResponse("common", exception.toString())
    }
    return errorResponse
}
