/*
 * Holds one OkHttpClient for all of the SDK's requests, rebuilt in the static block with 10-second
 * connect, read and write timeouts.
 */
package com.samsung.android.sdk.rewardssdk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class RewardsHttpClient extends OkHttpClient {

    private static OkHttpClient sharedClient = new OkHttpClient();

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        sharedClient = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns the same instance every call, so requests share its connection pool and threads.
     */
    static OkHttpClient getClient() {
        return sharedClient;
    }

}
