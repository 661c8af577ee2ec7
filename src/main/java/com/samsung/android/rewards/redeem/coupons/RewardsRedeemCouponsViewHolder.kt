/*
 * Wraps a data-bound coupons layout as a view holder and adds no binding logic of its own.
 */
package com.samsung.android.rewards.redeem.coupons

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.databinding.RewardsRedeemCouponsLayoutBinding

class RewardsRedeemCouponsViewHolder(private val itemBinding: RewardsRedeemCouponsLayoutBinding)
    : RecyclerView.ViewHolder(itemBinding.root)
