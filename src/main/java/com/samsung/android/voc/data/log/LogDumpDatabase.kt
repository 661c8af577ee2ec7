/*
 * Provides one process-wide error-log database, built lazily from the application context, that
 * drops and recreates its data rather than migrating when the schema changes.
 */
package com.samsung.android.voc.data.log

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.voc.common.context.ContextProvider

abstract class LogDumpDatabase : RoomDatabase() {
    abstract fun errorLogDao(): ErrorLogDao

    companion object {
        @Volatile private var instance: LogDumpDatabase? = null

        val database: LogDumpDatabase
            get() = createInstance(ContextProvider.getApplicationContext())

        fun createInstance(context: Context): LogDumpDatabase {
            // The volatile read skips locking once the database is built, and the second check
            // inside synchronized stops two threads from both building one; later calls ignore the
            // context passed in.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context, LogDumpDatabase::class.java, "logdump-db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
