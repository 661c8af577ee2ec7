/*
 * Fragment helpers that return the hosting Application, throwing when there is no activity, and
 * create an AutoClearedValue delegate.
 */
package com.samsung.android.voc.common.extension

import android.app.Application
import androidx.fragment.app.Fragment

fun Fragment.application(): Application {
    return activity!!.application
}

fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> {
    return AutoClearedValue(this)
}
