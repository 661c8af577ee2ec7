/*
 * Turns pressed-state changes into clearing a shared initial-state flag.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import androidx.compose.runtime.MutableState

private class WearableDevicesDiagnosticsCardLambda(
    private val isInitState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(pressedState: Boolean) {
        // Only a release (false) while the flag is still true clears it. A press, or a release
        // after the flag is already false, changes nothing.
        if (pressedState != isInitState.value && !pressedState)
            isInitState.value = false
    }
}
