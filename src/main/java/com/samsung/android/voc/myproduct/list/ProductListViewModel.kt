/*
 * Keeps the selection, loading and progress state for a product list screen, and passes list,
 * status, remove and fetch calls to the repository. The selected product id uses -1 to mean no
 * selection, and hasSelectedProduct maps that to a boolean. Calling setInProgress(false) also
 * clears the selection before it posts the new progress value. The products and productStatus
 * getters call the repository again on every read.
 */
package com.samsung.android.voc.myproduct.list

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.voc.common.util.TagLogger
import com.samsung.android.voc.myproduct.repository.ProductRepository

class ProductListViewModel(application: Application, val productRepository: ProductRepository) :
    AndroidViewModel(application) {
    private val loadingFlag = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingFlag

    private val logger by lazy { TagLogger().apply { setTag("ProductListViewModel") } }

    private val _progress: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData(false) }
    val selectedProductIdState: MutableLiveData<Long> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData(-1L) }

    /**
     * A new mapped LiveData is built on every read of this property, so an observer should keep
     * the instance it subscribed to.
     */
    val hasSelectedProduct: LiveData<Boolean>
        get() = selectedProductIdState.map { productId ->
            productId != -1L
        }

    val selectedProductId: Long
        get() {
            return selectedProductIdState.value ?: -1L
        }

    val selectedProductState: LiveData<Long>
        get() = selectedProductIdState

    val products: LiveData<MutableList<Product>>
        get() = productRepository.getProducts()

    val productStatus: LiveData<Pair<Int, String>>
        get() = productRepository.getProductStatus()

    fun removeProduct(pid: Long) {
        if (TagLogger.isLoggable()) {
            Log.d(logger.tag, "${logger.prefix}removeProduct[$pid]")
        }
        productRepository.removeProduct(pid)
    }

    fun fetchProduct(pid: Long) = productRepository.fetchProduct(pid, true)

    fun setSelectedProductId(productId: Long) {
        // postValue delivers on the main thread later, so selectedProductId read right after this
        // call can still return the previous id.
        selectedProductIdState.postValue(productId)
    }

    fun getProgress(): LiveData<Boolean> {
        return _progress
    }

    fun setLoading(isLoading: Boolean) {
        // Uses setValue, so unlike the postValue setters in this class it must be called on the
        // main thread.
        loadingFlag.value = isLoading
    }

    fun setInProgress(inProgress: Boolean) {
        if (!inProgress) {
            // The selection is cleared first, so observers of the selection see -1 before progress
            // turns false.
            setSelectedProductId(-1L)
        }
        _progress.postValue(inProgress)
    }

    fun isNotInProgress(): Boolean {
        // Returns true when progress is false or has no value; because progress is posted, a value
        // that was just set may not show here yet.
        return getProgress().value != true
    }
}
