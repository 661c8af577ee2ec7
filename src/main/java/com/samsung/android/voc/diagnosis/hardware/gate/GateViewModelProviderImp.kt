/*
 * Answers the tablet check by reading DeviceInfo.isTabletDevice directly.
 */
package com.samsung.android.voc.diagnosis.hardware.gate

import com.samsung.android.voc.data.device.DeviceInfo

class GateViewModelProviderImp(): GateViewModelProvider {
    override fun isTabletDevice() = DeviceInfo.isTabletDevice
}
