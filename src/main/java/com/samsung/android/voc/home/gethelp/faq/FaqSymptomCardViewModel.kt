/*
 * Turns a posted product into the FAQ symptom card's state. changeProduct posts the product, and
 * supportCategoryProduct maps it to whether its category appears in the configured list. Each
 * value of that flag starts a fresh liveData block. The block emits Loading, a typed error, or the
 * repository's symptom list for the category and level. content passes on the successful lists,
 * showFaqCard turns each result into a visibility flag, and clickFaqCard opens the FAQ screens for
 * the current product.
 */
package com.samsung.android.voc.home.gethelp.faq

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.api.care.home.FaqSymptom
import com.samsung.android.voc.api.care.home.FaqSymptomApi
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.extension.getActivity
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.mock.FaqCategoryMockServer
import com.samsung.android.voc.myproduct.common.getProductCategory
import com.samsung.android.voc.ui.takeIfSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the FAQ symptom card state (symptom list and card visibility) for the selected product.
 */
class FaqSymptomCardViewModel(
    application: Application,
    faqMockServer: FaqCategoryMockServer? = null,
    faqApi: FaqSymptomApi = FaqSymptomApi.getInstance(application, faqMockServer),
    internal val level: Int,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val supportCategoryProductList: List<String>? = getConfigDataManager().supportCategoryProducts
) : AndroidViewModel(application) {
    private val logger: Logger by lazy {
        Logger().apply {
            tag = "FaqSymptomCardViewModel"
        }
    }

    /**
     * isMock is true exactly when a mock server was passed to the constructor.
     */
    internal val faqRepository = FaqSymptomCardRepository(faqApi = faqApi, isMock = faqMockServer != null)
    val product: MutableLiveData<ProductData> = MutableLiveData()
    /**
     * True only when the configured list is non-null and contains the product's category name, so
     * a null or empty list always gives false and is logged.
     */
    val supportCategoryProduct: LiveData<Boolean> = product.map {
        if (supportCategoryProductList.isNullOrEmpty()) {
            Log.i(logger.tagInfo, logger.preLog + "supportCategoryProductList is empty ($it})")
        }
        supportCategoryProductList?.contains(it.getProductCategory().name) == true
    }
    private val _content: LiveData<ResultWrapper<List<FaqSymptom>>> = supportCategoryProduct.switchMap {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "_content [$it]")
        }
        // The block is tied to viewModelScope, so a running load is cancelled when the ViewModel
        // is cleared. It reads product.value itself because switchMap only hands it the Boolean.
        liveData(viewModelScope.coroutineContext) {
            val localProduct = product.value
            // The checks run in order: no product gives Loading, then FAQ support is checked, and
            // only then the category flag. For example, an unsupported-FAQ product in a listed
            // category still yields NotSupportFAQException.
            if (localProduct == null) emit(ResultWrapper.Loading)
            else if (!localProduct.isFAQSupported) emit(ResultWrapper.Error(NotSupportFAQException()))
            else if (!it) emit(ResultWrapper.Error(NotSupportSymptomException()))
            else {
                // An empty successful list becomes EmptyDataException, so showFaqCard hides the
                // card instead of showing it empty.
                faqRepository.loadSymptomCards(
                    productCategory = localProduct.getProductCategory().name,
                    level = level
                ).let { row ->
                    if (row is ResultWrapper.Success && row.data.isEmpty()) emit(ResultWrapper.Error(EmptyDataException()))
                    else emit(row)
                }
            }
        }
    }
    val content: LiveData<List<FaqSymptom>> = _content.takeIfSuccess().map { it }
    /**
     * Success gives true and NotSupportSymptomException gives true, while every other error and
     * Loading give false. For example, a category missing from the config list gives true, but an
     * empty symptom list gives false.
     */
    val showFaqCard: LiveData<Boolean> = _content.map {
        when (it) {
            is ResultWrapper.Success -> {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "contentLoaded is true")
                }
                true
            }
            is ResultWrapper.Error -> {
                val e = it.t
                // A product without symptom support still shows the card
                when (e) {
                    is NotSupportFAQException -> false
                    is NotSupportSymptomException -> true
                    is EmptyDataException -> false
                    else -> false
                }.also { loaded ->
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "ResultWrapper Error{${it.t}, $loaded}")
                    }
                }
            }
            else -> {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "else is false $it")
                }
                false
            }
        }
    }

    fun changeProduct(productData: ProductData) {
        if (Logger.ENABLED) {
            Log.d(
                logger.tagInfo,
                logger.preLog + "change product : [" + productData.productName
                        + "], " + productData.modelName
                        + ", " + productData.isFAQSupported + " "
            )
        }
        // postValue delivers the product on the main thread later, so product.value read right
        // after this call may still hold the previous product.
        product.postValue(productData)
    }

    fun clickFaqCard(v: View) {
        // Clicks do nothing until a product has been set.
        val product = product.value ?: return
        getActivity(v)?.let {
            eventLog("SGH1", "EGH10")
            // Both branches send the same category and model bundle; only the target screen
            // differs.
            if (product.isFAQCategorySupported)
                ActionUri.CATEGORIES.perform(it, createFaqBundle(product))
            else
                ActionUri.CATEGORY.perform(it, createFaqBundle(product))
        }
    }
}
