/*
 * Payload for a warranty confirmation: serial and IMEI may be null, and IMEI defaults to null,
 * while model, file key, purchase date and contact are required.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class ConfirmWarrantyRequestBody(
    val serial: String?,
    val imei: String? = null,
    val modelName: String,
    val fileObjectKey: String,
    val purchaseDate: String,
    val contactInformation: ContactInformation,
)
