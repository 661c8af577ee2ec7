/*
 * Keeps a get-help view model's product list and selected product in step with the product data
 * manager. An Observer registered at construction receives Bundle notifications and posts either
 * the refreshed list (with a replacement selection if the selected product is gone) or a freshly
 * loaded product detail. The load methods start manager requests whose results return through that
 * observer, and clear() must be called to detach it.
 */
package com.samsung.android.voc.app.home.gethelp

import android.os.Bundle
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.ProductDataManager
import com.samsung.android.voc.report.R
import java.util.Observable
import java.util.Observer
import kotlin.LazyThreadSafetyMode

/**
 * Holds two manager references. The injected productDataManager serves the membership checks, the
 * next-id scan and the default product. The lazily fetched singleton productManager serves the
 * observer, loading and registration. The two agree only if the caller injects the singleton.
 */
class GetHelpProductRepository(private val viewModel: GetHelpProductViewModel, private val productDataManager: ProductDataManager) {
    private val productManager: ProductDataManager by lazy(LazyThreadSafetyMode.NONE) {
        ProductDataManager.getInstance()
    }

    /**
     * Runs on whatever thread the manager notifies from, so it only updates the view model through
     * postValue.
     */
    private val productDataObserver: Observer = object : Observer {
        override fun update(observable: Observable?, o: Any?) {
            if (o is Bundle) {
                // 1: product list updated, 2: product detail updated
                when (o.getInt("notifyType", -1)) {
                    // List update. It is ignored when the list is empty, so the previously posted
                    // list and selection stay in place.
                    1 -> {
                        SCareLog.d(TAG, "productDataObserver VAL_NOTIFY_LIST ")
                        if (productManager.productDataList.size > 0) {
                            SCareLog.d(TAG, "productDataObserver productList size " + productManager.productDataList.size)
                            viewModel.productList.postValue(productManager.productDataList)
                            // With no current selection the id becomes 0, which matches nothing
                            // unless a product has id 0, so a new product is picked.
                            val oldProductId = viewModel.product.value?.productId ?: 0L
                            if (!isExistedProductId(oldProductId)) {
                                // getNextProductId may already post a product via
                                // loadCurrentDevice. This post comes after it, so getProductData's
                                // result, possibly null, is the value that wins.
                                viewModel.product.postValue(productManager.getProductData(getNextProductId(oldProductId)))
                            }
                        }
                    }
                    2 -> {
                        // -1 marks a missing productId key.
                        val productId = o.getLong("productId", -1L)
                        if (productId != -1L) {
                            SCareLog.d(TAG, "productDataObserver VAL_NOTIFY_DETAIL[$productId]")
                            val productData = productManager.getProductData(productId)
                            if (null != productData) {
                                viewModel.product.postValue(productData)
                            }
                        } else {
                            // A detail notice without an id shows an invalid-product toast instead
                            // of changing the selection.
                            SMToast.showText(R.string.myproduct_invalid_product)
                        }
                    }
                }
            }
        }
    }

    init {
        addObserver()

        // Assigned through value rather than postValue, so the repository must be constructed on
        // the main thread.
        viewModel.productList.value = productDataManager.productDataList
    }

    /**
     * Linear scan over the injected manager's list; a null id always returns false.
     */
    private fun isExistedProductId(productId: Long?): Boolean {
        for (productData in productDataManager.productDataList) {
            if (productId != null && productData.productId == productId) {
                return true
            }
        }
        return false
    }

    /**
     * Picks the first entry, in list order, whose id is at least oldProductId + 1. For example,
     * old id 5 with ids [3, 7, 9] gives 7. With no such entry it falls back to the last entry, so
     * [3, 4] gives 4. The chosen id is also passed to loadCurrentDevice.
     */
    private fun getNextProductId(oldProductId: Long): Long {
        val newProductId = oldProductId + 1
        for (productData in productDataManager.productDataList) {
            if (productData.productId >= newProductId) {
                loadCurrentDevice(productData.productId)
                return productData.productId
            }
        }
        val newProductIndex = productDataManager.productDataList.size - 1
        val firstProductId = productDataManager.productDataList[newProductIndex].productId
        loadCurrentDevice(firstProductId)
        return firstProductId
    }

    fun loadDefaultDevice() {
        // Falls back to dummy data when no default product is set, instead of leaving the current
        // selection unchanged.
        val productData = if (productDataManager.defaultProduct != null) {
            productDataManager.defaultProduct
        } else {
            ProductData.getDummyData()
        }

        viewModel.product.postValue(productData)
    }

    fun loadCurrentDevice(productId: Long) {
        // filter only serves as a loop. The return inside the lambda leaves loadCurrentDevice at
        // the first product with this id that has feature data, and the filtered list is
        // discarded.
        productManager.productDataList.filter { productData ->
            (productData.productId == productId && productData.hasFeatureData()).also {
                if (it) {
                    viewModel.product.postValue(productData)
                    SCareLog.d(TAG, "load saved product[$productData]")
                    return
                }
            }
        }
        SCareLog.d(TAG, "loadCurrentDevice- request  product[" + productId + "]")
        // Without a cached entry that has feature data, a non-zero id asks the manager for detail,
        // which the observer handles as a type 2 notice. Id 0 is only logged.
        if (productId != 0L) {
            productManager.requestProductDetailData(productId)
        } else {
            SCareLog.d(TAG, "product ID is invalid. ID = $productId")
        }
    }

    fun loadProductList() {
        // The refreshed list reaches the view model only through the observer's list branch.
        productManager.requestUpdateData()
    }

    private fun addObserver() {
        productManager.addObserver(productDataObserver)
    }

    /**
     * Detaches the observer from the singleton; without this the manager keeps referencing this
     * repository and its view model.
     */
    fun clear() {
        productManager.deleteObserver(productDataObserver)
        SCareLog.d(TAG, "clear")
    }

    companion object {
        private const val TAG = "GetHelpProductRepository"
    }
}
