/*
 * Lets DiffUtil compare history transactions: rows are the same item when their approval ids
 * match, and unchanged only when the amount, canceled points and approval time match as well.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp

/** History rows: one transaction each, known by its approval. */
class HistoryDiffCallback(private val id: Int) : DiffUtil.ItemCallback<UserTransactionHistoryResp.Transaction>() {
    override fun areItemsTheSame(
        oldItem: UserTransactionHistoryResp.Transaction,
        newItem: UserTransactionHistoryResp.Transaction
    ): Boolean = oldItem.approvalId == newItem.approvalId

    /**
     * Checks the approval id again so the method stands alone; if any of the three fields differs,
     * DiffUtil rebinds that row.
     */
    override fun areContentsTheSame(
        oldItem: UserTransactionHistoryResp.Transaction,
        newItem: UserTransactionHistoryResp.Transaction
    ): Boolean = areItemsTheSame(oldItem, newItem) && oldItem.approvalAmount == newItem.approvalAmount &&
        oldItem.canceledPoint == newItem.canceledPoint && oldItem.approvalTime == newItem.approvalTime
}
