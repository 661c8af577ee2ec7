/*
 * Room DAO that stores, for each private-message thread, one note id marking how far the thread
 * has been read. A note counts as read when its id is at or below the stored id.
 */
package com.samsung.android.voc.common.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PrivateMessageThreadReadStateDao {

    @Query("SELECT * FROM tb_pm_thread_note_read_state where pmThreadId = :threadId")
    abstract fun getReadStateLiveData(threadId: Int): LiveData<PrivateMessageThreadReadState?>

    @Query("SELECT * FROM tb_pm_thread_note_read_state where pmThreadId = :threadId")
    abstract fun getReadState(threadId: Int): PrivateMessageThreadReadState?

    fun isReadLiveData(threadId: Int, noteId: Int): LiveData<Boolean?> {
        // With no row for the thread the result is null. A noteId of -1 gives false. Otherwise the
        // result is true when the stored noteId is at least the asked one. For example, stored 5
        // and asked 7 gives false.
        return getReadStateLiveData(threadId).map { readState ->
            if (readState == null) null
            else if (noteId == -1) false
            else readState.noteId >= noteId
        }
    }

    /**
     * A missing row counts as note id 0, so with no row any noteId of 0 or less returns true.
     */
    open fun isRead(threadId: Int, noteId: Int): Boolean {
        val result = getReadState(threadId)?.noteId ?: 0
        return result >= noteId
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg readStates: PrivateMessageThreadReadState)
}
