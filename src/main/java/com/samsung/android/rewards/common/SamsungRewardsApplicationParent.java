/*
 * Abstract base for an app-level object that stores the application Context. Each time that
 * Context is set, it also creates the feature configuration from it through RewardsFeature.
 * Subclasses supply onCreate.
 */
package com.samsung.android.rewards.common;

import android.content.Context;

import com.samsung.android.rewards.common.feature.RewardsFeature;

public abstract class SamsungRewardsApplicationParent {
    protected Context mApplication = null;

    public abstract void onCreate();
    public Context getApplicationContext() {
        return mApplication;
    }
    public void setApplication(Context application) {
        mApplication = application;
        RewardsFeature.createFeature(application);
    }
}
