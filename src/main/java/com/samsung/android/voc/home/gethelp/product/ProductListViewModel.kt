/*
 * Holds the product list screen's state, exposing the repository's productList and forwarding
 * current-product changes and removals to it. The repository is created with this view model and
 * cleared in onCleared.
 */
package com.samsung.android.voc.home.gethelp.product

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.gethelp.GetHelpProductRepository

class ProductListViewModel(application: Application) : AndroidViewModel(application) {
    private val logger: Logger by lazy {
        Logger().apply { tag = "ProductListViewModel" }
    }

    val productRepository = GetHelpProductRepository(application.applicationContext)
    val productList: LiveData<List<ProductData>>
    var switchPopupSelectedId: Long = -1L

    init {
        // This is the repository's own LiveData reference, so observers see its updates directly.
        productList = productRepository.productList
    }

    fun setCurrentProduct(productId: Long) {
        productRepository.loadCurrentDevice(productId, true)
    }

    fun removeProduct(productId: Long) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "removeProduct[$productId]")
        }
        productRepository.removeProduct(productId)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the repository when the view model is discarded.
        productRepository.clear()
    }

}
