/*
 * Keeps product data from a ProductRepository for a help screen and reloads it on request or when
 * a local broadcast arrives. On creation it starts the repository's product observation and
 * polling, then registers a receiver for the service-tracking-history refresh action. The product
 * LiveData comes from the repository unchanged and also feeds a derived default-device flag. When
 * the broadcast arrives, the receiver force-refreshes the product currently held in productData.
 * onCleared unregisters the receiver.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.myproduct.common.isDefaultProduct
import unnamed.ProductRepository
import unnamed.TaggedLogger

class GetHelpProductViewModel(
   application: Application,
    val productRepository: ProductRepository,
    private val localBroadcastManager: LocalBroadcastManager
) : AndroidViewModel(application) {

    /**
     * Builds the repository from the application and takes the process-wide LocalBroadcastManager,
     * so a caller only has to supply the application.
     */
    constructor(application: Application) :
        this(application, ProductRepository(application), LocalBroadcastManager.getInstance(application))

    private val logger by lazy {
        TaggedLogger().apply { setTag("GetHelpProductViewModel") }
    }

    private var receiver: BroadcastReceiver? = null

    val productData = productRepository.productData()

    val productStatus = productRepository.productStatus()

    val product: LiveData<ProductData> get() = productData

    /**
     * Recomputed on every productData emission; it has no value until productData has one.
     */
    val isDefaultDevice: LiveData<Boolean> = productData.map { it.isDefaultProduct() }

    /**
     * Property initializers above run first, so productData already exists when polling starts and
     * the receiver later reads it.
     */
    init {
        productRepository.observeProducts()
        productRepository.schedulePolling()
        registerReceiver()
    }

    private fun registerReceiver() {
        if (TaggedLogger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "initBR")
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY" == intent.action) {
                    if (TaggedLogger.isDebugEnabled()) {
                        Log.d(logger.getTag(), logger.getPrefix() + "onReceive ACTION_REFRESH_SERVICE_TRACKING_HISTORY")
                    }
                    // Uses whatever product is loaded at broadcast time; if nothing is loaded yet,
                    // the broadcast is ignored.
                    productData.value?.productId?.let {
                        // forceRefresh is set only on this path; the two public refresh methods
                        // below call refresh without it.
                        productRepository.refresh(it, forceRefresh = true)
                    }
                }
            }

        }
        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY")
        }
        localBroadcastManager.registerReceiver(receiver!!, intentFilter)
    }

    fun setCurrentProduct(productId: Long) {
        productRepository.refresh(productId)
    }

    fun refreshProduct(productId: Long) {
        productRepository.refresh(productId)
    }

    override fun onCleared() {
        super.onCleared()
        // Nulling the field after unregistering keeps a second onCleared from unregistering again
        // and drops the reference to the receiver.
        receiver?.let {
            LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(it)
            receiver = null
        }
    }
}
