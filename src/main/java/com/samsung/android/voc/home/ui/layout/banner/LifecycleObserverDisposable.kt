/*
 * Compose effect result that, on disposal, detaches the given observer from the lifecycle it was
 * added to, pairing with addObserver in WithLifecycle.
 */
package com.samsung.android.voc.home.ui.layout.banner

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

internal class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val lifecycleObserver: DefaultLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
