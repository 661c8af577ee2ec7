/*
 * View contract for the quit screen: it shows the point balance, the rejoin-prevention policy and
 * an error dialog, and it starts authentication.
 */
package com.samsung.android.rewards.ui.setting.quit;

import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface RewardsQuitView extends BaseFragmentView {
    void setPoint(Number point);

    void rejoinPrevention(PolicyResp.Withdrawal.RejoinPrevention detail);

    void showErrorDialog();

    void startAuthentication();
}
