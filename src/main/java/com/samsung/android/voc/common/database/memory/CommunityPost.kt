/*
 * Room row for one post placed in a list, keyed by post id together with viewId and cardType, so
 * one post can be stored once per view and card.
 */
package com.samsung.android.voc.common.database.memory

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.TypeConverters
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.common.PostListCardType
import unnamed.PostConverters

/**
 * postIndex defaults to Int.MAX_VALUE; userId falls back to -1 when the post has no user info.
 */
@Keep
@Entity(primaryKeys = ["id", "viewId", "cardType"])
@TypeConverters(PostConverters::class)
data class CommunityPost(
    @ColumnInfo(index = true)
    val postIndex :Int = Int.MAX_VALUE,
    val cardType :PostListCardType = PostListCardType.NONE,
    val viewId :Int = 0,
    @Embedded
    val post :Post = Post(),
    val userId : Int = post.userInfo?.userId ?: -1,
)
