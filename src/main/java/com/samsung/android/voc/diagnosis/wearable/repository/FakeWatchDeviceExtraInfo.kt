/*
 * Declares a class whose only member is an empty companion object.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FakeWatchDeviceExtraInfo {
    companion object
}
