/*
 * Fills the shared feature map with fixed values, plus a navigation-bar flag that
 * RewardsUiUtils.hasNaviBar computes from the given context each time buildFeatures runs.
 */
package com.samsung.android.rewards.common.feature;

import android.content.Context;

import com.samsung.android.rewards.common.utils.RewardsUiUtils;

public class RewardsFeatureGlobal extends RewardsFeature {

    @Override
    public void buildFeatures(Context context) {
        setFeature("FEATURE_SUPPORT_INTELLIGENT_SCAN", true);
        setFeature("BIOMETRICS_ALL_DELETED", false);
        setFeature("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED", true);
        setFeature("FEATURE_BIO_CHANGE_NOT_SUPPORT_REMOVED", false);
        setFeature("FEATURE_SUPPORT_NAVI_BAR", RewardsUiUtils.hasNaviBar(context));
    }
}
