/*
 * Holds an access token and a refresh token as a pair that never changes after construction, along
 * with two preference key name constants. The getters return the stored values as given.
 * toString() writes both values into the returned text.
 */
package com.samsung.android.voc.data.care.auth;

import androidx.annotation.Keep;

@Keep
public final class CareAuthData {
    public static final String PREF_KEY_MEMBERS_ACCESS_TOKEN = "samsung_members_access_token";
    public static final String PREF_KEY_MEMBERS_REFRESH_TOKEN = "samsung_members_refresh_token";
    /**
     * Final and set only in the constructor, so each instance keeps the same pair for its whole
     * life.
     */
    private final String mAccessToken;
    private final String mRefreshToken;

    /**
     * Either argument may be null; the values are stored without any check.
     */
    public CareAuthData(String accessToken, String refreshToken) {
        this.mAccessToken = accessToken;
        this.mRefreshToken = refreshToken;
    }

    public String getCareAccessToken() {
        return this.mAccessToken;
    }

    public String getCareRefreshToken() {
        return this.mRefreshToken;
    }

    @Override
    public String toString() {
        // A null token appears in the output as the word null, between its quotes.
        return "CareAuthData{mAccessToken='" + this.mAccessToken + "', mRefreshToken='" + this.mRefreshToken + "'}";
    }
}
