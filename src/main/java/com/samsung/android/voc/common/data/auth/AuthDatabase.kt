/*
 * Keeps one process-wide Room database that caches account data and shares it through the
 * companion object. Callers either pass a Context to createInstance or call getDatabase, which
 * falls back to the application context held by CommonData. Both return the same instance once it
 * is built. Building it also sets encryptKey from EncryptionUtil.
 */
package com.samsung.android.voc.common.data.auth

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.samsung.android.voc.common.account.auth.AccountCachedData
import com.samsung.android.voc.common.account.auth.SaAuthDataDao
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.data.util.DecryptedString
import com.samsung.android.voc.data.util.EncryptionUtil

@Database(
    entities = [AccountCachedData::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(
    DecryptedString.EncryptionStringConverter::class
)
abstract class AuthDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "auth-db"
        /**
         * This is lateinit, so reading it before the first createInstance call throws.
         */
        lateinit var encryptKey : String

        @Volatile
        private var INSTANCE: AuthDatabase? = null

        /**
         * Double-checked locking: the unlocked read returns an existing instance quickly, and the
         * second check inside the lock stops two threads from each building a database.
         */
        fun createInstance(context: Context): AuthDatabase {
            INSTANCE?.let {
                return it
            }
            return synchronized(this) {
                INSTANCE?.let {
                    return it
                }
                val instance = Room.databaseBuilder(
                    context,
                    AuthDatabase::class.java,
                    DATABASE_NAME
                ).apply {
                    // If the version changes and no migration exists, Room drops and recreates the
                    // tables, so cached account data is lost.
                    fallbackToDestructiveMigration()
                }.build()
                INSTANCE = instance
                // This runs only on the call that builds the database; later calls leave the key
                // unchanged.
                encryptKey = EncryptionUtil.getDefaultEncryptKey(context)
                instance
            }
        }

        fun getDatabase(): AuthDatabase {
            // If no instance exists yet, this builds one from the application context.
            val instance = INSTANCE ?: createInstance(CommonData.getInstance().appContext)
            return checkNotNull(instance) {
                "Please check createInstance(context) is called before."
            }
        }
    }

    abstract fun saAuthDataDao(): SaAuthDataDao

}
