/*
 * Room DAO for search keyword history. A conflicting insert replaces the old row, and getLatest
 * streams all rows as LiveData, newest first. deleteOldRecords trims the table to the newest 100
 * by timestamp.
 */
package com.samsung.android.voc.common.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: SearchHistory)

    /**
     * Removes every row whose keyword equals the given string exactly.
     */
    @Query("DELETE FROM tb_search_log WHERE keyword = :keyword")
    suspend fun delete(keyword: String)

    @Query("DELETE FROM tb_search_log")
    suspend fun deleteAll()

    @Query("SELECT * FROM tb_search_log ORDER BY timestamp DESC")
    fun getLatest(): LiveData<List<SearchHistory>>

    /**
     * DB 기록은 100개까지만 유지한다.
     * */
    @Query("DELETE FROM tb_search_log WHERE id NOT IN (SELECT id FROM tb_search_log ORDER BY timestamp DESC LIMIT 100)")
    suspend fun deleteOldRecords()

    companion object
}
