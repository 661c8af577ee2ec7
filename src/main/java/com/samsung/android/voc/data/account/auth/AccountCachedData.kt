package com.samsung.android.voc.data.account.auth

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import unnamed.SecureValue
import unnamed.SecureValueConverter

/**
 * Room table SaAuth keyed by user_id; SecureValue columns are stored through SecureValueConverter.
 */
@Entity(tableName = "SaAuth", indices = [Index("user_id")])
@TypeConverters(SecureValueConverter::class)
@Keep
data class AccountCachedData(
        @ColumnInfo(name = "access_token") val accessToken: SecureValue,
        @ColumnInfo(name = "login_id") val loginID: SecureValue,
        @PrimaryKey @ColumnInfo(name = "user_id") val userId: SecureValue,
        @ColumnInfo(name = "api_server_url") val apiServerURL: String,
        @ColumnInfo(name = "auth_server_url") val authServerURL: String,
        @ColumnInfo(name = "birthday") val birthday: String? = null,
        @ColumnInfo(name = "imei") val IMEI: SecureValue? = null,
        @ColumnInfo(name = "country_code") val countryCode: String? = null,
        @ColumnInfo(name = "login_id_type") val loginIdType: String? = null,
) {

    /**
     * Only the three SecureValue fields appear; URLs, birthday, IMEI, country and login type are
     * left out.
     */
    override fun toString(): String {
        return "AccountData{ \n" +
                "                access_token=" + accessToken.value + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , login_id=" + loginID.value + '\''.toString() + '\\'.toString() + '\''.toString() +
                "\n                , user_id=" + userId.value
    }
}
