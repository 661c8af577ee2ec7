/*
 * Wraps the root view of the redeem section layout binding without keeping the binding.
 */
package com.samsung.android.rewards.ui.redeem.redeem

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemLayoutBinding

class RewardsRedeemRedeemViewHolder(
    binding: RewardsRedeemRedeemLayoutBinding
) : RecyclerView.ViewHolder(binding.root)
