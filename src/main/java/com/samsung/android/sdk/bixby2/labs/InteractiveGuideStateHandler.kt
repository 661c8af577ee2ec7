/*
 * Applies a guide state update from action parameters: it reads a state name and a time-to-live
 * from the Bundle, falling back to FINISHED and one minute, and passes both to
 * InteractiveGuideStateManager; null params change nothing and an empty Bundle is returned either
 * way.
 */
package com.samsung.android.sdk.bixby2.labs

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.bixby2.internalaction.InternalActionHandler
import com.samsung.android.sdk.bixby2.labs.InteractiveGuideStateManager.State

object InteractiveGuideStateHandler : InternalActionHandler {
    override val actionId = "bixby_updateUserGuideState"
    private const val TAG = "InteractiveGuideStateHandler"
    private const val KEY_RUNNING_STATE = "runningState"
    private const val KEY_TIME_TO_LIVE = "timeToLive"
    /**
     * 1000 * 60 ms is 60,000 ms, one minute.
     */
    private const val DEFAULT_TIME_TO_LIVE = 1000 * 60L

    // Returns the enum constant named by type, or the given default if there is none
    private inline fun <reified T : Enum<T>> safeValueOf(type: String, default: T): T {
        return try {
            // enumValueOf needs the exact constant name, so "started" in lower case or an unknown
            // name falls back to the default.
            enumValueOf<T>(type)
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    override fun executeAction(context: Context?, params: Bundle?): Bundle? {
        params?.let {
            val currentState = safeValueOf(
                it.getString(KEY_RUNNING_STATE, State.FINISHED.toString()),
                State.FINISHED
            )
            InteractiveGuideStateManager.updateCurrentState(
                currentState,
                it.getLong(KEY_TIME_TO_LIVE, DEFAULT_TIME_TO_LIVE)
            )
        }

        return Bundle()
    }
}
