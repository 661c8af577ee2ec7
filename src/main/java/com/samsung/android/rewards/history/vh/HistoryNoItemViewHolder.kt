/*
 * Fills the empty-history row: the filter index picks a headline and optional help text, then,
 * after layout, the text block is centered vertically in the space left below the given offsets.
 */
package com.samsung.android.rewards.history.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.databinding.RewardsTransactionRecyclerviewNoItemBinding

class HistoryNoItemViewHolder(val binding: RewardsTransactionRecyclerviewNoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(historyFilter: Int, scrollOffset: Int, totalOffset: Int) {
        binding.srsListNoItem.visibility = View.VISIBLE

        // Indexes 0, 1 and 2 each give a headline and help string. Any other index gets the
        // expired headline and 0, which means no help text.
        val (primary: Int, sub: Int) =
            when (historyFilter) {
                0 ->
                    Pair(R.string.srs_history_no_histories, R.string.srs_history_no_histories_help)
                1 ->
                    Pair(
                        R.string.srs_history_no_earned_histories,
                        R.string.srs_history_no_earned_histories_help
                    )
                2 ->
                    Pair(
                        R.string.srs_history_no_used_histories,
                        R.string.srs_history_no_used_histories_help
                    )
                else -> Pair(R.string.srs_history_no_expired_histories, 0)
            }

        binding.srsListNoItem.setText(primary)
        if (sub != 0) {
            binding.srsListNoItemDescription.setText(sub)
        } else {
            // The help text is cleared, not skipped, so a reused holder does not keep the help
            // text from an earlier filter.
            binding.srsListNoItemDescription.text = ""
        }

        // The nested posts wait until both the root and the text layout have a height. For
        // example, root height 1000 with offsets 200 + 50 gives top 750, so a layout 100 high gets
        // y = 375 - 50 = 325.
        binding.root.post {
            val top = binding.root.height - (totalOffset + scrollOffset)
            binding.srsTextLayout.post {
                binding.srsTextLayout.y =
                    (top / 2).toFloat() - binding.srsTextLayout.height / 2
            }
        }
    }
}
