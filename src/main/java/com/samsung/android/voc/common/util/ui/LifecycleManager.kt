/*
 * Fans a fragment's lifecycle steps out to registered LifecycleCallback objects. The host calls
 * notify with a state code at each step, and notifyOnActivityResult, saveState and
 * setUserVisibleHint for the other events. The manager keeps the latest state, the first fragment
 * it was given and the bundles for states 0 to 2. With these, addCallback replays the current step
 * to a callback registered late. State 8 calls onDestroyed and then empties the callback list.
 */
package com.samsung.android.voc.common.util.ui

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment

import com.samsung.android.voc.common.log.SCareLog

import java.util.concurrent.CopyOnWriteArrayList

class LifecycleManager {
    /**
     * -1 means no step has been reported yet, and in that case addCallback replays nothing.
     */
    private var state = -1
    private var fragment: Fragment? = null
    private val savedInstanceStates = SparseArray<Bundle?>()
    /**
     * Iteration works on a snapshot, so a callback may register others while a loop is running.
     * The new ones are not visited by that loop, but addCallback replays the current state to
     * them.
     */
    private val callbacks = CopyOnWriteArrayList<LifecycleCallback>()

    // States: 0 created, 1 view created, 2 activity created, 3 started, 4 resumed,
    // 5 paused, 6 stopped, 7 view destroyed, 8 destroyed
    fun notify(state: Int, fragment: Fragment, savedInstanceState: Bundle? = null) {
        this.state = state
        // Only the first fragment is kept for replay. The loops below still pass the fragment
        // given to this call.
        if (this.fragment == null) {
            this.fragment = fragment
        }
        when (state) {
            0 -> {
                // Each bundle is stored under its own state code, null included, so a replay hands
                // a late callback the same bundle.
                savedInstanceStates.put(0, savedInstanceState)
                for (callback in callbacks) {
                    callback.onCreated(fragment, savedInstanceState)
                }
            }
            1 -> {
                savedInstanceStates.put(1, savedInstanceState)
                for (callback in callbacks) {
                    callback.onViewCreated(fragment, savedInstanceState)
                }
            }
            2 -> {
                savedInstanceStates.put(2, savedInstanceState)
                for (callback in callbacks) {
                    callback.onActivityCreated(fragment, savedInstanceState)
                }
            }
            3 -> for (callback in callbacks) {
                callback.onStarted(fragment)
            }
            4 -> for (callback in callbacks) {
                callback.onResumed(fragment)
            }
            5 -> for (callback in callbacks) {
                callback.onPaused(fragment)
            }
            6 -> for (callback in callbacks) {
                callback.onStopped(fragment)
            }
            7 -> for (callback in callbacks) {
                callback.onViewDestroyed(fragment)
            }
            8 -> {
                for (callback in callbacks) {
                    callback.onDestroyed(fragment)
                }
                // The state stays at 8 after clearing, so a callback added later is kept but gets
                // no replay.
                callbacks.clear()
            }
        }
    }

    fun notifyOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (callback in callbacks) {
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun saveState(fragment: Fragment, outState: Bundle) {
        for (callback in callbacks) {
            callback.onSaveInstanceState(fragment, outState)
        }
    }

    fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        for (callback in callbacks) {
            callback.setUserVisibleHint(fragment, isVisibleToUser)
        }
    }

    fun addCallback(callback: LifecycleCallback) {
        callbacks.add(callback)
        val currentState = state
        if (currentState != -1) {
            fragment?.run {
                // Only states 0 to 4 are replayed, and only the current one. A callback added
                // while resumed gets just onResumed, not onCreated. States 5 to 8 are logged
                // instead.
                when (currentState) {
                    0 -> callback.onCreated(this, savedInstanceStates.get(
                        currentState
                    ))
                    1 -> callback.onViewCreated(this, savedInstanceStates.get(
                        currentState
                    ))
                    2 -> callback.onActivityCreated(this, savedInstanceStates.get(
                        currentState
                    ))
                    3 -> callback.onStarted(this)
                    4 -> callback.onResumed(this)
                    else -> SCareLog.d(TAG, "addCallback() - Will be ignored. state: $currentState")
                }
            }
        }
    }

    companion object {
        private const val TAG = "LifecycleManager"
    }
}
