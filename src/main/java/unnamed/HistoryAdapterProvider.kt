/*
 * Lists history transactions in a ListAdapter that diffs rows with the given callback.
 * createAdapter puts this adapter ahead of a footer adapter in one ConcatAdapter, so the footer's
 * rows always come after the transactions. Each row is a data-bound transaction item that binds
 * the transaction at its position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.ui.history.vh.HistoryTransactionViewHolder
import com.samsung.android.voc.R

/** The home's history list: a transaction a row, with the footer after them. */
class HistoryAdapterProvider(diff: HistoryDiffCallback) :
    ListAdapter<UserTransactionHistoryResp.Transaction, HistoryTransactionViewHolder>(diff) {

    /**
     * ConcatAdapter numbers this adapter's rows first and offsets the footer's rows by their
     * count, so with 5 transactions the footer's row is at position 5.
     */
    fun createAdapter(footer: RecyclerView.Adapter<*>): RecyclerView.Adapter<*> = ConcatAdapter(this, footer)

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryTransactionViewHolder =
        HistoryTransactionViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rewards_history_transaction_item, parent, false)
        )

    /**
     * getItem reads the list submitted last, so rows follow the latest submitList.
     */
    override fun onBindViewHolder(holder: HistoryTransactionViewHolder, position: Int) =
        holder.onBindViewHolder(getItem(position))
}
