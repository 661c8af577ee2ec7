/*
 * Simulates a plugin connection without a real plugin. Each request is sent, by API type, to a
 * confirmation dialog, an immediate reply, or a coroutine that replies after a delay. Every reply
 * text comes from WearableApiType.getFakeResponse, and a null reply means nothing is sent. Replies
 * arrive as a Message to whichever listener is stored when they are sent. Delayed replies run as
 * children of one SupervisorJob, so STOP_TEST can cancel all of them at once.
 */
package com.samsung.android.voc.diagnosis.wearable

import android.os.Bundle
import android.os.Message
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.CommonUtils
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType
import com.samsung.android.voc.diagnosis.wearable.repository.FakeWearableDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FakePluginConnectManager(
    private val pluginPackageName: String, // unused, only for logging
    val deviceType: DiagnosisDeviceType
) : PluginConnectManager {
    /**
     * Every request overwrites this field, and sendFakeResponse reads it at send time, so a
     * delayed reply from an earlier request goes to the newest callback.
     */
    private var listener: PluginConnectListener? = null

    /**
     * The setter is private, so a per-request params_delay value is the only way to change the
     * 2000 ms wait.
     */
    var responseDelay: Long = 2000
        private set

    /**
     * Holds only the most recently launched delayed job. Older jobs keep running under
     * fakeJobParent.
     */
    internal var currentFakeJob: Job? = null

    /**
     * cancelChildren on this SupervisorJob cancels pending replies but leaves the parent active,
     * so later launches still run. The SupervisorJob also keeps one failed child from cancelling
     * the others.
     */
    private val fakeJobParent = SupervisorJob()

    init {
        SCareLog.d(TAG, "pluginPackageName: $pluginPackageName")
        SCareLog.d(TAG, "deviceType: $deviceType")
    }

    override fun request(
        wearableApiType: WearableApiType,
        requestJsonValue: String,
        callback: PluginConnectListener
    ) {
        // An empty map means the default responseDelay applies.
        requestWithParams(wearableApiType, requestJsonValue, emptyMap(), callback)
    }

    fun requestWithParams(
        wearableApiType: WearableApiType,
        requestJsonValue: String,
        params: Map<String, Any?>,
        callback: PluginConnectListener
    ) {
        // The callback is stored before dispatch, so even an immediate reply reaches it.
        listener = callback

        when (wearableApiType) {
            WearableApiType.WATCH_DIAGNOSTICS_APP_INSTALL -> {
                handleWatchDiagnosticsAppInstall(wearableApiType)
            }
            WearableApiType.STOP_TEST -> {
                handleStopTest(wearableApiType, requestJsonValue)
            }
            else -> {
                handleOtherRequest(wearableApiType, requestJsonValue, params)
            }
        }
    }

    private fun handleWatchDiagnosticsAppInstall(wearableApiType: WearableApiType) {
        // Launch a coroutine for showing the dialog (Main thread)
        GlobalScope.launch(Dispatchers.Main) {
            // With no current activity, no dialog appears and no reply of either kind is ever
            // sent.
            CommonUtils.getCurrentActivity()?.let { activity ->
                AlertDialog.Builder(activity)
                    .setTitle("Watch App Installation")
                    .setMessage("Fake SelfDiagnosticsAppInstall request")
                    .setPositiveButton("Success") { _, _ ->
                        val fakeResponse = wearableApiType.getFakeResponse(deviceType, "success")
                        if (fakeResponse != null) {
                            // The success reply is sent before the fake device is marked as
                            // installed. A null reply skips both steps.
                            sendFakeResponse(fakeResponse)

                            // Update the fake wearable device status.
                            FakeWearableDevice.updateWearableDeviceInstallToSuccess()
                            if (Logger.ENABLED) {
                                Log.d(
                                    Logger.buildTag("handleWatchDiagnosticsAppInstall"),
                                    "WearableDevicesDiagnosticViewModel update config"
                                )
                            }
                        }
                    }
                    .setNegativeButton("Fail") { _, _ ->
                        val fakeResponse = wearableApiType.getFakeResponse(deviceType, "fail")
                        if (fakeResponse != null) {
                            // The fail button sends message code 3003 instead of 3002.
                            sendFakeResponse(fakeResponse, isErrorResponse = true)
                        }
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Every pending delayed fake response job is cancelled. A null fake response skips both the cancel
     * and the reply.
     */
    private fun handleStopTest(wearableApiType: WearableApiType, requestJsonValue: String) {
        // StopTest does not need a delay and cancels existing jobs.
        wearableApiType.getFakeResponse(deviceType, requestJsonValue)?.also { fakeResponse ->
            // Cancel any currently running fake response job.
            currentFakeJob?.cancel()
            // This reaches delayed jobs that currentFakeJob no longer references, because a newer
            // request replaced the reference.
            fakeJobParent.cancelChildren()
            // Send the response immediately.
            sendFakeResponse(fakeResponse)
        }
    }

    private fun handleOtherRequest(
        wearableApiType: WearableApiType,
        requestJsonValue: String,
        params: Map<String, Any?>
    ) {
        // A null reply launches nothing and leaves currentFakeJob pointing at any earlier job.
        wearableApiType.getFakeResponse(deviceType, requestJsonValue)?.also { fakeResponse ->
            // Launch the main fake response coroutine.
            currentFakeJob =
                GlobalScope.launch(Dispatchers.Main + fakeJobParent) {
                    // Delay the fake response if needed.
                    if (WearableApiType.TEST_CAPABILITY != wearableApiType &&
                        WearableApiType.DEVICE_INFO != wearableApiType) {
                        // TEST_CAPABILITY and DEVICE_INFO reply with no wait. For other types the
                        // value must be a Long: createParams(500L) waits 500 ms, but an Int 500
                        // fails the as? Long cast and falls back to 2000 ms.
                        delay(params[PARAMS_DELAY] as? Long ?: responseDelay)
                    }
                    sendFakeResponse(fakeResponse)
                    // The reference is cleared only if no newer request has replaced it. If
                    // request A is still waiting when request B launches, A finishing leaves B's
                    // job in place.
                    if (currentFakeJob === coroutineContext[Job]) {
                        currentFakeJob = null // clear job reference
                    }
                }
        }
    }

    /**
     * A success reply uses message code 3002 and an error reply uses 3003. In both cases the reply
     * text is stored in the data Bundle under "json".
     */
    internal fun sendFakeResponse(fakeResponse: String, isErrorResponse: Boolean = false) {
        SCareLog.d(TAG, "Send the fake response: $fakeResponse")

        val message = Message().apply {
            what = if (isErrorResponse) {
                3003
            } else {
                3002
            }
            val bundle = Bundle().apply {
                putString(KEY_JSON, fakeResponse)
            }
            data = bundle
        }

        // After closeConnection the listener is null, so replies from jobs still pending are
        // dropped without notice.
        listener?.onReceive(message)
    }

    override fun closeConnection() {
        SCareLog.i(TAG, "closeConnection()")
        // Pending delayed jobs are not cancelled here. They still run, but their replies find no
        // listener.
        listener = null
    }

    companion object {
        private const val TAG = "FakePluginConnectManager"
        private const val KEY_JSON = "json"
        private const val PARAMS_DELAY = "params_delay"

        /**
         * Builds the map requestWithParams reads. The value is typed Long, so it passes the as?
         * Long check.
         */
        fun createParams(delayMs: Long): Map<String, Long> = mapOf(PARAMS_DELAY to delayMs)
    }
}
