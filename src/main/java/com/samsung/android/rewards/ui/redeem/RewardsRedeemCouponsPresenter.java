/*
 * Presenter for the coupons card. It inflates the coupons layout and, when the parsed response
 * holds coupons, hands it to a recycler adapter built around the view's linear layout. Otherwise
 * it asks the listener to dismiss the card. Clicks are ignored.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.ui.redeem.adapter.RewardsRedeemCouponsRecyclerAdapter;

public class RewardsRedeemCouponsPresenter extends RewardsRedeemCardPresenter<RewardsRedeemCouponsView> {
    public RewardsRedeemCouponsPresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsRedeemCouponsView inflateView(Context context) {
        return (RewardsRedeemCouponsView) View.inflate(context, R.layout.rewards_redeem_coupons_layout, null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void fillView(RewardsRedeemCouponsView view, Object data) {
        if (data instanceof RewardsInformationResp) {
            RewardsInformationResp info = (RewardsInformationResp) data;
            // The shared validity check accepts any data for Coupons, so an empty coupon list,
            // including the empty fallback response, is caught here.
            if (info.coupons == null || info.coupons.isEmpty()) {
                removeViewFromList();
            } else {
                // A new adapter is created on each fill around the same linear layout.
                new RewardsRedeemCouponsRecyclerAdapter(view.mCouponsLinearLayout).setCouponList(info);
            }
        } else {
            removeViewFromList();
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Coupons;
    }

}
