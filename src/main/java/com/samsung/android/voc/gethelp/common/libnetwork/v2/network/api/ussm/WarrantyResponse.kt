/*
 * Pairs a result code with warranty details, which may be null.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyResponse(
    val resultCode: Int,
    val productWarranty: WarrantyInfo?
)
