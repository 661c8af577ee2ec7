/*
 * Room queries over the community_post table, where search type and search index together identify
 * a row.
 */
package com.samsung.android.voc.search.community.database

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchCommunityPostDao {
    /**
     * Overwrites any existing row with the same searchType and searchIndex.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(post: List<SearchCommunityPost>)

    @Update
    suspend fun update(post: SearchCommunityPost)

    @Query("SELECT * FROM community_post WHERE searchType = :type AND searchIndex = :index LIMIT 1")
    suspend fun getSearchPost(type: Int, index: Int): SearchCommunityPost

    @Query("SELECT * FROM community_post WHERE searchType = :type AND id =:postId LIMIT 1")
    suspend fun getPost(type: Int, postId: Int): SearchCommunityPost

    @Query("SELECT * FROM community_post WHERE searchType = :type")
    fun pagingSource(type: Int): DataSource.Factory<Int, SearchCommunityPost>

    /**
     * Returns the largest stored index for the type, or null when that type has no rows.
     */
    @Query("SELECT MAX(searchIndex) FROM community_post WHERE searchType = :type")
    suspend fun getNextIndex(type: Int): Int?

    @Query("DELETE FROM community_post WHERE searchType = :type")
    suspend fun clearAll(type: Int)

    /**
     * Matches only on the id of the embedded Post, so the post's rows under every search type are
     * removed.
     */
    @Query("DELETE FROM community_post WHERE id = :postId")
    suspend fun delete(postId: Int)
}
