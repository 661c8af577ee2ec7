/*
 * Exposes the selected product and the product list as LiveData backed by state flows that the
 * repository fills. On construction it hands both flows to the repository and then publishes the
 * default product, and onCleared detaches the repository's observer. overloadConfigData waits
 * three seconds and, unless setConfigState(true) was called before the delay ends, reinitializes
 * config data, first requesting a care token when none is stored. fetchInstance scopes the view
 * model to the fragment's activity, so fragments of one activity share one instance.
 */
package com.samsung.android.voc.gethelp.common.product

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.common.data.ConfigDataStore
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.ConfigDataInitializer
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.myproduct.ProductData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetHelpProductViewModel(
    private val productRepository: GetHelpProductRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Read only after the delay in overloadConfigData; true at that moment cancels the config
     * refresh.
     */
    private var configState = false
    private val _flowProduct = MutableStateFlow<ProductData?>(null)
    val product = _flowProduct.asLiveData()

    private val _flowProductList = MutableStateFlow<List<ProductData>>(emptyList())
    val productList = _flowProductList.asLiveData()

    init {
        // Must come before loadDefaultDevice so the observer is registered and the list seeded
        // before the default product is published.
        productRepository.init(_flowProduct, _flowProductList)
        productRepository.loadDefaultDevice(_flowProduct)
    }

    fun setConfigState(b: Boolean) {
        configState = b
    }

    fun updateProduct(productData: ProductData) {
        _flowProduct.value = productData
    }

    fun overloadConfigData() {
        viewModelScope.launch {
            delay(3000L)
            if(configState) {
                return@launch
            }
            val dataInitParam = HashMap<String, Boolean>()
            // "isFirst" is added only while a country change is in progress; "isBeta" is always
            // set.
            if (ConfigDataStore.getIsChangingCountry()) {
                dataInitParam["isFirst"] = true
            }
            dataInitParam["isBeta"] = DeviceInfo.isBetaBinary()
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).data.let {
                // The token counts as missing when the auth data is not CareAuthData or its token
                // is null or empty; then the token is requested first and config is requested only
                // from its response callback.
                if ((it as? CareAuthData)?.getCareAccessToken().isNullOrEmpty()) {
                    withContext(Dispatchers.IO) {
                        requestTokenData {
                            requestConfigData(dataInitParam)
                        }
                    }
                } else {
                    requestConfigData(dataInitParam)
                }
            }
        }
    }

    private fun requestConfigData(dataInitParam: HashMap<String, Boolean>) {
        // Initialization runs on the io scheduler and is observed on the main thread; the returned
        // subscription is not kept.
        ConfigDataInitializer(dataInitParam, DataInitializer.isAccountChanged()).initialize().subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe()
    }

    private fun requestTokenData(requestConfig: () -> Unit) {
        ApiManagerImpl.getInstance().requestCreateCareToken(object : VocEngine.IListener {
            override fun onServerResponse(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                parameterMapList: List<Map<String, Any>>?
            ) {
                // Runs for every server response, whatever its status code; onException below does
                // nothing, so config is not requested when the token request fails.
                requestConfig()
            }

            override fun onException(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {

            }

        }, false)
    }

    fun loadDefaultProduct() {
        productRepository.loadDefaultDevice(_flowProduct)
    }

    /**
     * Returns dummyInstance rather than null when no product has been published yet.
     */
    fun getCurrentProductData(): ProductData {
        return if (_flowProduct.value != null) {
            _flowProduct.value!!
        } else {
            ProductData.dummyInstance()
        }
    }

    companion object {

        fun fetchInstance(fragment: Fragment) =
            ViewModelProvider(
                fragment.requireActivity(), object : ViewModelProvider.Factory {
                    // Ignores modelClass and always builds this view model with a new repository
                    // over the ProductDataManager singleton; the provider calls this only when the
                    // activity has no instance yet.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return GetHelpProductViewModel(
                            GetHelpProductRepository(ProductDataManager.getInstance()),
                            fragment.application()
                        ) as T
                    }
                })[GetHelpProductViewModel::class.java]
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the repository's observer from the manager so notifications stop once the view
        // model is gone.
        productRepository.clear()
    }
}
