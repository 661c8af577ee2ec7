/*
 * Lets the presenter close the My Info screen after a save.
 */
package com.samsung.android.rewards.ui.setting.myinfo;

import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface RewardsMyInfoView extends BaseFragmentView {
    void removeFragment();
}
