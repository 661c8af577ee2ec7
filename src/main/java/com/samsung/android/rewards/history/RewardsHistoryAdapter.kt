/*
 * Feeds a RecyclerView with transaction history in one of three modes, based on isLoading and
 * items. It shows a single loading row, a single empty-state row, or one row per transaction. The
 * public fields raise no change notification, so whoever sets them must notify the adapter. The
 * offsets and filter only reach the loading and empty-state holders; transaction rows get just
 * their item.
 */
package com.samsung.android.rewards.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.databinding.RewardsHistoryTransactionItemBinding
import com.samsung.android.rewards.databinding.RewardsTransactionRecyclerviewNoItemBinding
import com.samsung.android.rewards.history.vh.HistoryLoadingViewHolder
import com.samsung.android.rewards.history.vh.HistoryNoItemViewHolder
import com.samsung.android.rewards.history.vh.HistoryTransactionViewHolder
import com.samsung.android.voc.common.util.MLog

class RewardsHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * totalOffset and scrollOffset are handed to the loading and empty-state holders on bind.
     */
    var totalOffset = 0
    var scrollOffset = 0
    var isLoading = true
    /**
     * Only the empty-state holder receives this filter value.
     */
    var transactionFilter = 0
    var items = listOf<UserTransactionHistoryResp.Transaction>()

    /**
     * Every position gets the same type, and loading wins over data: with isLoading true and 5
     * items, the list shows one loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isLoading -> VIEW_TYPE_LOADING
            items.isEmpty() -> VIEW_TYPE_NO_ITEM
            else -> VIEW_TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MLog.debug("items $items")
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // The loading row is inflated directly, while the other two types use data binding.
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view =
                    layoutInflater.inflate(R.layout.progress_viewholder, viewGroup, false)
                HistoryLoadingViewHolder(view)
            }
            VIEW_TYPE_NO_ITEM -> {
                val binding: RewardsTransactionRecyclerviewNoItemBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.rewards_transaction_recyclerview_no_item,
                        viewGroup,
                        false
                    )
                HistoryNoItemViewHolder(binding)
            }
            else -> {
                val binding: RewardsHistoryTransactionItemBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.rewards_history_transaction_item,
                    viewGroup,
                    false
                )
                HistoryTransactionViewHolder(binding)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_NO_ITEM = 1
        const val VIEW_TYPE_LOADING = 2
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder) {
            is HistoryLoadingViewHolder -> {
                viewHolder.onBindViewHolder(scrollOffset, totalOffset)
            }
            is HistoryNoItemViewHolder -> {
                viewHolder.onBindViewHolder(transactionFilter, scrollOffset, totalOffset)
            }
            is HistoryTransactionViewHolder -> {
                // getOrNull binds nothing when position falls outside items.
                items.getOrNull(position)?.let { viewHolder.onBindViewHolder(it) }
            }
        }
    }

    /**
     * The count has to match getItemViewType: loading or empty yields exactly 1 row, otherwise one
     * row per transaction.
     */
    override fun getItemCount(): Int {
        MLog.debug("items $items")
        return when {
            isLoading -> 1
            items.isEmpty() -> 1
            else -> items.size
        }
    }

    /**
     * True while loading or with an empty list. Because items cannot be null here, isNullOrEmpty
     * behaves as isEmpty.
     */
    fun hasNoTransaction(): Boolean {
        return isLoading || items.isNullOrEmpty()
    }

}
