/*
 * Builds the get-help add-on card, a vertical list of support actions for the currently selected
 * product, where each row's click logs a usability event and opens a link, the dialer or a web
 * page. init subscribes to two activity-scoped view models. Each product emission rebuilds
 * SupportTypeList and then re-inflates the rows from it, so the list must be complete before the
 * layout is built. Click handlers read currentProductData and activity when tapped, not when the
 * row is built. Most web handlers check connectivity first and show an error dialog instead of
 * navigating.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.data.data.ConfigDataWrapper
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.databinding.CarditemGethelpAddonBinding
import com.samsung.android.voc.extension.startCallCenter
import com.samsung.android.voc.home.HomeViewModel
import com.samsung.android.voc.home.model.SupportModel
import com.samsung.android.voc.myproduct.common.ProductState
import com.samsung.android.voc.myproduct.common.getProductState
import com.samsung.android.voc.myproduct.common.isDefaultProduct
import com.samsung.android.voc.web.QuickServiceLink

class AddonGetHelpCard {
    private lateinit var activity: FragmentActivity
    private lateinit var rootView: View

    private lateinit var currentProductData: ProductData
    /**
     * Ordered entries for the card. It is cleared and refilled on every product change, and its
     * order is the on-screen row order.
     */
    private val SupportTypeList: MutableList<SupportTypeData> = ArrayList()
    /**
     * Latest support data from HomeViewModel. Because it is lateinit, reading it before the first
     * emission throws.
     */
    private lateinit var supportModel: SupportModel

    fun init(binding: ViewDataBinding) {
        // Without a lifecycle owner nothing can be observed, so init returns before activity is
        // set. changeProduct relies on that by checking isInitialized.
        val owner: LifecycleOwner = binding.getLifecycleOwner() ?: return
        rootView = binding.root
        // The root view's context is cast to FragmentActivity because both ViewModelProviders
        // below use it as their store owner.
        activity = (rootView.context ?: return) as FragmentActivity
        // Activity-scoped, so the card gets whichever GetHelpProductViewModel instance already
        // lives in this activity. The factory only runs on first creation and passes the
        // application to the constructor.
        val productViewModel = ViewModelProvider(
                activity,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return GetHelpProductViewModel(activity.application) as T
                    }
                })[GetHelpProductViewModel::class.java]
        // Each emission rebuilds the card, including a value already held when observation starts.
        productViewModel.product.observe(owner) {
            changeProduct(it)
        }
        val viewModelProvider = ViewModelProvider(activity, androidViewModelByFragmentActivity())
        val homeViewModel = viewModelProvider.get(HomeViewModel::class.java)
        homeViewModel.supportData.observe(owner) {
            supportModel = it
        }
    }

    private fun changeProduct(productData: ProductData?) {
        // Guards against emissions after an init that returned early, where activity was never
        // set.
        if (!::activity.isInitialized)
            return

        // A null product leaves the previous product and rows on screen unchanged.
        productData?.let {
            currentProductData = it
            makeSupportTypeEnumList();
            initItemLayout();
        }

    }

    /**
     * Fixed row order: manual or key feature guide, call center, service center, sign language,
     * pickup, mobile care, then the three web entries. Each row needs a non-empty URL or flag. For
     * example, a Wi-Fi-only device whose product has no manual support and only serviceCenterUrl
     * and mobileCareUrl set gets exactly two rows.
     */
    private fun makeSupportTypeEnumList() {
        SupportTypeList.clear()
        if (UserManualUtil.isSupport(currentProductData.isDefaultProduct)) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.USER_MANUAL) {
                UsabilityLogger.eventLog("SGH1", SupportTypeEnum.USER_MANUAL.mEventId)
                ActionUri.GENERAL.perform(activity, UserManualUtil.getUrl(activity.applicationContext, currentProductData.isDefaultProduct), Bundle().also {
                    it.putBoolean(WebFragParam.EXTERNAL.toString(), true)
                })
            })
        } else {
            // The key feature guide is offered only when the user manual is not, and only below
            // API level 28.
            if (Build.VERSION.SDK_INT < 28) {
                if (!currentProductData.keyFeatureGuideUrl.isNullOrEmpty()) {
                    SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_KEY_FEATURE_GUIDE) {
                        startKeyFeatureGuide(currentProductData, activity)
                    })
                }
            }
        }

        initCallCenter()

        if (!currentProductData.serviceCenterUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_SERVICE_CENTER) {
                startServiceCenter(currentProductData, activity)
            })
        }
        if (!ConfigDataWrapper.getSignLanguageURL().isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE) {
                UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE.mEventId)
                ActionUri.GENERAL.perform(activity, ConfigDataWrapper.getSignLanguageURL(), null)
            })
        }
        if (!currentProductData.pickupServiceUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_PICK_UP_SERVICE) {
                startPickUpService(currentProductData, activity)
            })
        }
        if (!currentProductData.mobileCareUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_MOBILE_CARE) {
                startMobileCare(currentProductData, activity)
            })
        }
        // Web booking appears only when isBookAppointmentSupported is false, a URL exists and the
        // product state is not UNSUPPORT. The support-request entry below follows the same three
        // conditions.
        if (!currentProductData.isBookAppointmentSupported &&
            !currentProductData.bookAppointmentUrl.isNullOrEmpty() &&
            getProductState(currentProductData) != ProductState.UNSUPPORT) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_BOOK_APPOINTMENT_WEB) {
                performBookAppointment();
            })
        }
        if (!currentProductData.isSupportRequestSupported &&
            !currentProductData.supportRequestUrl.isNullOrEmpty() &&
            getProductState(currentProductData) != ProductState.UNSUPPORT) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_SUPPORT_REQUEST_WEB) {
                performSupportRequest();
            })
        }
        // Unlike the two entries above, service history has no product-state check.
        if (!currentProductData.isServiceHistorySupported &&
            !currentProductData.serviceHistoryUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_SERVICE_HISOTRY_WEB) {
                performServiceHistory(activity, currentProductData.productId)
            })
        }
    }

    /**
     * Adds at most one call-center row and none on Wi-Fi-only devices. isCallCenter24 chooses
     * which row is added. Both variants run the same action and differ only in their event id and
     * title.
     */
    private fun initCallCenter() {
        if (DeviceUtil.isWifiOnlyDevice()) {
            return
        }

        if (!currentProductData.callCenterList.isNullOrEmpty()) {
            if (currentProductData.isCallCenter24) {
                SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_CALL_CENTER_24) {
                    UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_CALL_CENTER_24.mEventId)
                    startCallCenter(activity)
                })
            } else {
                SupportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_CALL_CENTER) {
                    UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_CALL_CENTER.mEventId)
                    startCallCenter(activity)
                })
            }
        }
    }

    private fun initItemLayout(){
        // Existing rows are removed first so that repeated product changes do not stack duplicate
        // rows.
        rootView.findViewById<LinearLayout>(R.id.itemListLayout).also {
            it.removeAllViews()
            for(i in 0 until SupportTypeList.size) {
                val view = createItemLayout(SupportTypeList[i], it)
                it.addView(view)
            }
        }
    }

    private fun createItemLayout(type: SupportTypeData, parentView: ViewGroup): View{
        // attachToRoot is false because initItemLayout adds the returned root itself.
        return CarditemGethelpAddonBinding.inflate(LayoutInflater.from(activity), parentView, false).also {
            it.supportType = type
            // Screen readers announce the row's title string, and the element type is set to
            // button.
            it.addonButton.contentDescription = type.type.titleRes.getString()
            AccessibilityUtil.setAccessibilityElementTypeToButton(it.addonButton)
        }.root
    }

    /**
     * Nothing happens if the account precheck fails. The product id comes from currentProductData
     * at tap time.
     */
    private fun startCallCenter(activity: Activity?) {
        if (activity != null && SamsungAccountHelper2.precheckAccountState(activity)) {
            activity.startCallCenter(currentProductData.productId)
        }
    }

    /**
     * The fallback to supportModel.manual only runs when the URL is empty. The row is created only
     * with a non-empty URL, so the fallback applies only if called elsewhere. It would throw if
     * support data has not arrived yet.
     */
    private fun startKeyFeatureGuide(productData: ProductData?, activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_KEY_FEATURE_GUIDE.mEventId)
        if(productData != null && !productData?.keyFeatureGuideUrl.isNullOrEmpty()){
            ActionUri.GENERAL.perform(activity, productData?.keyFeatureGuideUrl, null)
            return
        }
        ActionUri.GENERAL.perform(activity, supportModel.manual, null)
    }

    private fun startServiceCenter(productData: ProductData?, activity: Activity) {
        // The event is logged before the network check, so taps are recorded even when offline.
        // The other handlers do the same.
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_SERVICE_CENTER.mEventId)
        if (!checkNetworkState()) {
            return
        }
        // A null serviceCenterUrl skips navigation silently after the network check passes.
        productData?.serviceCenterUrl?.let {
            QuickServiceLink.handleDsrLink(activity, it)
        }
    }

    private fun startPickUpService(productData: ProductData?, activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_PICK_UP_SERVICE.mEventId)
        if(productData != null && !productData?.pickupServiceUrl.isNullOrEmpty()) {
            ActionUri.GENERAL.perform(activity, productData?.pickupServiceUrl, null)
            return
        }
        // This fallback uses the config-wide pickup URL when the product has none. startMobileCare
        // below falls back the same way.
        ActionUri.GENERAL.perform(activity, ConfigDataWrapper.getPickupServiceUrl(), null)
    }

    private fun startMobileCare(productData: ProductData?, activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_MOBILE_CARE.mEventId)
        if(productData != null && !productData?.mobileCareUrl.isNullOrEmpty()) {
            ActionUri.GENERAL.perform(activity, productData?.mobileCareUrl, null)
            return
        }
        ActionUri.GENERAL.perform(activity, ConfigDataWrapper.getMobileCareURL(), null)
    }

    private fun performBookAppointment() {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_BOOK_APPOINTMENT_WEB.mEventId)
        if (!checkNetworkState()) {
            return
        }

        // As in startServiceCenter, the DSR handler receives the raw URL, but only after
        // connectivity is confirmed.
        currentProductData.bookAppointmentUrl?.let {
            QuickServiceLink.handleDsrLink(activity, it);
        }
    }

    private fun performSupportRequest() {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_SUPPORT_REQUEST_WEB.mEventId)
        if (!checkNetworkState()) {
            return
        }

        ActionUri.GENERAL.perform(activity, "voc://view/web?url=" + currentProductData.supportRequestUrl, null)
    }

    private fun performServiceHistory(activity: Activity, productId: Long) {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_SERVICE_HISOTRY_WEB.mEventId)
        if (!checkNetworkState()) {
            return
        }

        // The URL is read from currentProductData at tap time, not captured when the row was
        // built.
        ActionUri.GENERAL.perform(activity, currentProductData.serviceHistoryUrl, null)
    }

    /**
     * Returns false and shows the network error dialog when offline. Callers then return without
     * navigating.
     */
    private fun checkNetworkState(): Boolean {
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(activity);
            return false
        } else {
            return true
        }
    }
}
