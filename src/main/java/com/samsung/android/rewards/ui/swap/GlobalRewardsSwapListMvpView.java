/*
 * View contract that the swap presenter drives. The presenter pushes the user's point balance, the
 * partner list, per-partner point results and swap errors, and tells the view when a partner
 * logout succeeded.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

import java.util.ArrayList;

interface GlobalRewardsSwapListMvpView extends BaseFragmentView {
    void setPoint(int point);

    void setPartnerList(ArrayList<PartnerItem> list);

    /**
     * isError true comes with point -1 and the server error code; on success errorCode is null.
     */
    void setPartnerPoint(boolean isError,int point, String id, String errorCode);

    void handleSwapError(ErrorResponse response, String partnerID);

    void logout();
}
