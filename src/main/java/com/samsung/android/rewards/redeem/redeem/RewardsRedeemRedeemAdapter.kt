/*
 * Shows redeem entries as list rows. Each row's item holder is inflated from its layout binding
 * and fills the row. The adapter wires a tap on the row to the listener given at construction.
 */
package com.samsung.android.rewards.redeem.redeem

import android.view.LayoutInflater
import android.view.ViewGroup

import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemItemLayoutBinding
import com.samsung.android.rewards.redeem.RewardsRedeemItemAdapter

class RewardsRedeemRedeemAdapter(
    private val onClickRedeemListener: (RewardsInformationResp.RedeemInformation) -> Unit
) : RewardsRedeemItemAdapter<RewardsInformationResp.RedeemInformation, RewardsRedeemRedeemItemViewHolder>() {
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ) = RewardsRedeemRedeemItemLayoutBinding.inflate(
        LayoutInflater.from(viewGroup.context),
        viewGroup,
        false
    ).let {
        RewardsRedeemRedeemItemViewHolder(it)
    }

    override fun onBindViewHolder(viewHolder: RewardsRedeemRedeemItemViewHolder, position: Int) {
        // A null item leaves the row unbound, and no new click listener is set on it.
        getItem(position)?.let { redeem ->
            viewHolder.itemView.setOnClickListener { onClickRedeemListener(redeem) }
            viewHolder.onBindViewHolder(redeem)
        }
    }
}
