/*
 * Fills a section header from a request id. The id is set on the layout binding, and the header
 * category text is chosen from string resources.
 */
package com.samsung.android.rewards.ui.redeem.store

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.databinding.RewardsRedeemStoreLayoutBinding

class RewardsRedeemStoreViewHolder (
    private val binding: RewardsRedeemStoreLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(requestId: RequestId) {
        binding.requestId = requestId
        // Games, Fonts and Theme each map to a title resource. Any other id sets the text to an
        // empty string, so a reused header does not keep an older title.
        binding.srsHomeHeaderLayout.redeemHeaderCategory.text = when (requestId) {
            RequestId.Games -> {
                binding.root.context.getString(R.string.srs_redeem_games_title)
            }
            RequestId.Fonts -> {
                binding.root.context.getString(R.string.srs_redeem_font_title)
            }
            RequestId.Theme -> {
                binding.root.context.getString(R.string.srs_galaxy_theme)
            }
            else -> ""
        }
    }

}
