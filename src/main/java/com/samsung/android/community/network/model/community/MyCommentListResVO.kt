/*
 * Response wrapper with a nullable list of comment items; its totalCount is private.
 */
package com.samsung.android.community.network.model.community

data class MyCommentListResVO(
    val comments: List<MyCommentListVO>?,
    private val totalCount: Int
)
