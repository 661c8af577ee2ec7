/*
 * Holds the mock-server switch and parses US server error bodies. A JSON body becomes an
 * ErrorBody, and anything unusable becomes null.
 */
@file:JvmName("UsApiConfigKt")

package com.samsung.android.voc.common.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.common.libnetwork.v2.network.ErrorBody
import org.json.JSONObject

internal const val ENABLE_MOCKSERVER = false

fun String.usServerErrorBody(): ErrorBody? {
    if (isEmpty()) return null

    return try {
        JSONObject(this).let {
            // A missing or non-integer resultCode throws to the outer catch. For example,
            // {"resultCode":4001} gives ErrorBody(4001, null), but {} logs and gives null.
            ErrorBody(it.getInt("resultCode"),
                    try {
                        it.getString("resultMessage")
                    } catch (ignored: Exception) {
                        null
                    })
        }
    } catch (e: Exception) {
        Log.e("UsServerErrorBody", "parse error. maybe error body does not exist", e)
        null
    }
}
