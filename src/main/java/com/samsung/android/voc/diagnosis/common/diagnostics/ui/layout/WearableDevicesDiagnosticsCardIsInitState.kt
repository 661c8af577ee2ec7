/*
 * Supplies a fresh Compose state flag that starts as true, used as the card's initial-state
 * marker.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object WearableDevicesDiagnosticsCardIsInitState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
