/*
 * Lists the server APIs the rewards request manager knows. Each constant's ordinal is the integer
 * key under which the manager queues that API's task, so adding or reordering constants changes
 * those keys.
 */
package com.samsung.android.rewards.common.controller;

/**
 * All APIs enum
 */
public enum Apis {
    REQUEST_HOME_INFORMATION,
    REQUEST_REWARDS_INFORMATION,
    REQUEST_NOTICE_LIST,
    REQUEST_NOTICE_DETAIL,
    REQUEST_ACCESS_TOKEN,
    REQUEST_SERVER_URL,
    REQUEST_SUPPORT_COUNTRY,
    REQUEST_POLICY,
    REQUEST_REGISTER_INFO,
    REQUEST_MEMBER_CHECK,
    REQUEST_USER_TRANSACTION_HISTORY,
    REQUEST_USER_EXPIRATION_DETAIL,
    REQUEST_DEVICE_LOG_OUT,
    REQUEST_USER_WITHDRAWAL,
    REQUEST_UPDATE_USER_CI,
    REQUEST_UPDATE_PUSH_REG_ID,
    REQUEST_GET_POINT_BALANCE,
    REQUEST_PARTNER_LIST,
    REQUEST_PARTNER_DETAIL,
    REQUEST_PARTNER_UPDATE,
    REQUEST_UNLINK_PARTNER_ACCOUNT,
    REQUEST_REQUEST_EXCHANGE,
    REQUEST_COUPON_DETAIL,
    REQUEST_USER_COUPON_LIST,
    REQUEST_USER_COUPON_DETAIL,
    REQUEST_UPDATE_USER_COUPON,
    REQUEST_PURCHASE_COUPON,
    REQUEST_NEWS_AND_TIPS,
    REQUEST_ENVIRONMENT_INFORMATION,
    REQUEST_USER_TERMS_ACCEPTANCE,
    REQUEST_TERMS_DETAIL,
    REQUEST_VERIFY_USER_CONTACT_LIST,
    REQUEST_USER_NAME,
    REQUEST_GIFT_TRANSACTION_LIST,
    REQUEST_DELETE_GIFT_TRANSACTION,
    REQUEST_SEND_GIFT_POINT;

    /**
     * Scans values() in order and returns the constant whose ordinal matches, or null for a
     * negative number or one past the last constant; for example, 4 gives REQUEST_ACCESS_TOKEN and
     * 36 gives null.
     */
    public static Apis getValue(int ordinal) {
        for (Apis e : values()) {
            if (e.ordinal() == ordinal) {
                return e;
            }
        }

        return null;
    }
}
