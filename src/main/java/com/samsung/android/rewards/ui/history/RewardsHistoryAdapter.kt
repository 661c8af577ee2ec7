/*
 * Adapts transaction history to a RecyclerView in one of three modes: a single loading row while
 * isLoading is true, a single no-item row when items is empty, and otherwise one transaction row
 * per item. getItemViewType and getItemCount derive the mode from the same two fields. Callers set
 * those fields and then notify the adapter.
 */
package com.samsung.android.rewards.ui.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.ui.history.vh.HistoryLoadingViewHolder
import com.samsung.android.rewards.ui.history.vh.HistoryNoItemViewHolder
import com.samsung.android.rewards.ui.history.vh.HistoryTransactionViewHolder
import com.samsung.android.voc.common.util.MLog

class RewardsHistoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        private const val TYPE_NO_ITEM_VIEW = 1
        private const val TYPE_LOADING_ITEM_VIEW = 2
    }

    var items = listOf<UserTransactionHistoryResp.Transaction>()

    /**
     * Starts true, so a new adapter shows one loading row until a caller sets it to false.
     */
    var isLoading = true

    /**
     * Neither offset is read by the adapter itself. Both are handed to the loading and no-item
     * holders when they are bound.
     */
    var totalOffset = 0

    var scrollOffset = 0

    var transactionFilter = 0

    /**
     * Transaction rows use type 0, distinct from both constants. isLoading is checked first, so
     * loading with an empty list still shows the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            this.isLoading -> TYPE_LOADING_ITEM_VIEW
            this.items.isEmpty() -> TYPE_NO_ITEM_VIEW
            else -> 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MLog.debug("items $items")
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {

            TYPE_NO_ITEM_VIEW -> HistoryNoItemViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.rewards_transaction_recyclerview_no_item,
                    viewGroup,
                    false
                )
            )

            TYPE_LOADING_ITEM_VIEW -> HistoryLoadingViewHolder(
                layoutInflater.inflate(
                    R.layout.progress_viewholder,
                    viewGroup,
                    false
                )

            )

            else -> HistoryTransactionViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.rewards_history_transaction_item,
                    viewGroup,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is HistoryLoadingViewHolder -> viewHolder.onBindViewHolder(scrollOffset, totalOffset)
            is HistoryNoItemViewHolder -> viewHolder.onBindViewHolder(
                transactionFilter,
                scrollOffset,
                totalOffset
            )
            is HistoryTransactionViewHolder -> {
                // getOrNull skips binding when position is beyond items, leaving the holder's
                // previous content in place.
                val item = items.getOrNull(position)
                if (item != null) {
                    viewHolder.onBindViewHolder(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        MLog.debug("items $items")
        // Matches getItemViewType: loading gives 1, not loading with 0 items gives 1 (the no-item
        // row), and 5 items give 5.
        return if (this.isLoading) {
            1
        } else {
            when (val cnt = this.items.size) {
                0 -> 1
                else -> cnt
            }
        }
    }

    /**
     * True exactly when the adapter's only row is a placeholder rather than a transaction.
     */
    fun hasNoTransaction(): Boolean {
        return this.isLoading || items.isEmpty()
    }
}
