/*
 * Helpers shared by the search screens, in one stateless object. They cover the paged result
 * lists, the request body and page size, the user-list divider, the keyboard, error toasts and the
 * "no result" panel. Each helper works only on what it is passed or on app-wide singletons, so
 * they can be called in any order.
 */
package com.samsung.android.voc.search

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.AppFeatures
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.lifecycle.EventObserver
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewAdapter
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.databinding.SearchNoResultFoundBinding
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.common.libnetwork.network.vocengine.CareApiException
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.ui.paging.PagedListAdapter
import com.samsung.android.voc.util.ChatType
import com.samsung.android.voc.util.ChatUtil

object SearchUtil {
    fun <T, VH : RecyclerView.ViewHolder> updateList(
        recyclerView: RecyclerView,
        adapter: PagedListAdapter<T, VH>,
        data: PagedList<T>?
    ) {
        // The callback runs only after the adapter has applied the new list, so the position below
        // reflects the updated layout.
        adapter.submitList(
            data
        ) {
            // Keep the first fully visible item in view once the new list is applied
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // When no item is fully visible, the call returns NO_POSITION and no scroll is
                // made.
                if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                    recyclerView.scrollToPosition(firstVisiblePosition)
                }
            }
        }
    }

    /**
     * Mixed "all" search shows 4 results per section; a single-type search pages by 20.
     */
    fun getPageSize(isAllSearch: Boolean): Int {
        return if (isAllSearch) {
            4
        } else {
            20
        }
    }

    /** The search request's body: the result types, page size, page and the words searched. */
    fun buildSearchParams(query: String, type: String, pageSize: Int, page: Int): Map<String, Any> {
        return mapOf("types" to type, "n" to pageSize, "p" to page, "key" to query)
    }

    fun getUserDividerDrawable(context: Context): InsetDrawable {
        // The theme's list divider is read through a TypedArray, which has to be recycled once the
        // drawable is taken from it.
        val arr = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val userDividerMarginStart = context.resources.getDimensionPixelSize(R.dimen.search_user_divider_margin_start)
        // The inset goes on the start side, so RTL swaps it to the right. With a 72px margin, LTR
        // gives left 72, right 0 and RTL gives left 0, right 72.
        val startMargin = if (Utility.isRTL()) 0 else userDividerMarginStart
        val endMargin = if (Utility.isRTL()) userDividerMarginStart else 0
        val drawable = InsetDrawable(arr.getDrawable(0), startMargin, 0, endMargin, 0)
        arr.recycle()
        return drawable
    }

    /**
     * The event is logged before navigation, so every profile open from search is counted.
     */
    fun openUserProfile(v: View, userId: Int) {
        UsabilityLogger.eventLog("SBS11", "EBS132")
        DetailRecyclerViewAdapter.openUserProfileFromSearch(v, userId)
    }

    fun hideKeyboard(v: View?) {
        // A null view is ignored. The input service comes from the app context, so the view only
        // supplies its window token.
        v?.let {
            CommonData.getInstance().let { cd ->
                (cd.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(it.windowToken, 2)
            }
        }
    }

    fun createErrorObserver(context: Context): EventObserver<Throwable> {
        return EventObserver { throwable: Throwable ->
            MLog.error("error: $throwable")
            // A RuntimeException is judged by its cause, one level deep. For example, a
            // RuntimeException wrapping a LithiumApiException with NETWORK_ERROR shows the network
            // message. Anything else, including a null cause, falls back to the server error text.
            val messageStringId = if (if (throwable is RuntimeException) isNetworkError(throwable.cause) else isNetworkError(throwable)) {
                R.string.network_error_dialog_body
            } else {
                R.string.server_error
            }
            ToastUtil.show(context, messageStringId, Toast.LENGTH_SHORT)
        }
    }

    private fun isNetworkError(it: Throwable?): Boolean {
        // Only these two exception types can count as network errors; every other type is reported
        // as a server error.
        return when (it) {
            is LithiumApiException -> it.errorCode == ErrorCode.NETWORK_ERROR
            is CareApiException -> it.statusCode == 12
            else -> false
        }
    }

    fun setupNoResultBinding(context: Context, binding: SearchNoResultFoundBinding) {
        with(binding) {
            // When the feature is off, no ask listener is assigned and the binding keeps whatever
            // value it had.
            if (AppFeatures.ASK) {
                onAskClicked = View.OnClickListener {
                    ActionUri.GATE_ASK.perform(context)
                    UsabilityLogger.eventLog("SBS11", "EBS149")
                }
            }
            val defaultProduct = ProductDataManager.getInstance().defaultProduct
            // A missing default product or a null or empty chat URL leaves the chat icon, text and
            // listener unset.
            if (!defaultProduct?.chatUrl.isNullOrEmpty()) {
                val chatType = ChatUtil.getChatType()
                // This when has no else branch, so its cases must cover every ChatType for it to
                // compile.
                val (iconResId, textResId) = when (chatType) {
                    ChatType.TEXT_CHAT -> R.drawable.search_text_chat to R.string.text_chat
                    ChatType.CHAT_BOT -> R.drawable.search_chatbot to R.string.text_chat
                    ChatType.CHAT_BOT_KO -> R.drawable.search_chatbot to R.string.chat_bot_ko
                }
                chatBotIcon = context.getDrawable(iconResId)
                chatBotText = context.getString(textResId)
                onChatBotClicked = View.OnClickListener {
                    val args = Bundle().apply {
                        // The URL is read again when tapped, from the product captured during
                        // setup.
                        putString("chatURL", defaultProduct?.chatUrl)
                    }
                    ActionUri.CHAT.perform(context, args)
                    UsabilityLogger.eventLog("SBS11", "EBS148")
                }
            }
        }
    }
}
