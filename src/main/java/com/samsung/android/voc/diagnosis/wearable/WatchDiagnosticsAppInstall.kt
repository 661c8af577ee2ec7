/*
 * Installs a diagnostics app on a watch through one plugin request and turns the reply message
 * into a WatchDiagnosticsAppInstallResult. installWatchDiagnosticsApp suspends in
 * requestWatchDiagnosticsAppInstall, which creates a PluginConnectManager, keeps it in a field and
 * waits until the listener resumes the coroutine. The finally block then uses that field to close
 * the connection and clear it. The field is the only state shared between the request and
 * closeConnection.
 */
package com.samsung.android.voc.diagnosis.wearable

import android.os.Message
import com.samsung.android.voc.common.extension.resumeIfActive
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class WatchDiagnosticsAppInstall {

    /**
     * Holds the manager of the current request so closeConnection can reach it after the suspend
     * returns. It is null before a request and after closing.
     */
    private var pluginConnectManager: PluginConnectManager? = null

    /**
     * The connection is closed once the request has produced a result or has been cancelled.
     */
    suspend fun installWatchDiagnosticsApp(device: WearableDevice): WatchDiagnosticsAppInstallResult {
        val packageName = device.packageName
        try {
            // The finally block runs on a result, an exception or a cancellation, so the
            // connection is closed in each case.
            return requestWatchDiagnosticsAppInstall(packageName)
        } finally {
            closeConnection()
        }
    }

    private suspend fun requestWatchDiagnosticsAppInstall(packageName: String): WatchDiagnosticsAppInstallResult {
        // The coroutine stays suspended until the listener below resumes it with one of the result
        // values.
        return suspendCancellableCoroutine { continuation ->
            SCareLog.d("requestWatchDiagnosticsAppInstall")
            // Stored in the field before the request is sent, so the finally block can close it
            // even if no reply arrives.
            pluginConnectManager = createPluginConnectManager(packageName, DiagnosisDeviceType.WATCH)
            pluginConnectManager?.request(
                WearableApiType.WATCH_DIAGNOSTICS_APP_INSTALL,
                "",
                object : PluginConnectListener {
                    override fun onReceive(msg: Message?) {
                        if (msg == null) {
                            SCareLog.e("msg is null")
                            continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.INSTALL_FAILED)
                            return
                        }
                        SCareLog.d("received ${msg.what}")
                        when (msg.what) {
                            // Success needs the bundle's "json" text to hold a "result" string
                            // equal to "success". For example, {"result":"success"} gives
                            // INSTALL_SUCCEEDED, while {"result":"fail"} or a missing "json" key
                            // gives INSTALL_FAILED.
                            3002 -> {
                                val json = msg.data.getString("json", null)
                                val resultSuccess = json?.let {
                                    JSONObject(it)
                                        .optString("result") == "success"
                                } ?: false

                                if (resultSuccess) {
                                    SCareLog.d("selfDiagnosticsAppInstall success")
                                    continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.INSTALL_SUCCEEDED)
                                } else {
                                    SCareLog.d("selfDiagnosticsAppInstall fail")
                                    continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.INSTALL_FAILED)
                                }
                            }
                            3003 -> {
                                SCareLog.d("selfDiagnosticsAppInstall error")
                                // If the "json" text is present and isUnavailableError accepts it,
                                // the result is CONNECTION_FAILED. If it is absent or not
                                // accepted, the result is INSTALL_FAILED.
                                msg.data.getString("json")
                                    ?.takeIf { WearableDiagnosisUtil.isUnavailableError(it) }?.let {
                                        continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.CONNECTION_FAILED)
                                    } ?: continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.INSTALL_FAILED)
                            }
                            // The 9999 and 9998 branches both end as INSTALL_FAILED, like a failed
                            // result in the 3002 branch.
                            9999 -> {
                                SCareLog.d("selfDiagnosticsAppInstall result exception")
                                continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.INSTALL_FAILED)
                            }
                            9998 -> {
                                SCareLog.d("selfDiagnosticsAppInstall time out")
                                continuation.resumeIfActive(WatchDiagnosticsAppInstallResult.INSTALL_FAILED)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Closes the stored manager and drops it. When no manager is stored, it only logs.
     */
    private fun closeConnection() {
        SCareLog.d("closeConnection")
        pluginConnectManager?.closeConnection()
        pluginConnectManager = null
    }
}
