/*
 * Converts any Throwable from a network call into an ErrorResponse, falling back to a shared
 * default whose code and message are both "common". ErrorResponse is itself a Throwable, so an
 * already-mapped error passes through unchanged. The two public entry points differ only in how
 * they read an HttpException body. The general path consumes the body with string() and maps it
 * with Gson. The exchange path skips bodies of known zero length, copies the buffered bytes
 * without consuming the body, and parses the fields with JSONObject in parseRewardsError.
 */
package com.samsung.android.rewards.common.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.nio.charset.Charset

/**
 * The same instance is returned by every fallback path.
 */
private val defaultErrorResponse : ErrorResponse = ErrorResponse("common", "common")
private val UTF8: Charset = Charset.forName("UTF-8")

fun handleErrorResponse(throwable: Throwable?): ErrorResponse {
    // Only an HttpException body is parsed; null and any other throwable, for example a plain
    // IOException, yield the default.
    return when(throwable) {
        null -> {
            defaultErrorResponse
        }
        is ErrorResponse -> {
            throwable
        }
        is HttpException -> {
            parseHttpError(throwable)
        }
        else -> {
            defaultErrorResponse
        }
    }
}

private fun parseHttpError(throwable: HttpException) : ErrorResponse{
    val errorBody = throwable.response()?.errorBody()
    var errorResponse = defaultErrorResponse
    try {
        // string() reads the whole body and consumes it; when there is no error body, body is null
        // and the default is used.
        val body = errorBody?.string()
        errorResponse = if (body == null) {
            defaultErrorResponse
        } else {
            val gson = Gson()
            // Gson returns null for an empty string, so an empty body also falls back to the
            // default through the elvis operator.
            gson.fromJson(body, ErrorResponse::class.java) ?: defaultErrorResponse
        }
        LogUtil.d("ErrorResponse", "parseGeneralError() " +
                "errorCode: ${errorResponse.errorCode} / " +
                "errorMessage:${errorResponse.errorMessage}")
    } catch (e: JsonSyntaxException) {
        // Malformed JSON keeps the "common" code but carries the exception text as the message,
        // whereas a read failure returns the plain default.
        errorResponse = ErrorResponse("common", e.toString())
    } catch (e: IOException) {
        LogUtil.w("ErrorResponse", "parseGeneralError() $e", e)
        errorResponse = defaultErrorResponse
    }
    return errorResponse
}

fun handleExchangeErrorResponse(throwable: Throwable?): ErrorResponse {
    return when(throwable) {
        null -> {
            defaultErrorResponse
        }
        is ErrorResponse -> {
            throwable
        }
        is HttpException -> {
            parseExchangeHttpError(throwable)
        }
        else -> {
            defaultErrorResponse
        }
    }
}

private fun parseExchangeHttpError(throwable: HttpException) : ErrorResponse {
    val errorBody = throwable.response()?.errorBody()
    errorBody?.let {
        // Only a known length of 0 short-circuits; an unknown length of -1 still goes on to be
        // read.
        if (errorBody.contentLength() == 0L) {
            return defaultErrorResponse
        }
        var errorResponse = defaultErrorResponse
        try {
            // Copies only the bytes already held in the source's buffer, leaving the body itself
            // unread for any later reader.
            val body = it.source().buffer.clone().readUtf8()
            errorResponse = body.parseRewardsError()
        } catch (e: JsonSyntaxException) {
            errorResponse = ErrorResponse("common", e.toString())
        } catch (e: IOException) {
            LogUtil.w("ErrorResponse", "parseGeneralError() $e", e)
            errorResponse = defaultErrorResponse
        }
        return errorResponse
    }
    // Reached only when the response has no error body.
    return defaultErrorResponse
}

/**
 * An empty string yields the default. Otherwise both keys must be present, and getString coerces
 * values, so {"errorCode":123,"errorMessage":"x"} gives code "123". A missing key or non-JSON text
 * makes JSONObject throw.
 */
fun String.parseRewardsError(): ErrorResponse {
    if (this.isEmpty()) {
        return defaultErrorResponse
    }
    var errorResponse : ErrorResponse
    try {
        val jObject  = JSONObject(this)
        errorResponse = ErrorResponse(jObject.getString("errorCode"), jObject.getString("errorMessage"))
    } catch (e: JsonSyntaxException) {
        LogUtil.e("ErrorResponse", "parse error. maybe error body does not exist", e)
        errorResponse = ErrorResponse("common", e.toString())
    } catch (e: Exception) {
        LogUtil.w("ErrorResponse", "parseRewardsError() $e", e)
        errorResponse = defaultErrorResponse
    }
    return errorResponse
}
