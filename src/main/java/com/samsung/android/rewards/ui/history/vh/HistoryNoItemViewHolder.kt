/*
 * Fills the empty-history list item with a title and help text chosen by the filter code, then
 * moves its text block so it is centred in the height left after the offsets. The text is set
 * straight away, but positioning is deferred through posted runnables so that measured heights are
 * available.
 */
package com.samsung.android.rewards.ui.history.vh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.databinding.RewardsTransactionRecyclerviewNoItemBinding

class HistoryNoItemViewHolder(val binding: RewardsTransactionRecyclerviewNoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(historyFilter: Int, scrollOffset: Int, totalOffset: Int) {
        binding.srsListNoItem.visibility = View.VISIBLE
        // 0: all, 1: earned, 2: used, otherwise: expired
        val resPair =
            when (historyFilter) {
                0 -> {
                    Pair(R.string.srs_history_no_histories, R.string.srs_history_no_histories_help)
                }
                1 -> {
                    Pair(
                        R.string.srs_history_no_earned_histories,
                        R.string.srs_history_no_earned_histories_help
                    )
                }
                2 -> {
                    Pair(
                        R.string.srs_history_no_used_histories,
                        R.string.srs_history_no_used_histories_help
                    )
                }
                else -> {
                    // Expired has no help string; 0 marks that case for the check below.
                    Pair(
                        R.string.srs_history_no_expired_histories,
                        0
                    )
                }
            }
        binding.srsListNoItem.setText(resPair.first)
        val helpResId = (resPair.second)
        if (helpResId != 0) {
            binding.srsListNoItemDescription.setText(helpResId)
        } else {
            // Cleared explicitly because RecyclerView reuses holders, which could still show an
            // earlier filter's help text.
            binding.srsListNoItemDescription.setText("")
        }
        // Center the text layout within the remaining visible height once laid out
        binding.root.post {
            // Example: root height 1200, totalOffset 300 and scrollOffset 100 give y = 800, so the
            // text layout's centre lands at 400.
            val y = (binding.root.height - (totalOffset + scrollOffset))
            binding.srsTextLayout.post {
                binding.srsTextLayout.y =
                    (y / 2).toFloat() - binding.srsTextLayout.height / 2
            }
        }
    }
}
