/*
 * Holds a sale price as a string amount together with its currency.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ecom

import androidx.annotation.Keep

@Keep
data class SalePrice(
    val amount: String,
    val currency: String
)
