/*
 * Feeds paged message threads to a RecyclerView and adds one footer row after the items while
 * setLoading(true) is in effect. Thread rows get view holders wired to the shared action-mode
 * delegate. The delegate is told about each bound item and about items that leave the list.
 * submitList keeps both the previous and the current list, so onRemoved can look up removed items
 * in the list they came from.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.community.privatemessage.threads.actionmode.ActionModeImpl
import com.samsung.android.voc.community.privatemessage.threads.ui.viewholder.MessageThreadFooterViewHolder
import com.samsung.android.voc.community.privatemessage.threads.ui.viewholder.MessageThreadViewHolder
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper
import com.samsung.android.voc.ui.paging.PagedListAdapter

class PrivateMessageThreadsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val actionModeDelegate: ActionModeImpl<MessageThreadWrapper>,
    private val onClick: View.OnClickListener?
) : PagedListAdapter<MessageThreadWrapper, RecyclerView.ViewHolder>(
    DiffItemCallback()
) {
    /**
     * Holds the list that was current before the latest submit; onRemoved reads removed items from
     * it.
     */
    private var oldList: PagedList<MessageThreadWrapper>? = null
    private var currList: PagedList<MessageThreadWrapper>? = null

    private var isLoading = false

    fun setLoading(value: Boolean) {
        isLoading = value
        // A full refresh is used because switching the footer on or off changes the item count.
        super.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != LAYOUT_FOOTER_ID) {
            MessageThreadViewHolder.create(parent, lifecycleOwner, actionModeDelegate, onClick)
        } else {
            MessageThreadFooterViewHolder(parent)
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is MessageThreadViewHolder) {
            // Null placeholders from the paged list are left unbound.
            val item = getItem(position) ?: return
            vh.bind(item)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // Removal positions refer to the old list. For example, count 2 at position 5 drops old
        // entries 5 and 6 from the delegate before the superclass is notified.
        oldList?.let {
            for (i in 0 until count) {
                val item = it[position + i]
                if (item != null) {
                    actionModeDelegate.removeItem(item)
                }
            }
        }

        super.onRemoved(position, count)
    }

    override fun submitList(pagedList: PagedList<MessageThreadWrapper>?, commitCallback: () -> Unit) {
        oldList = currList
        currList = pagedList

        super.submitList(pagedList, commitCallback)
    }

    override fun onViewRecycled(vh: RecyclerView.ViewHolder) {
        if (vh is MessageThreadViewHolder) {
            // Releases the observer that bind registered on the holder.
            vh.unbind()
        }
    }

    /**
     * With 20 items and loading on, the count is 21 and position 20 is the footer.
     */
    override fun getItemCount() = super.getItemCount() + if (isLoading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return if (position < super.getItemCount()) {
            LAYOUT_ID
        } else {
            LAYOUT_FOOTER_ID
        }
    }

    private class DiffItemCallback : DiffUtil.ItemCallback<MessageThreadWrapper>() {
        override fun areItemsTheSame(m1: MessageThreadWrapper, m2: MessageThreadWrapper): Boolean {
            // Rows are matched by thread id, and their contents by equality of the whole thread
            // object.
            return m1.thread.threadId == m2.thread.threadId
        }

        override fun areContentsTheSame(m1: MessageThreadWrapper, m2: MessageThreadWrapper): Boolean {
            return m1.thread == m2.thread
        }
    }

    companion object {
        private const val LAYOUT_ID = 0
        private const val LAYOUT_FOOTER_ID = 1
    }
}
