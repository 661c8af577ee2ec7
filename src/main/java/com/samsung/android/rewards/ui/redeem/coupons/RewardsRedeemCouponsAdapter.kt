/*
 * Supplies coupon rows to a RecyclerView. Each row is inflated from a data-binding layout, given
 * the shared redeem view model, and filled from the item at its position. The base adapter keeps
 * the items and receives the empty-data callback, while this class only creates and binds holders.
 */
package com.samsung.android.rewards.ui.redeem.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsItemBinding
import com.samsung.android.rewards.ui.redeem.RewardsRedeemItemAdapter
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel
import kotlin.Unit

class RewardsRedeemCouponsAdapter(
    private val viewModel: RewardsRedeemViewModel,
    onEmptyData: (() -> Unit)
    ) : RewardsRedeemItemAdapter<RewardsInformationResp.CouponInformation, RewardsRedeemCouponsItemViewHolder>(onEmptyData) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RewardsRedeemCouponsItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // would give the view a parent twice.
        return RewardsRedeemCouponsItemViewHolder(DataBindingUtil.inflate<RewardsRedeemCouponsItemBinding>(LayoutInflater.from(viewGroup.context), R.layout.rewards_redeem_coupons_item, viewGroup, false).apply {
            vm = viewModel
        })
    }

    override fun onBindViewHolder(viewHolder: RewardsRedeemCouponsItemViewHolder, position: Int) {
        // When getItem returns null the holder is not rebound and keeps what it showed before.
        getItem(position)?.let { viewHolder.onBindViewHolder(it) }
    }
}
