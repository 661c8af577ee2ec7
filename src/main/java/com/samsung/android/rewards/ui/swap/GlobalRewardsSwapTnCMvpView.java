/*
 * View contract giving the presenter the partner id whose terms are agreed.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.ui.base.BaseFragmentView;

public interface GlobalRewardsSwapTnCMvpView extends BaseFragmentView {

    String getPartnerId();

}
