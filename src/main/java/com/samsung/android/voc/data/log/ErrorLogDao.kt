/*
 * Room access for the errorLog table: inserts one row, returning its id, and reads the newest rows
 * first, up to a limit.
 */
package com.samsung.android.voc.data.log

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ErrorLogDao {
    @Query("SELECT * FROM errorLog ORDER BY id DESC LIMIT :limit")
    fun query(limit: Int): List<ErrorLog>

    @Insert
    fun insert(errorLog: ErrorLog): Long
}
