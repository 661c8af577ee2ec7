/*
 * Builds the quick-service section of a get-help screen as a fragment lifecycle callback. Once the
 * fragment's view exists, it observes the selected product. Each product change refills one shared
 * list of support entries. The entries depend on the product category, on
 * VocEngine.isOpenMyProduct, and on which SelfService features report support. A list of zero or
 * one entry is shown as full-width cards; a longer one becomes a grid of up to five rows, padded
 * with placeholder items so every used row is full. Each entry carries its own click action, which
 * routes an action link through LinkCenter.
 */
package com.samsung.android.voc.app.home.gethelp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.CardBaseBinding
import com.samsung.android.voc.app.databinding.CarditemGethelpQuickServiceBinding
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum.*
import com.samsung.android.voc.app.home.model.OneHomeViewModel
import com.samsung.android.voc.app.home.model.SupportModel
import com.samsung.android.voc.app.selfservice.SelfService
import com.samsung.android.voc.app.support.smarttutor.SmartTutorUtils
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel
import com.samsung.android.voc.libwrapper.LinearLayoutParamsWrapper
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.data.ProductCategory
import com.samsung.android.voc.myproduct.extension.productCategory

/**
 * Keeps the fragment, root view, activity and current product between callbacks. onViewCreated
 * must run first, because every later step reads the lateinit rootView and activity that it sets.
 */
class QuickServiceLifecycle : LifecycleCallback {
    private lateinit var rootView: View
    private lateinit var currentProductData : ProductData
    /**
     * Refilled from empty on every product change. Its insertion order is the display order, and
     * both layouts read it only after makeSupportTypeEnumList has filled it.
     */
    private val supportTypeList = ArrayList<SupportTypeData>()
    /**
     * Set only when the fragment has both a view and an activity; changeProduct checks
     * isInitialized on it before doing any work.
     */
    private lateinit var activity : FragmentActivity
    /**
     * Assigned by the OneHomeViewModel observer and stays uninitialized until that LiveData first
     * emits.
     */
    private lateinit var supportModel : SupportModel
    private var fragment : Fragment? = null

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        this.fragment = fragment
        // Returns before registering any observer when the fragment has no view or no activity, so
        // no product change can reach the layout code without rootView and activity set.
        rootView = fragment.view ?: return
        activity = fragment.activity ?: return

