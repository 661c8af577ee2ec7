/*
 * Returns FakePluginConnectManager when isFakeConfigEnabled(deviceType) is true and
 * PluginConnectManagerImpl otherwise, passing both the same package name and device type.
 */
@file:JvmName("PluginConnectManagerFactoryKt")

package com.samsung.android.voc.diagnosis.wearable

import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.isFakeConfigEnabled

fun createPluginConnectManager(
    pluginPackageName: String,
    deviceType: DiagnosisDeviceType
): PluginConnectManager {
    return if (isFakeConfigEnabled(deviceType)) {
        FakePluginConnectManager(pluginPackageName, deviceType)
    } else {
        PluginConnectManagerImpl(pluginPackageName, deviceType)
    }
}
