/*
 * Post draft request whose title, content, postToken and forumType may all be null.
 */
package com.samsung.android.voc.club.bean.post

data class PostDraftRequestBean(
    val fid: Int,
    val parentFid: Int,
    val pTid: Int,
    val tid: Int,
    val title: String?,
    val content: String?,
    val postToken: String?,
    val forumType: String?
)
