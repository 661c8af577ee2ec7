/*
 * Builds the row of extra help buttons inside a get-help card and attaches an action to each.
 * onViewCreated takes the fragment's view, its activity and the card's existing data binding, then
 * observes the shared product LiveData. Each non-null product goes to changeProduct, which
 * rebuilds supportTypeList from product and global data and then inflates one item view per entry.
 * List order is button order, and the entry count is pushed to the card binding. Click lambdas
 * read currentProductData when tapped, so they act on the latest product, and network-bound
 * actions first check connectivity.
 */
package com.samsung.android.voc.app.home.gethelp

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.CardGethelpAddonBinding
import com.samsung.android.voc.app.databinding.CarditemGethelpAddonBinding
import com.samsung.android.voc.app.home.model.OneHomeViewModel
import com.samsung.android.voc.app.home.model.SupportModel
import com.samsung.android.voc.app.selfservice.SelfService
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.diagnosis.hardware.view.CustomerCenterListener
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.app.web.QuickServiceLink
import com.samsung.android.voc.home.gethelp.UserManualUtil
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.data.ProductState
import com.samsung.android.voc.myproduct.extension.isDefaultProduct
import java.util.ArrayList
import java.util.HashMap

class AddonGetHelpLifecycle : LifecycleCallback {
    private lateinit var activity: FragmentActivity
    private lateinit var addOnBinding: CardGethelpAddonBinding
    /**
     * Assigned only in changeProduct, so it must not be read before the first non-null product
     * arrives; the click lambdas read it at tap time, not at list-build time.
     */
    private lateinit var currentProductData: ProductData
    private lateinit var rootView: View
    private var supportModel: SupportModel? = null
    /**
     * Reused across product changes; entries are appended in a fixed order that becomes the
     * on-screen button order.
     */
    private val supportTypeList = ArrayList<SupportTypeData>()

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        SCareLog.d(TAG, "onViewCreated() - " + savedInstanceState?.hashCode())
        // Returning here leaves the lateinit fields unset and registers no observers, so nothing
        // below runs for a fragment without a view or activity.
        rootView = fragment.view ?: return
        activity = fragment.activity ?: return
        // Only looks up a binding that the card view already has, and does not inflate one;
        // without it, setup stops before any observer is attached.
        val binding: CardGethelpAddonBinding = DataBindingUtil.getBinding(
            rootView.findViewById<View>(R.id.card_addon_getHelp)
        ) ?: return
        addOnBinding = binding
        // Tied to the view lifecycle, so updates stop when the fragment view is destroyed; if the
        // LiveData already holds a product, it is delivered once the owner is active.
        GetHelpProductViewModel.fetchInstance(fragment).product.observe(
            fragment.viewLifecycleOwner,
            Observer<ProductData?> { productData: ProductData? ->
                changeProduct(
                    productData
                )
            })
        // Scoped to the activity, so fragments of the same activity share one OneHomeViewModel;
        // the factory runs only when none exists yet.
        val initialViewModel: OneHomeViewModel = ViewModelProvider(
            activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = OneHomeViewModel() as T
            }
        ).get(OneHomeViewModel::class.java)
        initialViewModel.supportData.observe(
            fragment.viewLifecycleOwner,
            Observer<SupportModel> { supportModel: SupportModel -> this.supportModel = supportModel })
    }

    private fun changeProduct(productData: ProductData?) {
        // Guards the lateinit activity that the click lambdas and layout inflation depend on.
        if (!::activity.isInitialized) {
            return
        }
        // A null product is ignored, and the buttons built for the previous product stay on
        // screen.
        if (productData != null) {
            currentProductData = productData
            makeSupportTypeEnumList()
            initItemLayout()
        }
    }

    private fun makeSupportTypeEnumList() {
        // Clearing first stops a second product change from appending duplicate entries.
        supportTypeList.clear()
        // The user manual, when supported for the product's default flag, is always the first
        // button.
        if (UserManualUtil.isSupport(currentProductData.isDefaultProduct())) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.USER_MANUAL,
                {
                    val paramMap = HashMap<String, String>()
                    paramMap[WebFragParam.URL.name] = UserManualUtil.getUrl(
                        activity.applicationContext,
                        currentProductData.isDefaultProduct()
                    )
                    val uri = Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, paramMap)
                    LinkCenter.route(activity, uri)
                }
            ))
        }
        // The call center entry is added with no condition, so every product gets at least this
        // one button.
        initCallCenter()
        // Either a non-empty global AS URL or self-service center support is enough to show the
        // service center button.
        if (!TextUtils.isEmpty(GlobalData.getAsUrl()) || SelfService.isSupportedServiceCenter()) {
            supportTypeList.add(SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_SERVICE_CENTER,
                {
                    startServiceCenter(
                        currentProductData,
                        activity
                    )
                }))
        }
        if (!GlobalData.getInstance().signLanguageURL.isNullOrEmpty()) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE,
                {
                    LinkCenter.route(
                        activity,
                        GlobalData.getInstance().signLanguageURL
                    )
                }
            ))
        }
        if (!currentProductData.pickupServiceUrl.isNullOrEmpty()) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.SUPPORT_TYPE_PICK_UP_SERVICE,
                {
                    startPickUpService(
                        currentProductData,
                        activity
                    )
                }
            ))
        }
        if (!currentProductData.mobileCareUrl.isNullOrEmpty()) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.SUPPORT_TYPE_MOBILE_CARE,
                {
                    startMobileCare(
                        currentProductData,
                        activity
                    )
                }
            ))
        }
        // The web booking button appears only if the product lacks the in-app booking flag, has a
        // booking URL, and its state does not equal ProductState.UNSUPPORT.
        if (!currentProductData.isBookAppointmentSupported && !currentProductData.bookAppointmentUrl.isNullOrEmpty() && !currentProductData.state.equals(
                ProductState.UNSUPPORT
            )
        ) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.SUPPORT_TYPE_BOOK_APPOINTMENT_WEB,
                { performBookAppointment() }
            ))
        }
        if (!currentProductData.isSupportRequestSupported && !currentProductData.supportRequestUrl.isNullOrEmpty() && !currentProductData.state.equals(
                ProductState.UNSUPPORT.name
            )
        ) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.SUPPORT_TYPE_SUPPORT_REQUEST_WEB,
                { performSupportRequest() }
            ))
        }
        // Like booking and support request, the web variant is offered only when the in-app
        // service history flag is false.
        if (!currentProductData.isServiceHistorySupported && !currentProductData.serviceHistoryUrl.isNullOrEmpty()) {
            supportTypeList.add(SupportTypeData(
                SupportTypeEnum.SUPPORT_TYPE_SERVICE_HISOTRY_WEB,
                {
                    performServiceHistory(
                        activity, currentProductData.productId
                    )
                }
            ))
        }
        // For example, a product with only a pickup URL and no manual, AS URL, service center
        // support or sign language URL yields call center plus pickup, so itemCount is 2.
        addOnBinding.itemCount = supportTypeList.size
    }

    private fun initCallCenter() {
        startChnCallCenter()
    }

    private fun startChnCallCenter() {
        supportTypeList.add(SupportTypeData(
            SupportTypeEnum.SUPPORT_TYPE_CALL_CENTER,
            {
                // Falls back to the global call center list when the product has none
                if (currentProductData.callCenterList != null && !currentProductData.callCenterList.isEmpty()) {
                    CustomerCenterListener(
                        activity,
                        currentProductData.callCenterList
                    ).onClick()
                } else {
                    CustomerCenterListener(
                        activity,
                        ProductDataManager.getInstance().getCallCenterList()
                    ).onClick()
                }
            }
        ))
    }

    private fun initItemLayout() {
        val addonLayout = rootView.findViewById<LinearLayout>(R.id.layout_gethelp_addon)
        // Dropping the old item views makes each product change replace the buttons instead of
        // stacking new ones under them.
        addonLayout.removeAllViews()
        for (supportType in supportTypeList) {
            addonLayout.addView(createItemLayout(supportType, addonLayout))
        }
    }

    private fun createItemLayout(supportTypeData: SupportTypeData, addonLayout: ViewGroup): View {
        // Inflated with attachToRoot false because initItemLayout adds the returned root to the
        // container itself.
        val itemBinding =
            CarditemGethelpAddonBinding.inflate(LayoutInflater.from(activity), addonLayout, false)
        itemBinding.supportType = supportTypeData
        // Screen readers announce the same title resource that labels the entry.
        itemBinding.addonButton.contentDescription =
            StringUtil.getString(supportTypeData.type.titleRes)
        // The usability event is logged before the action runs, so it is recorded even for entries
        // with no onClick.
        itemBinding.addonButton.setOnClickListener { view: View? ->
            UsabilityLogger.eventLog("SGH1", supportTypeData.type.mEventId)
            if (supportTypeData.onClick != null) {
                supportTypeData.onClick!!.invoke()
            }
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(itemBinding.addonButton)
        return itemBinding.root
    }

    private fun startServiceCenter(productData: ProductData?, activity: Activity) {
        if (!checkNetworkState()) {
            return
        }
        // Falls back to the self-service center URL when the product screen is not open per
        // VocEngine or the product has no service center URL of its own.
        if (!VocEngine.isOpenMyProduct(activity.applicationContext) || TextUtils.isEmpty(
                productData?.serviceCenterUrl
            )
        ) {
            LinkCenter.route(activity, SelfService.getServiceCenterUrl())
        } else {
            LinkCenter.route(activity, productData?.serviceCenterUrl)
        }
    }

    private fun startPickUpService(productData: ProductData?, activity: Activity) {
        // The entry is only created when the product has a pickup URL, but the lambda passes the
        // product current at tap time, so the global pickup URL covers a null or empty value.
        if (productData == null || productData.pickupServiceUrl.isNullOrEmpty()) {
            LinkCenter.route(activity, GlobalData.getInstance().pickupServiceUrl)
        } else {
            LinkCenter.route(activity, productData.pickupServiceUrl)
        }
    }

    private fun startMobileCare(productData: ProductData?, activity: Activity) {
        // Same fallback rule as pickup, using the global mobile care URL.
        if (productData == null || productData.mobileCareUrl.isNullOrEmpty()) {
            LinkCenter.route(activity, GlobalData.getInstance().mobileCareURL)
        } else {
            LinkCenter.route(activity, productData.mobileCareUrl)
        }
    }

    private fun performBookAppointment() {
        if (!checkNetworkState()) {
            return
        }
        // Without a booking URL nothing happens, and no error is shown, after the network check
        // passes.
        val link = currentProductData.bookAppointmentUrl
        if (link != null) {
            QuickServiceLink.handleDsrLink(activity, link)
        }
    }

    private fun performSupportRequest() {
        if (!checkNetworkState()) {
            return
        }
        // Wraps the product's support request URL as the url parameter of an in-app web link and
        // hands it to LinkCenter.
        LinkCenter.route(activity, "voc://view/web?url=" + currentProductData.supportRequestUrl)
    }

    private fun performServiceHistory(activity: Activity, productId: Long) {
        if (!checkNetworkState()) {
            return
        }
        // Routes the current product's service history URL, which is the URL the entry was added
        // for.
        LinkCenter.route(activity, currentProductData.serviceHistoryUrl)
    }

    /**
     * Returns true when a network is available; otherwise it shows the network error dialog on the
     * activity and returns false so the caller stops without routing.
     */
    private fun checkNetworkState(): Boolean {
        if (NetworkUtil.isNetworkAvailable()) {
            return true
        }
        DialogsCommon.showNetworkErrorDialog(activity)
        return false
    }

    companion object {
        private const val TAG = "AddonGetHelpLifecycle"
    }
}
