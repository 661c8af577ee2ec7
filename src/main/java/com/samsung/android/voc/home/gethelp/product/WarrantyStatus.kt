/*
 * Pairs a warranty label with an optional click callback, which clickWarranty invokes with the
 * view and product id only when set.
 */
package com.samsung.android.voc.home.gethelp.product

import android.view.View

import androidx.annotation.Keep

import unnamed.ProductClickCallback

@Keep
data class WarrantyStatus(
    val text: String,
    val click: ProductClickCallback? = null
) {
    fun clickWarranty(view: View, productId: Long) {
        click?.invoke(view, productId)
    }
}
