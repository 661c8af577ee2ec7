/*
 * Declares a lifecycle observer with no callbacks and an empty companion.
 */
package com.samsung.android.voc.gethelp.common

import androidx.lifecycle.LifecycleObserver

class GetHelpLifecycleObserver : LifecycleObserver {
    companion object
}
