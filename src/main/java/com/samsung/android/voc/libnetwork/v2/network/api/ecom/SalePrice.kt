/*
 * Holds a sale price as an amount string paired with its currency.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ecom

data class SalePrice(
    val amount: String,
    val currency: String
)
