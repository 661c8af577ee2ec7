/*
 * Presenter for the coupons card: inflates the card layout and, when a response arrives, either
 * fills the card's horizontal coupon row through a new adapter or calls removeViewFromList to drop
 * the card.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeCouponsRecyclerAdapter;

/**
 * The Rewards Home Coupons Presenter
 */
public class RewardsHomeCouponsPresenter extends RewardsHomeCardPresenter<RewardsHomeCouponsView> {

    public RewardsHomeCouponsPresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsHomeCouponsView inflateView(Context context) {
        // The layout's root must be a RewardsHomeCouponsView, otherwise this cast throws
        // ClassCastException.
        RewardsHomeCouponsView mView =
            (RewardsHomeCouponsView) View.inflate(context, R.layout.rewards_home_coupons_layout, null);
        return mView;
    }

    @Override
    protected void fillView(RewardsHomeCouponsView view, Object response) {
        if (response instanceof RewardsInformationResp) {
            RewardsInformationResp result = (RewardsInformationResp) response;
            // Null coupons, an empty coupon list, or any response that is not a
            // RewardsInformationResp all remove the card instead of showing an empty row.
            if (result.coupons == null || result.coupons.isEmpty()) {
                removeViewFromList();
            } else {
                // A new adapter is built on every call and given the whole response; it targets
                // the row the view found in initLayout.
                RewardsHomeCouponsRecyclerAdapter adapter =
                    new RewardsHomeCouponsRecyclerAdapter(view.mCouponsLinearLayout);
                adapter.setCouponList(result);
            }
        } else {
            removeViewFromList();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Coupons;
    }
}
