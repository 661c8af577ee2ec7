/*
 * Binds the header of a store section for a category id, putting the id in the layout binding and
 * setting the header title.
 */
package com.samsung.android.rewards.redeem.store

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.databinding.RewardsRedeemStoreLayoutBinding

class RewardsRedeemStoreViewHolder(private val binding: RewardsRedeemStoreLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBindViewHolder(requestId: RequestId) {
        binding.requestId = requestId
        // Games, fonts and themes each get their own title string; any other id leaves the header
        // text empty.
        binding.srsHomeHeaderLayout.redeemHeaderCategory.text =
            when (requestId) {
                RequestId.Games -> binding.root.context.getString(R.string.srs_redeem_games_title)
                RequestId.Fonts -> binding.root.context.getString(R.string.srs_redeem_font_title)
                RequestId.Theme -> binding.root.context.getString(R.string.srs_galaxy_theme)
                else -> ""
            }
    }
}
