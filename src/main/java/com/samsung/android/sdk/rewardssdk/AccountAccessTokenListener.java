package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
public interface AccountAccessTokenListener {
    /**
     * This API will receive a callback indicating that the access token was acquired successfully
     * @param accessToken acquired access token
     */
    void onSuccess(String accessToken, String accountId);

    /**
     * This API will receive a callback indicating that the access token was acquired failed
     * @param errorMessage error message
     */
    void onFail(String errorMessage, String accountId);
}
