package com.samsung.android.rewards.sdk;

import android.view.View;

/**
 * Rewards card view callback.
 */

public interface SamsungRewardsCardListener {
    /**
     * Receives the card view, or null on tablets, unsupported countries or errors.
     */
    void onComplete(View rewardsCardView);
}
