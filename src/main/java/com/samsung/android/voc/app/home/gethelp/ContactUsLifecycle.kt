package com.samsung.android.voc.app.home.gethelp

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.CardGethelpContactUsBinding
import com.samsung.android.voc.app.databinding.CarditemGethelpAddonBinding
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.cross.GateBundleKey
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.myproduct.ProductData

class ContactUsLifecycle : LifecycleCallback {
    private lateinit var activity: FragmentActivity
    private lateinit var contactUsBinding: CardGethelpContactUsBinding
    private var rootView: View? = null
    private lateinit var currentProductData: ProductData

    private var feedbackClickListener = View.OnClickListener {
        performFeedback()
    }

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        SCareLog.d(TAG, "onViewCreated() - ${savedInstanceState?.hashCode()}")

        // An early return here leaves the lateinit fields unset and skips the observer
        // registration, so the card is never filled.
        rootView = fragment.view ?: return
        activity = fragment.activity ?: return

        // The binding is looked up on an already inflated view rather than inflated here, so setup
        // stops when that view carries no data binding.
        contactUsBinding = DataBindingUtil.getBinding<CardGethelpContactUsBinding>(fragment.requireView().findViewById(R.id.wrapper_contact_us)) ?: return

        val viewModel = GetHelpProductViewModel.fetchInstance(fragment)
        // Gives the lateinit a value before the first emission, so isDefaultDevice and the perform
        // methods never read an unset field.
        currentProductData = ProductData.dummyInstance()

