/*
 * Builds the get-help fast service card from the product held by the shared product view model.
 * Each time the observed product changes to a non-null value, it rebuilds a list of support
 * actions and redraws the card's container from that list. A chat entry is added when the product
 * has a chat URL, and a smart tutor entry when remote support is supported. With no entries the
 * container is hidden, with one it shows a full card, and with two it shows a row of icon buttons.
 * onViewCreated must run first, because it sets the activity and binding that the layout and click
 * methods read later.
 */
package com.samsung.android.voc.app.home.gethelp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.CardBaseBinding
import com.samsung.android.voc.app.databinding.CardGethelpFastServiceBinding
import com.samsung.android.voc.app.databinding.CardGethelpFastServiceIconListBinding
import com.samsung.android.voc.app.databinding.CarditemGethelpAddonWithIconBinding
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum.SUPPORT_TYPE_CHAT_BOT
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum.SUPPORT_TYPE_CHAT_BOT_KO
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum.SUPPORT_TYPE_SMART_TUTOR
import com.samsung.android.voc.app.home.gethelp.SupportTypeEnum.SUPPORT_TYPE_TEXT_CHAT
import com.samsung.android.voc.app.support.smarttutor.SmartTutorUtils
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.common.util.ui.LifecycleCallback
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel
import com.samsung.android.voc.gethelp.common.util.ChatType
import com.samsung.android.voc.gethelp.common.util.ChatUtils
import com.samsung.android.voc.myproduct.ProductData

class FastServiceLifecycle : LifecycleCallback {
    /**
     * Set in onViewCreated; used both for inflating layouts and inside the click lambdas, so it
     * must be set before any layout is built.
     */
    lateinit var activity: FragmentActivity
    private lateinit var fastServiceBinding: CardGethelpFastServiceBinding
    /**
     * Rebuilt on every product change; the layout builders read it, so it has to be filled before
     * the container is redrawn.
     */
    private val supportTypeList: MutableList<SupportTypeData> = mutableListOf()
    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        SCareLog.d("FastServiceLifecycle", "onViewCreated() - ${savedInstanceState?.hashCode()}")

        // Missing view, activity or binding ends setup silently, and then no observer is
        // registered, so the card is never filled.
        fragment.view ?: return
        activity = fragment.activity ?: return
        fastServiceBinding = DataBindingUtil.getBinding(fragment.view!!.findViewById(R.id.card_gethelp_fast_service)) ?: return

        val productViewModel = GetHelpProductViewModel.fetchInstance(fragment)

        // Bound to the view lifecycle so updates stop when the view is destroyed; a null product
        // leaves the previous layout untouched.
        productViewModel.product.observe(fragment.viewLifecycleOwner, Observer<ProductData?> { productData ->
            SCareLog.d("GetHelpCard", "FastServiceGetHelpCard product change")
            if (productData != null) {
                // init supportTypeList
                supportTypeList.clear()
                // add chat button when it is supported
                val chatUrl = productData.chatUrl
                if (!chatUrl.isNullOrEmpty()) {
                    val chatType = ChatUtils.getChatType(ConfigurationDataManager.getInstance())
                    // Maps the configured chat type to its support type; the when is exhaustive,
                    // so a new ChatType value would need a branch here.
                    val ste = when (chatType) {
                        ChatType.TEXT_CHAT -> SUPPORT_TYPE_TEXT_CHAT
                        ChatType.CHAT_BOT -> SUPPORT_TYPE_CHAT_BOT
                        ChatType.CHAT_BOT_KO -> SUPPORT_TYPE_CHAT_BOT_KO
                    }
                    // The lambda captures this emission's product, so a click opens the chat URL
                    // of the product shown at the time.
                    supportTypeList.add(SupportTypeData(ste) { startTextChat(productData, activity) })
                }
                // add smart tutor button
                if (productData.isRemoteSupportSupported) {
                    val data = SupportTypeData(SUPPORT_TYPE_SMART_TUTOR) { startSmartTutor(activity) }
                    // The button label is chosen again on each product change: the launch text if
                    // the app is installed, otherwise the install text.
                    data.type.buttonRes = if (SmartTutorUtils.isSmartTutorInstalled(activity)) R.string.launch_smart_tutor else R.string.install_app

                    supportTypeList.add(data)
                }


                // Old views are removed before adding new ones. For example, a product with a chat
                // URL but no remote support gives size 1 and a single card, while both features
                // give size 2 and the icon list.
                fastServiceBinding.container.removeAllViews()
                when (supportTypeList.size) {
                    // The builders set VISIBLE again, so a card hidden for one product reappears
                    // for the next.
                    0 -> fastServiceBinding.container.visibility = View.GONE
                    1 -> initCardLayout(fastServiceBinding.container)
                    else -> initIconListLayout(fastServiceBinding.container)
                }
                fastServiceBinding.itemCount = supportTypeList.size
            }
        })
    }

    /**
     * The chat URL is put in the bundle only when a product is given; otherwise the chat route
     * gets an empty bundle.
     */
    private fun startTextChat(productData: ProductData?, activity: Activity) {
        val bundle = Bundle()
        if (productData != null) {
            bundle.putString("chatURL", productData.chatUrl)
        }
        LinkCenter.route(activity, "voc://activity/chat", bundle)
    }

    private fun startSmartTutor(activity: Activity) {
        // The event is logged before launching. When the app is not installed the launch returns
        // false and the smart tutor screen is opened instead.
        UsabilityLogger.eventLog("SGH1", SUPPORT_TYPE_SMART_TUTOR.mEventId)
        if (!SmartTutorUtils.startSmartTutorIfInstalled(activity, null)) {
            LinkCenter.route(activity, "voc://view/smartTutor")
        }
    }

    private fun initCardLayout(parent: ViewGroup) {
        supportTypeList.forEach {
            // Each view is inflated without attaching to the parent, then added here.
            parent.addView(createCardLayout(it, parent))
        }
        parent.visibility = View.VISIBLE
    }

    private fun createCardLayout(type: SupportTypeData, parentView: ViewGroup): View? {
        val baseBinding = CardBaseBinding.inflate(LayoutInflater.from(activity), parentView, false)
        baseBinding.supportType = type
        return baseBinding.root
    }

    private fun initIconListLayout(parent: ViewGroup) {
        // One icon-list layout goes into the container, and every action is placed in its button
        // area.
        val binding = CardGethelpFastServiceIconListBinding.inflate(LayoutInflater.from(activity), parent, false)
        parent.addView(binding.root)
        supportTypeList.forEach {
            binding.buttonArea.addView(createIconLayout(it, binding.buttonArea))
        }
        parent.visibility = View.VISIBLE
    }

    private fun createIconLayout(type: SupportTypeData, parentView: ViewGroup): View {
        val binding = CarditemGethelpAddonWithIconBinding.inflate(LayoutInflater.from(activity), parentView, false)
        binding.supportType = type
        // The title is used as the content description, and the view is marked as a button for
        // accessibility services.
        binding.addonButton.contentDescription = StringUtil.getString(type.type.titleRes)
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.addonButton)
        return binding.root
    }

    companion object
}
