/*
 * Parses US server error text into an ErrorBody. Empty text returns null, resultCode is required
 * and resultMessage is optional.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.ErrorBody
import org.json.JSONObject

fun String.usServerErrorBody(): ErrorBody? {
    if (this.isEmpty())
        return null

    return try {
        JSONObject(this).let { json ->
            ErrorBody(
                json.getInt("resultCode"),
                try {
                    // A missing resultMessage leaves the message null and keeps the code. Invalid
                    // JSON or a missing resultCode is logged and returns null.
                    json.getString("resultMessage")
                } catch (e: Exception) {
                    null
                }
            )
        }
    } catch (e: Exception) {
        Log.e("UsServerErrorBody", "parse error. maybe error body does not exist", e)
        null
    }
}
