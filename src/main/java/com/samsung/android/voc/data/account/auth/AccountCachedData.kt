/*
 * Room entity for cached account data, with conversions to and from the plain AccountData. The
 * access token, login id, user id and IMEI are held as DecryptedString, which the entity's type
 * converter handles when rows are stored and read. toCachedData wraps those four strings, and
 * toAccountData unwraps them through value; the other five fields pass through unchanged, in the
 * same order, so a round trip keeps all nine fields.
 */
package com.samsung.android.voc.data.account.auth

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.samsung.android.voc.data.util.DecryptedString

/**
 * Room table SaAuth keyed by user_id; DecryptedString columns are stored through DecryptedString.EncryptionStringConverter.
 */
@Entity(tableName = "SaAuth", indices = [Index("user_id")])
@TypeConverters(DecryptedString.EncryptionStringConverter::class)
@Keep
data class AccountCachedData(
        @ColumnInfo(name = "access_token") val accessToken: DecryptedString,
        @ColumnInfo(name = "login_id") val loginID: DecryptedString,
        @PrimaryKey @ColumnInfo(name = "user_id") val userId: DecryptedString,
        @ColumnInfo(name = "api_server_url") val apiServerURL: String,
        @ColumnInfo(name = "auth_server_url") val authServerURL: String,
        @ColumnInfo(name = "birthday") val birthday: String? = null,
        @ColumnInfo(name = "imei") val IMEI: DecryptedString? = null,
        @ColumnInfo(name = "country_code") val countryCode: String? = null,
        @ColumnInfo(name = "login_id_type") val loginIdType: String? = null,
) {

    /**
     * Only the three DecryptedString fields appear, each with its value masked; URLs, birthday,
     * IMEI, country and login type are left out.
     */
    override fun toString(): String {
        // The first two masked entries are each followed by the three characters ' \ ' and the
        // last is not; the text opens with "AccountData{" and has no closing brace.
        return "AccountData{ \n" +
                "                access_token=***" + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , login_id=***" + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , user_id=***"
    }
}

/**
 * Only IMEI may be null here, so it alone is wrapped through let and stays null when it is absent.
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
 * Field order must match the AccountData constructor, because the arguments are positional.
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
