package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.home.gethelp.GetHelpProductRepository
import com.samsung.android.voc.myproduct.common.ProductState
import com.samsung.android.voc.myproduct.common.getProductState

/**
 * The current product of the get-help screen (only the members its callers use), kept by the
 * get-help product repository: the default device first, then the product chosen by id.
 */
class ProductRepository(context: Context) {
    private val repository = GetHelpProductRepository(context)

    fun productData(): LiveData<ProductData> = repository.product

    fun getProductData(): LiveData<ProductData> = productData()

    fun productStatus(): LiveData<ProductState> = repository.product.map { it.getProductState() }

    fun observeProducts() {
        repository.loadDefaultDevice()
    }

    fun schedulePolling() {
        repository.loadProductList()
    }

    fun refresh(productId: Long, forceRefresh: Boolean = false) {
        repository.loadCurrentDevice(productId, forceRefresh)
    }
}
