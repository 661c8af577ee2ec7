/*
 * Contract for views driven by a BaseRewardsPresenter; initLayout builds the view's layout.
 */
package com.samsung.android.rewards.ui.base;

public interface BaseRewardsView<P extends BaseRewardsPresenter> {

    void initLayout();

}
