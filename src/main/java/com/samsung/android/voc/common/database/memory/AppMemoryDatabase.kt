/*
 * Declares a Room database that lives only in memory, so its seven entity tables are lost when the
 * process ends, and exposes one accessor per DAO. Callers reach it through getInstance, which
 * builds it once under double-checked locking and then returns that same object to every later
 * caller.
 */
package com.samsung.android.voc.common.database.memory

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentCompact
import unnamed.CommentCompactDao
import unnamed.CommunityPostDao
import unnamed.CommunityPostListCardDao
import unnamed.SearchUserInfoDao
import unnamed.UserListItemDao

/**
 * Version 1 with exportSchema off means no schema file is written and no migrations are declared.
 */
@Database(
    entities = [
        CommunityPost::class,
        CommunityPostListCard::class,
        SearchCommunityPost::class,
        SearchCommunityRemoteKey::class,
        SearchUserInfo::class,
        UserListItem::class,
        CommentCompact::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppMemoryDatabase : RoomDatabase() {

    abstract fun getCommunityPostDao(): CommunityPostDao

    abstract fun getCommunityPostListCardDao(): CommunityPostListCardDao

    abstract val searchPostDao: SearchCommunityPostDao

    abstract fun getSearchCommunityRemoteKeyDao(): SearchCommunityRemoteKeyDao

    abstract fun getSearchUserInfoDao(): SearchUserInfoDao

    abstract fun getUserListItemDao(): UserListItemDao

    abstract fun getCommentCompactDao(): CommentCompactDao

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees an instance assigned by another
         * thread.
         */
        @Volatile
        private var INSTANCE: AppMemoryDatabase? = null

        /** The one in-memory database of the process, built on first use. */
        @JvmStatic
        fun getInstance(context: Context): AppMemoryDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock so two threads that both passed the first null
                // check build only one database; the application context keeps an Activity from
                // being held.
                INSTANCE ?: Room.inMemoryDatabaseBuilder(context.applicationContext, AppMemoryDatabase::class.java)
                    .build().also { INSTANCE = it }
            }
    }
}
