/*
 * Maps server error code strings for point swaps to string resources for a dialog title and
 * message. get scans every constant in declaration order and falls back to GENERAL_SWAP_ERROR when
 * nothing matches. Callers therefore always receive a constant and can read its title and message
 * without a null check.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.R;

public enum GlobalRewardsSwapErrorCode {
    PARTNER_SYSTEM_ERROR("RWD4N4101",R.string.srs_swap_error_cant_exchange_points,
            R.string.srs_swap_error_partner_error),
    PARTNER_SYSTEM_MAINTENANCE_TIME("RWD4N4102",R.string.srs_swap_error_cant_exchange_points,
            R.string.srs_swap_error_server_is_under_maintenance),
    POINT_LIMIT_EXCEEDED("RWD4N4103",R.string.srs_swap_error_cant_exchange_points,
            R.string.srs_swap_error_maximum_point_reached),
    COUNT_LIMIT_EXCEEDED("RWD4N4104",R.string.srs_swap_error_cant_exchange_points,
            R.string.srs_swap_error_maximum_times_reached),
    /**
     * This code shares the default error text as its message with GENERAL_SWAP_ERROR rather than
     * having a swap-specific one.
     */
    PARTNER_DETAIL_NO_SIGN_UP("RWD4N4105",R.string.srs_swap_error_need_sign_up, R.string.srs_error_default),
    PARTNER_ACCOUNT_ALREADY_LINKED("RWD4N4106",R.string.srs_swap_error_sign_in_with_new_account,
            R.string.srs_swap_error_your_account_already_linked),
    PARTNER_ACCOUNT_LOCKED("RWD4N4109", R.string.srs_swap_error_cant_exchange_points,
            R.string.srs_swap_error_your_account_blocked),
    GENERAL_SWAP_ERROR("",R.string.srs_swap_error_cant_exchange_points, R.string.srs_error_default);

    private String mErrorCode;
    private int mErrorTitle;
    private int mErrorMessage;

    GlobalRewardsSwapErrorCode(String errorCode, int errorTitle, int errorMessage) {
        mErrorCode = errorCode;
        mErrorTitle = errorTitle;
        mErrorMessage = errorMessage;
    }

    /**
     * Matches by exact, case-sensitive equality, and a null or unknown code matches no constant.
     * For example, get("RWD4N4109") returns PARTNER_ACCOUNT_LOCKED, while get("rwd4n4109") and
     * get(null) return GENERAL_SWAP_ERROR.
     */
    public static GlobalRewardsSwapErrorCode get(String errorCode){
        GlobalRewardsSwapErrorCode[] codeList = GlobalRewardsSwapErrorCode.values();

        for (GlobalRewardsSwapErrorCode code: codeList) {
            if(code.getErrorCode().equals(errorCode)){
                return code;
            }
        }
        return GENERAL_SWAP_ERROR;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public int getErrorTitle() {
        return mErrorTitle;
    }

    public int getErrorMessage() {
        return mErrorMessage;
    }
}
