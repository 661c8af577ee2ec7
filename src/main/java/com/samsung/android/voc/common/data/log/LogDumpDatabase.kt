/*
 * Room database holding the ErrorLog table, built at most once per process by a double-checked
 * lazy singleton that hands out its DAO.
 */
package com.samsung.android.voc.common.data.log

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ErrorLog::class], version = 1, exportSchema = false)
abstract class LogDumpDatabase : RoomDatabase() {

    abstract fun errorLogDao(): ErrorLogDao

    companion object {

        @Volatile private var instance: LogDumpDatabase? = null
        private const val DATABASE_NAME = "logdump-db"

        /**
         * The null check runs outside and again inside the lock, so concurrent first calls build
         * only one database and later calls skip locking.
         */
        fun createInstance(context: Context): LogDumpDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // Queries may run on the main thread, and a schema version mismatch drops
                        // and recreates the tables, losing stored logs.
                        instance = Room.databaseBuilder(context, LogDumpDatabase::class.java, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .apply { fallbackToDestructiveMigration() }
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
