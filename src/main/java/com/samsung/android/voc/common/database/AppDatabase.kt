package com.samsung.android.voc.common.database

import androidx.room.RoomDatabase
import unnamed.CategoryHistoryDao
import unnamed.CommunityDraftDao
import unnamed.ConcurrencyLock
import unnamed.PrivateMessageDao
import unnamed.SearchHistoryDao
import unnamed.ThreadReadStateDao
import unnamed.UserHistoryDao

/**
 * Room database with one abstract DAO getter per table group; the subclass supplies them.
 */
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile, so an instance written by one thread is seen by the others.
         */
        @Volatile
        private var instance: AppDatabase? = null
        private val sharedLock = ConcurrencyLock(16)
    }

    abstract fun getPrivateMessageDao(): PrivateMessageDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao
    abstract fun getCommunityDraftDao(): CommunityDraftDao
    abstract fun getUserHistoryDao(): UserHistoryDao
    abstract fun getCategoryHistoryDao(): CategoryHistoryDao
    abstract fun getThreadReadStateDao(): ThreadReadStateDao
}
