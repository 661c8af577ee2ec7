/*
 * Wraps one ProductData for a list row, exposing derived values for binding and routing the
 * detail-button click. Selection is computed by comparing the product's id with the
 * selectedProductId given at construction, so a selection change needs a new view model. A click
 * opens manual registration for ERROR products and the detail screen otherwise, passing the id
 * under the productId key.
 */
package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle
import android.view.View
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.myproduct.common.isDefaultProduct
import com.samsung.android.voc.myproduct.common.getProductCategory
import com.samsung.android.voc.myproduct.common.getProductState
import com.samsung.android.voc.myproduct.common.ProductState

class ProductItemViewModel(private val product: ProductData, private val selectedProductId: Long, val isEditing: Boolean) {
    val isDefaultDevice: Boolean
        get() = product.isDefaultProduct()

    val isSelectedProduct: Boolean
        get() = product.productId == selectedProductId

    /**
     * DUPLICATED products count as errors here, but a click still sends them to the detail screen,
     * because clickDetailButton checks ERROR alone.
     */
    val isError: Boolean
        get() = ProductState.DUPLICATED == product.getProductState() || ProductState.ERROR == product.getProductState()

    val productIcon: Int
        get() = product.getProductCategory().iconRes

    val modelNumber: String?
        get() = product.modelName

    val productName: String?
        get() = product.productName

    val productCategory: Int
        get() = product.getProductCategory().categoryNameRes

    val productStatus: ProductState
        get() = product.getProductState()

    val productId: Long
        get() = product.productId

    fun clickDetailButton(view: View) {
        val bundle = Bundle()
        bundle.putLong("productId", productId)

        if (ProductState.ERROR == productStatus) {
            ActionUri.MY_PRODUCT_REGISTER_MANUAL.perform(view.getContext(), bundle)
        } else {
            ActionUri.PRODUCT_DETAIL_ACTIVITY.perform(view.getContext(), bundle)
        }
    }

}
