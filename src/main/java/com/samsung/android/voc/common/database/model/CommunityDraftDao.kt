/*
 * Room DAO for post drafts; getLatestDraft returns only the newest draft by date for a postType.
 */
package com.samsung.android.voc.common.database.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CommunityDraftDao {

    /**
     * Returns null when nothing matches. In SQL a null postType compared with = matches no rows,
     * so null also returns null.
     */
    @Query("SELECT * FROM tb_post_draft where postType = :postType ORDER BY date DESC LIMIT 1")
    suspend fun getLatestDraft(postType: String?): CommunityDraft?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(draft: CommunityDraft)

    @Update
    suspend fun update(draft: CommunityDraft)

    @Delete
    suspend fun delete(draft: CommunityDraft)
}
