/*
 * Room DAO for a history of users, kept in tb_pm_user_history and ordered by timestamp. Reads
 * return at most the newest 100 rows. deleteOldRecords prunes the table to that same window, so
 * reads and storage agree in size.
 */
package com.samsung.android.voc.common.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrivateMessageUserHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: PrivateMessageUserHistory)

    @Update
    suspend fun update(history: PrivateMessageUserHistory)

    /**
     * Matches on the userId column, not on the id column that deleteOldRecords uses, and removes
     * every row with that userId.
     */
    @Query("DELETE FROM tb_pm_user_history WHERE userId = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM tb_pm_user_history")
    suspend fun deleteAll()

    /**
     * Both this DataSource.Factory and pagingSource below read the same newest-100 window, so each
     * paging API pages inside it rather than over the whole table.
     */
    @Query("SELECT * FROM tb_pm_user_history ORDER BY timestamp DESC LIMIT 100")
    fun getLatest(): DataSource.Factory<Int, PrivateMessageUserHistory>

    @Query("SELECT * FROM tb_pm_user_history ORDER BY timestamp DESC LIMIT 100")
    fun pagingSource(): PagingSource<Int, PrivateMessageUserHistory>

    @Query("SELECT * FROM tb_pm_user_history")
    fun observeAll(): LiveData<List<PrivateMessageUserHistory>>

    /**
     * Returns at most 30 userIds, newest timestamp first.
     */
    @Query("SELECT userId FROM tb_pm_user_history ORDER BY timestamp DESC LIMIT 30")
    suspend fun getLatestUserId(): List<Int>

    /**
     * Returns null when no row has that userId.
     */
    @Query("SELECT * FROM tb_pm_user_history WHERE userId = :id")
    suspend fun get(id: Int): PrivateMessageUserHistory?

    /**
     * DB 기록은 100개까지만 유지한다.
     * */
    @Query("DELETE FROM tb_pm_user_history WHERE id NOT IN (SELECT id FROM tb_pm_user_history ORDER BY timestamp DESC LIMIT 100)")
    suspend fun deleteOldRecords()

    companion object
}
