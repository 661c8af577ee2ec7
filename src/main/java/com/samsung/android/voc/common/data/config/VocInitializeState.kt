/*
 * Holds shared atomic flags that threads can set and test; @JvmField exposes each one to Java as a
 * static field.
 */
package com.samsung.android.voc.common.data.config

import java.util.concurrent.atomic.AtomicBoolean

object VocInitializeState {
    @JvmField
    val isInitializing = AtomicBoolean()
    @JvmField
    val isLazyInitializing = AtomicBoolean()
    @JvmField
    val isUiLaunched = AtomicBoolean()
    @JvmField
    val isStartingWithRewards = AtomicBoolean()
}
