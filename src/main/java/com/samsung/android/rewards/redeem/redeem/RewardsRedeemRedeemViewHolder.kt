/*
 * Wraps the redeem section's outer layout binding as a RecyclerView row, with no binding logic.
 */
package com.samsung.android.rewards.redeem.redeem

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.databinding.RewardsRedeemRedeemLayoutBinding

class RewardsRedeemRedeemViewHolder(binding: RewardsRedeemRedeemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
