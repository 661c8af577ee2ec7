/*
 * Maps beta program error codes to string resources shown to the user. Each code appears once.
 * Many codes share the generic message from MessageResources or the "try again later" string.
 * Codes -1 and 0 sit outside the 4xxx range used by the rest.
 */
package com.samsung.android.voc.beta.error

import androidx.annotation.StringRes
import com.samsung.android.voc.R
import unnamed.MessageResources

/**
 * errorCode is the numeric code to match, and messageResId is the string shown for it.
 */
enum class BetaProgramErrorMessage(val errorCode: Int, @StringRes val messageResId: Int) {
    BETA_ERROR_PROJECT_ID_NOT_EXIST(4009, R.string.beta_dialog_try_again_later),
    /**
     * The enum constructor arguments, including this call, are evaluated once when the enum class
     * is first initialized.
     */
    BETA_ERROR_BETA_TESTER_NOT_EXIST(4105, MessageResources.defaultErrorMessage()),
    BETA_ERROR_USER_ALREADY_EXISTS(4022, R.string.beta_dialog_try_again_later),
    BETA_ERROR_DEVICE_NOT_SUPPORTED(4015, MessageResources.defaultErrorMessage()),
    BETA_ERROR_BUYER_CODE_DOES_NOT_EXIST(4021, MessageResources.defaultErrorMessage()),
    BETA_ERROR_MCC_MISMATCHED(4035, R.string.beta_dialog_no_sim_card),

    BETA_ERROR_BETA_PROJECT_NOT_EXIST(4100, R.string.beta_dialog_beta_project_terminated),

    BETA_ERROR_TWID_NOT_EXIST(4106, MessageResources.defaultErrorMessage()),

    BETA_ERROR_USER_ALREADY_JOINED(4101, R.string.beta_dialog_beta_project_already_joined),
    BETA_ERROR_MAX_TESTER(4102, R.string.beta_dialog_beta_project_maximum_number_reached),
    BETA_ERROR_BETATESTER_ANOTHER_PROJECT_EXIST(4103, MessageResources.defaultErrorMessage()),
    BETA_ERROR_BETA_PROJECT_JOIN_IN_PROGRESS(4108, R.string.beta_dialog_try_again_later),
    BEAT_ERROR_BETA_PROJECT_WITHDRAWAL_IN_PROGRESS(4109, R.string.beta_dialog_try_again_later),

    BETA_ERROR_BETA_PROJECT_NOT_SUPPORTED_SDK_VERSION(4110, MessageResources.defaultErrorMessage()),
    BETA_ERROR_BETA_PROJECT_NOT_SUPPORTED_BRANCH(4111, MessageResources.defaultErrorMessage()),

    /**
     * -1 is paired with the network error text rather than a server message.
     */
    BETA_ERROR_NO_NETWORK(-1, R.string.network_error_dialog_body),

    /**
     * 0 carries the generic server error string.
     */
    BETA_ERROR_BETA_PROJECT_DEFAULT(0, R.string.server_error);
}
