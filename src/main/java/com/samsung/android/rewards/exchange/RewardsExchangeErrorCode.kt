/*
 * Maps each error code string the exchange server returns to two string resource ids, a dialog
 * title and a message, and resolves a code to its entry. Three entries give 0 instead of a title
 * resource, and several entries share the same generic message.
 */
package com.samsung.android.rewards.exchange

import com.samsung.android.rewards.R

enum class RewardsExchangeErrorCode(val errorCode: String, val errorTitle: Int, val errorMessage: Int) {
    SWAP_ERROR_INTERNAL_SERVER_ERROR("RWD5N9100", R.string.srs_swap_error_cant_exchange_points, R.string.srs_error_default),
    SWAP_ERROR_NOT_JOIN_PARTNER("RWD3N3007", R.string.srs_swap_error_cant_exchange_points, R.string.srs_exchange_need_partner_sign_in),
    SWAP_ERROR_NO_SUCH_PARTNER_EXIST("RWD3N3014", R.string.srs_swap_error_cant_exchange_points, R.string.global_rewards_swap_no_available_services),
    SWAP_ERROR_PARTNER_SYSTEM_ERROR("RWD4N4101", R.string.srs_swap_error_cant_exchange_points, R.string.srs_swap_error_partner_error),
    SWAP_ERROR_PARTNER_SYSTEM_MAINTENANCE_TIME("RWD4N4102", 0, R.string.srs_swap_error_server_is_under_maintenance),
    SWAP_ERROR_PARTNER_DETAIL_NO_SIGN_UP("RWD4N4105", 0, R.string.srs_swap_error_need_sign_up),
    SWAP_ERROR_PARTNER_ACCOUNT_LOCKED("RWD4N4109", R.string.srs_swap_error_cant_exchange_points, R.string.srs_swap_error_your_account_blocked),
    SWAP_ERROR_PARTNER_ACCOUNT_ALREADY_LINKED("RWD4N4106", R.string.srs_swap_error_sign_in_with_new_account, R.string.srs_swap_error_your_account_already_linked),
    SWAP_ERROR_POINT_LIMIT_EXCEEDED("RWD4N4103", R.string.srs_swap_error_cant_exchange_points, R.string.srs_swap_error_maximum_point_reached),
    SWAP_ERROR_COUNT_LIMIT_EXCEEDED("RWD4N4104", R.string.srs_swap_error_cant_exchange_points, R.string.srs_swap_error_maximum_times_reached),
    SWAP_ERROR_POINT_SMALLER_MIN_LIMIT("RWD4N4107", R.string.srs_swap_error_cant_exchange_points, R.string.srs_error_default),
    SWAP_ERROR_UNIT_IS_NOT_MATCHED("RWD4N4108", R.string.srs_swap_error_cant_exchange_points, R.string.srs_error_default),
    SWAP_ERROR_DEFAULT("", 0, R.string.rewards_exchange_default_error_msg);

    companion object {
        /**
         * Lets Java callers write RewardsExchangeErrorCode.get(code) without going through
         * Companion.
         */
        @JvmStatic
        operator fun get(codeValue: String?): RewardsExchangeErrorCode {
            values().forEach {
                if (it.errorCode == codeValue) {
                    return it
                }
            }
            return SWAP_ERROR_DEFAULT
        }
    }
}
