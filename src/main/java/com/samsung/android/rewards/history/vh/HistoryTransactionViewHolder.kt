/*
 * Binds one transaction to a history row. The transaction code sets the point color and whether
 * the amount is formatted as earned. The text fields are filled from the transaction, and codes
 * 1100 and 2100 strike through the partner title and points.
 */
package com.samsung.android.rewards.history.vh

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.databinding.RewardsHistoryTransactionItemBinding
import com.samsung.android.rewards.utils.RewardsDateUtils
import com.samsung.android.rewards.utils.RewardsUiUtils

class HistoryTransactionViewHolder constructor(val binding: RewardsHistoryTransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(transaction: UserTransactionHistoryResp.Transaction) {
        // getTransactionString returns a color and an isEarn flag. The flag is passed on so the
        // point string is formatted as earned or used.
        val (color: Int, isEarn: Boolean) = getTransactionString(transaction.transactionCode)

        binding.srsHistoryItemDescription.text = transaction.campaignDescription
        binding.srsHistoryItemCampaignTitle.text = transaction.campaignTitle
        binding.srsHistoryItemPoint.text = RewardsUiUtils.getTransactionPointString(
            binding.root.context, transaction.approvalAmount, isEarn)

        binding.srsHistoryItemPoint.setTextColor(color)
        binding.srsHistoryItemTitle.text = transaction.partnerName
        binding.srsHistoryItemDate.text = RewardsDateUtils.getDateTimeUsingTimeStamp(transaction.approvalTime)

        // Strike through the title and points for these transaction codes
        when (transaction.transactionCode) {
            // Code 2100 is struck through here and also gets the earn color and earn formatting.
            // Code 1100 is struck through but shown as used.
            1100, 2100 -> {
                binding.srsHistoryItemTitle.paintFlags =
                    binding.srsHistoryItemTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.srsHistoryItemPoint.paintFlags =
                    binding.srsHistoryItemPoint.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> {
                // The flag is cleared explicitly because rows are reused. Without this, a row that
                // earlier showed a 1100 or 2100 item would stay struck through.
                binding.srsHistoryItemTitle.paintFlags =
                    binding.srsHistoryItemTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.srsHistoryItemPoint.paintFlags =
                    binding.srsHistoryItemPoint.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }

    /**
     * Codes 100, 1000 and 2100 give colorPrimary and true. Every other code, 1100 included, gives
     * srs_transaction_used_text and false.
     */
    private fun getTransactionString(transactionCode: Int) =
        when (transactionCode) {
            100, 1000, 2100 -> Pair(
                    ContextCompat.getColor(binding.root.context, R.color.colorPrimary), true)
            else -> Pair(
                    ContextCompat.getColor(binding.root.context, R.color.srs_transaction_used_text), false)
        }
}
