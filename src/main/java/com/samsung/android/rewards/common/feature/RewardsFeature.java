/*
 * Keeps one process-wide map of named on/off flags. createFeature builds a RewardsFeatureGlobal,
 * whose buildFeatures fills the shared static map through setFeature, and isEanbled reads it back.
 * A name that was never set reads as false, so lookups only reflect real values after
 * createFeature has run.
 */
package com.samsung.android.rewards.common.feature;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public abstract class RewardsFeature {
    public abstract void buildFeatures(Context context);
    private static final HashMap<String, Boolean> FEATURE_MAP = new HashMap<>();

    protected final void setFeature(String name, boolean enabled) {
        FEATURE_MAP.put(name, enabled);
    }

    public static boolean isEanbled(String name) {
        // On API 24 and up, getOrDefault supplies false for a missing name. Older levels test
        // containsKey first, so a missing name never unboxes a null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FEATURE_MAP.getOrDefault(name, false);
        }
        else {
            return FEATURE_MAP.containsKey(name) && FEATURE_MAP.get(name);
        }
    }

    public static void createFeature(Context context) {
        RewardsFeature features = new RewardsFeatureGlobal();
        features.buildFeatures(context);
    }
}
