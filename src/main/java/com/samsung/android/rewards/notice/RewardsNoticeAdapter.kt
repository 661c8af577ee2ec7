package com.samsung.android.rewards.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.model.general.NoticeListResp.Notice
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.databinding.RewardsNoticeListItemBinding

/**
 * Notices with a timestamp later than lastReadTime are shown as new.
 */
class RewardsNoticeAdapter(private var lastReadTime: Long) :
    ListAdapter<Notice, RecyclerView.ViewHolder>(NoticeDiffCallback()) {

    var itemClickAction: ((Notice) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NoticeListViewHolder(
            this,
            RewardsNoticeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The default view type is 0, so every row matches here.
        if (holder.itemViewType == TYPE_NOTICE_LIST) {
            getItem(position).let { item ->
                val isLastItem = position == itemCount - 1
                (holder as NoticeListViewHolder).bind(item, isLastItem)
            }
        }
    }

    fun changeReadTime(readTime: Long) {
        lastReadTime = readTime
        // Refreshes every row because each row's new marker depends on lastReadTime.
        notifyDataSetChanged()
    }

    /**
     * Must be called before rows are created. Holders read the action once in init, so earlier
     * holders get no click listener.
     */
    fun doSelectNotice(action: (Notice) -> Unit) {
        itemClickAction = action
    }

    inner class NoticeListViewHolder(adapter: RewardsNoticeAdapter, private val binding: RewardsNoticeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            adapter.itemClickAction?.let { itemClick ->
                binding.setClickListener {
                    // viewModel stays null until bind runs, so a click before that does nothing.
                    binding.viewModel?.let {
                        // Logs 1 for a notice that was still new when clicked and 2 for one
                        // already read.
                        sendAnalyticsEventLog("RW028", "RW0108", if (it.timestamp > lastReadTime) 1L else 2L, 0)
                        itemClick(it)
                    }
                }
            }
        }

        fun bind(item: Notice, isLastItem: Boolean) {
            binding.run {
                viewModel = item
                noticeListTitle.text = item.title
                noticeListDate.text = RewardsDateUtils.getDateToDateString(item.timestamp)
                noticeListNew.visibility = if (item.timestamp > lastReadTime) View.VISIBLE else View.GONE
                noticeListDivider.visibility = if (isLastItem) View.GONE else View.VISIBLE
                executePendingBindings()
            }
        }
    }

    companion object {
        const val TYPE_NOTICE_LIST = 0
    }
}
