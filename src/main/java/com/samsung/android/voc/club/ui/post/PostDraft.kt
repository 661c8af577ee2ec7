package com.samsung.android.voc.club.ui.post

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * draftID 0 lets Room assign the id on insert. draftModifyTime defaults to Date.toString() text
 * taken at construction.
 */
@Entity(tableName = "postdraft")
class PostDraft (
    @PrimaryKey(autoGenerate = true)
    val draftID : Long = 0,

    @NonNull
    val userID : Int,

    @NonNull
    val draftType : Int,

    @NonNull
    val draftModifyTime : String = Date(System.currentTimeMillis()).toString(),

    @ColumnInfo(typeAffinity = ColumnInfo.TEXT)
    @NonNull
    val draftData : String?,
)
