/*
 * Fills the promotions home card from a RewardsInformationResp. Promotions first go through
 * filterByEndTime. If any remain, the promotion layout is cleared and a new adapter adds the rows.
 * A null or empty list, or any other object type, removes the card from the list.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomePromotionsRecyclerAdapter;

public class RewardsHomePromotionsPresenter extends RewardsHomeCardPresenter<RewardsHomePromotionsView> {

    public RewardsHomePromotionsPresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsHomePromotionsView inflateView(Context context) {
        return (RewardsHomePromotionsView) View.inflate(context, R.layout.rewards_home_promotions_layout, null);
    }

    @Override
    protected void fillView(RewardsHomePromotionsView view, Object object) {
        if (object instanceof RewardsInformationResp) {
            RewardsInformationResp data = (RewardsInformationResp) object;

            // Runs before the emptiness check, so whatever it does to the list decides whether the
            // card stays or is removed.
            filterByEndTime(data.promotions);

            if (data.promotions != null && !data.promotions.isEmpty()) {
                // Clears rows from an earlier fill so they do not pile up with the new ones. The
                // adapter is rebuilt on each fill.
                if (view.mPromotionLayout.getChildCount() > 0) {
                    view.mPromotionLayout.removeAllViews();
                }
                RewardsHomePromotionsRecyclerAdapter adapter = new RewardsHomePromotionsRecyclerAdapter(data, view.mPromotionLayout);
                adapter.fill();
            } else {
                removeViewFromList();
            }
        } else {
            removeViewFromList();
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Promotions;
    }

    @Override
    public void onClick(View view) {

    }
}
