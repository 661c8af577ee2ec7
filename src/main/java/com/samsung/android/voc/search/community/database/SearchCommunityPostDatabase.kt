/*
 * Keeps the community search cache in a single process-wide in-memory Room database, so its rows
 * are lost when the process ends.
 */
package com.samsung.android.voc.search.community.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SearchCommunityPost::class], version = 1, exportSchema = false)
abstract class SearchCommunityPostDatabase : RoomDatabase() {

    abstract fun getPostDao(): SearchCommunityPostDao

    companion object {
        @Volatile
        private var INSTANCE: SearchCommunityPostDatabase? = null

        /**
         * Creates the database on the first call while holding the companion's lock, and returns
         * that same instance afterwards. Using applicationContext keeps the database from holding
         * on to the caller's Activity.
         */
        fun getInstance(context: Context): SearchCommunityPostDatabase {
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    instance = Room.inMemoryDatabaseBuilder(
                        context.applicationContext,
                        SearchCommunityPostDatabase::class.java
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
