/*
 * Wraps a members rewards card around the list row's binding so the benefits list can refresh the
 * card through updateRewards.
 */
package com.samsung.android.loyalty.ui.benefit.tab

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.databinding.RewardsMembersCardViewBinding
import com.samsung.android.rewards.ui.members.MembersRewardsCard
import com.samsung.android.voc.common.usabilitylog.UserEventLog

/**
 * Holds the members rewards card shown in the benefits list.
 */
class BenefitsRewardsViewHolder(fragment: Fragment, binding: RewardsMembersCardViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder with the hosting fragment and the loyalty main screen id, then reused
     * on every refresh.
     */
    private val rewardsInstance: MembersRewardsCard = MembersRewardsCard(fragment, binding, UserEventLog.ScreenID.LOYALTY_MAIN.screenId)

    fun updateRewards() {
        rewardsInstance.updateRewardsCard()
    }
}
