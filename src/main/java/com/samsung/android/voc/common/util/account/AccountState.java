/*
 * Lists the five account states, from logged out through token success to none.
 */
package com.samsung.android.voc.common.util.account;

public enum AccountState {
    LOG_OUT, UNVERIFIED_ACCOUNT, GET_ACCESS_TOKEN_SUCCESS,

    ACCOUNT_DATA_IS_EMPTY,

    NONE;
}
