/*
 * Drives one test exchange at a time with the buds plugin. request replaces any open connection
 * with a fresh one from the factory, sends the test item as JSON and starts a one-minute timeout
 * if none is already pending. The shared listener routes incoming messages by code to response,
 * error, timeout or ack handling. Parsed responses pass through handleResponse, which settles the
 * wear-detection callbacks or cancels the timeout, and then reach the open onResponse hook that
 * subclasses override. Unavailable errors and timeouts both end in handleError, which shows a
 * toast, sends the delegate back to main and logs a usability event.
 */
package com.samsung.android.voc.diagnosis.wearable.buds

import android.content.Context
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.FakePluginConnectManager
import com.samsung.android.voc.diagnosis.wearable.PluginConnectListener
import com.samsung.android.voc.diagnosis.wearable.PluginConnectManager
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import com.samsung.android.voc.diagnosis.wearable.requestWithParams
import com.samsung.android.voc.diagnosis.wearable.util.WearableDiagnosisUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * It encapsulates the basic communication flow with BudsPlugin.
 */
open class BudsPluginHelper(
    private val context: Context,
    private val pluginFactory: () -> PluginConnectManager,
    private val pluginDelegate: OnBudsPluginDelegate,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val type: DiagnosisType,
) {
    /**
     * Set by checkInEar and used once by onResponseEarDetection, which invokes one of them and
     * then clears both.
     */
    private var onBudsInEar: (() -> Unit)? = null
    private var onBudsOutOfEar: (() -> Unit)? = null
    /**
     * Only the latest connection is kept, because request closes the previous one before creating
     * the next.
     */
    private var plugin: PluginConnectManager? = null
    /**
     * Shared across requests: while it is non-null, later requests neither start a new timeout nor
     * extend the pending one.
     */
    private var timeOutJob: Job? = null
    private val logger = Logger().apply { tag = "BudsPluginHelper" }

    private val pluginConnectListener = object : PluginConnectListener {
        override fun onReceive(msg: Message?) {
            if (msg == null) {
                return
            }
            // Defaults to -1 when the bundle carries no ack, and only the ack log uses it.
            val ack = msg.data.getInt("ack", -1)
            val json = msg.data.getString("json")
            when (msg.what) {
                // response
                3002 -> {
                    onResponse(json)
                }

                // error
                3003 -> {
                    onError(json)
                }

                // timeout
                9998, 9999 -> {
                    onTimeout()
                }

                // reply ack
                4001 -> {
                    onReplyAck(ack, json)
                }

                else -> {
                    Log.i(logger.tagInfo, logger.preLog + "Msg is not handled : " + msg.what + " ")
                }
            }
        }
    }

    /**
     * Hook called from handleResponse after every parsed response, including wear-detection
     * results; subclasses override it to react to their own test item.
     */
    open fun onResponse(testItem: String, operation: String, testResult: JSONObject) {
        throw NullPointerException()
    }

    private fun onError(jsonResponse: String?) {
        Log.i(logger.tagInfo, logger.preLog + "onError json: " + jsonResponse)
        // Errors not reported as unavailable, including a null body, are only logged.
        if (jsonResponse?.let { WearableDiagnosisUtil.isUnavailableError(it) } == true) {
            Log.i(
                logger.tagInfo,
                logger.preLog + "Wearable(Buds) is unavailable "
            )
            handleError()
        }
    }

    private fun onReplyAck(ack: Int, jsonResponse: String?) {
        Log.i(
            logger.tagInfo,
            logger.preLog + "onReplyAck ack: " + ack + ", json: " + jsonResponse
        )
    }

    private fun onResponse(jsonResponse: String?) {
        Log.i(logger.tagInfo, logger.preLog + "onResponse json: " + jsonResponse)
        // A null body is dropped without touching the timeout, so a pending one keeps running.
        if (jsonResponse == null) {
            return
        }

        try {
            val response = JSONObject(jsonResponse)
            val testItem = response.getString("testItem")
            // A testResult that is present but not a JSON object makes the response be ignored; a
            // missing testItem or testResult throws JSONException and is logged below.
            val testResult = response.get("testResult") as? JSONObject ?: return
            // Defaults to an empty string when absent, so the hook always receives a non-null
            // operation.
            val operation = if (testResult.has("operation")) {
                testResult.getString("operation")
            } else {
                ""
            }
            handleResponse(testItem, operation, testResult)
        } catch (e: JSONException) {
            Log.e(logger.tagInfo, logger.preLog + "onResponse - parse json failed:$e")
        }
    }

    private fun onTimeout() {
        Log.i(logger.tagInfo, logger.preLog + "onTimeout")
        handleError()
    }

    fun request(
        testType: WearableRequestTestType,
        requestMap: Map<String, Any> = mapOf(),
        pluginParams: Map<String, Any> = mapOf()
    ) {
        // Each request starts from a fresh connection made by the factory.
        plugin?.closeConnection()
        plugin = pluginFactory.invoke()
        plugin?.requestWithParams(
            WearableApiType.REQUEST_TEST,
            makeRequestJson(testType, requestMap),
            pluginParams,
            pluginConnectListener
        )
        // The timeout is started only when none is pending. For example, a second request sent 30
        // seconds after the first still times out at the first request's one-minute mark.
        if (timeOutJob == null) {
            timeOutJob = coroutineScope.launch(coroutineDispatcher) {
                delay(TIME_OUT)
                // Guards against firing after cancel, since handleResponse and a successful ear
                // check cancel the job and reset it to null.
                if (isActive) {
                    onTimeout()
                }
            }
        }
        Log.i(
            logger.tagInfo,
            logger.preLog + "request testType:" + testType + ", requestMap:" + requestMap
        )
    }

    private fun makeRequestJson(testType: WearableRequestTestType, map: Map<String, Any>): String {
        val requestTestResult = JSONObject()
        try {
            // Each map entry becomes a field of the test payload; if a put fails, the error is
            // logged and the partly filled object is still sent.
            for (entry in map.entries) {
                requestTestResult.put(
                    entry.key,
                    entry.value
                )
            }
        } catch (e: Exception) {
            Log.e(logger.tagInfo, logger.preLog + "makeRequest failed: " + e)
        }
        return WearableDiagnosisUtil.makeJsonRequestTestItem(
            testType.testItem,
            requestTestResult
        )
    }

    /**
     * The callbacks are stored before the request so the response handler finds them, and a second
     * call made before the response replaces the first pair.
     */
    open fun checkInEar(onBudsInEar: () -> Unit, onBudsOutOfEar: () -> Unit) {
        this.onBudsInEar = onBudsInEar
        this.onBudsOutOfEar = onBudsOutOfEar
        request(
            WearableRequestTestType.BUDS_WEAR_DETECTION,
            pluginParams = FakePluginConnectManager.createParams(500L)
        )
    }

    private fun onResponseEarDetection(testResult: JSONObject) {
        val leftWearDetection = testResult.opt("left")
        val rightWearDetection = testResult.opt("right")
        // Only the exact string "wear" counts, so a missing side yields null and counts as out.
        val isLeftIn = "wear" == leftWearDetection
        val isRightIn = "wear" == rightWearDetection
        // The timeout is cancelled only when both buds are in. Otherwise it keeps running and
        // still reaches handleError after a minute unless a later response cancels it.
        if (isLeftIn && isRightIn) {
            timeOutJob?.cancel()
            timeOutJob = null
            onBudsInEar?.invoke()
        } else {
            onBudsOutOfEar?.invoke()
        }
        onBudsInEar = null
        onBudsOutOfEar = null
    }

    private fun handleResponse(testItem: String, operation: String, testResult: JSONObject) {
        // Wear-detection responses keep the timeout unless both buds are in, while any other test
        // item cancels it.
        if (testItem == WearableRequestTestType.BUDS_WEAR_DETECTION.testItem) {
            onResponseEarDetection(testResult)
        } else {
            timeOutJob?.cancel()
            timeOutJob = null
        }
        onResponse(testItem, operation, testResult)
    }

    private fun handleError() {
        // Common ending for both unavailable errors and timeouts.
        ToastUtil.show(context, R.string.diagnosis_buds_connection_error, Toast.LENGTH_LONG)
        pluginDelegate.onBackToMain()
        UsabilityLogger.eventLog(
            "SBD3", "EBD2", type.name
        )
    }

    companion object {
        /**
         * One minute, which is 60000 ms.
         */
        private val TIME_OUT = TimeUnit.MINUTES.toMillis(1)
    }

    interface OnBudsPluginDelegate {
        fun onBackToMain()
    }

}
