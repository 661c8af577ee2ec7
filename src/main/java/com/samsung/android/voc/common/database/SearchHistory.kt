/*
 * Room entity holding one row per keyword, which is its primary key, with an indexed
 * lastSearchTime.
 */
package com.samsung.android.voc.common.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SearchHistory(
    @PrimaryKey val keyword: String,
    @ColumnInfo(index = true) val lastSearchTime: Long,
)
