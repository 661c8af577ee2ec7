/*
 * Runs the two network calls behind the gift box screen and passes their results back to the
 * attached GiftBoxFragmentView. Each callback checks isViewAttached first, so answers that arrive
 * after the view detaches are dropped. A deletion shows a progress dialog that both outcomes hide,
 * and success reports back through onDeleteDone, which makes the fragment reload the list.
 */
package com.samsung.android.rewards.ui.giftpoints.giftbox;

import android.text.TextUtils;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.gift.GiftTransactionListResp;
import com.samsung.android.rewards.common.model.gift.GiftTransactionResp;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import java.util.ArrayList;

public class GiftBoxPresenter extends BaseRewardsPresenter<GiftBoxFragmentView> {

    void deleteGiftBoxTransaction(ArrayList<GiftTransactionResp> selectedItem) {
        // Shown before the request; both callbacks hide it if the view is still attached.
        getView().showProgressDialog();

        String tids = "";
        // Joins the transaction ids with commas, adding a comma before every id except the first;
        // ids a, b and c give "a,b,c".
        for (GiftTransactionResp gift : selectedItem) {
            if (!TextUtils.isEmpty(tids)) {
                tids += ",";
            }
            tids += gift.transactionId;
        }

        RewardsRequestManager.getInstance().deleteGiftTransaction(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if(isViewAttached()){
                    getView().hideProgressDialog();
                    getView().onDeleteDone();
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                // On failure the selection and the action mode stay as they were, so the user can
                // retry.
                LogUtil.w(TAG,"onFail " + error.errorCode);
                if (isViewAttached()) {
                    getView().hideProgressDialog();
                }
            }
        },tids);
    }

    void requestGiftTransactionList() {
        RewardsRequestManager.getInstance().getGiftTransactionList(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (isViewAttached()) {
                    GiftTransactionListResp giftTransactionListResp = (GiftTransactionListResp) response;
                    // The list may be null; the fragment turns null into an empty list.
                    getView().setGiftTransactionData(giftTransactionListResp.transactionList);
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                if (isViewAttached()) {
                    // Errors are handed to the view's common API error handling rather than being
                    // shown here.
                    getView().handleApiError(error);
                }

            }
        }, 0);
    }
}
