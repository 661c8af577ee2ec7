/*
 * Turns a plugin reply message into the list of test capabilities a wearable reports. Gson parses
 * the JSON string under "json" in the message data into WearableTestCapabilityResp. Each entry is
 * then mapped to a WearableTestCapabilityItem. The error, timeout, exception and default paths log
 * where relevant and all return one shared empty list.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.os.Message

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.Gson
import com.samsung.android.voc.WearableTestCapabilityItem
import com.samsung.android.voc.common.log.SCareLog

import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class TestCapabilityMsgHandler : PluginDataMsgHandler<Any> {
    /**
     * Every non-success path returns this one empty list, so callers can treat the Any result as a
     * list.
     */
    val emptyResult = emptyList<WearableTestCapabilityItem>()

    override fun onError(msg: Message): Any {
        msg.data.getString("json")?.let {
            try {
                val jsonObject = JSONObject(it)
                val errorDetails = jsonObject.get("errorDetails") as JSONObject
                val errorReason = errorDetails.get("errorReason") as String
                SCareLog.error("testCapability error $errorReason")
            } catch (e: JSONException) {
                SCareLog.error(e.toString())
            }
        }
        return emptyResult
    }

    override fun onTimeout(): Any {
        SCareLog.error("time out")
        return emptyResult
    }

    override fun onException(): Any {
        SCareLog.error("result exception")
        return emptyResult
    }

    override fun getDefaultValue(): Any = emptyResult

    override fun handleMessage(msg: Message): Any {
        msg.data.getString("json")?.let {
            return try {
                SCareLog.info("testCapability $it")
                // A null testCapability field in the parsed reply becomes an empty list before
                // mapping, giving an empty result.
                val response =
                    Gson().fromJson(it, WearableTestCapabilityResp::class.java).testCapability ?: emptyList()
                response.map { resp -> resp.toWearableTestCapabilityItem() }
            } catch (e: JSONException) {
                SCareLog.error(e.toString())
                emptyResult
            }
        }
        return emptyResult
    }
}
