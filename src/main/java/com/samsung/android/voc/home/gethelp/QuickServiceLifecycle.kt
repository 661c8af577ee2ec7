/*
 * Builds the product's support options and shows them either as cards or as a list of add-on
 * items, choosing by how many options apply. onViewCreated stores the fragment, its view and its
 * activity, then observes two activity-scoped view models. Product changes rebuild the option list
 * and the layout, while support-data changes only cache a SupportModel. Each option pairs a
 * SupportTypeEnum value with a click listener that logs a usability event and then opens a link,
 * the call center or a web page, some only after a network check. All state sits in lateinit
 * fields, so product updates are handled only once onViewCreated has set them.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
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
import com.samsung.android.voc.data.data.ConfigDataWrapper
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.databinding.CardBaseBinding
import com.samsung.android.voc.databinding.CarditemGethelpAddonBinding
import com.samsung.android.voc.extension.startCallCenter as startCallCenterExt
import com.samsung.android.voc.home.HomeViewModel
import com.samsung.android.voc.home.gethelp.SupportTypeEnum.*
import com.samsung.android.voc.home.model.SupportModel
import com.samsung.android.voc.myproduct.common.getProductState
import com.samsung.android.voc.myproduct.common.ProductState
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.web.QuickServiceLink

class QuickServiceLifecycle : LifecycleCallback {
    private lateinit var fragment: Fragment
    private lateinit var activity : FragmentActivity
    private lateinit var rootView : View
    /**
     * Rebuilt from scratch on each product change; the insertion order in makeSupportTypeEnumList
     * is the order the options are displayed.
     */
    private val SupportTypeList = mutableListOf<SupportTypeData>()
    /**
     * The click listeners read this property when they run, not when they are created, so a tap
     * always acts on the most recently delivered product.
     */
    private lateinit var currentProductData : ProductData
    /**
     * Set only when HomeViewModel emits support data; it is read only on the fallback path of
     * startKeyFeatureGuide.
     */
    private lateinit var supportModel : SupportModel

    override fun onViewCreated(fragment : Fragment, savedInstanceState: Bundle?) {
        this@QuickServiceLifecycle.fragment = fragment
        // Returns early when the fragment has no view or activity, leaving later fields unset;
        // changeProduct checks activity for this reason.
        rootView = fragment.view ?: return
        activity = fragment.activity ?: return

        // Both view models are scoped to the activity, so other fragments of that activity share
        // them, and the observers are removed when the fragment's view lifecycle ends.
        ViewModelProvider(activity, ProductViewModelFactory(fragment)).get(GetHelpProductViewModel::class.java).let { it ->
            it.product.observe(fragment.viewLifecycleOwner, object : Observer<ProductData> {
                override fun onChanged(productData: ProductData) {
                    changeProduct(productData)
                }
            })
        }
        ViewModelProvider(activity, HomeViewModelFactory()).get(HomeViewModel::class.java).let {
            it.supportData.observe(fragment.viewLifecycleOwner, object : Observer<SupportModel> {
                override fun onChanged(t: SupportModel) {
                    supportModel = t
                }
            })
        }
    }

    private fun changeProduct(productData: ProductData?) {
        // Guards against product updates arriving before onViewCreated has set activity.
        if(!this::activity.isInitialized) return
        // A null product is ignored, so the previously built layout stays on screen.
        productData?.let {
            currentProductData = it
            makeSupportTypeEnumList()
            // With zero or one option the card layout is used; for example, a product offering
            // only a call center gets one card, while adding a service center URL switches to the
            // item list.
            if( SupportTypeList.size <= 1) {
                initCardLayout()
            } else {
                initItemLayout()
            }
        }
    }

    private fun makeSupportTypeEnumList() {
        SupportTypeList.clear()
        // Each option is added only when its link is present, so an empty or null URL hides that
        // option.
        if (!currentProductData.keyFeatureGuideUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_KEY_FEATURE_GUIDE, View.OnClickListener { startKeyFeatureGuide(currentProductData, activity) }))
        }

        initCallCenter()

        if (!currentProductData.serviceCenterUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_SERVICE_CENTER, View.OnClickListener { startServiceCenter(currentProductData, activity) }))
        }

        // This URL comes from global configuration rather than the product, so the option appears
        // for every product whenever it is configured.
        if (!ConfigDataWrapper.getSignLanguageURL().isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE, View.OnClickListener {
                UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE.mEventId)
                ActionUri.GENERAL.perform(activity, ConfigDataWrapper.getSignLanguageURL(), null) }))
        }

        if (!currentProductData.pickupServiceUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_PICK_UP_SERVICE, View.OnClickListener { startPickUpService(currentProductData, activity) }))
        }

        if (!currentProductData.mobileCareUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_MOBILE_CARE, View.OnClickListener { startMobileCare(currentProductData, activity) }))
        }

        // The web variants appear only when the product's native-support flag is false and a URL
        // exists; book appointment and support request are also hidden for UNSUPPORT products,
        // while service history has no state check.
        if (!currentProductData.isBookAppointmentSupported && !currentProductData.bookAppointmentUrl.isNullOrEmpty() &&
            getProductState(currentProductData) != ProductState.UNSUPPORT) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_BOOK_APPOINTMENT_WEB, View.OnClickListener { performBookAppointment() }))
        }

        if (!currentProductData.isSupportRequestSupported && !currentProductData.supportRequestUrl.isNullOrEmpty() &&
            getProductState(currentProductData) != ProductState.UNSUPPORT) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_SUPPORT_REQUEST_WEB, View.OnClickListener { performSupportRequest() }))
        }

        if (!currentProductData.isServiceHistorySupported && !currentProductData.serviceHistoryUrl.isNullOrEmpty()) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_SERVICE_HISOTRY_WEB, View.OnClickListener { performServiceHistory(activity, currentProductData.productId) }))
        }
    }

    private fun initCallCenter() {
        // Adds no call center option when DeviceUtil reports a Wi-Fi-only device or when the
        // product lists no call centers.
        if(DeviceUtil.isWifiOnlyDevice()) return
        val callCenterList = currentProductData.callCenterList
        if(callCenterList.isNullOrEmpty()) return //빈 리스트 점검


        // Exactly one call center entry is added; the two variants run the same action and differ
        // only in their enum type and logged event id.
        if (currentProductData.isCallCenter24) {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_CALL_CENTER_24, View.OnClickListener {
                UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_CALL_CENTER_24.mEventId)
                startCallCenter(activity)
            }))
        } else {
            SupportTypeList.add(SupportTypeData(SUPPORT_TYPE_CALL_CENTER, View.OnClickListener {
                UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_CALL_CENTER.mEventId)
                startCallCenter(activity)
            }))
        }
    }


    private fun initCardLayout() {
        (rootView.findViewById<View>(R.id.supportCardListLayout) as ViewGroup).let {
            // Clearing first keeps repeated product changes from stacking duplicate cards.
            it.removeAllViews()
            for (data in SupportTypeList) {
                it.addView(createCardLayout(data, it))
            }
            it.visibility = View.VISIBLE
        }
        // The card container and the item container are shown one at a time; initItemLayout
        // reverses these visibilities.
        rootView.findViewById<View>(R.id.supportItemListLayout).visibility = View.GONE
    }

    private fun createCardLayout(type: SupportTypeData, parentView: ViewGroup): View {
        // Inflated without attaching so the caller adds it to the parent; the binding receives the
        // whole SupportTypeData through its supportType variable.
        return CardBaseBinding.inflate(LayoutInflater.from(activity), parentView, false).apply {
            supportType = type
        }.root
    }

    private fun initItemLayout() {
        (rootView.findViewById<View>(R.id.itemListLayout) as LinearLayout).let {
            it.removeAllViews()
            for (data in SupportTypeList) {
                it.addView(createItemLayout(data, it))
            }
        }
        rootView.findViewById<View>(R.id.supportItemListLayout).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.supportCardListLayout).visibility = View.GONE
    }

    private fun createItemLayout(type: SupportTypeData, parentView: ViewGroup): View {
        return CarditemGethelpAddonBinding.inflate(LayoutInflater.from(activity), parentView, false).apply {
            supportType = type
            // The title resource of the option's enum becomes the spoken label, and the view is
            // marked as a button for accessibility services.
            addonButton.contentDescription = getString(type.type.titleRes)
            AccessibilityUtil.setAccessibilityElementTypeToButton(addonButton)
        }.root
    }

    private fun startCallCenter(activity: Activity?) {
        // A null activity does nothing, and the call center opens only if the account precheck
        // passes.
        activity?.let {
            if (SamsungAccountHelper2.precheckAccountState(it)) {
                it.startCallCenterExt(currentProductData.productId)
            }
        }
    }

    private fun startKeyFeatureGuide(productData: ProductData?, activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_KEY_FEATURE_GUIDE.mEventId)
        // Falls back to the manual link from the cached SupportModel when the product or its key
        // feature guide URL is missing.
        if (productData == null || productData.keyFeatureGuideUrl.isNullOrEmpty()) {
            ActionUri.GENERAL.perform(activity, supportModel.manual, null)
        } else {
            ActionUri.GENERAL.perform(activity, productData.keyFeatureGuideUrl, null)
        }
    }

    private fun startServiceCenter(productData: ProductData?, activity: Activity) {
        // The event is logged before the network check, so taps made while offline are still
        // counted.
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_SERVICE_CENTER.mEventId)
        if (!checkNetworkState()) return

        // A null service center URL ends the action silently after the network check.
        productData?.serviceCenterUrl?.let {
            QuickServiceLink.handleDsrLink(activity, it)
        }
    }

    private fun startPickUpService(productData: ProductData?, activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_PICK_UP_SERVICE.mEventId)
        // Falls back to the pickup URL from global configuration when the product has none.
        if (productData == null || productData.pickupServiceUrl.isNullOrEmpty()) {
            ActionUri.GENERAL.perform(activity, ConfigDataWrapper.getPickupServiceUrl(), null)
        } else {
            ActionUri.GENERAL.perform(activity, productData.pickupServiceUrl, null)
        }
    }

    private fun startMobileCare(productData: ProductData?, activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_MOBILE_CARE.mEventId)
        // Falls back to the mobile care URL from global configuration when the product has none.
        if (productData == null || productData.mobileCareUrl.isNullOrEmpty()) {
            ActionUri.GENERAL.perform(activity, ConfigDataWrapper.getMobileCareURL(), null)
        } else {
            ActionUri.GENERAL.perform(activity, productData.mobileCareUrl, null)
        }
    }

    private fun performBookAppointment() {
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_BOOK_APPOINTMENT_WEB.mEventId)
        if (!checkNetworkState()) return

        // Reads the current product field instead of a parameter, and a null booking URL does
        // nothing.
        currentProductData.bookAppointmentUrl?.let {
            QuickServiceLink.handleDsrLink(activity, it)
        }
    }

    private fun performSupportRequest() {
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_SUPPORT_REQUEST_WEB.mEventId)
        if (!checkNetworkState()) return
        ActionUri.GENERAL.perform(activity,"voc://view/web?url=" + currentProductData.supportRequestUrl, null)
    }

    private fun performServiceHistory(activity: Activity, productId: Long) {
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_SERVICE_HISOTRY_WEB.mEventId)
        if (!checkNetworkState()) return
        
        ActionUri.GENERAL.perform(activity, currentProductData.serviceHistoryUrl, null)
    }

    private fun checkNetworkState(): Boolean {
        // When offline this shows the shared network error dialog and returns false, and each
        // caller then returns without navigating.
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(activity)
            return false
        }
        return true
    }

}
