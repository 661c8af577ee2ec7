package com.samsung.android.voc.common.account.auth

import android.accounts.Account

import com.samsung.android.voc.common.data.DecryptedString

fun AccountData.newInstance(): AccountData {
    return copy();
}

/**
 * True when the account name equals mLoginID. A null receiver with a null account also matches,
 * because both sides are null.
 */
fun AccountData?.isSame(account: Account?): Boolean {
    return account?.name == this?.mLoginID
}

/**
 * A null mIMEI stays null and is not wrapped in DecryptedString.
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
