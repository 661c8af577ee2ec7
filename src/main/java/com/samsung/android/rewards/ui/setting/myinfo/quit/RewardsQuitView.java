/*
 * Contract the quit presenter uses to push the point balance, rejoin policy, errors and
 * authentication requests to its fragment.
 */
package com.samsung.android.rewards.ui.setting.myinfo.quit;

import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface RewardsQuitView extends BaseFragmentView {
    void setPoint(Number point);

    void startAuthentication();

    void showErrorDialog();

    void rejoinPrevention(PolicyResp.Withdrawal.RejoinPrevention rejoinPrevention);
}
