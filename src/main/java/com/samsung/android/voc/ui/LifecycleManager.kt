/*
 * Relays a fragment's lifecycle events to registered LifecycleCallback listeners and keeps the
 * latest state so that late listeners can catch up. notify records the state, and for the three
 * creation steps also the saved bundle, then dispatches the event to every callback. addCallback
 * replays only the current state to the new callback. The copy-on-write list lets a callback be
 * added during dispatch without breaking the loop in progress. ON_DESTROY clears all callbacks
 * after notifying them.
 */
package com.samsung.android.voc.ui

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.samsung.android.voc.data.util.Logger
import java.util.concurrent.CopyOnWriteArrayList

class LifecycleManager {
    /**
     * Holds the first fragment passed to notify and is never reassigned afterwards; addCallback
     * replays to this fragment.
     */
    private var fragment: Fragment? = null
    private val log: Logger = Logger().apply { tag = ("LifecycleManager") }

    /**
     * -1 means notify has not been called yet, and addCallback then registers the callback without
     * replaying anything.
     */
    private var state: Int = -1
    /**
     * Keyed by state constant, and only the three creation states store a bundle, which may be
     * null.
     */
    private val savedInstanceStates: SparseArray<Bundle> = SparseArray()
    private val callbacks: CopyOnWriteArrayList<LifecycleCallback> = CopyOnWriteArrayList()

    companion object {
        const val ON_CREATE: Int = 0
        const val ON_CREATED_VIEW: Int = 1
        const val ON_ACTIVITY_CREATED: Int = 2
        const val ON_START: Int = 3
        const val ON_RESUME: Int = 4
        const val ON_PAUSE: Int = 5
        const val ON_STOP: Int = 6
        const val ON_VIEW_DESTROY : Int = 7
        const val ON_DESTROY: Int = 8
    }

    @JvmOverloads
    fun notify(state: Int, fragment:Fragment, savedInstanceState: Bundle? = null) {
        this.state = state
        if (this.fragment == null) this.fragment = fragment

        when (state) {
            ON_CREATE -> {
                savedInstanceStates.put(ON_CREATE, savedInstanceState)

                for (callback in callbacks) callback.onCreated(fragment, savedInstanceState)
            }
            ON_CREATED_VIEW ->{
                savedInstanceStates.put(ON_CREATED_VIEW, savedInstanceState)

                for (callback in callbacks) callback.onViewCreated(fragment, savedInstanceState)
            }
            ON_ACTIVITY_CREATED -> {
                savedInstanceStates.put(ON_ACTIVITY_CREATED, savedInstanceState)

                for (callback in callbacks) callback.onActivityCreated(fragment, savedInstanceState)
            }
            ON_START -> for (callback in callbacks) callback.onStarted(fragment)
            ON_RESUME -> for (callback in callbacks) callback.onResumed(fragment)
            ON_PAUSE -> for (callback in callbacks) callback.onPaused(fragment)
            ON_STOP -> for (callback in callbacks) callback.onStopped(fragment)
            ON_VIEW_DESTROY -> for (callback in callbacks) callback.onViewDestroyed(fragment)
            ON_DESTROY -> {
                for (callback in callbacks) callback.onDestroyed(fragment)

                // After this, no callbacks remain but state stays ON_DESTROY, so a later
                // addCallback only logs and does not replay.
                callbacks.clear()
            }
        }
    }

    /**
     * Save-state and visibility events update no state, so callbacks added later never receive
     * them.
     */
    fun saveState(fragment: Fragment, outState: Bundle) {
        for(callback in callbacks) {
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

        if (state == -1 || fragment == null) return

        // Only the latest event is replayed, not the ones before it. For example, with state
        // ON_RESUME a new callback gets onResumed but never onCreated or onStarted. States
        // ON_PAUSE and later are not replayed.
        when (state) {
            ON_CREATE -> callback.onCreated(fragment!!, savedInstanceStates.get(state))
            ON_CREATED_VIEW -> callback.onViewCreated(fragment!!, savedInstanceStates.get(state))
            ON_ACTIVITY_CREATED -> callback.onActivityCreated(fragment!!, savedInstanceStates.get(state))
            ON_START -> callback.onStarted(fragment!!)
            ON_RESUME -> callback.onResumed(fragment!!)
            else -> Log.e(log.tagInfo, log.preLog + "addCallback() - Will be ignored. state: $state")
        }
    }
}
