/*
 * Plain account data with nine Java-visible fields and text output of its values. The companion
 * can copy an instance or match it against an Android Account by login id.
 */
package com.samsung.android.voc.data.account.auth

import android.accounts.Account
import androidx.annotation.Keep

@Keep
data class AccountData(
        @JvmField val mAccessToken: String,
        @JvmField val mLoginID: String,
        @JvmField val mUserId: String,
        @JvmField val mApiServerURL: String,
        @JvmField val mAuthServerURL: String,
        @JvmField val mBirthday: String? = null,
        @JvmField val mIMEI: String? = null,
        @JvmField val mCountryCode: String? = null,
        @JvmField val mLoginIdType: String? = null,
) {
    override fun toString(): String {
        // Prints every field except birthday, each followed by ' \ '; the country code and login
        // type entries also open with a quote.
        return "AccountData{ \n" +
                "                mAccessToken=" + mAccessToken + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mLoginID=" + mLoginID + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mUserId=" + mUserId + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mApiServerURL=" + mApiServerURL + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mAuthServerURL=" + mAuthServerURL + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mIMEI=" + mIMEI + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mCountryCode='" + mCountryCode + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , mLoginIdType='" + mLoginIdType + '\''.toString() + '\\'.toString() + '\''.toString()
    }


    companion object {
        @JvmStatic
        fun newInstance(accountData: AccountData): AccountData {
            // Every field is an immutable String or nullable String, so the copy equals the
            // original.
            return accountData.copy()
        }

        @JvmStatic
        fun isSame(data: AccountData?, account: Account?): Boolean {
            // Compares the account name with mLoginID; if both account and data are null, both
            // sides are null and the result is true.
            return account?.name == data?.mLoginID
        }
    }
}
