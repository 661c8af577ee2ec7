/*
 * Keeps a process-wide running flag for the interactive guide with an expiry: a STARTED update
 * records the current time and a time-to-live, and the guide counts as running only while that
 * window has not elapsed. Listeners are notified only on a change between STARTED and FINISHED,
 * not on a repeated update of the same state. Query and update are both synchronized on the
 * object, and the query itself demotes an expired STARTED to FINISHED without notifying anyone, so
 * a later FINISHED update sees no change and stays silent.
 */
package com.samsung.android.sdk.bixby2.labs

import com.samsung.android.sdk.bixby2.InteractiveGuideStateListener
import com.samsung.android.sdk.bixby2.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

object InteractiveGuideStateManager {
    private const val TAG = "InteractiveGuideStateManager"

    /**
     * Copy-on-write lets listeners be added or removed from other threads, or from inside a
     * callback, while a notification loop walks a snapshot.
     */
    private var listenerList = CopyOnWriteArrayList<InteractiveGuideStateListener>()

    fun addStateListener(listener: InteractiveGuideStateListener) {
        listenerList.add(listener)
    }

    fun removeStateListener(listener: InteractiveGuideStateListener) {
        listenerList.remove(listener)
    }

    fun clearListener() {
        listenerList.clear()
    }

    @Volatile
    private var lastTimeStamp = 0L

    @Volatile
    private var timeToLive = 0L

    @Volatile
    private var currentState = State.FINISHED

    @Synchronized
    fun isInteractiveGuideRunning(): Boolean {
        var isRunning = when (currentState) {
            // Example: started at t=1000 with timeToLive 60000, a check at t=61000 returns true
            // and one at t=61001 returns false.
            State.STARTED -> {
                (System.currentTimeMillis() - lastTimeStamp) <= timeToLive
            }
            State.FINISHED -> {
                false
            }
        }

        if (!isRunning) {
            currentState = State.FINISHED
        }

        LogUtil.i(TAG, "isInteractiveGuideRunning : $isRunning state : $currentState")
        return isRunning
    }

    @Synchronized
    fun updateCurrentState(newState: State, timeToLive: Long) {
        LogUtil.i(TAG, "updateCurrentState : $currentState -> $newState, timeToLive[$timeToLive]")
        val lastState = currentState
        currentState = newState
        when (newState) {
            State.STARTED -> {
                // A repeated STARTED refreshes the timestamp and time-to-live, extending the
                // window, but does not notify listeners again.
                lastTimeStamp = System.currentTimeMillis()
                InteractiveGuideStateManager.timeToLive = timeToLive

                if (lastState != newState) {
                    listenerList.forEach {
                        it.onStarted()
                    }
                }
            }
            State.FINISHED -> {
                // Zeroing both fields clears the window, so only a new STARTED update can open it
                // again.
                InteractiveGuideStateManager.timeToLive = 0
                lastTimeStamp = 0

                if (lastState != newState) {
                    listenerList.forEach {
                        it.onFinished()
                    }
                }
            }
        }
    }

    enum class State {
        STARTED, FINISHED
    }
}
