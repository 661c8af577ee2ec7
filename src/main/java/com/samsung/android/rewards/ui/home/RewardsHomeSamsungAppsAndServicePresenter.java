/*
 * Presenter for the apps-and-services home card. inflateView inflates the card layout and casts
 * its root to RewardsHomeSamsungAppsAndServiceView. fillView turns a RewardsInformationResp into
 * service items through RewardsHomeSamsungServiceAdapter, and any data it cannot show makes the
 * card remove itself from the list.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeSamsungServiceAdapter;

public class RewardsHomeSamsungAppsAndServicePresenter extends RewardsHomeCardPresenter<RewardsHomeSamsungAppsAndServiceView> {
    public RewardsHomeSamsungAppsAndServicePresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsHomeSamsungAppsAndServiceView inflateView(Context context) {
        // The cast holds only if the layout's root element is a
        // RewardsHomeSamsungAppsAndServiceView; otherwise it throws ClassCastException.
        return (RewardsHomeSamsungAppsAndServiceView) View.inflate(context, R.layout.rewards_home_samsung_apps_and_service_layout, null);
    }

    @Override
    protected void fillView(RewardsHomeSamsungAppsAndServiceView view, Object data) {
        if (data instanceof RewardsInformationResp) {
            RewardsInformationResp rewardsInformationResp = (RewardsInformationResp) data;

            // Filtering runs before the emptiness check below, so the check judges the services
            // list as filterByEndTime leaves it.
            filterByEndTime(rewardsInformationResp.services);

            if (rewardsInformationResp.services != null && !rewardsInformationResp.services.isEmpty()) {
                RewardsHomeSamsungServiceAdapter adapter = new RewardsHomeSamsungServiceAdapter(rewardsInformationResp, view.mContentLayout);
                adapter.fill();
            } else {
                removeViewFromList();
            }
        } else {
            // Null data, or data of any other type, also removes the card.
            removeViewFromList();
        }
    }

    @Override
    public RequestId getRequestId() {
        return RequestId.SamsungAppsAndService;
    }

    @Override
    public void onClick(View v) {

    }
}
