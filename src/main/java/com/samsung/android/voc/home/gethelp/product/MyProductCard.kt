/*
 * Holds the display data for one product card and the click action it binds. The shown name is the
 * model number, unless phone names are supported. In that case it follows the phoneName LiveData
 * while the owner's lifecycle allows, falling back to the model number on null. A click logs a
 * usability event and opens either manual registration or the product detail screen.
 */
package com.samsung.android.voc.home.gethelp.product

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.myproduct.common.ProductCategory
import com.samsung.android.voc.myproduct.common.ProductState

class MyProductCard(
    private val owner: LifecycleOwner,
    private val phoneName: LiveData<String>,
    val modelNumber: String,
    val productName: String?,
    productCategory: ProductCategory,
    private val productState: ProductState,
    val productId: Long,
    val isSupportPhoneName: Boolean
) {

    val category: ProductCategory = productCategory
    val status: ProductState = productState
    val displayName = MutableLiveData<String>()

    init {
        if (isSupportPhoneName) {
            phoneName.observe(owner, {
                if (it == null) {
                    displayName.value = modelNumber
                } else {
                    displayName.value = it
                }
            })
        } else {
            displayName.value = modelNumber
        }
    }

    fun clickProduct(view: View, productId: Long) {
        UsabilityLogger.eventLog("SGH1", "EGH4")
        val args = Bundle().apply { putLong("productId", productId) }
        // A product in the ERROR state goes to manual registration with the passed id, and any
        // other state opens its details.
        if (ProductState.ERROR == productState) {
            ActionUri.MY_PRODUCT_REGISTER_MANUAL.perform(view.context, args)
        } else {
            ActionUri.PRODUCT_DETAIL_ACTIVITY.perform(view.context, args)
        }
    }
}
