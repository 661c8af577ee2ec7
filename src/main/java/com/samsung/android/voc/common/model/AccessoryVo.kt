/*
 * Holds what an accessory device reports (model, OS version, build number, network, connection
 * state) as a serializable value, and works out from the build number whether it runs a beta
 * build.
 */
package com.samsung.android.voc.common.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DeviceTypeChecker

@StabilityInferred(parameters = 1)
@Keep
data class AccessoryVo(
    @JvmField val modelName: String?,
    @JvmField val osVersion: String?,
    @JvmField val buildNumber: String?,
    @JvmField val network: String?,
    val csc: String?,
    val twid: String?,
    val connected: Boolean,
    val oneUiVersion: String?,
    val sdkVersion: Int = 0
) : Serializable {
    val isWatchBetaBinary: Boolean
        get() {
            AtomicBoolean(false)
            // A null build number gives false without calling the checker.
            return buildNumber?.let { DeviceTypeChecker.isBetaBuild(it) } ?: false
        }
}
