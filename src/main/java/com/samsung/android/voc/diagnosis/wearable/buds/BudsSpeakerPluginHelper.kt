/*
 * Specialises the buds helper for the speaker test. requestPlay launches a coroutine that sends a
 * speaker request with the chosen selection and reports a play timeout to the delegate if five
 * seconds pass first. A response for the speaker test item cancels that coroutine, tells the
 * delegate that playback finished and clears the busy flag so the next play can start. The
 * isPlaying flag rejects overlapping plays, and the inherited one-minute timeout and error
 * handling still apply to each request.
 */
package com.samsung.android.voc.diagnosis.wearable.buds

import android.content.Context
import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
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

internal class BudsSpeakerPluginHelper @JvmOverloads constructor(
    context: Context,
    pluginFactory: () -> PluginConnectManager,
    private val pluginDelegate: OnBudsSpeakerPluginDelegate,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) : BudsPluginHelper(
    context,
    pluginFactory,
    pluginDelegate,
    coroutineScope,
    coroutineDispatcher,
    DiagnosisType.BUDS_SPEAKER
) {
    private val logger = Logger().apply { tag = "BudsSpeakerPluginHelper" }
    private var playingJob: Job? = null
    /**
     * Set only by requestPlay and cleared only by onPlayFinished. A play timeout does not reset
     * it, so further plays are refused until a speaker response arrives.
     */
    private var isPlaying = false

    interface OnBudsSpeakerPluginDelegate : OnBudsPluginDelegate {
        fun onPlayFinished()

        fun onPlayTimeout()
    }

    private fun onPlayFinished() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onPlayFinished")
        }
        // Cancelling stops the pending five-second delay, so onPlayTimeout is not reported after a
        // finish.
        playingJob?.cancel()
        playingJob = null
        pluginDelegate.onPlayFinished()
        isPlaying = false
    }

    private fun onPlayTimeout() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onPlayTimeout")
        }
        pluginDelegate.onPlayTimeout()
    }

    /**
     * @return false if currently the speaker is playing
     */
    fun requestPlay(speakerType: String): Boolean {
        if (isPlaying) {
            return false
        }
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "requestPlay speakerType:" + speakerType)
        }
        isPlaying = true
        playingJob = coroutineScope.launch(coroutineDispatcher) {

            // Runs on the given dispatcher inside the coroutine, so the request is sent before the
            // five-second delay begins.
            request(WearableRequestTestType.BUDS_SPEAKER, mapOf("selection" to speakerType))
            delay(TIME_OUT_PLAY.toLong())

            if (isActive) {
                onPlayTimeout()
            }
        }
        return true
    }

    override fun onResponse(testItem: String, operation: String, testResult: JSONObject) {
        // Responses for other test items, such as wear detection, are ignored here.
        if (testItem != WearableRequestTestType.BUDS_SPEAKER.testItem) {
            return
        }
        onPlayFinished()
    }

    companion object {
        /**
         * Milliseconds, converted to Long for delay.
         */
        private const val TIME_OUT_PLAY = 5000
    }

}
