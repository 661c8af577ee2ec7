/*
 * Room DAO caching community search-result posts, partitioned by an integer type. Within a type,
 * rows are ordered by an explicit index column, so paging, positional lookups and appended pages
 * all follow one sequence.
 */
package com.samsung.android.voc.common.database.memory

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchCommunityPostDao {
    @Query("SELECT * FROM tb_search_community_post WHERE type = :type ORDER BY `index`")
    fun pagingSource(type: Int): DataSource.Factory<Int, SearchCommunityPost>

    /**
     * LIMIT :index, 1 skips index rows and returns the next one, so index is a 0-based position
     * rather than an index column value. For example, 2 returns the third row of that type.
     */
    @Query("SELECT * FROM tb_search_community_post WHERE type = :type ORDER BY `index` LIMIT :index, 1")
    suspend fun getSearchPost(type: Int, index: Int): SearchCommunityPost?

    @Query("SELECT * FROM tb_search_community_post WHERE type = :type AND id = :postId LIMIT 1")
    suspend fun getPost(type: Int, postId: Int): SearchCommunityPost?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(post: List<SearchCommunityPost>)

    @Update
    suspend fun update(post: SearchCommunityPost)

    @Query("DELETE FROM tb_search_community_post WHERE type = :type")
    suspend fun clearAll(type: Int)

    /**
     * Returns one past the largest index for the type. For example, a maximum of 9 gives 10 for
     * the next appended post.
     */
    @Query("SELECT MAX(`index`) + 1 FROM tb_search_community_post WHERE type = :type")
    suspend fun getNextIndex(type: Int): Int

    /**
     * Deletes by id across all types, whereas getPost also filters by type.
     */
    @Query("DELETE FROM tb_search_community_post WHERE id = :postId")
    suspend fun delete(postId: Int)
}
