/*
 * Keeps the app's in-memory list of registered products as a process-wide singleton and tells
 * listeners about changes through java.util.Observable. Requests go out through ApiManager with
 * one shared VocEngine listener. Responses for the product list, detail info and EULA go to
 * updateData, updateDetailInfo and setEulaSmpAppFilter, and a deletion triggers a fresh list
 * request. The list entry flagged as the current device is swapped for the stored default product,
 * so setDefaultProductData should run before a list response arrives. Observers get a Bundle whose
 * "notifyType" is 1 after a list update and 2 after a detail result or error.
 */
package com.samsung.android.voc.myproduct.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.sdk.smp.SmpAppFilter
import com.samsung.android.sdk.smp.SmpException
import com.samsung.android.voc.R
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.di.extension.getDefaultPreferences
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.product.ProductDataCompat
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType
import java.util.Observable
import java.util.concurrent.CopyOnWriteArrayList

class ProductDataManager
	private constructor() : Observable() {
	companion object {
		private val TAG = "ProductDataManager"
		/**
		 * Volatile so a thread that reads a non-null value outside the lock also sees the fully
		 * built instance.
		 */
		@Volatile
		private var dataManager: ProductDataManager? = null

		/**
		 * Number of registered products from which the list is regarded as full.
		 */
		private const val REGISTERED_PRODUCT_MAX_COUNT = 30

		/**
		 * Double-checked locking: the outer check skips the lock once the instance exists, and the
		 * inner check stops two threads that both passed the outer check from creating two
		 * instances.
		 */
		@JvmStatic
		val instance: ProductDataManager
			get() {
				if (dataManager == null) {
					synchronized(this) {
						if (dataManager == null) {
							dataManager = ProductDataManager()
						}
					}
				}
				return dataManager!!
			}

		@JvmStatic
		fun isPopSupported(): Boolean {
			return getConfigDataManager().hasFeature(Feature.POP)
		}
	}

	// Assigned only by setDefaultProductData and updateDetailInfo, and it stays null until the
	// first of these runs.
	var defaultProduct: ProductData? = null
		private set
	// CopyOnWriteArrayList lets the loops below iterate without ConcurrentModificationException
	// while network callbacks clear and refill the list. productDataList hands out this same
	// backing list, not a copy.
	private val _productDataList: MutableList<ProductData> = CopyOnWriteArrayList()
	// One listener serves every request this class makes, and it dispatches on the request type
	// alone.
	private val listener: VocEngine.IListener = object : VocEngine.IListener {
		override fun onServerResponse(
			transactionId: Int,
			requestType: RequestType,
			statusCode: Int,
			parameterMapList: List<Map<String, Any>>?
		) {
			MLog.debug("onServerResponse id " + transactionId + ", statusCode " + statusCode)
			when (requestType) {
				RequestType.GET_PRODUCT_LIST -> updateData(parameterMapList, transactionId)
				RequestType.GET_PRODUCT_DETAIL_INFO -> updateDetailInfo(transactionId)
				RequestType.GET_PRODUCT_EULA -> setEulaSmpAppFilter(parameterMapList)
				// A deletion re-fetches the list with caching disabled, so the removed product is
				// gone after the next updateData.
				RequestType.DELETE_PRODUCT -> requestUpdateData(false)
				else -> {}
			}
		}

		override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
		override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
		override fun onException(
			transactionId: Int,
			requestType: RequestType,
			statusCode: Int,
			errorCode: Int,
			errorMessage: String?
		) {
			when (requestType) {
				// A failed list request still goes through updateData, so observers get notifyType
				// 1 on failure too. The list is replaced only if parsing the stored response
				// yields a list.
				RequestType.GET_PRODUCT_LIST -> updateData(null, transactionId)
				RequestType.GET_PRODUCT_DETAIL_INFO -> notifyDetailError(errorCode)
				RequestType.GET_PRODUCT_EULA -> setEulaSmpAppFilter(null)
				else -> {}
			}
		}
	}

	// A product with an empty status is treated as supported and gets productId Int.MAX_VALUE
	// (2147483647), which then matches in defaultProductId and getProductData. The whole list is
	// reset to hold just this product.
	fun setDefaultProductData(productDataDetail: ProductData) {
		if (TextUtils.isEmpty(productDataDetail.status)) {
			productDataDetail.status = ProductState.SUPPORT.name
			productDataDetail.productId = Int.MAX_VALUE.toLong()
		}

		defaultProduct = productDataDetail
		_productDataList.clear()
		_productDataList.add(defaultProduct!!)
	}

	val defaultProductId: Long
		get() = if (defaultProduct != null) defaultProduct!!.productId else -1
	// Both a missing default product and a null state map to UNSUPPORT.
	val defaultProductState: ProductState
		get() = if (defaultProduct != null) defaultProduct!!.getProductState()
			?: ProductState.UNSUPPORT else ProductState.UNSUPPORT
	val callCenterList: List<Pair<String, String>>?
		get() = if (defaultProduct != null) defaultProduct!!.getCallCenterList() else null

	private val phoneNameChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			MLog.debug(" phoneName is changed")
			_currentPhoneName.postValue(loadPhoneName())
		}
	}

	// Lazy, so the settings broadcast receiver is registered only on first access and only on
	// Android R and above. On older versions the value stays null.
	private val _currentPhoneName: MutableLiveData<String?> by lazy {
		val `data`: MutableLiveData<String?> = MutableLiveData<String?>(loadPhoneName())

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			MLog.debug("register br")
			appContext().registerReceiver(
					phoneNameChangedReceiver,
					IntentFilter("com.android.settings.DEVICE_NAME_CHANGED")
			)
		}

		data
	}

	// Returns the user-set device name from global settings on R and above, otherwise null.
	private fun loadPhoneName(): String? {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			val name = Settings.Global.getString(appContext().contentResolver, "device_name")
			MLog.debug("load phone name from setting [$name]")
			return name
		}
		return null
	}

	fun loadProductNameFromSettings(): String? {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			val name = Settings.Global.getString(appContext().contentResolver, "default_device_name")
			MLog.debug("load model name from setting [$name]")
			return name
		}
		return null
	}
	val currentPhoneNameLiveData: LiveData<String?>
		get() = _currentPhoneName
	val currentPhoneName: String?
		get() = _currentPhoneName.value

	// Wi-Fi-only devices always report false, even when the default product lists call centers.
	fun hasCallCenter(): Boolean {
		val callCenterList = if (defaultProduct != null) defaultProduct!!.getCallCenterList() else null
		return !DeviceUtil.isWifiOnlyDevice() && callCenterList != null && !callCenterList.isEmpty()
	}

	fun getProductData(productId: Long): ProductData? {
		// Negative ids, such as the -1 that defaultProductId returns with no default product,
		// return null without a search or error log.
		if (productId < 0) {
			return null
		}
		for (productData in _productDataList) {
			if (productData.productId == productId) {
				return productData
			}
		}
		MLog.error("Failed to find productData from productId, $productId")
		MLog.info("current productDataList - $_productDataList")
		return null
	}

	val productDataList: List<ProductData>
		get() = getProductDataList(false)
	// The list counts as full at 30 entries, and every entry is logged only once that limit is
	// reached.
	val isMaxProductsReached: Boolean
		get() {
			Log.d(TAG, "isMaxProductsReached, size - " + _productDataList.size)
			val result = _productDataList.size >= REGISTERED_PRODUCT_MAX_COUNT
			if (result) {
				var i = 0
				for (productData in _productDataList) {
					MLog.debug(TAG, "isMaxProductsReached, data $i : $productData")
					i++
				}
			}
			return result
		}

	// The refresh is asynchronous, so the list returned here still holds the old contents.
	// Observers get notifyType 1 once the response has been applied. With MYPRODUCTS off, a new
	// empty list comes back and no request is sent.
	fun getProductDataList(requestUpdate: Boolean): List<ProductData> {
		val configDataManager: ConfigurationDataManager = getConfigDataManager()
		if (configDataManager.hasFeature(Feature.MYPRODUCTS) && requestUpdate) {
			requestUpdateData()
		}
		return if (configDataManager.hasFeature(Feature.MYPRODUCTS)) _productDataList else ArrayList<ProductData>()
	}

	// A null serial, or entries without a serial, never count as a match.
	fun isRegisteredProduct(serialNumber: String?): Boolean {
		if (serialNumber != null) {
			for (productData in _productDataList) {
				if (productData.serialNumber != null && serialNumber == productData.serialNumber) {
					return true
				}
			}
		}
		return false
	}

	// Returns true only for SUPPORT. ERROR shows the edit dialog and then returns false. READY,
	// DUPLICATED and UNSUPPORT show a toast. An id not found in the list returns false silently.
	// The default product's state is used when the id matches it or when MYPRODUCTS is off.
	fun checkProductState(activity: Activity?, productId: Long): Boolean {
		if (activity == null || activity.isFinishing || activity.isDestroyed()) {
			return false
		}

		var productState: ProductState? = null
		if (defaultProductId == productId || !getConfigDataManager().hasFeature(Feature.MYPRODUCTS)) {
			Log.d(TAG, "[checkProductState] default product state = " + defaultProductState)
			productState = defaultProductState
		} else {
			val productData: ProductData? = getProductData(productId)
			if (productData != null) {
				productState = productData.getProductState()
				Log.d(TAG, "[checkProductState] current product state = " + productState)
			}
		}
		if (productState != null) {
			when (productState) {
				ProductState.ERROR -> showProductInfoErrorDialog(activity, productId)
				ProductState.READY, ProductState.DUPLICATED, ProductState.UNSUPPORT -> {
					Toast.makeText(activity, productState.errorMessageRes, Toast.LENGTH_SHORT).show()
					return false
				}
				else -> {   // SUPPORT
					return true
				}
			}
		}
		return false
	}

	private fun showProductInfoErrorDialog(activity: Activity, productId: Long) {
		activity.alertDialog("ProductInfoError") {
			alertContext = activity
			actionBuilder = { builder ->
				builder.setTitle(R.string.product_registration_fail)
				builder.setMessage(R.string.product_check_product_info)
				builder.setPositiveButton(R.string.product_go_to_edit, null)
				builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
				builder
			}
			// Opens manual registration with the productId, so the failing product can be edited.
			actionPositive = { fragmentActivity: FragmentActivity?, dialogInterface: DialogInterface ->
				val bundle = Bundle()
				bundle.putLong("productId", productId)
				ActionUri.MY_PRODUCT_REGISTER_MANUAL.perform(fragmentActivity, bundle)
				dialogInterface.dismiss()
			}
		}
	}

	// This overload allows a cached response, while requestUpdateData(false) forces a server round
	// trip.
	fun requestUpdateData() {
		ApiManager.getInstance().request(listener, RequestType.GET_PRODUCT_LIST,
				null, true)
	}

	fun requestUpdateData(allowsCachedResponse: Boolean) {
		ApiManager.getInstance().request(listener, RequestType.GET_PRODUCT_LIST,
				null, allowsCachedResponse)
	}

	fun requestEulaDate() {
		// Sends the EULA request only while the "eulaDate" flag is unset, which
		// setEulaSmpAppFilter sets after a non-empty response, and only when signed in.
		if (!getDefaultPreferences().getBoolean("eulaDate", false) &&
				SamsungAccountUtil.isSignIn(appContext())) {
			ApiManager.getInstance().request(listener, RequestType.GET_PRODUCT_EULA,
					null, false)
		}
	}

	fun requestProductDetailData(productId: Long) {
		val inParameterMap: MutableMap<String, Any> = HashMap()
		inParameterMap["productId"] = productId
		ApiManager.getInstance().request(listener, RequestType.GET_PRODUCT_DETAIL_INFO, inParameterMap)
	}

	fun requestRemoveProduct(productId: Long) {
		val inParameterMap: MutableMap<String, Any> = HashMap()
		inParameterMap["productId"] = productId
		ApiManager.getInstance().request(listener, RequestType.DELETE_PRODUCT, inParameterMap)
	}

	// The response is read back from ApiManager by transactionId, and parameterMapList is not used
	// for the list. Example: a response [A(current device), B, C] becomes [default, B, C]. If
	// there is no default product, A is just dropped.
	private fun updateData(parameterMapList: List<Map<String, Any>>?, transactionId: Int) {
		MLog.debug("updateData")
		val productDataList: List<ProductData>? =
			ProductDataCompat.parseProductDataList(ApiManager.getInstance().getResponse(transactionId))

		if (productDataList != null) {
			_productDataList.clear()
			for (productData in productDataList) {
				MLog.debug(productData.toString())
				if (productData.isCurrentDevice) {
					if (defaultProduct != null) {
						_productDataList.add(0, defaultProduct!!)
					}
				} else {
					_productDataList.add(productData)
				}
			}
		}
		// The SMP category filter is refreshed and observers are notified even when parsing gave
		// null and the old list was kept.
		setRegisteredCategoryForSmpAppFilter()
		setChanged()
		val bundle = Bundle()
		bundle.putInt("notifyType", 1)
		notifyObservers(bundle)
	}

	private fun updateDetailInfo(transactionId: Int) {
		val productData: ProductData? =
			ProductDataCompat.parseProductData(ApiManager.getInstance().getResponse(transactionId))
		// Stays -1 when parsing fails, so notifyDetail leaves "productId" out of the bundle.
		var productId: Long = -1
		if (productData == null) {
			Log.d(TAG, "updateDetailInfo() : parameterMapList is null or empty")
		} else {
			productId = productData.productId
			val currentData: ProductData? = getProductData(productId)
			// Only status, features, symptoms and serviceOrder are merged into the existing entry.
			// Detail for a product missing from the list is discarded, but observers are still
			// notified.
			if (currentData != null) {
				currentData.status = productData.status
				currentData.features = productData.features
				currentData.symptoms = productData.symptoms
				currentData.serviceOrder = productData.serviceOrder
				// Keeps defaultProduct pointing at the list entry that was just updated.
				if (defaultProduct != null && defaultProduct!!.productId == currentData.productId) {
					defaultProduct = currentData
				}
			}
			Log.d(TAG, currentData.toString())
		}
		notifyDetail(productId)
	}

	fun notifyDetail(productId: Long) {
		setChanged()
		val bundle = Bundle()
		bundle.putInt("notifyType", 2)
		// -1 means no product was identified, so the key is left out rather than sent as -1.
		if (productId != -1L) {
			bundle.putLong("productId", productId)
		}
		notifyObservers(bundle)
	}

	// Uses the same notifyType 2 as a detail success, so observers must tell the two apart by
	// whether "errorCode" is present.
	fun notifyDetailError(errorCode: Int) {
		Log.e(TAG, "notifyDetailError() : errorCode : $errorCode")
		setChanged()
		val bundle = Bundle()
		bundle.putInt("notifyType", 2)
		bundle.putInt("errorCode", errorCode)
		notifyObservers(bundle)
	}

	// Builds a pilcrow-separated list of distinct category names. Example: categories PHONE,
	// WATCH, PHONE give "PHONE¶WATCH". Duplicates are found by a substring check on the text built
	// so far.
	fun setRegisteredCategoryForSmpAppFilter() {
		val categoryList = StringBuilder("")
		// A snapshot keeps the size and the indices stable if updateData clears the list
		// meanwhile.
		val snapshot = ArrayList(_productDataList)
		val N = snapshot.size
		for (i in 0 until N) {
			if (!categoryList.contains(snapshot[i].getProductCategory().name)) {
				if (i != 0) {
					categoryList.append("\u00b6")
				}
				categoryList.append(snapshot[i].getProductCategory().name)
			}
		}
		val categoryListStr = categoryList.toString()
		// With no products, the category filter is not written at all.
		if (!TextUtils.isEmpty(categoryListStr)) {
			try {
				val commonData: CommonData = CommonData.getInstance()
				SmpAppFilter.set(commonData.appContext, "p_ProductCategory", categoryListStr)
			} catch (e: SmpException.NullArgumentException) {
				Log.e(TAG, e.message, e)
			}
		}
	}

	fun setEulaSmpAppFilter(parameterMapList: List<Map<String, Any>>?) {
		if (parameterMapList == null || parameterMapList.isEmpty()) {
			Log.d(TAG, "setEulaSmpAppFilter() : parameterMapList is null or empty")
			return
		}
		// Each non-empty map writes the date again, so the last map wins. The "eulaDate" flag is
		// set even when the SMP call throws, which stops any further EULA requests.
		for (parameterMap in parameterMapList) {
			if (parameterMap != null && !parameterMap.isEmpty()) {
				val productEulaDate: Long? = parameterMap.get("productEulaDate") as Long?
				try {
					val commonData: CommonData = CommonData.getInstance()
					SmpAppFilter.set(commonData.appContext, "p_ProductEulaDate", productEulaDate.toString())
				} catch (e: SmpException.NullArgumentException) {
					Log.e(TAG, e.message, e)
				}
				getDefaultPreferences().edit {
					putBoolean("eulaDate", true)
				}
			}
		}
	}

	// Empties the list, removes all observers and unregisters the name receiver.
	// unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
	// which happens when _currentPhoneName was never accessed, so that exception is ignored.
	fun clear() {
		_productDataList.clear()
		deleteObservers()
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				appContext().unregisterReceiver(phoneNameChangedReceiver)
			} catch (ignore: IllegalArgumentException) {
			}
		}
	}

	// True only for the default product's id when a device name was read from settings. Reading
	// _currentPhoneName here also runs its lazy init.
	fun isCurrentPhoneNameSupported(productId: Long): Boolean = defaultProductId == productId && _currentPhoneName.value != null
}
