/*
 * Receives either an integer point total or an error string.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
public interface RewardsGetPointListener {
    void onError(String code);

    void onGetPoint(int points);
}