        // Tied to the view lifecycle owner, so rebuilds stop once the fragment's view is
        // destroyed.
        viewModel.product.observe(fragment.viewLifecycleOwner){ changeProduct(it) }
    }

    fun initContactUs() {
        // When My Product is not open, an existing default product replaces the product just
        // received from the view model.
        if (!VocEngine.isOpenMyProduct(activity.applicationContext)) {
            if (ProductDataManager.getInstance().defaultProduct != null) {
                currentProductData = ProductDataManager.getInstance().defaultProduct!!
            }
        }
        // Cleared on every rebuild so that repeated product emissions do not stack duplicate
        // buttons.
        contactUsBinding.buttonArea.removeAllViews()

        SCareLog.debug(TAG,"supportAsk -> ${isSupportAsk()} - supportError -> ${isSupportError()}")

        // With none of these three available, the whole card is hidden, including the feedback
        // button.
        if (!isSupportAsk() && !isSupportError() && !isSupportSuggestion()) {
            contactUsBinding.root.visibility = View.GONE
            return
        }

        if (isSupportAsk()) {
            val type = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_ASK) { performAsk() }
            val addOn = createItemLayout(type, contactUsBinding.buttonArea)
            contactUsBinding.buttonArea.addView(addOn)
        }

        if (isSupportError()) {
            val type = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_ERROR) { performError() }
            val addOn = createItemLayout(type, contactUsBinding.buttonArea)
            contactUsBinding.buttonArea.addView(addOn)
        }

        if (isSupportSuggestion()) {
            val type = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_SUGGESTION) { performSuggestion() }
            val addOn = createItemLayout(type, contactUsBinding.buttonArea)
            contactUsBinding.buttonArea.addView(addOn)
        }

        // Feedback is added whenever the card is shown, and it is always last because the addView
        // order sets the button order.
        val type = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_FEEDBACK) { performFeedback() }
        val addOn = createItemLayout(type, contactUsBinding.buttonArea)
        contactUsBinding.buttonArea.addView(addOn)
        contactUsBinding.root.visibility = View.VISIBLE
    }

    private fun createItemLayout(type: SupportTypeData, parentView: ViewGroup): View {
        // Not attached to the parent here, because the caller adds the returned root itself.
        val addonBinding = CarditemGethelpAddonBinding.inflate(LayoutInflater.from(activity), parentView, false).apply {
            supportType = type
        }
        TextUtility.setFontScaleLarge(addonBinding.addonTitle)

        addonBinding.addonButton.apply {
            contentDescription = StringUtil.getString(type.type.titleRes)
            // The event is logged before the action runs, so a click is recorded even when the
            // action only opens a dialog.
            setOnClickListener {
                UsabilityLogger.eventLog("SGH1", type.type.mEventId)
                type.onClick?.invoke()
            }
        }
        AccessibilityUtil.setAccessibilityElementTypeToButton(addonBinding.addonButton)
        return addonBinding.root
    }

    private fun isSupportAsk(): Boolean {
        return false
    }

    private fun isSupportError(): Boolean {
        // Error reporting is only offered while the current product is the default device.
        return ConfigurationDataManager.getInstance().hasFeature(Feature.ERROR) && isDefaultDevice()
    }

    private fun isSupportSuggestion(): Boolean {
        // Suggestions are also withheld on beta binaries.
        return ConfigurationDataManager.getInstance().hasFeature(Feature.SUGGESTION) && !DeviceInfo.isBetaBinary() && isDefaultDevice()
    }

    private fun changeProduct(callData: ProductData?) {
        // Ignores emissions that arrive before onViewCreated has set the activity.
        if(!this::activity.isInitialized) return

        if (callData != null) {
            currentProductData = callData
            initContactUs()
        }
    }

    private fun isDefaultDevice(): Boolean {
        // Example: with a default id of 5 and a current product id of 7, this returns false, so
        // the error and suggestion buttons are left out.
        return currentProductData.productId == ProductDataManager.getInstance().defaultProductId
    }

    private fun performAsk() {
        performGate("voc://view/gateAsk")
    }

    private fun performError() {
        // On API 30 and above, an app placed in sleeping apps gets the check dialog instead of the
        // route.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(SleepingAppModeUtil.isInSleepingApps(activity)) {
                val sleepingAppModeCheckDialogFragment = SleepingAppModeCheckDialogFragment.newInstance()
                sleepingAppModeCheckDialogFragment.show(activity.supportFragmentManager, "SleepingAppModeCheckDialogFragment")
                return
            }
        }
        performGate("voc://view/interline")
    }

    private fun performSuggestion() {
        performGate("voc://view/gateOpinion")
    }

    private fun performFeedback() {
        // A product id of 0 counts as no product, so history opens without a bundle.
        if (currentProductData.productId != 0L) {
            val bundle = Bundle()
            bundle.putLong("productId", currentProductData.productId)
            LinkCenter.route(activity, "voc://view/history", bundle)
        }else {
            LinkCenter.route(activity, "voc://view/history", null)
        }
    }

    private fun performGate(uri: String) {
        val productId = currentProductData.productId
        val bundle = Bundle()
        if (productId != 0L) {
            bundle.putLong("productId", productId)
        }

        // gateAsk maps to GATE_ASK, and gateError or interline map to GATE_REPORT. gateOpinion
        // gets no open type.
        if ("voc://view/gateAsk" == uri) {
            bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name,FeedbackComposerOpenType.GATE_ASK.ordinal)
        } else if ("voc://view/gateError" == uri || "voc://view/interline" == uri) {
            bundle.putInt(GateBundleKey.COMPOSER_OPEN_TYPE.name,FeedbackComposerOpenType.GATE_REPORT.ordinal)
        }

        // gateOpinion goes through gotoCeoChatRoom, which routes that same URI with the same
        // bundle.
        if ("voc://view/gateOpinion" == uri) {
            gotoCeoChatRoom(bundle)
        } else {
            LinkCenter.route(activity, uri, bundle)
        }
    }

    private fun gotoCeoChatRoom(bundle: Bundle) {
        LinkCenter.route(activity, "voc://view/gateOpinion", bundle)
    }

    companion object {
        private const val TAG = "ContactUsLifecycle"
    }
}
