package com.samsung.android.rewards.notice

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.rewards.common.model.general.NoticeListResp.Notice

/**
 * The notice list's diff: a notice is the same item by its id and unchanged while its shown fields are.
 */
class NoticeDiffCallback : DiffUtil.ItemCallback<Notice>() {
    override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean =
        oldItem.title == newItem.title && oldItem.timestamp == newItem.timestamp && oldItem.pin == newItem.pin
}
