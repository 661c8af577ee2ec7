/*
 * Photo post draft request with ids fid, parentFid, pTid and tid, nullable text fields, and its
 * EditPhotographBean2 items.
 */
package com.samsung.android.voc.club.bean.post

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2

data class PhotoPostDraftRequestBean(
    val fid: Int,
    val parentFid: Int,
    val pTid: Int,
    val tid: Int,
    val title: String?,
    val content: String?,
    val postToken: String?,
    val items: List<EditPhotographBean2>
)
