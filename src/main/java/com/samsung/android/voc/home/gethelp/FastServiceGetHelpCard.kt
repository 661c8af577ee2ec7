/*
 * Builds the fast-service card from the product emitted by the activity-scoped
 * GetHelpProductViewModel. Each emission rebuilds `supportTypeList`, with a chat entry when the
 * product has a chat URL and a smart-tutor entry when remote support is supported. The entry count
 * then picks the layout: one entry gives a full card, several give an icon row, and none hides the
 * container. The count is also written to the binding as `itemCount`. Clicks log a usability event
 * and start chat or smart tutor.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getString
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.CardBaseBinding
import com.samsung.android.voc.databinding.CardGethelpFastServiceBinding
import com.samsung.android.voc.databinding.CardGethelpFastServiceIconListBinding
import com.samsung.android.voc.databinding.CarditemGethelpAddonWithIconBinding
import com.samsung.android.voc.support.smarttutor.SmartTutorUtil
import com.samsung.android.voc.util.ChatType
import com.samsung.android.voc.util.ChatUtil

class FastServiceGetHelpCard {
    /**
     * Rebuilt from scratch on each emission; the layout helpers read it, so they run only after it
     * is filled.
     */
    private val supportTypeList = mutableListOf<SupportTypeData>()
    private lateinit var activity: FragmentActivity
    private lateinit var fastServiceBinding: CardGethelpFastServiceBinding

    fun init(binding: ViewDataBinding) {
        val lifecycleOwner = binding.lifecycleOwner ?: return
        val context = binding.root.context ?: return
        activity = context as FragmentActivity
        // The cast throws if the binding is of another type.
        fastServiceBinding = binding as CardGethelpFastServiceBinding
        val viewModel = ViewModelProvider(activity, object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return GetHelpProductViewModel(activity.application) as T
            }
        })[GetHelpProductViewModel::class.java]

        // Runs once per emitted product, and `init` must already have set `activity` and
        // `fastServiceBinding`.
        viewModel.product.observe(lifecycleOwner) { productData: ProductData ->
            if (Logger.ENABLED) Log.d(Logger.buildTag("GetHelpCard"), "FastServiceGetHelpCard product change")
            supportTypeList.clear()
            if (!productData.chatUrl.isNullOrEmpty()) {
                // Used as a value without an else branch, so it must cover every ChatType
                // constant.
                val key = when (ChatUtil.getChatType()) {
                    ChatType.TEXT_CHAT -> SupportTypeEnum.SUPPORT_TYPE_TEXT_CHAT
                    ChatType.CHAT_BOT -> SupportTypeEnum.SUPPORT_TYPE_CHAT_BOT
                    ChatType.CHAT_BOT_KO -> SupportTypeEnum.SUPPORT_TYPE_CHAT_BOT_KO
                }
                // The click lambda captures this emission's `productData`, so chat opens with that
                // product's URL.
                supportTypeList.add(SupportTypeData(key) { startTextChat(productData, activity) })
            }
            if (productData.isRemoteSupportSupported()) {
                val data = SupportTypeData(SupportTypeEnum.SUPPORT_TYPE_SMART_TUTOR) { startSmartTutor(activity) }
                // `data.type` is the enum constant itself, so setting `buttonRes` changes it for
                // every use of SUPPORT_TYPE_SMART_TUTOR; the value is reset on each emission from
                // the current install state.
                if (SmartTutorUtil.isInstalled()) {
                    data.type.buttonRes = R.string.get_started
                } else {
                    data.type.buttonRes = R.string.download
                }
                supportTypeList.add(data)
            }

            // Removes the views of the previous emission before the new layout is added.
            fastServiceBinding.container.removeAllViews()
            // E.g. a chat URL plus remote support gives size 2, so the icon list is used.
            when(supportTypeList.size) {
                1 -> initCardLayout(fastServiceBinding.container)
                0 -> {
                    // The two other branches set VISIBLE again, so a later non-empty product shows
                    // the container once more.
                    fastServiceBinding.container.visibility = View.GONE
                }
                else -> initIconListLayout(fastServiceBinding.container)
            }

            fastServiceBinding.itemCount = supportTypeList.size
        }
    }

    private fun startTextChat(productData: ProductData?, activity: Activity) {
        // Logs the TEXT_CHAT event id whichever chat type the entry was created with.
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_TEXT_CHAT.mEventId)
        // "chatURL" is put only when a product is given; otherwise CHAT is launched with an empty
        // bundle.
        val bundle = Bundle().apply {
            if (productData != null) {
                putString("chatURL", productData.chatUrl)
            }
        }
        ActionUri.CHAT.perform(activity, bundle)
    }

    private fun startSmartTutor(activity: Activity) {
        UsabilityLogger.eventLog("SGH1", SupportTypeEnum.SUPPORT_TYPE_SMART_TUTOR.mEventId)
        // When the helper reports that it did not start smart tutor, the SMART_TUTOR action is
        // launched instead.
        if (!SmartTutorUtil.startSmartTutorIfInstalled(activity)) {
            ActionUri.SMART_TUTOR.perform(activity)
        }
    }

    private fun initCardLayout(parent: ViewGroup) {
        for (item in supportTypeList) {
            parent.addView(createCardLayout(item, parent))
        }
        parent.visibility = View.VISIBLE
    }

    private fun createCardLayout(itemData: SupportTypeData, parent: ViewGroup): View {
        // Inflated unattached and returned for the caller to add; only `supportType` is bound
        // here, with no accessibility setup.
        val binding = CardBaseBinding.inflate(LayoutInflater.from(activity), parent, false).apply {
            supportType = itemData
        }
        return binding.root
    }

    private fun initIconListLayout(parent: ViewGroup) {
        // The icon-list frame is added to the container first, and the items go into its own
        // `buttonArea`.
        val binding = CardGethelpFastServiceIconListBinding.inflate(LayoutInflater.from(activity), parent, false)
        parent.addView(binding.root)
        for (item in supportTypeList) {
            binding.buttonArea.addView(createIconLayout(item, binding.buttonArea))
        }
        parent.visibility = View.VISIBLE
    }

    private fun createIconLayout(itemData: SupportTypeData, parent: ViewGroup): View {
        val binding = CarditemGethelpAddonWithIconBinding.inflate(LayoutInflater.from(activity), parent, false).apply {
            supportType = itemData
            // Uses the type's title as the spoken description of the icon button.
            addonButton.contentDescription = getString(itemData.type.titleRes)
            AccessibilityUtil.setAccessibilityElementTypeToButton(addonButton)
        }
        return binding.root
    }

}
