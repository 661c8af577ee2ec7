/*
 * Entry screen for point swaps. When online, it fetches the partner list and fills its content
 * with a single-partner fragment or a tabbed container, depending on how many partners come back.
 * A failed request opens either the duplicated-CI dialog or an error dialog whose button closes
 * the screen. refreshData repeats the fetch, and getPartners and setPartners expose the last
 * partner list.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.util.CommonNetworkUtil;
import com.samsung.android.rewards.ui.base.RewardsCIHandleBaseActivity;

import java.util.ArrayList;

public class GlobalRewardsSwapListActivity extends RewardsCIHandleBaseActivity {

    private final String TAG = GlobalRewardsSwapListActivity.class.getSimpleName();
    /**
     * Last partner list from the server, null until a response with a non-null list arrives.
     */
    private ArrayList<PartnerItem> mPartners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Offline, the screen stops here, so neither the action bar setup nor the request happens.
        if (!CommonNetworkUtil.isOnline(this, null, true)) {
            return;
        }

        ActionBar actionBar = getActionBar();
        if(null != actionBar){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getPartnerList();
    }


    /**
     * Get partner list
     */
    private void getPartnerList() {
        RewardsRequestManager.getInstance().getSwapPartnerList(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object body) {
                // The reply can arrive after the activity has closed, and replacing fragments then
                // would act on a dead window, so the callback returns.
                if ((isFinishing() || isDestroyed())) {
                    return;
                }
                PartnerListResponse response = (PartnerListResponse) body;
                displayFragment(response);
            }

            @Override
            public void onFail(ErrorResponse result) {
                if ((isFinishing() || isDestroyed())) {
                    return;
                }

                // This one error code goes to showDuplicatedCIDialog. Every other code is shown
                // through the swap-error dialog, which finishes the activity when its button is
                // pressed.
                if ("RWD0N3004".equals(result.errorCode)) {
                    showDuplicatedCIDialog();
                } else {
                    GlobalRewardsSwapErrorDialog.getErrorDialog(GlobalRewardsSwapListActivity.this,
                            result.errorCode, (isPositive, errorCode) -> finish(), false).show();
                }

            }
        });
    }

    private void displayFragment(PartnerListResponse response){
        if (isFinishing()) {
            LogUtil.d(TAG, "isFinishing");
            return;
        }

        // A null partner list leaves the screen unchanged. An empty list also adds no fragment,
        // since neither size branch matches it.
        if(response.partners != null){
            mPartners = response.partners;
            // A list of 1 shows that partner directly in a dedicated fragment. A list of 2 or more
            // goes to the tab container.
            if(response.partners.size() == 1){
                GlobalRewardsSwapOnePartnerFragment fragment = GlobalRewardsSwapOnePartnerFragment.getInstance
                        (response.partners.get(0));

                // commitAllowingStateLoss lets the replace go ahead when the network reply lands
                // after the activity saved its state, where a plain commit would throw.
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment,
                        "GlobalRewardsSwapOnePartnerFragment").commitAllowingStateLoss();
            } else if(response.partners.size() > 1){
                GlobalRewardsSwapListTabContainer fragment = GlobalRewardsSwapListTabContainer.getInstance
                        (response.partners);

                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment,
                        "GlobalRewardsSwapListTabContainer").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public ArrayList<PartnerItem> getPartners() {
        return mPartners;
    }

    public void setPartners(ArrayList<PartnerItem> mPartners) {
        this.mPartners = mPartners;
    }

    /**
     * Reloads the partner list through the same request and fragment replacement as onCreate, but
     * without the online check.
     */
    @Override
    protected void refreshData() {
        getPartnerList();
    }

}
