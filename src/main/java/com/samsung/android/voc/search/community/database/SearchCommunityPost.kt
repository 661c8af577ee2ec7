/*
 * Room row that caches one community search result post, keyed by search type and its position in
 * that search's results.
 */
package com.samsung.android.voc.search.community.database

import androidx.room.Embedded
import androidx.room.Entity
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

@Entity(tableName = "community_post", primaryKeys = ["searchType", "searchIndex"])
data class SearchCommunityPost(
    val searchType: Int,
    val searchIndex: Int,
    @Embedded val post: Post
)
