/*
 * Callback for a single outcome: an int on success or a String on failure.
 */
package com.samsung.android.rewards.sdk;

public interface SamsungRewardsPointListener {
    void onFail(String str);

    void onSuccess(int i);
}
