/*
 * Holds one process-wide Room database for BannerVideo rows, which is built lazily on the first
 * createInstance call and serves the DAO above.
 */
package com.samsung.android.voc.home.banner.video

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(
    BannerVideo::class
), version = 1, exportSchema = false)
abstract class BannerVideoDatabase : RoomDatabase() {
    abstract fun bannerVideoDao(): BannerVideoDao

    companion object {
        @Volatile
        private var instance: BannerVideoDatabase? = null

        @Synchronized
        fun createInstance(context: Context): BannerVideoDatabase {
            if (instance == null) {
                // The database is in memory only, so every stored video is gone when the process
                // ends; using the application context keeps the passed Activity out of the
                // database.
                instance = Room.inMemoryDatabaseBuilder(context.applicationContext, BannerVideoDatabase::class.java)
                    .build()
            }
            return instance!!
        }
    }
}
