/*
 * Combines a uuid, a nullable guid and a device.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class IssueTokenRequestBody(
    val uuid: String,
    val guid: String?,
    val device: Device
) {
    /**
     * Returns an empty string, so printing an instance shows none of its fields.
     */
    override fun toString(): String {
        return ""
    }
}
