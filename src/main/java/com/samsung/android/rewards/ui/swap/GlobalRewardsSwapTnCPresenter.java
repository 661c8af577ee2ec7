/*
 * Sends the agreed term ids for the view's partner as an "acceptance" update. On success it
 * finishes the hosting activity with RESULT_OK. On failure it passes the error to the view. Both
 * outcomes are ignored if the view has detached by the time the response arrives.
 */
package com.samsung.android.rewards.ui.swap;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

public class GlobalRewardsSwapTnCPresenter extends BaseRewardsPresenter<GlobalRewardsSwapTnCMvpView> {

    AbstractRewardsRequestManager.RetroResponseCallback mUpdateTermsAgreement
            = new AbstractRewardsRequestManager.RetroResponseCallback() {
        @Override
        public void onSuccess(Object result) {
            if (isViewAttached()) {
                // The view is the fragment itself, so its activity is the one that launched the
                // terms flow.
                Activity activity = ((Fragment)getView()).getActivity();
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
            }
        }

        @Override
        public void onFail(ErrorResponse response) {
            if (isViewAttached()) {
                getView().handleApiError(response);
            }
        }
    };

    /**
     * Needs an attached view, because the partner id is read from it. The auth-code slot is passed
     * as null here, whereas the login flow fills it and leaves the acceptance fields null.
     */
    void updatePartnerTNCAgreement(String[] agreedTerms) {
        RewardsRequestManager.getInstance().updatePartnerInformation(mUpdateTermsAgreement,
                getView().getPartnerId(), null, "acceptance", agreedTerms);
    }

}
