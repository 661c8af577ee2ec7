/*
 * Room row holding, for each search type, a next page number and a promoted count.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SearchCommunityRemoteKey(
    @PrimaryKey
    val searchType: SearchPostType,
    val nextPage: Int,
    val promotedCount: Int,
)
