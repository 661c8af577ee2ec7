/*
 * Wraps one product's fields for a card and exposes displayName as LiveData. When supportPhoneName
 * is true, displayName follows phoneName for as long as owner's lifecycle allows, using
 * modelNumber whenever phoneName emits null; otherwise it is set once to modelNumber.
 */
package com.samsung.android.voc.app.home.gethelp.product

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.myproduct.data.ProductState

class MyProductCard(
        private val owner: LifecycleOwner,
        private val phoneName: LiveData<String>,
        val modelNumber: String,
        val productName: String?,
        productCategory: ProductCategory,
        private val productState: ProductState,
        val productId: Long,
        val supportPhoneName: Boolean) {

    private val name: String? = productName

    val category: ProductCategory = productCategory

    val status: ProductState = productState

    /**
     * Written through value, so the card has to be constructed on the main thread.
     */
    val displayName = MutableLiveData<String>()

    init {
        if (supportPhoneName) {
            phoneName.observe(owner, object : Observer<String?> {
                override fun onChanged(t: String?) {
                    // A null name falls back to modelNumber rather than clearing the shown text.
                    if (t == null) {
                        displayName.value = modelNumber
                    } else {
                        displayName.value = t
                    }
                }
            })
        } else {
            displayName.value = this.modelNumber
        }
    }

}
