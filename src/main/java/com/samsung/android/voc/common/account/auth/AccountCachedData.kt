package com.samsung.android.voc.common.account.auth

import androidx.annotation.Keep
import com.samsung.android.voc.data.util.DecryptedString

@Keep
data class AccountCachedData(
    val accessToken: DecryptedString,
    val loginID: DecryptedString,
    val userId: DecryptedString,
    val apiServerURL: String,
    val authServerURL: String,
    val birthday: String? = null,
    val IMEI: DecryptedString? = null,
    val countryCode: String? = null,
    val loginIdType: String? = null
) {
    /**
     * Only the access token, login ID and user ID are printed, each with its value masked.
     */
    override fun toString(): String {
        return """AccountData{
                access_token=***'\'
                , login_id=***'\'
                , user_id=***"""
    }
}
