/*
 * Warranty-confirmation request; serial and imei may be null, imei by default, and every other
 * field is required.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ConfirmWarrantyRequestBody (
    val serial: String?,
    val imei: String? = null,
    val modelName: String,
    val fileObjectKey: String,
    val purchaseDate: String,
    val contactInformation: ContactInformation
)
