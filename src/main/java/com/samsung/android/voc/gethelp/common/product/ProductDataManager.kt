/*
 * Keeps one process-wide product list and a default product, refreshes them from a repository on
 * an IO coroutine scope, and tells java.util.Observable observers about changes with a Bundle. In
 * that Bundle, "notifyType" 1 means a list refresh and 2 means a detail result or a detail error.
 * A list refresh rebuilds productDataList with the default product first, then pushes category
 * names to the SMP app filter on the main thread before notifying. The device name is read from
 * Settings.Global and exposed as LiveData, which a broadcast receiver keeps current. Until
 * setDefaultProductData runs, defaultProductId is -1, so no list entry is treated as the default.
 */
package com.samsung.android.voc.gethelp.common.product

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.sdk.smp.SmpAppFilter
import com.samsung.android.sdk.smp.SmpException
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.myproduct.ProductData
import java.util.Observable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only Holder constructs this. The SupervisorJob in the default scope keeps one failed launch from
 * cancelling the other launched requests.
 */
class ProductDataManager private constructor(
    private val repository: ProductDataRepository = ProductDataRepository(),
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineDispatcher + SupervisorJob())
) :
    Observable() {

    companion object {
        private const val TAG = "ProductDataManager"

        @JvmStatic
        fun getInstance(): ProductDataManager {
            return Holder.getInstance()
        }

        /**
         * Falls back from the product's modelName to the device model name, then to an empty
         * string.
         */
        fun getAliasName(prdData: ProductData?): String {
            return prdData?.modelName ?: DeviceInfo.getModelName() ?: ""
        }

        /**
         * A non-empty Settings name wins. The alias is used only when the Settings name is empty
         * and the alias is non-empty; for example, Settings "" with alias "X" gives "X".
         */
        fun getProductName(prdData: ProductData?): String {
            val productName = getInstance().loadProductName()
            if (prdData != null && productName.isEmpty() && prdData.aliasName != null && prdData.aliasName!!.isNotEmpty()) {
                return prdData.aliasName!!
            }
            return productName
        }

        /**
         * Always true, so the Settings reads and the receiver registration below always take their
         * enabled branch.
         */
        fun supportPhoneNameListening(): Boolean {
            return true
        }
    }

    /**
     * Changed only by setDefaultProductData and updateDetailInfo.
     */
    var defaultProduct: ProductData? = null
        private set

    /**
     * A copy-on-write list lets readers iterate while a coroutine rebuilds it, but clear and add
     * are separate steps, so a reader can briefly see it empty or partly filled.
     */
    val productDataList = CopyOnWriteArrayList<ProductData>()

    private val phoneNameChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            SCareLog.d(TAG, " phoneName is changed")
            // postValue is used because this update is not tied to the main thread.
            currentPhoneName.postValue(loadPhoneName(ContextProvider.getApplicationContext()))
        }
    }
    /**
     * The first access creates the LiveData and registers the receiver once. NONE means this lazy
     * has no locking, so that first access has to come from one thread.
     */
    private val currentPhoneName: MutableLiveData<String?> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData(loadPhoneName(ContextProvider.getApplicationContext())).apply {
            if (supportPhoneNameListening()) {
                ContextProvider.getApplicationContext().registerReceiver(
                    phoneNameChangedReceiver,
                    IntentFilter("com.android.settings.DEVICE_NAME_CHANGED")
                )
            }
        }
    }

    val currentPhoneNameLiveData: LiveData<String?>
        get() = currentPhoneName

    /**
     * Null when the feature is off or the setting is absent.
     */
    private fun loadPhoneName(context: Context) =
        if (supportPhoneNameListening()) {
            Settings.Global.getString(context.contentResolver, "device_name")
                .also { SCareLog.d(TAG, "load phone name from setting [$it]") }
        } else null

    private fun loadProductNameFromSettings(context: Context) =
        if (supportPhoneNameListening()) {
            Settings.Global.getString(context.contentResolver, "default_device_name")
                .also { SCareLog.d(TAG, "load model name from setting [$it]") }
        } else null

    fun loadProductName() =
        loadProductNameFromSettings(ContextProvider.getApplicationContext()) ?: ""

    /**
     * True only for the default product's id and only when a device name was read. Reading
     * currentPhoneName here also triggers its lazy setup.
     */
    fun phoneNameSupported(productId: Long): Boolean {
        SCareLog.v(TAG, " phoneNameSupported $productId  - $defaultProductId ${currentPhoneName.value}")
        return defaultProductId == productId && currentPhoneName.value != null
    }

    fun setDefaultProductData(productDataDetail: ProductData) {
        // An empty state gets "SUPPORT" and the id Integer.MAX_VALUE, so later lookups by id can
        // match it.
        if (productDataDetail.state.length == 0) {
            productDataDetail.state = "SUPPORT"
            productDataDetail.productId = Integer.MAX_VALUE.toLong()
        }
        defaultProduct = productDataDetail
        // After this the list holds only the default product.
        productDataList.apply {
            clear()
            add(productDataDetail)
        }
    }

    val defaultProductId: Long
        get() = defaultProduct?.productId ?: -1L

    fun getCallCenterList() = defaultProduct?.callCenterList ?: emptyList()

    fun getProductData(productId: Long): ProductData? {
        // A negative id returns null with no fallback. An unmatched non-negative id falls back to
        // defaultProduct, which may itself be null. For example, an empty list, id 5 and a set
        // default return the default.
        return if (productId < 0) null else productDataList.firstOrNull { it.productId == productId }
            ?: run {
                SCareLog.e("Failed to find productData from productId, $productId")
                SCareLog.d(TAG, "current productDataList - $productDataList")
                if (defaultProduct == null) {
                    SCareLog.i(TAG, "productDataList is empty and defaultProduct is null.")
                }
                defaultProduct
            }
    }

    @JvmOverloads
    fun getProductDataList(refresh: Boolean = false): List<ProductData> {
        val manager = ConfigurationDataManager.getInstance()
        if (manager.hasFeature(Feature.MYPRODUCTS) && refresh) {
            requestUpdateData(true)
        }

        return if (manager.hasFeature(Feature.MYPRODUCTS)) productDataList else ArrayList<ProductData>()
    }

    /**
     * Every emitted result, success or failure, updates the SMP filter and sends notifyType 1 on
     * the main thread. A failure leaves the list untouched.
     */
    private fun requestUpdateData(cached: Boolean) =
        coroutineScope.launch {
            repository
                .requestUpdateData(cached)
                .collect { result ->
                    if (result.isSuccess) {
                        updateProductDataList(result.getOrNull() ?: emptyList())
                    } else if (result.isFailure) {
                        SCareLog.d(TAG, "response " + result.toString())
                    }
                    withContext(Dispatchers.Main) {
                        setRegisteredCategoryForSmpAppFilter()
                        setChanged()
                        val bundle = Bundle().apply {
                            putInt("notifyType", 1)
                        }
                        notifyObservers(bundle)
                    }
                }
        }

    /**
     * Null entries are dropped. An entry whose id equals the default id is replaced by the current
     * defaultProduct object at index 0. For example, [A(3), D(7), B(9)] with default id 7 gives
     * [default, A, B]. If no entry matches, the default is left out.
     */
    internal fun updateProductDataList(list: List<ProductData?>) {
        productDataList.apply {
            clear()
            list.forEach { productData ->
                if (isDefaultProduct(productData)) {
                    defaultProduct?.let { add(0, it) }
                } else {
                    productData?.let { add(it) }
                }
            }
        }
    }

    private fun isDefaultProduct(productData: ProductData?) =
        productData != null && productData.productId == defaultProductId

    /**
     * A ServerError is reported with its code. Any other failure goes through
     * updateDetailInfo(null), so observers still get notifyType 2, with no productId.
     */
    fun requestProductDetailData(productId: Long) =
        coroutineScope.launch {
            val response = repository.requestProductDetailInfo(productId)
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    updateDetailInfo(response.getOrNull())
                } else if (response.isFailure) {
                    val error = response.exceptionOrNull()
                    if (error is ServerError) {
                        notifyDetailError(error.errorCode)
                    } else {
                        updateDetailInfo(null)
                    }
                }
            }
        }

    internal fun notifyDetailError(errorCode: Int) {
        SCareLog.e("ProductDataManager", "notifyDetailError() : errorCode : $errorCode")
        setChanged()
        val bundle = Bundle().apply {
            putInt("notifyType", 2)
            putInt("errorCode", errorCode)
        }
        notifyObservers(bundle)
    }

    /**
     * The four fields are copied into the existing object, so anyone holding that object sees
     * them. The list is searched first, then the default. A null item or an id with no match still
     * sends a notification.
     */
    internal fun updateDetailInfo(item: ProductData?) {
        val productId = item?.productId ?: -1L
        item?.let {
            // Only the product whose id matches receives these fields.
            val data = (productDataList.firstOrNull { it.productId == productId }
                ?: defaultProduct?.takeIf { it.productId == productId })?.also { productData ->
                productData.state = item.state
                productData.featureData = item.featureData
                productData.symptoms = item.symptoms
                productData.serviceOrder = item.serviceOrder

                if (defaultProduct?.productId == productData.productId) defaultProduct =
                    productData
            }
            SCareLog.debug(TAG, "$data")
        }

        notifyDetail(productId)
    }

    /**
     * An id of -1 leaves out the "productId" key, so observers get no specific product.
     */
    fun notifyDetail(productId: Long) {
        setChanged()
        val bundle = Bundle().apply {
            putInt("notifyType", 2)
            if (productId != -1L) putLong("productId", productId)
        }
        notifyObservers(bundle)
    }

    /**
     * Joins the non-empty category names of the list in order. If the result is empty, nothing is
     * set and the filter keeps its earlier value.
     */
    internal fun setRegisteredCategoryForSmpAppFilter() {
        val builder = StringBuilder("")
        productDataList.forEachIndexed { i, product ->
            // only an empty category name is contained in ""
            if (!"".contains(product.categoryName)) {
                // The separator is added only after something was already appended. For
                // example, ["A", "B"] gives "A¶B".
                if (builder.isNotEmpty()) {
                    builder.append("¶")
                }
                builder.append(product.categoryName)
            }
        }
        val productCategory = builder.toString()

        if (!TextUtils.isEmpty(productCategory)) {
            try {
                SmpAppFilter.set(
                    BaseApplication.instance,
                    "p_ProductCategory",
                    productCategory
                )
            } catch (e: SmpException.NullArgumentException) {
                // SMP errors are only logged, so a failed filter update does not stop the
                // notification that follows it in requestUpdateData.
                SCareLog.e(TAG, e.message, e)
            } catch (e: SmpException.IllegalStateException) {
                SCareLog.e(TAG, e.message, e)
            } catch (e: SmpException.DBException) {
                SCareLog.e(TAG, e.message, e)
            }
        }

    }

    /**
     * The instance is created when Holder is first used, which the JVM's class initialization does
     * once.
     */
    private object Holder {
        private val instance =
            ProductDataManager()

        fun getInstance() = instance
    }
}
