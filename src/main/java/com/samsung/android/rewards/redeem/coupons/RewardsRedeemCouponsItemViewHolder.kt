/*
 * Fills one coupon row: the coupon is assigned to the binding's couponItem variable for the
 * layout's bindings, and Glide loads its imageUrl into the row image using the root view's
 * context.
 */
package com.samsung.android.rewards.redeem.coupons

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsItemBinding

class RewardsRedeemCouponsItemViewHolder(private val itemBinding: RewardsRedeemCouponsItemBinding)
    : RecyclerView.ViewHolder(itemBinding.root) {
    fun onBindViewHolder(coupon: RewardsInformationResp.CouponInformation) {
        itemBinding.couponItem = coupon
        Glide.with(itemBinding.root.context)
            .load(coupon.imageUrl)
            .into(itemBinding.srsHomeCouponsItemImage)
    }
}
