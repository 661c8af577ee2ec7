/*
 * Maps coupon error code strings from the server to title and message string resources, plus an
 * optional event id. A title of 0 marks an entry that has no title resource, and eventId is null
 * for the three entries that do not pass one.
 */
package com.samsung.android.rewards.coupons

import com.samsung.android.rewards.R

enum class RewardsCouponsErrorCode(
    val errorCode: String,
    val errorTitle: Int,
    val errorMessage: Int,
    val eventId: String? = null
) {
    COUPON_ERROR_NOT_FOUND_COUPON_META(
        "RWD5N3002",
        0,
        R.string.srs_coupon_detail_invalid_coupon_message
    ),
    COUPON_ERROR_NOT_FOUND_COUPON(
        "RWD5N3001",
        0,
        R.string.srs_coupon_detail_invalid_country_coupon_message
    ),
    COUPON_ERROR_NOT_ENOUGH_POINT(
        "RWD2N3002",
        R.string.srs_redeem_error_title_cant_redeem_points,
        R.string.srs_redeem_message_not_enough_points,
        "RW0149"
    ),
    COUPON_ERROR_SOLD_OUT(
        "RWD5N3003",
        R.string.srs_redeem_error_title_cant_redeem_points,
        R.string.srs_redeem_message_sold_out,
        "RW0151"
    ),
    COUPON_ERROR_DEFAULT(
        "",
        0,
        R.string.srs_error_default
    );

    companion object {
        /**
         * Scans every entry in turn. For example, RewardsCouponsErrorCode["RWD5N3003"] returns
         * COUPON_ERROR_SOLD_OUT, and any code that matches no entry falls back to
         * COUPON_ERROR_DEFAULT.
         */
        operator fun get(codeValue: String): RewardsCouponsErrorCode {
            for (msg in values()) {
                if (msg.errorCode == codeValue) {
                    return msg
                }
            }
            return COUPON_ERROR_DEFAULT
        }
    }
}
