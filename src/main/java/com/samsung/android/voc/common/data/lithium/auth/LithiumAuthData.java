/*
 * Immutable pair of a session key and a numeric user id, set once by the constructor and read
 * through two getters; toString prints both values in full.
 */
package com.samsung.android.voc.common.data.lithium.auth;

public final class LithiumAuthData {
    private final String mSessionKey;
    private final int mUserId;

    public LithiumAuthData(String sessionKey, int userId) {
        mSessionKey = sessionKey;
        mUserId = userId;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        return "LithiumAuthData{" +
                "mSessionKey='" + mSessionKey + '\'' +
                ", mUserId='" + mUserId + '\'' +
                '}';
    }
}
