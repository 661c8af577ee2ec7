/*
 * Holds one signed-in session: a session key, a numeric user id and an expiry time, all fixed at
 * construction. It also defines the preference key strings for those values, for stored user data
 * and for three API cookies. Callers use these constants as keys, so changing a value breaks
 * reading anything already saved under the old key.
 */
package com.samsung.android.voc.data.lithium.auth;

import androidx.annotation.Keep;

@Keep
public final class LithiumAuthData {

    public final static String PREF_KEY_LITHIUM_SESSION_KEY = "lithium_session_key";
    public final static String PREF_KEY_LITHIUM_USER_ID = "lithium_user_id";
    public final static String PREF_KEY_LITHIUM_EXPIRE_TIME = "lithium_expire_time";
    public final static String PREF_KEY_LITHIUM_USER_DATA = "lithium_user_data";

    public final static String PREF_KEY_COOKIE_LiSESSIONID = "lithium_api_cookie_lisessionid";
    public final static String PREF_KEY_COOKIE_AWSALB = "lithium_api_cookie_awsalb";
    public final static String PREF_KEY_COOKIE_LITHIUM_VISITOR = "lithium_api_cookie_lithium_visitor";

    private final String mSessionKey;
    private final int mUserId;
    /**
     * Not final, so the two-argument constructor leaves it at the int default of 0, and
     * getExpireTime then returns 0.
     */
    private int mExpireTime;

    public LithiumAuthData(String sessionKey, int userId) {
        this.mSessionKey = sessionKey;
        this.mUserId = userId;
    }

    public LithiumAuthData(String sessionKey, int userId, int expireTime) {
        this.mSessionKey = sessionKey;
        this.mUserId = userId;
        this.mExpireTime = expireTime;
    }

    public int getExpireTime() {
        return this.mExpireTime;
    }

    public String getSessionKey() {
        return this.mSessionKey;
    }

    public int getUserId() {
        return this.mUserId;
    }

    @Override
    public String toString() {
        // Prints the session key and user id but not the expire time.
        return "LithiumAuthData{mSessionKey='" + this.mSessionKey + '\'' + ", mUserId='" + this.mUserId + '\'' + '}';
    }
}
