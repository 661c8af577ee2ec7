/*
 * View contract tying the coupon detail screen to RewardsCouponsDetailPresenter; it adds nothing
 * beyond initLayout.
 */
package com.samsung.android.rewards.ui.coupons;

import com.samsung.android.rewards.ui.base.BaseRewardsView;

public interface RewardsCouponsDetailInterface extends BaseRewardsView<RewardsCouponsDetailPresenter> {

}
