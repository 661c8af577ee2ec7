/*
 * Fetches one term's detail by id through the shared request manager and passes the content and
 * type to the attached view.
 */
package com.samsung.android.rewards.ui.tnc;

import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.TermsDetailResp;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

public class RewardsTNCPresenter extends BaseRewardsPresenter<RewardsTNCFragmentView>
{
    RewardsTNCPresenter(RewardsTNCFragmentView view)
    {
        super(view);
    }

    void requestTermsDetail(String id)
    {
        RewardsRequestManager.getInstance().getTermsDetail(new RewardsRequestManager.RetroResponseCallback()
        {
            @Override
            public void onSuccess(Object data)
            {
                // The view may have detached before the reply arrives, so the result is dropped
                // when getView returns null.
                if (getView() != null)
                {
                    // The callback delivers an untyped Object, so data must be a TermsDetailResp
                    // for this cast to work.
                    TermsDetailResp termsDetailResp = (TermsDetailResp) data;
                    getView().showContents(termsDetailResp.content, termsDetailResp.type);
                }
            }

            @Override
            public void onFail(ErrorResponse error)
            {

            }
        }, id);
    }
}
