/*
 * Forwards every fragment lifecycle step to a LifecycleManager built in onCreate, tagging each
 * with a number from 0 (onCreate) to 8 (onDestroy). Subclasses register callbacks through
 * addLifecycleOnCreate or addLifecycleCallback. Saved state, the visibility hint and activity
 * results are passed on as well.
 */
package com.samsung.android.voc.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.common.util.ui.LifecycleManager

abstract class BaseLifecycleFragment : BaseFragment() {
    /**
     * Null until onCreate, so any notification before then is skipped by the safe calls.
     */
    private var lifecycleManager: LifecycleManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = LifecycleManager()
        lifecycleManager = manager
        // Runs before notify(0), so callbacks added in this hook also receive onCreate.
        addLifecycleOnCreate(manager)
        // 0: onCreate
        manager.notify(0, this, savedInstanceState)
    }

    /**
     * A null callback is ignored, and so is any callback added before onCreate, while the manager
     * is still null.
     */
    protected fun addLifecycleCallback(callback: LifecycleCallback?) {
        if (callback != null) {
            lifecycleManager?.addCallback(callback)
        }
    }

    protected open fun addLifecycleOnCreate(lifecycleManager: LifecycleManager) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 1: onViewCreated
        lifecycleManager?.notify(1, this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleManager?.saveState(this, outState)
    }

    override fun onDestroy() {
        // 8: onDestroy
        lifecycleManager?.notify(8, this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 4: onResume
        lifecycleManager?.notify(4, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 2: onActivityCreated
        lifecycleManager?.notify(2, this, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // 3: onStart
        lifecycleManager?.notify(3, this)
    }

    /**
     * Notifies before super, so callbacks run before BaseFragment clears resumeDisposable in
     * onPause; onStop and onDestroy keep the same order for startDisposable and the final dispose.
     */
    override fun onPause() {
        // 5: onPause
        lifecycleManager?.notify(5, this)
        super.onPause()
    }

    override fun onStop() {
        // 6: onStop
        lifecycleManager?.notify(6, this)
        super.onStop()
    }

    /**
     * Sent before super.onDestroyView, while the fragment's view still exists for the callbacks.
     */
    override fun onDestroyView() {
        // 7: onDestroyView
        lifecycleManager?.notify(7, this)
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lifecycleManager?.setUserVisibleHint(this, isVisibleToUser)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleManager?.notifyOnActivityResult(requestCode, resultCode, data)
    }
}
