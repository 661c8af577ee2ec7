/*
 * Reads one field out of a plugin reply message, picking the field by the key passed in as
 * requestData. The reply is a JSON string stored under "json" in the message data. On success, the
 * field's string value is returned; every failure path logs and returns an empty string.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.os.Message

import androidx.compose.runtime.internal.StabilityInferred

import com.samsung.android.voc.common.log.SCareLog

import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class DeviceInfoMsgHandler(val requestData: String) : PluginDataMsgHandler<Any> {
    override fun onError(msg: Message): Any {
        msg.data.getString("json")?.let {
            try {
                val jsonObject = JSONObject(it)
                val errorDetails = jsonObject.get("errorDetails") as JSONObject
                val errorReason = errorDetails.get("errorReason") as String
                SCareLog.error("deviceinfo error $errorReason")
            } catch (e: JSONException) {
                SCareLog.error(e.toString())
            }
        }
        return ""
    }

    override fun onTimeout(): Any {
        SCareLog.error("time out")
        return ""
    }

    override fun onException(): Any {
        SCareLog.error("result exception")
        return ""
    }

    override fun getDefaultValue(): Any = ""

    override fun handleMessage(msg: Message): Any {
        msg.data.getString("json")?.let {
            return try {
                SCareLog.info("requestInfo $it")
                val jsonObject = JSONObject(it)
                // A missing key makes get throw JSONException, which the catch turns into an empty
                // string.
                val result = jsonObject.get(requestData) as String
                result
            } catch (e: JSONException) {
                SCareLog.error(e.toString())
                ""
            }
        }
        return ""
    }
}
