package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.entry.DiagnosticConnectedDevice
import com.samsung.android.voc.diagnosis.wearable.repository.FakeWearableDevice

/**
 * Each composable lambda lives in this object as one shared instance, so callers reuse the same
 * value instead of building a new lambda on every recomposition. The fields are vars, so
 * reassigning one changes it for every user. The preview entries render fixed sample data, such as
 * the count pairs (20, 22) and (20, 2).
 */
internal object `ComposableSingletons$WearableDevicesDiagnosticsCardKt` {
    // Empty slot content
    internal var `lambda-1`: @Composable (Modifier) -> Unit = { }

    // Preview: connected watch in its initial state
    internal var `lambda-2`: @Composable () -> Unit = {
        WearableDeviceItem(
            DiagnosticConnectedDevice(FakeWearableDevice.WATCH_CONNECTED, null) { _ -> },
            DiagnosticsStatus.INIT
        )
    }

    // Preview: diagnosis in progress
    internal var `lambda-3`: @Composable () -> Unit = {
        WearableDeviceProcess(deviceName = "Galaxy Watch 5", progress = 10)
    }

    // Preview: device before diagnosis starts
    internal var `lambda-4`: @Composable () -> Unit = {
        WearableDeviceInit(deviceName = "Galaxy Watch 5")
    }

    // Preview: action item counts with a fixed width
    internal var `lambda-5`: @Composable () -> Unit = {
        ActionItemCountLayout(Modifier.width(280.dp), Pair(20, 22))
    }

    // Preview: action item counts with the default modifier
    internal var `lambda-6`: @Composable () -> Unit = {
        ActionItemCountLayout(count = Pair(20, 2))
    }

    // Button label
    internal var `lambda-7`: @Composable RowScope.() -> Unit = {
        Text("change status")
    }
}
