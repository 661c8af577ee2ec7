/*
 * Records the category id and labels chosen in the community composer, stamped with the creation
 * time. An id of 0 lets Room assign the key on insert, and the labels list goes through
 * CategoryRoomTypeConverter.
 */
package com.samsung.android.voc.common.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Keep
data class CommunityComposerCategoryHistory(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val time: Long = System.currentTimeMillis(),
    val categoryId: String,
    @ColumnInfo(name = "labels")
    @TypeConverters(CategoryRoomTypeConverter::class)
    val labels: List<String>
)
