/*
 * Room access to the postdraft table: lists a user's drafts sorted descending by the
 * draftModifyTime string, inserts rows, deletes by id and rewrites draftData. The query and insert
 * return Single, while delete and update block the calling thread.
 */
package com.samsung.android.voc.club.ui.post

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class PostDraftDao {

    @Query(value = "select * from postdraft where userID = :userID order by draftModifyTime DESC")
    abstract fun getPostDrafsFromUserID(userID : Int): Single<List<PostDraft>>

    @Insert
    abstract fun insert(postDraft: PostDraft) : Single<Long>

    @Query(value = "delete from postdraft where draftID = :draftID")
    abstract fun deletePostDraft(draftID: Long)

    @Query(value = "update postdraft set draftData = :draftData where draftID = :draftID")
    abstract fun update(draftID: Long, draftData: String)
}
