/*
 * Declares the Room database and hands out one shared instance per process through getInstance.
 * The DAO accessors are left abstract for a subclass to implement.
 */
package com.samsung.android.voc.common.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.voc.common.database.model.CommunityDraftDao
import kotlinx.coroutines.sync.Semaphore
import unnamed.CategoryHistoryDao
import unnamed.PrivateMessageDao

abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile makes a newly built instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null
        private val sharedLock = Semaphore(16)

        /**
         * This is a double-checked lock: the second null check inside synchronized stops two
         * threads from each building a database. Using applicationContext keeps an activity from
         * being held.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app-db").build().also { instance = it }
        }
    }

    abstract fun getPrivateMessageDao(): PrivateMessageDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao
    abstract val communityDraftDao: CommunityDraftDao
    abstract val privateMessageUserHistoryDao: PrivateMessageUserHistoryDao
    abstract fun getCategoryHistoryDao(): CategoryHistoryDao
    abstract val privateMessageThreadReadStateDao: PrivateMessageThreadReadStateDao
}
