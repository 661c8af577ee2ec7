/*
 * Maps the server's coupon error-code strings to UI string resources and an optional event id,
 * with getError resolving a raw code to its entry.
 */
package com.samsung.android.rewards.ui.coupons

import com.samsung.android.rewards.R

/**
 * A title or message of -1 means no string resource is set for that code, and eventId stays null
 * where none is given.
 */
enum class RewardsCouponsErrorCode(val errorCode: String, val errorTitle: Int = -1, val errorMessage: Int = -1, val eventId: String? = null) {
    COUPON_ERROR_INVALID_PARAMETER("RWD0N1001"),
    COUPON_ERROR_MISSING_REQUIRED_PARAMETER("RWD0N1002"),
    COUPON_ERROR_NOT_FOUND_COUPON("RWD5N3001",
            errorMessage = R.string.srs_coupon_detail_invalid_country_coupon_message),
    COUPON_ERROR_NOT_FOUND_COUPON_META("RWD5N3002",
            errorMessage = R.string.srs_coupon_detail_invalid_coupon_message),
    COUPON_ERROR_NOT_ENOUGH_POINT("RWD2N3002",
            errorTitle = R.string.srs_redeem_error_title_cant_redeem_points,
            errorMessage = R.string.srs_redeem_message_not_enough_points,
            eventId = "RW0149"),
    COUPON_ERROR_SOLD_OUT("RWD5N3003",
            errorTitle = R.string.srs_redeem_error_title_cant_redeem_points,
            errorMessage = R.string.srs_redeem_message_sold_out,
            eventId = "RW0151"),
    COUPON_ERROR_REACHED_THE_MAXIMUM_NUMBER_OF_REDEMPTION("RWD5N4002"),
    COUPON_ERROR_CANNOT_DISAGREE_MANDATORY_TERMS("RWD1N1004");

    companion object {
        /**
         * Scans values() in declaration order and returns the first entry whose errorCode equals
         * code, so "RWD2N3002" gives COUPON_ERROR_NOT_ENOUGH_POINT with its title, message and
         * event "RW0149"; any unmatched code falls back to COUPON_ERROR_INVALID_PARAMETER, which
         * is also what "RWD0N1001" matches.
         */
        fun getError(code: String): RewardsCouponsErrorCode {
            RewardsCouponsErrorCode.values().forEach {
                if (it.errorCode == code) return it
            }

            return COUPON_ERROR_INVALID_PARAMETER
        }
    }
}
