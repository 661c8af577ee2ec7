/*
 * Holds process-wide startup flags as AtomicBooleans that any thread can read or set without
 * locking, and summarizes them as a status text.
 */
package com.samsung.android.voc.data.config

import java.util.concurrent.atomic.AtomicBoolean

object VocInitializeState {
    @JvmField
    val isInitializing = AtomicBoolean()
    @JvmField
    val isLazyInitializing = AtomicBoolean()
    @JvmField
    val isStartingWithRewards = AtomicBoolean()
    @JvmField
    val isRewardsFlowLaunched = AtomicBoolean()
    @JvmField
    val isLoginRequested = AtomicBoolean(false)
    @JvmField
    val isUiLaunched = AtomicBoolean()

    @JvmStatic
    val initStateString: String
        get() = if (isInitializing.get()) {
            StringBuilder().apply {
                append("Initializing")
                if (isStartingWithRewards.get())
                    append(" with rewards")
            }.toString()
        } else if (isLazyInitializing.get()){
            "Lazy Initializing"
        }
        else {
            "Init completed"
        }
}
