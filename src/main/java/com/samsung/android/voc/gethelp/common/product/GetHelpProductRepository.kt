/*
 * Keeps two caller-supplied state flows, the selected product and the product list, in step with
 * ProductDataManager by registering an observer on it. init must be called before anything else:
 * it registers the observer, stores both flows and seeds the list, and clear removes the observer
 * again. A list notification (type 1) republishes the list and, when the selected product's id is
 * no longer in it, picks a replacement through getNextProductId, which may itself publish a cached
 * product or request detail data. A detail notification (type 2) publishes the product looked up
 * by the id carried in the bundle. Reads go through both the injected manager and the singleton
 * returned by getInstance().
 */
package com.samsung.android.voc.gethelp.common.product

import android.os.Bundle
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.R
import com.samsung.android.voc.myproduct.ProductData
import java.util.Observer
import kotlinx.coroutines.flow.MutableStateFlow

class GetHelpProductRepository(private val productDataManager: ProductDataManager) {
    /**
     * Null until init assigns it; every write goes through ?. so an update arriving while it is
     * null is skipped.
     */
    private var _flowProduct: MutableStateFlow<ProductData?>? = null
    private var _flowProductList: MutableStateFlow<List<ProductData>>? = null
    private val productManager: ProductDataManager by lazy(LazyThreadSafetyMode.NONE) {
        ProductDataManager.getInstance()
    }
    /**
     * Only a Bundle argument is handled, and it is routed by its int "notifyType"; a missing key
     * gives -1, which falls into the empty else branch.
     */
    private val productDataObserver = Observer { observable, any ->
        if (any is Bundle) {
            when (any.getInt("notifyType", -1)) {
                // product list notification
                1 -> {
                    SCareLog.d(TAG, "productDataObserver VAL_NOTIFY_LIST ")
                    if (productManager.productDataList.isNotEmpty()) {
                        SCareLog.d(
                            TAG,
                            "productDataObserver productList size " + productManager.productDataList.size
                        )
                        _flowProductList?.value = productManager.productDataList
                        // With no selection the id is treated as 0, so a replacement is chosen
                        // unless the list holds a product whose id is 0.
                        val productId = _flowProduct?.value?.productId ?: 0L
                        if (!isExistedProductId(productId)) {
                            // getNextProductId may already publish a product through
                            // loadCurrentDevice; a non-null result of getProductData then
                            // overwrites that value.
                            productManager.getProductData(
                                getNextProductId(productId, _flowProduct)
                            )?.let {
                                _flowProduct?.value = it
                            }
                        }
                    }
                }
                // product detail notification
                2 -> {
                    val productId = any.getLong("productId", -1L)
                    // -1 is the getLong default, so it means the bundle carried no productId; a
                    // toast is shown and nothing is published.
                    if (productId == -1L) {
                        SMToast.showText(R.string.basic_invalid_product)
                        return@Observer
                    }
                    SCareLog.d(TAG, "productDataObserver VAL_NOTIFY_DETAIL[$productId]")
                    val product = productManager.getProductData(productId)
                    if (product != null) {
                        _flowProduct?.value = product
                    }
                }
                else -> {}
            }
        }
    }

    fun init(
        flowProduct: MutableStateFlow<ProductData?>,
        flowProductList: MutableStateFlow<List<ProductData>>
    ) {
        addObserver()
        _flowProduct = flowProduct
        _flowProductList = flowProductList
        // The list flow is seeded at once so observers get the current list before any
        // notification arrives.
        flowProductList.value = productDataManager.productDataList
    }

    /**
     * Publishes the manager's default product, or dummyInstance when there is none, so this path
     * never writes null.
     */
    fun loadDefaultDevice(flowProduct:  MutableStateFlow<ProductData?>?) {
        val product: ProductData? = productDataManager.defaultProduct
        if (product != null) {
            flowProduct?.value = product
        } else {
            flowProduct?.value = ProductData.dummyInstance()
        }
    }

    /**
     * Linear scan that skips null entries; a null productId always yields false.
     */
    private fun isExistedProductId(productId: Long?): Boolean {
        productDataManager.productDataList.forEach {
            val tempId = it?.productId
            if (productId != null && tempId == productId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first id in list order that is at least productId + 1, not the smallest such id.
     * Example: ids [3, 7, 9] and productId 5 give id 6; 3 is skipped and 7 is loaded and returned.
     * With no match it falls back to the last entry, and if that entry is null it loads the
     * default device and returns defaultProductId.
     */
    private fun getNextProductId(
        productId: Long,
        flowProduct: MutableStateFlow<ProductData?>?
    ): Long {
        val id = productId + 1
        productDataManager.productDataList.forEach {
            if (it != null && it.productId >= id) {
                loadCurrentDevice(it.productId, flowProduct)
                return it.productId
            }
        }
        val index =
            if (productDataManager.productDataList.isNotEmpty()) productDataManager.productDataList.size - 1 else 0
        val p = productDataManager.productDataList[index]?.productId
        return if (p != null) {
            loadCurrentDevice(p, flowProduct)
            p
        } else {
            loadDefaultDevice(flowProduct)
            productDataManager.defaultProductId
        }
    }

    /**
     * A listed product is published directly only when it already has feature data; otherwise
     * detail data is requested from the manager, except for id 0, which is only logged.
     */
    private fun loadCurrentDevice(
        productId: Long,
        flowProduct: MutableStateFlow<ProductData?>?
    ) {
        productManager.productDataList.forEach {
            if (it != null && productId == it.productId && it.hasFeatureData()) {
                flowProduct?.value = it
                SCareLog.d(TAG, "load saved product[$it]")
                return
            }
        }
        SCareLog.d(TAG, "loadCurrentDevice- request  product[$productId]")
        if (productId != 0L) {
            productManager.requestProductDetailData(productId)
        } else {
            SCareLog.d(TAG, "product ID is invalid. ID = $productId")
        }
    }

    private fun addObserver() {
        productManager.addObserver(productDataObserver)
    }

    /**
     * Undoes the observer registration made in init; the view model calls this from onCleared.
     */
    fun clear() {
        productManager.deleteObserver(productDataObserver)
        SCareLog.d(TAG, "clear")
    }

    companion object {
        private const val TAG = "GetHelpProductRepository"
    }
}
