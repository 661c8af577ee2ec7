/*
 * Lists notices in a RecyclerView, showing a new badge on each one newer than a stored read time
 * and hiding the divider under the last row. Items come in through ListAdapter submission, diffed
 * by NoticeDiffCallback. The click handler must be set with doSelectNotice before rows are
 * created, because each view holder reads it only once, when it is built. Changing the read time
 * rebinds every row.
 */
package com.samsung.android.rewards.ui.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.util.DateUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.databinding.RewardsNoticeListItemBinding

class RewardsNoticeAdapter(private var lastReadTime: Long) :
    ListAdapter<NoticeListResp.Notice, RecyclerView.ViewHolder>(NoticeDiffCallback()) {

    var itemClickAction: ((notice: NoticeListResp.Notice) -> Unit)? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RewardsNoticeListItemBinding = RewardsNoticeListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return NoticeListViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only view type 0 is bound; getItemViewType is not overridden, so ListAdapter reports 0
        // and every row takes this branch.
        when (holder.itemViewType) {
            0 -> {
                val notice = getItem(position)
                // isLast controls the divider: with 3 items, only position 2 hides it.
                val isLast = position == itemCount - 1
                (holder as NoticeListViewHolder).bind(notice, isLast)
            }
        }
    }

    fun changeReadTime(time: Long) {
        lastReadTime = time
        // A full rebind is used because the list contents stay the same; only the cutoff that
        // every badge is compared against moves.
        notifyDataSetChanged()
    }

    fun doSelectNotice(action: (notice: NoticeListResp.Notice) -> Unit) {
        itemClickAction = action
    }

    inner class NoticeListViewHolder(adapter: RewardsNoticeAdapter, val binding: RewardsNoticeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The action is read here once, so a holder built while itemClickAction is null never
            // gets a click listener.
            adapter.itemClickAction?.let { action ->
                binding.clickListener = View.OnClickListener {
                    binding.viewModel?.let {
                        RewardsSALoggingUtils.sendAnalyticsEventLog(
                            "RW028",
                            "RW0108",
                            if (it.timestamp > lastReadTime) 1L else 2L,
                            0
                        )
                        action(it)
                    }
                }
            }
        }

        fun bind(notice: NoticeListResp.Notice, isLast: Boolean) {
            binding.viewModel = notice
            binding.noticeListTitle.text = notice.title
            binding.noticeListDate.text = DateUtil.getCouponDate(notice.timestamp)
            binding.noticeListNew.visibility = if (notice.timestamp > lastReadTime) View.VISIBLE else View.GONE
            binding.noticeListDivider.visibility = if (isLast) View.GONE else View.VISIBLE
            binding.executePendingBindings()
        }
    }
}
