/*
 * Account states: logged out, unverified, graduate child, token obtained, empty account data.
 */
package com.samsung.android.voc.data.account

enum class AccountState {
    LOG_OUT,
    UNVERIFIED_ACCOUNT,
    GRADUATE_CHILD_ACCOUNT,
    GET_ACCESS_TOKEN_SUCCESS,
    ACCOUNT_DATA_IS_EMPTY,
}
