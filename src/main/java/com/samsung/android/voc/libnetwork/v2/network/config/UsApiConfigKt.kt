/*
 * Extracts the US server's JSON error payload from a Retrofit response, a raw string or a
 * throwable. The payload has an integer resultCode and an optional resultMessage. The throwable
 * variants unwrap only retrofit2 HttpException and return null for any other throwable. A parse
 * failure is logged and returned as null, so callers handle null rather than exceptions.
 */
@file:JvmName("UsApiConfigKt")
@file:JvmMultifileClass

package com.samsung.android.voc.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

fun Response<*>.usServerErrorBody() : ErrorBody? {
    val errorBodyString = this.errorBody()?.string() ?: return null
    if(errorBodyString.isEmpty()) return null
    try {
        val json = JSONObject(errorBodyString)
        // getInt throws when resultCode is missing or not numeric, and the outer catch turns that
        // into null. A missing resultMessage only makes the message null.
        val resultCode = json.getInt("resultCode")
        val resultMessage = try {
            json.getString("resultMessage")
        }catch (e: Exception){
            null
        }
        return ErrorBody(resultCode, resultMessage)
    } catch (e: Exception) {
        Log.e("UsServerErrorBody", "parse error. maybe error body does not exist", e)
        return null
    }
}

fun Throwable.usServerErrorBody() : ErrorBody? = (this as? HttpException)?.response()?.usServerErrorBody()

fun String.toUsServerErrorBody() : ErrorBody? {
    if(this.isEmpty()) {
        return null
    }

    try {
        val json = JSONObject(this)
        val resultCode = json.getInt("resultCode")
        val resultMessage = try {
            json.getString("resultMessage")
        }catch (e: Exception){
            null
        }
        return ErrorBody(resultCode, resultMessage)
    } catch (e: Exception) {
        Log.e("UsServerErrorBody", "parse error. maybe error body does not exist", e)
        return null
    }
}

fun Throwable.toUsErrorBodyNotFound(): ErrorBody? = (this as? HttpException)?.response()?.let {
    // Only 404 responses are parsed. For example, an HttpException with status 500 returns null
    // even when its body is a valid error object.
    if (it.code() == 404) {
        it
    } else {
        null
    }
}?.usServerErrorBody()

fun Throwable.toUsErrorBody() : ErrorBody? = (this as? HttpException)?.response()?.usServerErrorBody()
