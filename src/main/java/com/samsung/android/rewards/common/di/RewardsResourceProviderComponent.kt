/*
 * Injection contract for the main, redeem, earn and coupons-list view models, with one overload
 * per view model type. The component is built from a RewardsResourceProviderModule passed through
 * its Builder.
 */
package com.samsung.android.rewards.common.di

import com.samsung.android.rewards.ui.RewardsMainViewModel
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListViewModel
import com.samsung.android.rewards.ui.earn.RewardsEarnViewModel
import com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel

interface RewardsResourceProviderComponent {
    fun inject(viewModel: RewardsMainViewModel)
    fun inject(viewModel: RewardsRedeemViewModel)
    fun inject(viewModel: RewardsEarnViewModel)
    fun inject(viewModel: RewardsCouponsListViewModel)

    /**
     * The module setter returns the Builder, so the module can be supplied in a chain ending with
     * build().
     */
    interface Builder {
        fun build(): RewardsResourceProviderComponent
        fun rewardsResourceProviderModule(module: RewardsResourceProviderModule): Builder
    }
}
