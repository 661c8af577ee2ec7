/*
 * Carries serial, optional IMEI, model name, file object key, purchase date and nested contact
 * information.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ConfirmWarrantyRequestBody(
    val serial: String?,
    val imei: String? = null,
    val modelName: String,
    val fileObjectKey: String,
    val purchaseDate: String,
    val contactInformation: ContactInformation
)
