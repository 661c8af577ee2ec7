package com.samsung.android.voc.data.auth

import androidx.room.Database
import androidx.room.RoomDatabase
import com.samsung.android.voc.data.account.auth.AccountCachedData
import com.samsung.android.voc.data.ussm.auth.UsAuthData
import unnamed.AuthDao

/**
 * Room checks this version against the stored schema, so changing either entity requires raising
 * it.
 */
@Database(entities = [UsAuthData::class, AccountCachedData::class], version = 5, exportSchema = false)
abstract class AuthDatabase : RoomDatabase() {

    companion object {
        @JvmField
        var databaseName: String? = null
    }

    abstract fun getAuthDao(): AuthDao
}
