/*
 * Groups emails, GUID and device identifiers; deviceMake defaults to "Android" unless the caller
 * passes one.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class IssueTokenRequestBody(
    val emails: List<String>?,
    val primaryEmail: String,
    val userGuid: String?,
    val deviceIdentifiers: DeviceIdentifier,
    val deviceMake: String = "Android"
) {
    /**
     * Renders as empty text, so printing it shows no field values.
     */
    override fun toString() = ""
}
