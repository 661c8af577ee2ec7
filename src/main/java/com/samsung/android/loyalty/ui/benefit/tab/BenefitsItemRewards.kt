/*
 * Benefits-list item that refreshes the rewards card when bound to a rewards view holder and
 * leaves any other holder untouched.
 */
package com.samsung.android.loyalty.ui.benefit.tab

import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem

/**
 * Benefit Tab Model.
 */
class BenefitsItemRewards : BenefitsItem {

    override fun display(params: BenefitsItem.Parameters) {
        val viewHolder = params.viewHolder
        if (viewHolder is BenefitsRewardsViewHolder) {
            viewHolder.updateRewards()
        }
    }
}
