/*
 * Pairs each error kind with the server response code string it matches, if any.
 */
package com.samsung.android.voc.common.network.http;

public enum ErrorCode {
    /**
     * These four generic kinds carry no server code, so getResponseCode returns null for them.
     */
    CLIENT_ERROR(null),
    SERVER_ERROR(null),
    UNKNOWN_ERROR(null),
    CANCEL(null),

    /**
     * Each code string appears once, so matching a server code against these constants finds at
     * most one.
     */
    CLIENT_ERROR_ISLIKE_DUPLICATED("API.ISLIKE_0001.400"),
    CLIENT_ERROR_INTEREST_DUPLICATED("API.INTEREST_0001.400"),
    CLIENT_ERROR_USER_FORBIDDEN("API.USR_0001.400"),
    CLIENT_ERROR_COUPON_EXHAUSTION_3RD("API.CPN_1011.400"),
    CLIENT_ERROR_COUPON_EXHAUSTION("API.CPN_1021.400"),
    CLIENT_ERROR_OFFER_NOT_FOUND("API.OFR_1008.400"),
    CLIENT_ERROR_POST_OR_PARENT_COMMENT_NOT_EXISTED("API.COMM_0018.500"),
    CLIENT_ERROR_BODY_EXCEEDS_LENGTH_LIMIT("API.COMM_0005.400"),
    CLIENT_ERROR_EXCEED_FAVORITE_USER_LIMIT("API.FOLLOW_0001.400"),
    ;

    String mResponseCode;

    ErrorCode(String responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * May be null, so compare with the server code as server.equals(getResponseCode()) and not the
     * other way round.
     */
    public String getResponseCode() {
        return mResponseCode;
    }
}
