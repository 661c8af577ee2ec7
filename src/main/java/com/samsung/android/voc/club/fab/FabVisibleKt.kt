@file:JvmName("FabVisibleKt")

package com.samsung.android.voc.club.fab

import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.log.SCareLog

/**
 * Passes the FAB visibility on to the host activity when it implements [FabVisible].
 */
fun Fragment.setFragmentFabVisibility(show: Int) {
    // Any exception is logged rather than thrown, so a fragment never crashes over the FAB.
    try {
        // A detached fragment has a null activity, which fails the check, so nothing happens.
        if (this.activity is FabVisible) {
            (this.activity as FabVisible).setFabVisibility(show)
        }
    } catch (e: Exception) {
        SCareLog.e("setFabVisibility", e.message)
    }
}
