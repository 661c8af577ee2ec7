/*
 * Fetches information from a wearable device through a plugin connection and turns each
 * asynchronous reply into a suspend result. Each public call opens a plugin connection manager for
 * the device's package and type, sends one request, and suspends until the listener maps the reply
 * to a value. The call is bounded by a timeout and then closes the connection. Failed, timed-out
 * or unusable replies become an empty list or an empty string, so callers never receive an
 * exception for them.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.os.Message
import com.google.gson.Gson
import com.samsung.android.voc.WearableTestCapabilityItem
import com.samsung.android.voc.common.extension.resumeIfActive
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.wearable.PluginConnectListener
import com.samsung.android.voc.diagnosis.wearable.PluginConnectManager
import com.samsung.android.voc.diagnosis.wearable.createPluginConnectManager
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import org.json.JSONException
import org.json.JSONObject

class PluginDataSourceImpl: PluginDataSource {
    /**
     * Holds the connection for the request in progress. Each request replaces it, and
     * closeConnection closes it and clears it, so overlapping calls on one instance share and
     * overwrite this field.
     */
    var pluginConnectManager: PluginConnectManager? = null

    /**
     * The key "modelFullNumber" is sent as the requested item and is also used to read the reply.
     * The result is an empty string when the value cannot be obtained.
     */
    override suspend fun getModelFullNumber(device: WearableDevice, timeoutMillis: Long): String {
        return getDeviceInfo(device, "modelFullNumber", timeoutMillis)
    }

    override suspend fun getTestCapability(
        device: WearableDevice,
        timeoutMillis: Long
    ): List<WearableTestCapabilityItem> {
        // Starts empty so that a timeout returns an empty list instead of propagating.
        var result:List<WearableTestCapabilityItem> = emptyList()
        try {
            withTimeout(timeoutMillis) {
                result = requestTestCapability(device.packageName, device.deviceType)
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
        }
        closeConnection()
        return result
    }

    /**
     * Creates the manager, sends a TEST_CAPABILITY request with an empty payload, and suspends
     * until the listener resumes. A message code outside the four handled below, or a reply bundle
     * without "json", leaves the coroutine suspended until the caller's timeout ends it.
     */
    private suspend fun requestTestCapability(packageName: String, deviceType: DiagnosisDeviceType): List<WearableTestCapabilityItem> = suspendCancellableCoroutine{ continuation ->
        pluginConnectManager = createPluginConnectManager(packageName, deviceType)
        // Api request
        pluginConnectManager?.request(wearableApiType = WearableApiType.TEST_CAPABILITY, requestJsonValue = "", object :
            PluginConnectListener {
            override fun onReceive(msg: Message?) {
                if (msg == null) {
                    SCareLog.e("testCapability msg is null")
                    continuation.resumeIfActive(emptyList())
                    return
                }
                SCareLog.d("received ${msg?.what}")
                when (msg.what) {
                    // successful response
                    3002 -> {
                        // The reply body is read from the "json" entry of the message bundle.
                        msg.data.getString("json")?.run {
                            SCareLog.d("testCapability $this")
                            val list: List<WearableTestCapabilityItemResp> = try {
                                // Any parse failure, or a missing testCapability field, yields an
                                // empty list rather than an error.
                                Gson().fromJson(this, WearableTestCapabilityResp::class.java).testCapability ?: emptyList()
                            } catch (e: Exception) {
                                emptyList()
                            }
                            try {
                                // Each response entry is converted to a
                                // WearableTestCapabilityItem. A JSONException during conversion
                                // resumes with an empty list instead.
                                continuation.resumeIfActive(list.map { it.toWearableTestCapabilityItem() })
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                continuation.resumeIfActive(emptyList())
                            }
                        }
                    }

                    // error response
                    3003 -> {
                        msg.data.getString("json")?.run {
                            // 비정상적인 응답, 처리
                            try {
                                // The error details are read only for logging. The caller receives
                                // an empty list whether or not they could be parsed.
                                val error = JSONObject(this).get("errorDetails") as JSONObject
                                SCareLog.e("testCapability error ${error.get("errorReason") as String}")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            continuation.resumeIfActive(emptyList())
                        }
                    }

                    9999 -> {
                        SCareLog.e("testCapability result exception")
                        continuation.resumeIfActive(emptyList())
                    }

                    9998 -> {
                        SCareLog.e("testCapability time out")
                        continuation.resumeIfActive(emptyList())
                    }
                }
            }
        })
    }

    /**
     * Follows the same pattern as getTestCapability, with an empty string as the fallback when the
     * timeout fires.
     */
    private suspend fun getDeviceInfo(device: WearableDevice, requestData: String, timeoutMillis: Long): String {
        var result = ""
        try {
            withTimeout(timeoutMillis) {
                result = requestDeviceInfo(device.packageName, device.deviceType, requestData)
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
        }
        closeConnection()
        return result
    }

    private suspend fun requestDeviceInfo(
        packageName: String,
        deviceType: DiagnosisDeviceType,
        requestData: String
    ): String = suspendCancellableCoroutine { continuation ->
        val testCapabilityData = JSONObject().apply { put("deviceInfo", requestData) }.toString()
        pluginConnectManager = createPluginConnectManager(packageName, deviceType)
        // Api request
        pluginConnectManager?.request(
            wearableApiType = WearableApiType.DEVICE_INFO,
            requestJsonValue = testCapabilityData,
            object :
                PluginConnectListener {
                override fun onReceive(msg: Message?) {

                    if (msg == null) {
                        SCareLog.e("msg is null")
                        // Unlike the capability request, this listener calls resume directly.
                        continuation.resume("")
                        return
                    }
                    SCareLog.d("received ${msg?.what}")

                    when (msg.what) {
                        // successful response
                        3002 -> {
                            msg.data.getString("json")?.run {
                                try {
                                    SCareLog.d("requestInfo $this")
                                    val deviceInfo = JSONObject(this)
                                    // The value is looked up under the same key that was
                                    // requested. For example, a reply of {"modelFullNumber":"A1"}
                                    // resumes with "A1". A missing key raises JSONException, which
                                    // resumes with an empty string.
                                    val requestInfo = deviceInfo[requestData] as String
                                    continuation.resume(requestInfo)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    continuation.resume("")
                                }

                            }
                        }
                        // error response
                        3003 -> {
                            msg.data.getString("json")?.run {
                                // 비정상적인 응답, 처리
                                try {
                                    // As with capabilities, the error is only logged, and an empty
                                    // string is returned whether or not the details could be
                                    // parsed.
                                    val error = JSONObject(this).get("errorDetails") as JSONObject
                                    SCareLog.e("deviceinfo error ${error.get("errorReason") as String}")
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                continuation.resume("")
                            }
                        }
                        9999 -> {
                            SCareLog.e("deviceinfo result exception")
                            continuation.resume("")
                        }
                        9998 -> {
                            SCareLog.e("deviceinfo time out")
                            continuation.resume("")
                        }
                    }
                }
            })
    }

    /**
     * This is safe to call when no connection exists. Clearing the field means the next request
     * starts with a fresh manager.
     */
    private fun closeConnection() {
        pluginConnectManager?.closeConnection()
        pluginConnectManager = null
    }
}
