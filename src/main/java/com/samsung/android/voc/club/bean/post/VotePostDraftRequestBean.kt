/*
 * Vote post draft request. Its type, endTime, optionList and forumType are required, while title,
 * content and postToken may be null.
 */
package com.samsung.android.voc.club.bean.post

data class VotePostDraftRequestBean(
    val fid: Int,
    val parentFid: Int,
    val pTid: Int,
    val tid: Int,
    val title: String?,
    val content: String?,
    val postToken: String?,
    val type: Int,
    val endTime: String,
    val optionList: List<String>,
    val forumType: String
)
