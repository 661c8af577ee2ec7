/*
 * Declares the single injection entry point that supplies dependencies to a RewardsMainViewModel.
 */
package com.samsung.android.rewards.ui.di

import com.samsung.android.rewards.ui.RewardsMainViewModel

interface RewardsViewModelComponent {
    fun inject(viewModel: RewardsMainViewModel)
}
