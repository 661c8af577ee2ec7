/*
 * Callbacks the country-change presenter uses: show the join confirmation, and finish.
 */
package com.samsung.android.rewards.ui.setting;

import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface RewardsChangeCountryView extends BaseFragmentView {
    void showJoinConfirmDialog();

    void finishCountryChange();
}
