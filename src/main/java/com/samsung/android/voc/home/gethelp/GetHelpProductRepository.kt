/*
 * Exposes the user's product list and one selected product as LiveData, fed by
 * ProductDataManager's Observable notifications. Construction registers an observer and fills the
 * list, and clear() unregisters the observer. The load methods either post cached product data at
 * once or ask the manager for a fetch. The fetch result comes back later through the observer as a
 * list or detail notification. When a refreshed list no longer holds the selected product,
 * getNextProductId picks a replacement. A "not found" detail error shows a toast and refreshes the
 * list.
 */
package com.samsung.android.voc.home.gethelp

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.getProductDataManager
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.product.ProductDataCompat
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.myproduct.common.isDefaultProduct
import com.samsung.android.voc.myproduct.common.ProductDataManager
import java.util.Observable
import java.util.Observer
import kotlin.LazyThreadSafetyMode

class GetHelpProductRepository(
    private val context: Context
) {

    private val logger: Logger by lazy {
        Logger().apply {
            tag = GetHelpProductRepository::class.java.simpleName
        }
    }

    private val _product: MutableLiveData<ProductData> = MutableLiveData()

    val product: LiveData<ProductData>
        get() = _product

    /**
     * Initialized without synchronization; its first access is the addObserver call made during
     * construction.
     */
    private val productManager: ProductDataManager by lazy(LazyThreadSafetyMode.NONE) {
        ProductDataManager.instance
    }

    private val _productList: MutableLiveData<List<ProductData>> = MutableLiveData()

    val productList: LiveData<List<ProductData>>
        get() = _productList

    /**
     * Scans the whole list and returns false for a null id or when no entry matches.
     */
    private fun isExistedProductId(productId: Long?): Boolean {
        for (data in getProductDataManager().productDataList) {
            if (productId != null && data.productId == productId) {
                return true
            }
        }
        return false
    }

    /*
    * 삭제된 productId 보다 큰 id 중 가장 가까운 Product를 리스트에서 찾는다.
    * 찾지 못하면 리스트의 마지막 Product를 사용한다.
    * */
    private fun getNextProductId(productId: Long): Long {
        // Example: if product 7 was deleted, the search starts at 8 and takes the first entry in
        // list order whose id is 8 or more and that is not the default product.
        val nextProductId = productId + 1
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "getNextProductId[$productId][$nextProductId]")
        }

        for (data in getProductDataManager().productDataList) {
            val checkId = data.productId
            if (checkId >= nextProductId && !data.isDefaultProduct()){
                // Side effect: the match is also loaded, so it is either posted directly or
                // requested as a detail fetch.
                loadCurrentDevice(data.productId)
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "find next product [$data]")
                }
                return data.productId
            }
        }

        // Fallback when nothing qualifies. The last list entry is used even if its id is lower or
        // it is the default product.
        val lastPosition: Int = getProductDataManager().productDataList.size - 1
        val lastProductId = getProductDataManager().productDataList.get(lastPosition).productId
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "failed to find next product [$lastProductId]")
        }
        loadCurrentDevice(lastProductId)
        return lastProductId
    }

    private val productDataObserver: Observer = object : Observer {
        override fun update(observable: Observable, arg: Any?) {
            if (arg is Bundle) {
                // The values follow the comments below: 1 means the list changed and 2 means one
                // product's detail arrived or failed.
                when (arg.getInt("notifyType", -1)) {
                    // VAL_NOTIFY_LIST
                    1 -> {
                        if (Logger.ENABLED) {
                            Log.d(logger.tagInfo, logger.preLog + "productDataObserver VAL_NOTIFY_LIST ")
                        }
                        // An empty list posts nothing, so observers keep the previous list and
                        // selection.
                        if (productManager.productDataList.size > 0) {
                            if (Logger.ENABLED) {
                                Log.d(
                                    logger.tagInfo,
                                    logger.preLog + "productDataObserver productList size ${productManager.productDataList.size}"
                                )
                            }
                            _productList.postValue(productManager.productDataList)
                            // Runs only when a product is already selected. getNextProductId may
                            // post a value through loadCurrentDevice, and the value posted here
                            // comes after it, so this one is delivered last.
                            _product.value?.let {
                                val productId = it.productId
                                if (!isExistedProductId(productId)) {
                                    _product.postValue(
                                        productManager.getProductData(
                                            getNextProductId(
                                                productId
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // VAL_NOTIFY_DETAIL
                    2 -> {
                        val productId: Long = arg.getLong(
                            "productId", -1L
                        )
                        // -1 means the notification carries no product id, so the bundle is
                        // treated as a failed detail request.
                        if (productId != -1L) {
                            if (Logger.ENABLED) {
                                Log.d(logger.tagInfo, logger.preLog + "productDataObserver VAL_NOTIFY_DETAIL[$productId]")
                            }
                            val data = productManager.getProductData(productId)
                            // A detail notification for an id the manager no longer holds leaves
                            // the selection unchanged.
                            if(data != null) {
                                _product.postValue(data)
                            }
                        } else {
                            val errCode: Int = arg.getInt(
                                "errorCode", -1
                            )
                            if (Logger.ENABLED) {
                                Log.d(
                                    logger.tagInfo,
                                    logger.preLog + "productDataObserver VAL_NOTIFY_DETAIL ERROR_CODE [$errCode]"
                                )
                            }
                            handleProductDetailError(errCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so productDataObserver already exists when it is
     * registered. Moving this block above that property would register null.
     */
    init {
        addObserver()
        _productList.value = getProductDataManager().productDataList
    }

    private fun handleProductDetailError(errorCode: Int) {
        // Only 4085 (product not found) is handled; all other codes are ignored after logging.
        when (errorCode) {
            // product not found
            4085 -> {
                Toast.makeText(
                    context,
                    R.string.product_has_been_removed_massage,
                    Toast.LENGTH_SHORT
                ).show()
                // The list refresh triggers a list notification, which replaces the removed
                // selection through getNextProductId.
                loadProductList()
            }
        }
    }

    fun loadDefaultDevice() {
        // postValue lets this run off the main thread. A placeholder default product is posted
        // when the manager has none.
        _product.postValue(
            if (getProductDataManager().defaultProduct != null) {
                getProductDataManager().defaultProduct
            } else {
                ProductDataCompat.createDefaultProduct()
            }
        )
    }

    /**
     * Only a cached entry that already has feature data is posted directly. Otherwise a detail
     * request is sent, and the result arrives as a detail notification. With notify set, the
     * manager is also asked to send a detail notification, which the observer handles by posting
     * the data again.
     */
    fun loadCurrentDevice(productId: Long, notify: Boolean = false) {
        for (data in productManager.productDataList) {
            val checkId = data.productId
            if (productId == checkId && data.getHasFeatureData()) {
                _product.postValue(data)
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "load saved product[$data]")
                }
                if (notify) {
                    productManager.notifyDetail(productId)
                }
                return
            }
        }

        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "loadCurrentDevice- request  product[$productId]")
        }
        // An id of 0 is treated as invalid: nothing is posted and nothing is requested.
        if (productId != 0L) {
            productManager.requestProductDetailData(productId)
        } else {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "product ID is invalid. ID = $productId")
            }
        }
    }

    fun loadProductList() {
        // The result comes back asynchronously as a list notification, not as a return value.
        productManager.requestUpdateData()
    }


    fun removeProduct(id: Long) {
        // The selection is not changed here; it is replaced only when a later list notification no
        // longer contains its id.
        productManager.requestRemoveProduct(id)
    }

    /**
     * Owners must call this when they are done. Otherwise the manager keeps the observer, and
     * through it this repository and its Context.
     */
    fun clear() {
        productManager.deleteObserver(productDataObserver)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "clear")
        }
    }

    private fun addObserver() {
        productManager.addObserver(productDataObserver)
    }

}
