/*
 * Builds the contact-us card's buttons from the product held by the activity-scoped
 * GetHelpProductViewModel. `init` must run first: it stores the activity and binding, then
 * observes the product. Each non-null product is stored in `currentProductData` and the button row
 * is rebuilt. Ask, error and suggestion buttons depend on feature flags, and error and suggestion
 * also require the product to be the default product. A click logs a usability event and launches
 * an `ActionUri`, passing the product id in a bundle when it is non-zero.
 */
package com.samsung.android.voc.home.gethelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getProductDataManager
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.databinding.CardGethelpContactUsBinding
import com.samsung.android.voc.databinding.CarditemGethelpAddonBinding

class ContactUsGetHelpCard {
    /**
     * Bound card whose `buttonArea` is emptied and refilled on each product change, and whose
     * `visible` flag shows or hides the card.
     */
    private lateinit var contactUsBinding: CardGethelpContactUsBinding
    private lateinit var activity: FragmentActivity
    /**
     * Assigned only in `changeProduct`, just before buttons are built, so `isDefaultDevice` and
     * the click handlers always find it set.
     */
    private lateinit var currentProductData: ProductData

    fun init(binding: ViewDataBinding) {
        // Without a lifecycle owner nothing is observed and the card is never filled.
        val lifecycleOwner = binding.lifecycleOwner ?: return
        val context = binding.root.context ?: return
        // The cast throws if the view's context is not a FragmentActivity.
        activity = context as FragmentActivity
        contactUsBinding = binding as CardGethelpContactUsBinding
        // The provider is keyed on the activity, so the factory runs only when that activity has
        // no GetHelpProductViewModel yet; any other card asking the same activity receives the
        // same instance.
        val viewModel = ViewModelProvider(activity, object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return GetHelpProductViewModel(activity.application) as T
            }
        })[GetHelpProductViewModel::class.java]
        viewModel.product.observe(lifecycleOwner) {
            changeProduct(it)
        }
    }

    private fun initContactUs() {
        // Clears earlier buttons so repeated product emissions do not stack duplicates.
        contactUsBinding.buttonArea.removeAllViews()
        // If none of the three types is supported, the whole card is hidden and no feedback button
        // is added either.
        if (!isSupportAsk() && !isSupportError() && !isSupportSuggestion()) {
            contactUsBinding!!.visible = View.GONE
            return
        }

        if (isSupportAsk()) {
            val itemData = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_ASK) { performAsk() }
            contactUsBinding.buttonArea.addView(createItemLayout(itemData, contactUsBinding.buttonArea))
        }
        if (isSupportError()) {
            val itemData = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_ERROR) { performError() }
            contactUsBinding.buttonArea.addView(createItemLayout(itemData, contactUsBinding.buttonArea))
        }
        if (isSupportSuggestion()) {
            val itemData = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_SUGGESTION) { performSuggestion() }
            contactUsBinding.buttonArea.addView(createItemLayout(itemData, contactUsBinding.buttonArea))
        }
        // Added whenever the early return was not taken, so it is always last; e.g. ASK on, ERROR
        // on but product not default, SUGGESTION off gives Ask then Feedback.
        val itemData = SupportTypeData(SupportTypeEnum.CONTACT_US_TYPE_FEEDBACK) { performFeedback() }
        contactUsBinding.buttonArea.addView(createItemLayout(itemData, contactUsBinding.buttonArea))

        // Restores visibility that an earlier emission may have set to GONE.
        contactUsBinding.visible = View.VISIBLE
    }

    private fun createItemLayout(itemData: SupportTypeData, parent: ViewGroup): View {
        val binding = CarditemGethelpAddonBinding.inflate(LayoutInflater.from(activity), parent, false).apply {
            supportType = itemData
            // Uses the type's title as the spoken description of the button.
            addonButton.contentDescription = getString(itemData.type.titleRes)
            AccessibilityUtil.setAccessibilityElementTypeToButton(addonButton)
        }
        return binding.root
    }

    private fun isSupportAsk(): Boolean {
        return AppFeatures.ASK
    }

    private fun isSupportError(): Boolean {
        return (AppFeatures.ERROR) && isDefaultDevice
    }

    private fun isSupportSuggestion(): Boolean {
        // Suggestion is additionally withheld on beta binaries.
        return (AppFeatures.SUGGESTION) && !DeviceInfo.isBetaBinary() && isDefaultDevice
    }

    private fun changeProduct(productData: ProductData?) {
        // Returns if `init` has not yet assigned `activity`.
        if (this::activity.isInitialized.not()) {
            return
        }
        // A null product leaves the previous data and buttons as they were.
        if (productData != null) {
            currentProductData = productData
            initContactUs()
        }
    }

    /**
     * Recomputed on every read by comparing against the manager's current default product id.
     */
    private val isDefaultDevice: Boolean
        get() = currentProductData.productId == getProductDataManager().defaultProductId

    private fun performAsk() {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.CONTACT_US_TYPE_ASK.mEventId)
        performGate(ActionUri.GATE_ASK)
    }

    private fun performError() {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.CONTACT_US_TYPE_ERROR.mEventId)
        performGate(ActionUri.GATE_ERROR)
    }

    private fun performSuggestion() {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.CONTACT_US_TYPE_SUGGESTION.mEventId)
        performGate(ActionUri.GATE_OPINION)
    }

    private fun performFeedback() {
        // Feedback logs a fixed event id rather than one taken from SupportTypeEnum.
        UsabilityLogger.eventLog("SGH1", "EGH22")
        val productId = currentProductData.productId
        // A zero id opens HISTORY with no extras; otherwise the id is sent under "productId".
        if (productId != 0L) {
            val bundle = Bundle().apply {
                putLong("productId", this@ContactUsGetHelpCard.currentProductData.productId)
            }
            ActionUri.HISTORY.perform(activity, bundle)
        } else {
            ActionUri.HISTORY.perform(activity)
        }
    }

    /**
     * Shared by ask, error and suggestion: opens the GENERAL action with the gate's string form as
     * the key.
     */
    private fun performGate(actionKey: ActionUri) {
        val productId: Long = currentProductData.productId
        val bundle = Bundle()
        // With a zero id the bundle stays empty but is still passed.
        if (productId != 0L) {
            bundle.putLong("productId", productId)
        }
        ActionUri.GENERAL.perform(activity, actionKey.toString(), bundle)
    }
}
