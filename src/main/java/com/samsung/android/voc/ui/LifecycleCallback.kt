/*
 * Declares the fragment lifecycle hooks that LifecycleManager forwards to listeners. Implementers
 * override only the events they need, since every hook but one has an empty default.
 */
package com.samsung.android.voc.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

interface LifecycleCallback {
    open fun onCreated(fragment: Fragment, savedInstanceState: Bundle?) {}
    open fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {}
    /**
     * This is the only hook with no default body, so every implementer must handle the
     * view-created event.
     */
    fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?)
    open fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {}
    open fun onStarted(fragment: Fragment) {}
    open fun onResumed(fragment: Fragment) {}
    open fun onPaused(fragment: Fragment){}
    open fun onStopped(fragment: Fragment){}
    open fun onSaveInstanceState(fragment: Fragment, outState: Bundle){}
    open fun onViewDestroyed(fragment: Fragment){}
    open fun onDestroyed(fragment: Fragment){}
}
