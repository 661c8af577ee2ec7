/*
 * Coupon list adapter: each row is inflated from the data-bound coupons item layout, and each bind
 * looks up the coupon, routes clicks on the row to the caller's listener with that coupon, and
 * lets the item view holder fill the row.
 */
package com.samsung.android.rewards.redeem.coupons

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsItemBinding
import com.samsung.android.rewards.redeem.RewardsRedeemItemAdapter

class RewardsRedeemCouponsAdapter(
    private val itemOnClickListener: (RewardsInformationResp.CouponInformation) -> Unit
) : RewardsRedeemItemAdapter<RewardsInformationResp.CouponInformation, RewardsRedeemCouponsItemViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RewardsRedeemCouponsItemViewHolder {
        val itemBinding: RewardsRedeemCouponsItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context), R.layout.rewards_redeem_coupons_item, viewGroup, false)

        return RewardsRedeemCouponsItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        viewHolder: RewardsRedeemCouponsItemViewHolder,
        position: Int
    ) {
        // A position with no item leaves the row unbound instead of crashing, and getItem has
        // already logged the miss.
        val item = getItem(position) ?: return
        // The listener is set again on every bind, so a recycled row reports its current coupon
        // and not an earlier one.
        viewHolder.itemView.setOnClickListener { itemOnClickListener(item) }
        viewHolder.onBindViewHolder(item)
    }
}
