/*
 * Picks between the plain FAQ card and the symptom card for the current product, and loads
 * symptoms for the symptom card. A product posted through changeProduct feeds the category check,
 * which flips the two visibility flags as a side effect and drives liveContent. content and
 * faqCardVisibility both derive from liveContent, so nothing runs until one of them is observed.
 */
package com.samsung.android.voc.faq.symptom

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.base.BaseViewModel
import com.samsung.android.voc.common.extension.attachActivity
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper
import com.samsung.android.voc.gethelp.common.libnetwork.result.takeIfSuccess
import com.samsung.android.voc.myproduct.ProductData

class FaqSymptomCardViewModel(private val faqRepository: FaqSymptomCardRepository, private val level: Int = 0) : BaseViewModel() {
    val faqVisibility = MutableLiveData(View.GONE)
    val faqSymptomVisibility = MutableLiveData(View.GONE)
    val product = MutableLiveData<ProductData>()
    /**
     * Runs only while something downstream is observed; an empty configured list makes every
     * category unsupported, so the plain FAQ card shows.
     */
    private val categoryProductVisibility: LiveData<Boolean> = product.map { productData ->
        val supportedProducts = ConfigurationDataManager.getInstance().supportCategoryProducts
        SCareLog.e("HelloWorld", "FaqSymptomCardViewModel HelloWorld categoryProductVisibility $supportedProducts")
        if (supportedProducts.isEmpty()) {
            SCareLog.i(TAG, "supportCategoryProductList is empty (${productData.productId})")
        }
        val visibility = supportedProducts.contains(productData.categoryName)
        SCareLog.i(TAG, "supportCategoryProductList => ($visibility})")

        // symptom card replaces the plain FAQ card for supported categories
        if (visibility) {
            faqVisibility.setValue(View.GONE)
            faqSymptomVisibility.setValue(View.VISIBLE)
        } else {
            faqVisibility.setValue(View.VISIBLE)
            faqSymptomVisibility.setValue(View.GONE)
        }
        visibility
    }
    /**
     * switchMap drops the previous block on each new category result, so a slow fetch for an
     * earlier product cannot emit afterwards; the block reads product.value when it runs.
     */
    private val liveContent: LiveData<ResultWrapper<List<FaqSymptom>>> = categoryProductVisibility.switchMap {
        liveData(viewModelScope.coroutineContext) {
            val productData = product.value
            if (productData == null) {
                emit(ResultWrapper.Loading)
                return@liveData
            }
            // Order matters: a missing product gives Loading, missing FAQ support wins over an
            // unsupported category, and only then is the repository called with the constructor's
            // level.
            if (!productData.isFaqSupported) {
                emit(ResultWrapper.Error(NotSupportFAQException()))
                return@liveData
            }
            if (!it) {
                emit(ResultWrapper.Error(NotSupportSymptomException()))
                return@liveData
            }
            val wrapper = faqRepository.getSymptom(productData.categoryName, level)
            // A successful but empty list becomes EmptyDataException, so it hides the card like
            // other failures.
            if (wrapper is ResultWrapper.Success && (wrapper as ResultWrapper.Success<List<FaqSymptom>>).data.isEmpty()) {
                emit(ResultWrapper.Error(EmptyDataException()))
            } else {
                emit(wrapper)
            }
        }
    }
    val content: LiveData<List<FaqSymptom>> = liveContent.takeIfSuccess().map { it }

    /**
     * Success and NotSupportSymptomException count as showable, Loading and other errors as
     * hidden, and the result is then ANDed with faqSymptomVisibility. Example: a listed category
     * set that flag to VISIBLE, so Success gives VISIBLE; an unlisted one set it to GONE, so
     * NotSupportSymptomException still ends GONE.
     */
    val faqCardVisibility: LiveData<Int> = liveContent.map { result ->
        var ret = false
        if (result is ResultWrapper.Success<*>) {
            SCareLog.i(TAG, "contentLoaded is true")
            ret = true
        } else if (result is ResultWrapper.Error) {
            val error = result
            SCareLog.d(TAG, "ResultWrapper Error{" + error.t + "}")
            ret = when (error.t) {
                is NotSupportFAQException -> false
                is NotSupportSymptomException -> true
                is EmptyDataException -> false
                else -> false
            }
        } else {
            SCareLog.i(TAG, "else is false $result")
            ret = false
        }
        val isSymptom = faqSymptomVisibility.value
        ret = ret && isSymptom != null && isSymptom == View.VISIBLE
        if (ret) View.VISIBLE else View.GONE
    }

    fun changeProduct(productData: ProductData) {
        SCareLog.i(TAG, "change product : [" + productData.productName + "], " + productData.modelName + ", " + productData.isFaqSupported)
        // postValue accepts calls from any thread but delivers later on the main thread, so
        // product.value may still hold the old product right after this call.
        product.postValue(productData)
    }

    fun clickFaqCard(v: View) {
        // Without a product or an attached activity the click does nothing; FAQ-supported products
        // route to the categories link, others to the single category link.
        val currentProduct = product.value ?: return
        val activity = v.attachActivity()
        if (activity != null) {
            UsabilityLogger.eventLog("SGH1", "EGH10")
            if (currentProduct.isFaqSupported) {
                LinkCenter.route(activity, "voc://view/categories", FaqSymptomCardUtils.createFaqBundle(currentProduct))
            } else {
                LinkCenter.route(activity, "voc://view/category", FaqSymptomCardUtils.createFaqBundle(currentProduct))
            }
        }
    }

    companion object {
        private const val TAG = "FaqSymptomCardViewModel"
    }
}
