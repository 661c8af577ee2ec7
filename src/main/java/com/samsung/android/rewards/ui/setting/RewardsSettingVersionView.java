/*
 * Version screen contract: beyond the base fragment view, it receives the extra term details to
 * show as buttons.
 */
package com.samsung.android.rewards.ui.setting;

import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

import java.util.ArrayList;

interface RewardsSettingVersionView extends BaseFragmentView {
    void updateTermsButton(ArrayList<GetTermsInfoResp.Term.Detail> list);
}
