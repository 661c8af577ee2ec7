package com.samsung.android.rewards.ui.home;

import com.samsung.android.rewards.ui.base.BaseRewardsView;

/**
 * The Rewards Home Tab Interface
 */
public interface RewardsHomeTabInterface extends BaseRewardsView<RewardsHomeTabPresenter> {
}
