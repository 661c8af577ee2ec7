/*
 * Builds the global feature set, then also turns on FEATURE_ENABLE_POINT_EXCHANGE.
 */
package com.samsung.android.rewards.common.feature;

import android.content.Context;

public class RewardsFeatureMY extends RewardsFeatureGlobal {
    @Override
    public void buildFeatures(Context context) {
        super.buildFeatures(context);
        setFeature("FEATURE_ENABLE_POINT_EXCHANGE", true);
    }
}
