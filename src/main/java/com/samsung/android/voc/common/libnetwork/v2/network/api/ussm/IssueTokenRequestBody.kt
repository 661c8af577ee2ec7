package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

/**
 * userGuid : The account user GUID
 *
 * emails : the list of account emails
 *
 * primaryEmail : the primary email address
 *
 * deviceMake : Manufacture of the device
 *
 * deviceIdentifiers : Identifiers of the device
 *
 */
data class IssueTokenRequestBody(
    val emails: List<String>?,
    val primaryEmail: String,
    val userGuid: String?,
    val deviceIdentifiers: DeviceIdentifier,
    val deviceMake: String = "Android",
) {
    /**
     * Returns an empty string in place of the generated one, so printing or logging this body
     * never shows emails, GUID or device identifiers.
     */
    override fun toString(): String = ""
}
