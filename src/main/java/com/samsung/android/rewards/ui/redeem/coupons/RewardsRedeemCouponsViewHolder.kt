/*
 * Wraps the root view of the coupons section layout binding and adds no binding logic of its own.
 */
package com.samsung.android.rewards.ui.redeem.coupons

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsLayoutBinding

class RewardsRedeemCouponsViewHolder(
    private val itemBinding: RewardsRedeemCouponsLayoutBinding
) : RecyclerView.ViewHolder(itemBinding.root)
