/*
 * Lets DiffUtil match product rows by productId and rebind a matched row only when the whole
 * ProductData values differ by equals.
 */
package com.samsung.android.voc.home.gethelp.product

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.data.product.ProductData

internal class MyProductListDiffCallback : DiffUtil.ItemCallback<ProductData>() {
    override fun areItemsTheSame(oldItem: ProductData, newItem: ProductData): Boolean {
        // Identity is the id alone, so an edited product keeps its row.
        return oldItem.productId == newItem.productId
    }

    override fun areContentsTheSame(oldItem: ProductData, newItem: ProductData): Boolean {
        return oldItem == newItem
    }
}
