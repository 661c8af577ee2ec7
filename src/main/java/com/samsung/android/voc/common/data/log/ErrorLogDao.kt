/*
 * Reads stored error logs, newest id first, returning at most limit rows.
 */
package com.samsung.android.voc.common.data.log

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ErrorLogDao {
    @Query("SELECT * FROM ErrorLog ORDER BY id DESC LIMIT :limit")
    fun query(limit: Int): List<ErrorLog>
}
