/*
 * Holds a result code and file object key returned after an image upload.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyUploadImageResponse(
    val resultCode: Int,
    val fileObjectKey: String,
)
