/*
 * Supplies redeem rows to a RecyclerView in the same way as the coupons adapter. The generated
 * binding class inflates each row, which is handed the shared view model and then bound to the
 * item at its position by the row holder. Item storage and the empty-data callback live in the
 * base adapter.
 */
package com.samsung.android.rewards.ui.redeem.redeem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemItemLayoutBinding
import com.samsung.android.rewards.ui.redeem.RewardsRedeemItemAdapter
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel
import kotlin.Unit

class RewardsRedeemRedeemAdapter(
    private val viewModel: RewardsRedeemViewModel,
    onEmptyData: (() -> Unit)
) : RewardsRedeemItemAdapter<RewardsInformationResp.RedeemInformation, RewardsRedeemRedeemItemViewHolder>(onEmptyData) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ): RewardsRedeemRedeemItemViewHolder {
        return RewardsRedeemRedeemItemViewHolder(RewardsRedeemRedeemItemLayoutBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false)
            .apply {
                vm = viewModel
            })
    }

    override fun onBindViewHolder(viewHolder: RewardsRedeemRedeemItemViewHolder, position: Int) {
        // A null item leaves the holder showing its previous content.
        getItem(position)?.let { viewHolder.onBindViewHolder(it) }
    }
}
