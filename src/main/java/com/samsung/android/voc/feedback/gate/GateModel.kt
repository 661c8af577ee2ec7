/*
 * Picks the product for a screen. It uses the saved "productId" argument when that finds a
 * product, and otherwise falls back to the default product, logging the result during
 * construction. Care categories are re-read from config data on every access, while
 * selectedPosition and gatePassed are plain mutable state that the UI sets and reads.
 */
package com.samsung.android.voc.feedback.gate

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.data.config.CareCategory
import com.samsung.android.voc.data.product.ProductData
import unnamed.ConfigDataManager
import unnamed.Logger
import unnamed.ProductDataManager

@Suppress("LocalVariableName")
@StabilityInferred(parameters = 0)
class GateModel(
    savedStateHandle: SavedStateHandle,
    productDataManager: ProductDataManager,
    configDataManager: ConfigDataManager
) : ViewModel() {

    var product: ProductData? = null
        private set

    private val configDataManager: ConfigDataManager
    var selectedPosition = -1
    val careCategories: List<CareCategory>
        get() {
            // A getter rather than a stored value, so each read reflects the current config data;
            // it gives an empty list while no config data is loaded.
            return configDataManager.getData()?.careCategoryList ?: emptyList()
        }
    var gatePassed = false

    init {
        this.configDataManager = configDataManager
        if (savedStateHandle.contains("productId")) {
            val productId = (savedStateHandle.get<Any>("productId") as Long?) ?: -1L
            if (productId != -1L) {
                product = productDataManager.getProduct(productId)
            }
        }
        // Reached when the key is absent, the saved id is null or -1, or getProduct gave null; in
        // all three cases the default product is used.
        if (product == null) {
            product = productDataManager.getDefaultProduct()
        }
        val _product = product
        Logger.info("product: $_product")
    }
}
