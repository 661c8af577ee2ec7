package com.samsung.android.voc.common.database.memory

import androidx.room.Database
import androidx.room.RoomDatabase
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentCompact
import unnamed.CommentCompactDao
import unnamed.CommunityPostDao
import unnamed.CommunityPostListCardDao
import unnamed.SearchCommunityPostDao
import unnamed.SearchCommunityRemoteKeyDao
import unnamed.SearchUserInfoDao
import unnamed.UserListItemDao

/**
 * Every class listed here becomes a table of this database. exportSchema = false means Room writes
 * no schema JSON at build time.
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

    abstract fun getSearchCommunityPostDao(): SearchCommunityPostDao

    abstract fun getSearchCommunityRemoteKeyDao(): SearchCommunityRemoteKeyDao

    abstract fun getSearchUserInfoDao(): SearchUserInfoDao

    abstract fun getUserListItemDao(): UserListItemDao

    abstract fun getCommentCompactDao(): CommentCompactDao

    companion object {
        @Volatile
        private var INSTANCE: AppMemoryDatabase? = null
    }
}
