/*
 * Gives a platform Fragment an AndroidX lifecycle and view-model store. Each overridden callback
 * calls super first, then moves the fragment's own LifecycleRegistry to the matching event, so
 * observers follow the fragment's callbacks. View models are not kept here but in a holder
 * fragment that ViewModelHelper finds in the host activity's support fragment manager.
 */
package com.samsung.android.voc.common.lifecycle

import android.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity

open class LifecycleFragment : Fragment(), LifecycleOwner, ViewModelStoreOwner {


    /**
     * Owned by this fragment; it stays INITIALIZED until onCreate reports ON_CREATE.
     */
    private val lifeCycleRegistry = LifecycleRegistry(this)


    override val lifecycle: LifecycleRegistry
        get() = lifeCycleRegistry

    /**
     * The store belongs to a holder fragment found through its activity's fragment manager, so an
     * attached activity is required.
     */
    override val viewModelStore: ViewModelStore
        get() {
            if (activity == null) {
                throw IllegalStateException("Can't access ViewModels from detached fragment")
            }
            // The host must be a FragmentActivity, or this cast throws ClassCastException.
            return ViewModelHelper.findHolderFragment((activity as FragmentActivity).supportFragmentManager).viewModelStore
        }

    /**
     * True when there is no activity or it is finishing or destroyed, such as after detach, so
     * callers can skip UI work.
     */
    fun isActivityFinished(): Boolean    {
        val act = activity
        return act == null || act.isFinishing || act.isDestroyed
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        lifeCycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
