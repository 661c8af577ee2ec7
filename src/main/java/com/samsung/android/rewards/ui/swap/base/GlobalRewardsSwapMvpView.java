/*
 * View contract for the swap screen: GlobalRewardsSwapBaseFragment implements onSwapFinish and
 * logout, and leaves setPoint and setPartnerDetail to its subclasses.
 */
package com.samsung.android.rewards.ui.swap.base;

import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface GlobalRewardsSwapMvpView extends BaseFragmentView {
    void setPoint(int point);

    void setPartnerDetail(PartnerDetailResponse partnerDetailResponse);

    void onSwapFinish(boolean isSuccess);

    void logout();
}
