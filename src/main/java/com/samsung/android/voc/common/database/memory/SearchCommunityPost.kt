/*
 * Room row for one search result post, keyed by search type, post id and the promoted flag, with
 * an indexed searchIndex column.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

/**
 * The key lets the same post appear once per search type, and once more if promoted.
 */
@Keep
@Entity(primaryKeys = ["searchType", "id", "isPromoted"])
data class SearchCommunityPost(
    val searchType :SearchPostType,
    @ColumnInfo(index = true)
    val searchIndex: Int,
    @Embedded
    val post :Post,
)
