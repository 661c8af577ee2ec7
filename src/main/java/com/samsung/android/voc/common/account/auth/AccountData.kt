/*
 * Holds an account's token, IDs, server URLs and profile fields as plain strings. It converts them
 * to and from AccountCachedData, which wraps the token, login ID, user ID and IMEI in
 * DecryptedString. Extension functions do the copying, comparing and converting, and the companion
 * only forwards Java static calls to them.
 */
package com.samsung.android.voc.common.account.auth

import android.accounts.Account

import com.samsung.android.voc.data.util.DecryptedString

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
         * These call the extension functions below on their receiver. An unqualified call with
         * the account as an argument would resolve to this companion member and recurse.
         */
        @JvmStatic
        fun newInstance(accountData: AccountData): AccountData =
            accountData.newInstance()

        @JvmStatic
        fun isSame(accountData: AccountData?, def: Account?): Boolean {
            return accountData.isSame(def)
        }
    }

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

/**
 * copy() gives a new instance with equal fields; all fields are immutable Strings, so the two
 * share nothing that could change.
 */
fun AccountData.newInstance(): AccountData {
    return copy();
}

/**
 * Compares the account name with the login ID, and two nulls count as the same. For example, both
 * arguments null gives true, while a null account against a non-null login ID gives false.
 */
fun AccountData?.isSame(account: Account?): Boolean {
    return account?.name == this?.mLoginID
}

/**
 * A null IMEI stays null rather than being wrapped; the URLs and other nullable fields pass
 * through unwrapped.
 */
fun AccountData.toCachedData(): AccountCachedData {
    return AccountCachedData(
        DecryptedString(mAccessToken),
        DecryptedString(mLoginID),
        DecryptedString(mUserId),
        mApiServerURL,
        mAuthServerURL,
        mBirthday,
        mIMEI?.let { DecryptedString(it) },
        mCountryCode,
        mLoginIdType
    )
}

/**
 * Unwraps each DecryptedString through value, in the same field order as toCachedData.
 */
fun AccountCachedData.toAccountData(): AccountData {
    return AccountData(
        accessToken.value,
        loginID.value,
        userId.value,
        apiServerURL,
        authServerURL,
        birthday,
        IMEI?.value,
        countryCode,
        loginIdType
    )
}
