/*
 * Holds an access token and a refresh token, each set once in the constructor and never changed;
 * it accepts null or empty values, and CareAuthDataManager does the checking.
 */
package com.samsung.android.voc.common.data.care.auth;

public final class CareAuthData {
    private final String mAccessToken;
    private final String mRefreshToken;

    public CareAuthData(String accessToken, String refreshToken) {
        mAccessToken = accessToken;
        mRefreshToken = refreshToken;
    }

    public String getCareAccessToken() {
        return mAccessToken;
    }

    public String getCareRefreshToken() {
        return mRefreshToken;
    }

    @Override
    public String toString() {
        return "CareAuthData{" +
                "mAccessToken='" + mAccessToken + '\'' +
                ", mRefreshToken='" + mRefreshToken + '\'' +
                '}';
    }
}
