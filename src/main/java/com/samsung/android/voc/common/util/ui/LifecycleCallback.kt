/*
 * Declares hooks for each fragment lifecycle step, activity results, state saving and
 * user-visibility hints. Every hook has an empty default, so an implementer overrides only the
 * ones it needs. LifecycleManager invokes these as the host fragment reports each step.
 */
package com.samsung.android.voc.common.util.ui

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

interface LifecycleCallback {
    fun onCreated(fragment: Fragment, savedInstanceState: Bundle?) {}

    fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {}

    fun onStarted(fragment: Fragment) {}

    fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onResumed(fragment: Fragment) {}

    fun onPaused(fragment: Fragment) {}

    fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {}

    fun onStopped(fragment: Fragment) {}

    fun onSaveInstanceState(fragment: Fragment, outState: Bundle) {}

    fun onViewDestroyed(fragment: Fragment) {}

    fun onDestroyed(fragment: Fragment) {}

    // whether the section's card is on show (a card that hides itself answers false)
    fun isVisibility(): Boolean = true
}
