/*
 * View contract for the earn screen; adds only a progress toggle.
 */
package com.samsung.android.rewards.ui.earn;

import com.samsung.android.rewards.ui.base.BaseRewardsView;

public interface RewardsEarnInterface extends BaseRewardsView<RewardsEarnPresenter> {

    void showProgress(boolean show);
}
