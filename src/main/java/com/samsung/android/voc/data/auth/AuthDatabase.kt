/*
 * Room database that stores UsAuthData and AccountCachedData, built once per process on first read
 * of the lazy database property. It is built under databaseName, or "auth-db" when that is null,
 * and the build also sets the encryption key on the common module's AuthDatabase. createInstance
 * ignores its context and returns that same instance, and DAOs come from the two abstract
 * accessors.
 */
package com.samsung.android.voc.data.auth

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.data.account.auth.AccountCachedData
import com.samsung.android.voc.data.account.auth.SaAuthDataDao
import com.samsung.android.voc.data.ussm.auth.UsAuthData
import com.samsung.android.voc.data.ussm.auth.UsAuthDataDao
import com.samsung.android.voc.data.util.EncryptionUtil

@Database(entities = [UsAuthData::class, AccountCachedData::class], version = 5, exportSchema = false)
abstract class AuthDatabase : RoomDatabase() {

    companion object {
        @JvmField
        var databaseName: String? = null

        /**
         * The lazy block runs once, even with concurrent first callers, so the key assignment in
         * also happens exactly once.
         */
        val database: AuthDatabase by lazy {
            Room.databaseBuilder(appContext(), AuthDatabase::class.java, databaseName ?: "auth-db").build().also {
                // the stored tokens' DecryptedString reads the key the common auth database sets
                com.samsung.android.voc.common.data.auth.AuthDatabase.encryptKey = EncryptionUtil.getDefaultEncryptKey(appContext())
            }
        }

        /** The one database ([database]), which the data module asks for with the application's context. */
        @JvmStatic
        fun createInstance(@Suppress("UNUSED_PARAMETER") context: Context): AuthDatabase = database
    }

    abstract fun usAuthDataDao(): UsAuthDataDao

    abstract fun saAuthDataDao(): SaAuthDataDao
}
