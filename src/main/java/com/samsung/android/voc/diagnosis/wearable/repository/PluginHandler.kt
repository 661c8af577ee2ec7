/*
 * Turns a reply delivered as a main-thread Handler message into the result of a suspended
 * coroutine. The handler holds a Continuation and, on each message, reads the "result" string from
 * the message's data bundle and resumes the continuation with a device list. Only a message with
 * code 2001 and a non-empty result is parsed, and anything else resumes with an empty list.
 * Parsing turns a JSON array of objects into WearableDevice values and drops entries that lack a
 * diagnostics support state.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.android.voc.common.log.SCareLog

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONArray
import org.json.JSONException

/**
 * Bound to the main looper, so handleMessage runs on the main thread whatever thread sent the
 * message.
 */
class PluginHandler(private val continuation: Continuation<List<WearableDevice>>) :
    Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        val result = msg.data?.getString("result")
        SCareLog.d("response result: $result")
        // This check comes first, so an empty or missing result gives an empty list even with code
        // 2001.
        if (result.isNullOrEmpty()) {
            continuation.resume(listOf())
        } else if (msg.what == 2001) {
            continuation.resume(getPlugins(result))
        } else {
            continuation.resume(listOf())
        }
    }

    private fun getPlugins(result: String): List<WearableDevice> {
        // A result that is not a JSON array is logged and yields an empty list.
        val deviceArray = try {
            JSONArray(result)
        } catch (e: JSONException) {
            SCareLog.e(e.message)
            return listOf()
        }
        val devices: MutableList<WearableDevice> = ArrayList()

        // A missing required field or a wrong type stops the loop, but devices collected before it
        // are still returned; if entry 3 of 5 lacks deviceId, the earlier entries with a support
        // state come back.
        try {
            val arrayLength = deviceArray.length()
            for (i in 0 until arrayLength) {
                val device = deviceArray.getJSONObject(i)
                val wearableDiagnosticsSupport =
                    device.optString("wearableDiagnosticsSupport", "")
                // Entries without a diagnostics support state are skipped
                if (wearableDiagnosticsSupport.isNotEmpty()) {
                    devices.add(
                        WearableDevice(
                            device.getString("deviceId"),
                            device.getString("packageName"),
                            device.getString("pluginType"),
                            device.getBoolean("isEnabled"),
                            device.getInt("isConnected"),
                            device.optString("connectType", ""),
                            device.getBoolean("updateAvailable"),
                            wearableDiagnosticsSupport,
                            device.getString("deviceName")
                        )
                    )
                }
            }
        } catch (e: JSONException) {
            SCareLog.e(e.message)
        }
        return devices
    }
}
