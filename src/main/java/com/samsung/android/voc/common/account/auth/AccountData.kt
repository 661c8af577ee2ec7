package com.samsung.android.voc.common.account.auth

import android.accounts.Account

data class AccountData(
    @JvmField val mAccessToken: String,
    @JvmField val mLoginID: String,
    @JvmField val mUserId: String,
    @JvmField val mApiServerURL: String,
    @JvmField val mAuthServerURL: String,
    @JvmField val mBirthday: String?,
    @JvmField val mIMEI: String?,
    @JvmField val mCountryCode: String?,
    @JvmField val mLoginIdType: String?
) {
    companion object {
        /**
         * These calls are fully qualified so they reach the package-level functions. An
         * unqualified call would resolve to this companion member and recurse.
         */
        @JvmStatic
        fun newInstance(accountData: AccountData): AccountData =
            com.samsung.android.voc.common.account.auth.newInstance(accountData)

        @JvmStatic
        fun isSame(accountData: AccountData?, def: Account?): Boolean {
            return com.samsung.android.voc.common.account.auth.isSame(accountData, def)
        }
    }

    /**
     * All nine fields are printed, and nullable ones appear as "null".
     */
    override fun toString(): String {
        return """AccountData{
                mAccessToken=$mAccessToken'\'
                , mLoginID=$mLoginID'\'
                , mUserId=$mUserId'\'
                , mApiServerURL=$mApiServerURL'\'
                , mAuthServerURL=$mAuthServerURL'\'
                , mBirthday='$mBirthday '\'
                , mIMEI=$mIMEI'\'
                , mCountryCode='$mCountryCode'\'
                , mLoginIdType='$mLoginIdType'\'"""
    }
}
