/*
 * Keeps one note id per private message thread, keyed by threadId.
 */
package com.samsung.android.voc.common.database

import androidx.annotation.Keep
import androidx.room.PrimaryKey

@Keep
data class PrivateMessageThreadReadState(
    @PrimaryKey val threadId: Int,
    val noteId: Int
)
