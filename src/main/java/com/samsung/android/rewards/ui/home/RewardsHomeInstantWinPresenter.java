/*
 * Fills the instant-win home card from a RewardsInformationResp. When instants has entries, the
 * item layout is cleared and a new adapter adds the rows. A null or empty list, or any other
 * object type, removes the card from the list.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeInstantWinRecyclerAdapter;

public class RewardsHomeInstantWinPresenter extends RewardsHomeCardPresenter<RewardsHomeInstantWinView> {

    public RewardsHomeInstantWinPresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsHomeInstantWinView inflateView(Context context) {
        return (RewardsHomeInstantWinView) View.inflate(context, R.layout.rewards_home_instant_win_layout, null);
    }

    @Override
    protected void fillView(RewardsHomeInstantWinView view, Object object) {
        if (object instanceof RewardsInformationResp) {
            RewardsInformationResp data = (RewardsInformationResp) object;

            if (data.instants != null && !data.instants.isEmpty()) {
                // Cleared first so that each refill does not stack rows from the previous
                // response. A fresh adapter is built on every fill.
                view.mItemLayout.removeAllViews();
                RewardsHomeInstantWinRecyclerAdapter adapter = new RewardsHomeInstantWinRecyclerAdapter(data, view.mItemLayout);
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
        return RequestId.InstantWin;
    }

    @Override
    public void onClick(View view) {

    }
}
