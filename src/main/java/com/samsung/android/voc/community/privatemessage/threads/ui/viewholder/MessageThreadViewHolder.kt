package com.samsung.android.voc.community.privatemessage.threads.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.community.privatemessage.threads.actionmode.ActionModeImpl
import com.samsung.android.voc.community.privatemessage.threads.actionmode.ActionModeViewHolder
import com.samsung.android.voc.databinding.PrivateMessageThreadItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper
import java.text.ParseException

class MessageThreadViewHolder(parent: ViewGroup, private val lifecycleOwner: LifecycleOwner, actionModeDelegate: ActionModeImpl<MessageThreadWrapper>, val binding: PrivateMessageThreadItemBinding) : ActionModeViewHolder<MessageThreadWrapper>(parent, binding.root, binding.checkable, lifecycleOwner, actionModeDelegate) {
    override fun bind(item: MessageThreadWrapper) {
        super.bind(item)
        // Stop observing the previously bound item's read state
        binding.item?.read?.removeObservers(lifecycleOwner)
        item.read.observe(lifecycleOwner, Observer { isRead ->
            val read = isRead ?: !item.thread.unread
            binding.redDot.visibility = if (read) View.GONE else View.VISIBLE
        })

        binding.item = item
        // Applies the new item now, so a recycled view does not draw the previous thread's data in
        // the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, lifecycleOwner: LifecycleOwner, actionModeDelegate: ActionModeImpl<MessageThreadWrapper>, onClick: View.OnClickListener?): MessageThreadViewHolder {
            val design = PrivateMessageThreadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Lets LiveData expressions in the layout update the views while the owner is active.
            design.lifecycleOwner = lifecycleOwner
            return MessageThreadViewHolder(parent, lifecycleOwner, actionModeDelegate, design).apply {
                this.onClick = onClick
            }
        }

        @JvmStatic
        fun setMessageSentType(tv: AppCompatTextView, sendTime: String?) {
            // The raw value is shown first so that a string that fails to parse stays visible as
            // it is; null clears the text.
            tv.text = sendTime

            sendTime?.let {
                try {
                    tv.text = DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(sendTime), true)
                } catch (e: ParseException) {
                }
            }
        }
    }
}
