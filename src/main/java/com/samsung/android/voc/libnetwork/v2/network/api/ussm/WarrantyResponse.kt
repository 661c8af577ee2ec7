/*
 * Pairs a result code with a nullable WarrantyInfo, so callers must null-check it.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyResponse(
    val resultCode: Int,
    val productWarranty: WarrantyInfo?,
)
