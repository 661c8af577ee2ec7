/*
 * Binds one coupon to its row: the coupon goes on the binding for the layout's expressions, and
 * Glide loads its image URL into the row's image view.
 */
package com.samsung.android.rewards.ui.redeem.coupons

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsItemBinding

class RewardsRedeemCouponsItemViewHolder(
    private val itemBinding: RewardsRedeemCouponsItemBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun onBindViewHolder(coupon: RewardsInformationResp.CouponInformation) {
        itemBinding.couponItem = coupon
        Glide.with(itemBinding.root.context)
            .load(coupon.imageUrl)
            .into(itemBinding.srsHomeCouponsItemImage)
    }
}
