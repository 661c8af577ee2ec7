/*
 * Binds one transaction row with the partner, campaign text, formatted approval time and point
 * amount. A private helper maps the transaction code to a text colour and a boolean that is passed
 * to the point formatter. Codes 1100 and 2100 also get strike-through on the title and point text.
 */
package com.samsung.android.rewards.ui.history.vh

import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.databinding.RewardsHistoryTransactionItemBinding

class HistoryTransactionViewHolder(
    private val binding: RewardsHistoryTransactionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(transaction: UserTransactionHistoryResp.Transaction) {
        val callback = getTransactionString(transaction.transactionCode)

        binding.srsHistoryItemDescription.text = transaction.campaignDescription
        binding.srsHistoryItemCampaignTitle.text = transaction.campaignTitle

        // The boolean from the code mapping is forwarded as the formatter's third argument; the
        // amount itself is passed unchanged.
        binding.srsHistoryItemPoint.text = RewardsUiUtils.getTransactionPointString(
            binding.root.context,
            transaction.approvalAmount,
            callback.second
        )

        binding.srsHistoryItemPoint.setTextColor(callback.first)

        binding.srsHistoryItemTitle.text = transaction.partnerName
        binding.srsHistoryItemDate.text =
            RewardsDateUtils.getDateTimeUsingTimeStamp(transaction.approvalTime)

        when (transaction.transactionCode) {
            // Code 2100 gets both the primary colour and the strike-through, while 1100 is struck
            // through with the used-text colour.
            1100,
            2100 -> {
                binding.srsHistoryItemTitle.paintFlags =
                    binding.srsHistoryItemTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.srsHistoryItemPoint.paintFlags =
                    binding.srsHistoryItemPoint.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> {
                // The flag is cleared for every other code because a recycled row may still carry
                // the strike-through from an earlier bind.
                binding.srsHistoryItemTitle.paintFlags =
                    binding.srsHistoryItemTitle.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                binding.srsHistoryItemPoint.paintFlags =
                    binding.srsHistoryItemPoint.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
        }
    }

    /**
     * Codes 100, 1000 and 2100 yield colorPrimary with true; any other code, including 1100,
     * yields the used-text colour with false. Example: code 1000 gives (colorPrimary value, true).
     */
    private fun getTransactionString(transactionCode: Int): Pair<Int, Boolean> {
        return when (transactionCode) {
            100,
            1000,
            2100 -> {
                return Pair(
                    ContextCompat.getColor(binding.root.context, R.color.colorPrimary),
                    true
                )
            }
            else -> {
                return Pair(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.srs_transaction_used_text
                    ),
                    false

                )
            }
        }
    }
}
