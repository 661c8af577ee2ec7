/*
 * Room DAO for SearchCommunityRemoteKey rows. Insert replaces a row whose key conflicts. Lookups
 * and deletes match on searchType, and getRemoteKey returns null when no row matches.
 */
package com.samsung.android.voc.common.database.memory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchCommunityRemoteKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(key: SearchCommunityRemoteKey)

    @Query("SELECT * FROM SearchCommunityRemoteKey WHERE searchType = :searchType")
    suspend fun getRemoteKey(searchType: SearchPostType): SearchCommunityRemoteKey?

    @Query("DELETE FROM SearchCommunityRemoteKey WHERE searchType = :searchType")
    suspend fun deleteRemoteKey(searchType: SearchPostType)
}
