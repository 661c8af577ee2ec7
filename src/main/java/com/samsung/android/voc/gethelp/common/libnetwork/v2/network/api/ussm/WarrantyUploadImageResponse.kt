/*
 * Pairs a result code with the object key of an uploaded file.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyUploadImageResponse(
    val resultCode: Int,
    val fileObjectKey: String
)
