/*
 * Turns failures into ErrorResponse values. null and unrecognized throwables map to one shared
 * default, an ErrorResponse is passed through, and an o54 is parsed from its HTTP error body.
 * toErrorResponse first tries gw3().l on the body text and falls back to the rewards parser on
 * xq4. toRewardsErrorResponse goes straight to the rewards parser, which reads the body as a JSON
 * object with errorCode and errorMessage.
 */
package com.samsung.android.rewards.utils

import com.samsung.android.rewards.common.model.ErrorResponse
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONObject
import unnamed.Logger
import unnamed.gw3
import unnamed.o54
import unnamed.xq4

/**
 * One instance is returned from every fallback path, so callers receive the same object.
 */
private val defaultError = ErrorResponse("common", "common")
private val utf8Charset: Charset = Charset.forName("UTF-8")

fun toErrorResponse(e: Throwable?): ErrorResponse = when (e) {
    null -> defaultError
    is ErrorResponse -> e
    is o54 -> parseHttpError2(e)
    else -> defaultError
}

fun toRewardsErrorResponse(e: Throwable?): ErrorResponse = when (e) {
    null -> defaultError
    is ErrorResponse -> e
    is o54 -> parseRewardsHttpError2(e)
    else -> defaultError
}

private fun parseHttpError2(e: o54): ErrorResponse {
    val errorResponse = e.d()?.d()
    val responseStr = errorResponse?.toString()

    return try {
        val response =
            responseStr?.let { gw3().l(it, ErrorResponse::class.java) } ?: defaultError
        Logger.d(
            "ErrorResponse",
            "parseHttpError() errorCode: ${response.errorCode} / errorMessage:${response.errorMessage}"
        )
        response
    } catch (jsonException: xq4) {
        parseRewardsHttpError2(e)
    } catch (e: IOException) {
        Logger.w("ErrorResponse", "parseHttpError() $e", e)
        defaultError
    }
}

fun String.parseRewardsError2(): ErrorResponse {
    // Empty body text maps to defaultError before any JSON parsing.
    if (isEmpty()) {
        return defaultError
    }

    return try {
        // A body that is not a JSON object with both string keys throws here and lands in one of
        // the catches.
        JSONObject(this).let {
            ErrorResponse(
                it.getString("errorCode"),
                it.getString("errorMessage")
            )
        }
    } catch (e: xq4) {
        Logger.e(
            "ErrorResponse",
            "parseRewardsError() parse error. maybe error body does not exist",
            e
        )
        ErrorResponse("common", e.toString())
    } catch (e: Exception) {
        Logger.w("ErrorResponse", "parseRewardsError() $e", e)
        defaultError
    }
}

private fun parseRewardsHttpError2(e: o54): ErrorResponse {
    val body = e.d()?.d() ?: return defaultError

    // A zero from body.d() also yields defaultError without reading the body.
    if (body.d() == 0L) {
        return defaultError
    }
    return try {
        body.w().buffer.clone().t1().parseRewardsError2()
    } catch (e: xq4) {
        ErrorResponse("common", e.toString())
    } catch (e: IOException) {
        Logger.w("ErrorResponse", "parseRewardsHttpError() $e", e)
        defaultError
    }
}
