/*
 * Relays this fragment's lifecycle to a LifecycleManager so callbacks registered on it follow the
 * fragment. onCreate builds the manager and lets subclasses add callbacks through
 * addLifecycleOnCreate before the first event is sent. Startup events are sent after the super
 * call, while teardown events are sent before it, so callbacks run before BaseGethelpFragment
 * clears or disposes its disposables.
 */
package com.samsung.android.voc.gethelp.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.common.util.ui.LifecycleManager

abstract class BaseLifecycleFragment : BaseGethelpFragment() {
    private var lifecycleManager: LifecycleManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleManager = LifecycleManager()
        // Subclass callbacks are added before the created event goes out, so they receive it too.
        addLifecycleOnCreate(lifecycleManager!!)
        // 0: created
        lifecycleManager!!.notify(0, this, savedInstanceState)
    }

    protected open fun addLifecycleOnCreate(lifecycleManager: LifecycleManager) {}
    /**
     * Null callbacks are ignored, and callbacks added before onCreate are dropped because the
     * manager does not exist yet.
     */
    protected fun addLifecycleCallback(callback: LifecycleCallback?) {
        if (callback == null) return
        if (lifecycleManager != null) {
            lifecycleManager!!.addCallback(callback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (lifecycleManager != null) {
            // 1: view created
            lifecycleManager!!.notify(1, this, savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (lifecycleManager != null) {
            // Lets the registered callbacks write their own state into outState.
            lifecycleManager!!.saveState(this, outState)
        }
    }

    override fun onDestroy() {
        if (lifecycleManager != null) {
            // 8: destroyed
            lifecycleManager!!.notify(8, this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (lifecycleManager != null) {
            // 4: resumed
            lifecycleManager!!.notify(4, this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (lifecycleManager != null) {
            // 2: activity created
            lifecycleManager!!.notify(2, this, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        if (lifecycleManager != null) {
            // 3: started
            lifecycleManager!!.notify(3, this)
        }
    }

    override fun onPause() {
        if (lifecycleManager != null) {
            // 5: paused
            lifecycleManager!!.notify(5, this)
        }
        super.onPause()
    }

    override fun onStop() {
        if (lifecycleManager != null) {
            // 6: stopped
            lifecycleManager!!.notify(6, this)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        if (lifecycleManager != null) {
            // 7: view destroyed
            lifecycleManager!!.notify(7, this)
        }
        super.onDestroyView()
    }

    /**
     * Forwards visibility changes so callbacks can react to the fragment being shown or hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (lifecycleManager != null) {
            lifecycleManager!!.setUserVisibleHint(this, isVisibleToUser)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (lifecycleManager != null) {
            // Passes activity results on to the registered callbacks after the base handling.
            lifecycleManager!!.notifyOnActivityResult(requestCode, resultCode, data)
        }
    }
}
