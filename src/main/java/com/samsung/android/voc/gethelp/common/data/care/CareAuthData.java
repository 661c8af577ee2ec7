/*
 * Immutable pair of an access token and a refresh token, compared by value. Both equals and
 * hashCode use the two fields through Objects, so two instances with the same tokens, including
 * null ones, are equal and hash alike.
 */
package com.samsung.android.voc.gethelp.common.data.care;

import java.util.Objects;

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
                "mAccessToken='" + getCareAccessToken() + '\'' +
                ", mRefreshToken='" + getCareRefreshToken() + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also rejects null, so equals(null) returns false instead of
        // throwing.
        if (!(o instanceof CareAuthData)) return false;
        CareAuthData that = (CareAuthData) o;
        return Objects.equals(mAccessToken, that.mAccessToken) &&
                Objects.equals(mRefreshToken, that.mRefreshToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAccessToken, mRefreshToken);
    }
}
