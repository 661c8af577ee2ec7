/*
 * Pairs warranty text with an optional handler; clickWarranty passes it the view and product id,
 * or does nothing.
 */
package com.samsung.android.voc.app.home.gethelp.product

import android.view.View
import androidx.annotation.Keep

@Keep
data class WarrantyStatus(
    val text: String,
    val click: ((View, Long) -> Unit)? = null
) {

    fun clickWarranty(view: View, productId: Long) {
        click?.invoke(view, productId)
    }

}
