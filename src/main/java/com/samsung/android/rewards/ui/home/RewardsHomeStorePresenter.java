/*
 * Presenter for the store card: inflates the store layout and passes a list response to the view,
 * which renders the list through its adapter.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;

import java.util.List;

/**
 * The Rewards Home Store Presenter
 */
public class RewardsHomeStorePresenter extends RewardsHomeCardPresenter<RewardsHomeStoreView> {

    public RewardsHomeStorePresenter(HomeCardListener listener) {
        super(listener);
    }

    @Override
    protected RewardsHomeStoreView inflateView(Context context) {
        // The cast requires the layout's root to be a RewardsHomeStoreView.
        RewardsHomeStoreView mView =
            (RewardsHomeStoreView) View.inflate(context, R.layout.rewards_home_store_layout, null);
        return mView;
    }

    @Override
    protected void fillView(RewardsHomeStoreView view, Object response) {
        // Any List is accepted and cast unchecked to AppInfo items, including an empty one; a
        // response that is not a list leaves the card as it is.
        if (response instanceof List) {
            List<GetContentCategoryProductList.AppInfo> result = (List<GetContentCategoryProductList.AppInfo>) response;
            view.setList(result);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public RequestId getRequestId() {
        return RequestId.Store;
    }
}
