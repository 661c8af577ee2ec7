package com.samsung.android.rewards.ui.giftpoints.giftbox;

import android.os.Bundle;

import com.samsung.android.rewards.ui.giftpoints.base.RewardsGiftBaseActivity;

/**
 * Hosts the gift box list (GiftBoxFragment), which sets its own toolbar and closes this page with
 * RESULT_OK once a reply is sent from a gift's detail page.
 */
public class GiftBoxActivity extends RewardsGiftBaseActivity {
    private static final String TAG = GiftBoxActivity.class.getSimpleName();

    private GiftBoxFragment mGiftBoxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGiftBoxFragment = new GiftBoxFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mGiftBoxFragment, TAG)
                .commit();
    }

    @Override
    protected void refreshData() {
        // The list is asked again once the server reports the member's CI.
        mGiftBoxFragment.getTransactionList();
    }
}
