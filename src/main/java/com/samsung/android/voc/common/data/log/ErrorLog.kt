/*
 * Room entity for one stored error log entry: a database-assigned id, a tag, a message, and a
 * creation time kept as a Date string.
 */
package com.samsung.android.voc.common.data.log

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
@Keep
data class ErrorLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val tag: String,
    val message: String,
    val time: String = Date(System.currentTimeMillis()).toString()
)
