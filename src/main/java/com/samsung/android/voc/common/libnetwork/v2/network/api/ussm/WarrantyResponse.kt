/*
 * Warranty lookup reply; productWarranty is nullable, so callers must handle it being absent.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class WarrantyResponse(
    val resultCode: Int,
    val productWarranty: WarrantyInfo?,
)
