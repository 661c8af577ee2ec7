/*
 * Runs the buds microphone-direction test over the request channel inherited from
 * BudsPluginHelper. changeMicDirection sends a micTestStart request and then waits 3 seconds in a
 * coroutine job. A micTestStart response, handled in onResponse, or the end of the wait settles
 * the attempt: the job is cancelled and a result code goes to the delegate. While micDirectionJob
 * is non-null it acts as a busy flag, and new changes and in-ear checks are refused.
 * restoreMicDirection sends micTestStop and clears the job.
 */
package com.samsung.android.voc.diagnosis.wearable.buds

import android.content.Context

import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.FakePluginConnectManager
import com.samsung.android.voc.diagnosis.wearable.PluginConnectManager
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

class BudsMicPluginHelper @JvmOverloads constructor(
    context: Context,
    pluginFactory: () -> PluginConnectManager,
    private val pluginDelegate: OnBudsMicPluginDelegate,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) : BudsPluginHelper(context, pluginFactory, pluginDelegate, coroutineScope, coroutineDispatcher, DiagnosisType.BUDS_MIC) {
    companion object

    interface OnBudsMicPluginDelegate : BudsPluginHelper.OnBudsPluginDelegate {
        /**
         * result is 0 on success, -1 when the buds report another status, and -2 on timeout.
         */
        fun onMicDirectionChanged(micType: String, result: Int)
    }

    private var micDirectionJob: Job? = null
    private val logger = Logger().apply { tag = "BudsMicPluginHelper" }
    /**
     * Overwritten by every changeMicDirection call; it is the mic type passed back to the
     * delegate.
     */
    private var currMicType = "left"

    /**
     * The timeout path sends micTestStop for the same mic before the delegate receives -2.
     */
    private fun onChangeMicDirectionTimeout(micTestType: String) {
        logger.d( "onChangeMicDirectionTimeout")
        micDirectionJob?.cancel()
        micDirectionJob = null
        restoreMicDirection(micTestType)
        // -2: no response from the buds in time
        pluginDelegate.onMicDirectionChanged(currMicType, -2)
    }

    private fun onMicDirectionChanged(testResult: JSONObject) {
        logger.d( "onMicDirectionChanged")
        micDirectionJob?.cancel()
        micDirectionJob = null
        // Any testStatus other than "success" maps to -1; getString throws if the key is missing.
        val micResult = if (testResult.getString("testStatus") == "success") {
            0
        } else {
            -1
        }
        pluginDelegate.onMicDirectionChanged(currMicType, micResult)
    }

    fun changeMicDirection(micType: String): Boolean {
        // Returns false and sends nothing while an attempt is pending.
        if (micDirectionJob != null) return false

        logger.d("changeMicDirection micType:$micType")
        currMicType = micType
        micDirectionJob = coroutineScope.launch(coroutineDispatcher) {
            request(
                WearableRequestTestType.BUDS_MIC,
                mapOf("operation" to "micTestStart", "selection" to micType),
                FakePluginConnectManager.createParams(100L)
            )
            // If a response arrives within 3000 ms, onMicDirectionChanged cancels this job, the
            // delay ends by cancellation and the timeout never runs.
            delay(3000L)
            if (isActive) {
                onChangeMicDirectionTimeout(currMicType)
            }
        }
        return true
    }

    fun restoreMicDirection(micType: String) {
        logger.d("restoreMicDirection micType:$micType")
        // Cancelling the pending wait means no -2 is reported after this stop.
        micDirectionJob?.cancel()
        micDirectionJob = null
        request(WearableRequestTestType.BUDS_MIC, mapOf("operation" to "micTestStop", "selection" to micType))
    }

    override fun checkInEar(onBudsInEar: () -> Unit, onBudsOutOfEar: () -> Unit) {
        // While a direction change is pending, the in-ear check is dropped and neither callback
        // runs.
        if (micDirectionJob != null) return

        super.checkInEar(onBudsInEar, onBudsOutOfEar)
    }

    override fun onResponse(testItem: String, operation: String, testResult: JSONObject) {
        // Responses for other test items are ignored; micTestStop responses need no handling.
        if (testItem != WearableRequestTestType.BUDS_MIC.testItem) return

        when (operation) {
            "micTestStart" -> onMicDirectionChanged(testResult)
            "micTestStop" -> {}
        }
    }
}
