/*
 * Receipt upload reply: a result code and the uploaded image's object key.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class WarrantyUploadImageResponse(
    val resultCode: Int,
    val fileObjectKey: String
)
