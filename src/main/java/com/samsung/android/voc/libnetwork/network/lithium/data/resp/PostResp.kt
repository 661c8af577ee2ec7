/*
 * Bundles a post with its comment list, tags, related posts, accepted solutions, a total count,
 * status and error text, and implements Serializable, which requires each nested type to serialize
 * as well.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentList
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.common.RelatedPost
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Tag
import java.io.Serializable

@Keep
data class PostResp(
    val post: Post,
    var comment: CommentList = CommentList(),
    val tags: List<Tag>? = null,
    val errorMessage: String? = null,
    val totalCount: Long = 0,
    val status: String? = null,
    val relatedPosts: List<RelatedPost> = listOf(),
    val acceptedSolutions: List<Comment> = listOf(),
    val userMarkUnmarkSolutionPolicy: Boolean = false
) : Serializable {
    /**
     * True only when tags holds at least one element; a null list and an empty list both give
     * false.
     */
    fun hasTag(): Boolean = !tags.isNullOrEmpty()
}
