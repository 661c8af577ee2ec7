/*
 * Presenter for the settings main screen; it adds nothing to BaseRewardsPresenter beyond calling
 * its constructor.
 */
package com.samsung.android.rewards.ui.setting;

import com.samsung.android.rewards.ui.base.BaseFragmentView;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

public class RewardsSettingMainPresenter extends BaseRewardsPresenter<BaseFragmentView> {


    public RewardsSettingMainPresenter() {
        super();
    }

}