        // Each product emission, including the current value delivered on subscription, rebuilds
        // the list and layout. The observer is tied to the view lifecycle, so it stops once the
        // view is destroyed.
        GetHelpProductViewModel.fetchInstance(fragment).product.observe(fragment.viewLifecycleOwner) {
            changeProduct(it)
        }
        // Scoped to the activity, so every fragment of that activity shares one OneHomeViewModel;
        // the factory runs only when none exists yet.
        val oneHomeViewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OneHomeViewModel() as T
        }).get(OneHomeViewModel::class.java)
        oneHomeViewModel.supportData.observe(fragment.viewLifecycleOwner) { support ->
            supportModel = support
        }
    }

    private fun changeProduct(newProduct: ProductData?) {
        // Guards the lateinit activity, which every click action and inflater call below uses.
        if (!this::activity.isInitialized) return

        // A null product leaves the previous list and views untouched.
        newProduct?.let { product ->
            currentProductData = product
            makeSupportTypeEnumList(product.productCategory())

            // Example: a list of one entry, or none, gives the card layout; two or more entries
            // give the grid.
            if(supportTypeList.size <= 1) {
                initCardLayout()
            } else {
                initItemLayout()
            }
        }
    }

    private fun makeSupportTypeEnumList(productCategory: ProductCategory) {
        SCareLog.e("HelloWorld", "HelloWorld makeSupportTypeEnumList $productCategory")
        // Clearing first keeps the previous product's entries out of the new list. For NONE the
        // list stays empty, and changeProduct then shows an empty card container.
        supportTypeList.clear()

        if(productCategory == ProductCategory.NONE) return

        // Passed to every link opened through openUrlByOutsideBrowser; the simulator entry uses
        // its own method and does not get it.
        val openActionLinkExtras= Bundle().apply {
            putBoolean(WebFragParam.EXTERNAL.name, true)
        }
        // With isOpenMyProduct true, the entries split three ways. Smartwatches get three fixed
        // entries. Mobile devices get the feature-gated self-service entries plus WeChat. Any
        // other category gets a fixed list with two feature-gated entries.
        if(VocEngine.isOpenMyProduct(activity.applicationContext)) {
            if(productCategory == ProductCategory.SMARTWATCH) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SCIC_NEWS_NOTICE, onClick = {
                    openUrlByOutsideBrowser("https://www.vendor.example/cn/support/newsalert/", openActionLinkExtras)
                }))
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_OFFICE_WECHAT, onClick = {
                    LinkCenter.route(activity, "voc://view/wechatService")
                }))
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SCIC_PRIVACY_POLICY, onClick = {
                    openUrlByOutsideBrowser("https://www.vendor.example/cn/info/privacy/", openActionLinkExtras)
                }))
            }
            else if(currentProductData.productCategory().isMobileDevice) {
                if(SelfService.isSupportedRepairReservation()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_REPAIR_RESERVATION, onClick = {
                        LinkCenter.route(activity, SelfService.getRepairReservationUrl())
                    }))
                }

                if(SelfService.isSupportedSimulatorExperience()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_SIMULATOR, onClick = {
                        openSelfSimulatorOutsideBrowser()
                    }))
                }

                if(SelfService.isSupportedServicePolicy()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_POLICY, onClick = {
                        LinkCenter.route(activity, SelfService.getServicePolicyUrl())
                    }))
                }

                // A WeChat entry is added without a condition in every branch, so any category
                // other than NONE yields at least one entry.
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_OFFICE_WECHAT, onClick = {
                    LinkCenter.route(activity, "voc://view/wechatService")
                }))

                if(SelfService.isSupportedAccessoriesInquiry()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_SPARE_PRICES, onClick = {
                        LinkCenter.route(activity, "voc://view/sparePartPrices")
                    }))
                }
                if(SelfService.isSupportedLaborCost()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_LABOR_COST, onClick = {
                        LinkCenter.route(activity, SelfService.getLaborCostUrl())
                    }))
                }
                if(SelfService.isSupportedAccessoriesIntroduce()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_ACCESSORIES, onClick = {
                        LinkCenter.route(activity, SelfService.getOnLineShoppingMallUrl())
                    }))
                }
            }
            else {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SCIC_BOOK_ONSITE_REPAIR, onClick = {
                    openUrlByOutsideBrowser("https://repair.vendor.example/pcv2/", openActionLinkExtras)
                }))

                if(SelfService.isSupportedServicePolicy()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_POLICY, onClick = {
                        LinkCenter.route(activity, SelfService.getServicePolicyUrl())
                    }))
                }

                if(SelfService.isSupportedAccessoriesInquiry()) {
                    supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_SPARE_PRICES, onClick = {
                        LinkCenter.route(activity, "voc://view/sparePartPrices")
                    }))
                }
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SCIC_HEA_MAINTENANCE, onClick = {
                    openUrlByOutsideBrowser("https://support.vendor.example/supportcn/cleaning/index.html", openActionLinkExtras)
                }))
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SCIC_NEWS_NOTICE, onClick = {
                    openUrlByOutsideBrowser("https://www.vendor.example/cn/support/newsalert/", openActionLinkExtras)
                }))
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_OFFICE_WECHAT, onClick = {
                    LinkCenter.route(activity, "voc://view/wechatService")
                }))
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SCIC_PRIVACY_POLICY, onClick = {
                    openUrlByOutsideBrowser("https://www.vendor.example/cn/info/privacy/", openActionLinkExtras)
                }))
            }
        }
        else {
            // With isOpenMyProduct false, the category is not consulted. The list follows the
            // mobile-device branch, with a smart tutor entry inserted after the service policy
            // when the product supports remote support.
            if(SelfService.isSupportedRepairReservation()) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_REPAIR_RESERVATION, onClick = {
                    LinkCenter.route(activity, SelfService.getRepairReservationUrl())
                }))
            }

            if(SelfService.isSupportedSimulatorExperience()) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_SIMULATOR, onClick = {
                    openSelfSimulatorOutsideBrowser()
                }))
            }

            if(SelfService.isSupportedServicePolicy()) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_POLICY, onClick = {
                    LinkCenter.route(activity, SelfService.getServicePolicyUrl())
                }))
            }

            if(currentProductData.isRemoteSupportSupported)
            {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SMART_TUTOR, onClick = {
                    startSmartTutor(activity)
                }))
            }

            supportTypeList.add(SupportTypeData(SUPPORT_TYPE_OFFICE_WECHAT, onClick = {
                LinkCenter.route(activity, "voc://view/wechatService")
            }))

            if(SelfService.isSupportedAccessoriesInquiry()) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_SPARE_PRICES, onClick = {
                    LinkCenter.route(activity, "voc://view/sparePartPrices")
                }))
            }
            if(SelfService.isSupportedLaborCost()) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_LABOR_COST, onClick = {
                    LinkCenter.route(activity, SelfService.getLaborCostUrl())
                }))
            }
            if(SelfService.isSupportedAccessoriesIntroduce()) {
                supportTypeList.add(SupportTypeData(SUPPORT_TYPE_SELF_ACCESSORIES, onClick = {
                    LinkCenter.route(activity, SelfService.getOnLineShoppingMallUrl())
                }))
            }
        }

        SCareLog.e("HelloWorld", "HelloWorld makeSupportTypeEnumList end ${supportTypeList.size}")
    }

    /**
     * Builds a WEB_EXTERNAL action link around a fixed URL and routes it without an extras bundle.
     */
    private fun openSelfSimulatorOutsideBrowser() {
        val extra = hashMapOf<String, String>().apply {
            put(WebFragParam.URL.name, "https://onlineservice.vendor.example/care/cn/index_m#vtype=galaxy")
        }
        LinkCenter.route(activity, Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, extra))
    }

    /**
     * Puts the URL under the WebFragParam.URL key, turns it into a WEB_EXTERNAL action link, and
     * routes it together with the caller's bundle.
     */
    private fun openUrlByOutsideBrowser(url: String, bundle: Bundle) {
        val extra = hashMapOf<String, String>().apply {
            put(WebFragParam.URL.name, url)
        }
        LinkCenter.route(activity, Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, extra), bundle)
    }

    private fun initCardLayout() {
        SCareLog.e("HelloWorld", "HelloWorld initCardLayout ${supportTypeList.size}")
        val cardListLayout = rootView.findViewById<ViewGroup>(R.id.cardListLayout)
        // Views from a previous product are removed first, so repeated product changes do not
        // stack cards.
        cardListLayout.removeAllViews()
        supportTypeList.forEach {
            cardListLayout.addView(createCardLayout(it, cardListLayout))
        }
        // Only one of the two containers is visible at a time; this hides the grid, and
        // initItemLayout does the reverse.
        cardListLayout.visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.itemListLayout).visibility = View.GONE
    }

    private fun createCardLayout(supportTypeData: SupportTypeData, parentView: ViewGroup) : View {
        // Inflated without attaching, so the caller adds it; the view is filled through the bound
        // SupportTypeData.
        val cardBaseBinding = CardBaseBinding.inflate(LayoutInflater.from(activity), parentView, false)
        cardBaseBinding.supportType = supportTypeData
        return cardBaseBinding.root
    }

    private fun initItemLayout() {
        SCareLog.e("HelloWorld", "HelloWorld initItemLayout ${supportTypeList.size}")
        val itemListLayout01 = rootView.findViewById<LinearLayout>(R.id.itemListLayout01)
        val itemListLayout02 = rootView.findViewById<LinearLayout>(R.id.itemListLayout02)
        val itemListLayout03 = rootView.findViewById<LinearLayout>(R.id.itemListLayout03)
        val itemListLayout04 = rootView.findViewById<LinearLayout>(R.id.itemListLayout04)
        val itemListLayout05 = rootView.findViewById<LinearLayout>(R.id.itemListLayout05)

        // Old entries and placeholders are cleared from every row so that a shorter new list
        // leaves nothing behind.
        itemListLayout01.removeAllViews()
        itemListLayout02.removeAllViews()
        itemListLayout03.removeAllViews()
        itemListLayout04.removeAllViews()
        itemListLayout05.removeAllViews()

        // Items per row: 5 on tablets, 3 otherwise
        val multiFlexer = if(SecUtilityWrapper.isTabletDevice()) 5f else 3f
        // Each row's weight sum equals the number of items per row, so its children share the row
        // in those units.
        itemListLayout01.weightSum = multiFlexer
        itemListLayout02.weightSum = multiFlexer
        itemListLayout03.weightSum = multiFlexer
        itemListLayout04.weightSum = multiFlexer
        itemListLayout05.weightSum = multiFlexer

        // The index is compared with multiples of the per-row count to choose a row. Example on a
        // phone with 7 entries: indexes 0 to 2 go to row 1, 3 to 5 to row 2, and 6 to row 3. Row 5
        // takes every index from four times the count upward, so it can hold more than one row's
        // worth.
        supportTypeList.forEachIndexed { index, supportTypeData ->
            val currentItemListLayout = when {
                index < multiFlexer -> itemListLayout01
                index < 2 * multiFlexer -> itemListLayout02
                index < 3 * multiFlexer -> itemListLayout03
                index < 4 * multiFlexer -> itemListLayout04
                else -> itemListLayout05
            }
            val addonButton = createItemLayout(supportTypeData, currentItemListLayout)
            // Checked before the item is added: a childCount of one less than the per-row count
            // means this item ends the row, so its margins are zeroed. Example with 3 per row: the
            // item added while the row already has 2 children.
            if (currentItemListLayout.childCount == (multiFlexer - 1).toInt() && addonButton.layoutParams is LinearLayout.LayoutParams) {
                val params = addonButton.layoutParams as LinearLayout.LayoutParams
                LinearLayoutParamsWrapper.setMarginsRelative(params, 0, 0, 0, 0)
                addonButton.layoutParams = params
            }
            currentItemListLayout.addView(addonButton)
        }

        // Rows that received entries are padded to full width, and rows without entries are
        // hidden.
        setItemListLayoutVisibility(itemListLayout01, multiFlexer)
        setItemListLayoutVisibility(itemListLayout02, multiFlexer)
        setItemListLayoutVisibility(itemListLayout03, multiFlexer)
        setItemListLayoutVisibility(itemListLayout04, multiFlexer)
        setItemListLayoutVisibility(itemListLayout05, multiFlexer)

        rootView.findViewById<View>(R.id.itemListLayout).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.cardListLayout).visibility = View.GONE
    }

    private fun setItemListLayoutVisibility(parentView: ViewGroup, multiFlexer: Float) {
        if(parentView.childCount > 0) {
            // Placeholders are added until the row holds the per-row count. Example: a phone row
            // with 1 entry gets 2 placeholders, and the second one, added at childCount 2, has its
            // margins zeroed like a real last item.
            while (parentView.childCount < multiFlexer) {
                createTempItem(parentView)?.let { tempItem ->
                    if (parentView.childCount == (multiFlexer - 1).toInt() && tempItem.layoutParams is LinearLayout.LayoutParams) {
                        val params = tempItem.layoutParams as LinearLayout.LayoutParams
                        LinearLayoutParamsWrapper.setMarginsRelative(params, 0, 0, 0, 0)
                        tempItem.layoutParams = params
                    }
                    parentView.addView(tempItem)
                }
            }
            // Only rows that had at least one real entry become visible; a row left empty is never
            // padded.
            parentView.visibility = View.VISIBLE
        }
        else {
            parentView.visibility = View.GONE
        }
    }

    private fun createTempItem(parentView: ViewGroup?): ViewGroup? {
        parentView ?: return null
        // Inflated unattached, and the result is cast to ViewGroup, so the placeholder layout's
        // root must be a ViewGroup.
        val tempItem = LayoutInflater.from(activity).inflate(R.layout.carditem_gethelp_quick_service_temp, parentView, false)
        return tempItem as ViewGroup
    }

    private fun createItemLayout(supportTypeData: SupportTypeData, parentView: ViewGroup) : View{
        // Inflated without attaching; initItemLayout adjusts its layout params before adding it to
        // the row.
        val carditemGethelpQuickServiceBinding = CarditemGethelpQuickServiceBinding.inflate(LayoutInflater.from(activity), parentView, false)
        SCareLog.e("HelloWorld", "HelloWorld createItemLayout ${supportTypeData.type.iconRes}")
        carditemGethelpQuickServiceBinding.supportType = supportTypeData
        TextUtility.setFontScaleLarge(carditemGethelpQuickServiceBinding.addonTitle)

        // Accessibility services announce the entry's title string, and the button role is set
        // further below.
        carditemGethelpQuickServiceBinding.addonButton.contentDescription = StringUtil.getString(supportTypeData.type.titleRes)
        // Each tap first logs a usability event under SGH1 with the entry's event id, then runs
        // its action; an entry without an action only logs.
        carditemGethelpQuickServiceBinding.addonButton.setOnClickListener {
            UsabilityLogger.eventLog("SGH1", supportTypeData.type.mEventId)
            supportTypeData.onClick?.invoke()
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(carditemGethelpQuickServiceBinding.addonButton)
        return carditemGethelpQuickServiceBinding.root
    }

    private fun startSmartTutor(context: Activity) {
        // Tries to launch smart tutor directly. When startSmartTutorIfInstalled returns false, it
        // falls back to routing the app's smart tutor view through LinkCenter.
        if(!SmartTutorUtils.startSmartTutorIfInstalled(context, null))
        {
            LinkCenter.route(context, "voc://view/smartTutor")
        }
    }

    companion object
}
