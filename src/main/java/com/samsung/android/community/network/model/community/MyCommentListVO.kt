/*
 * Describes one comment item in a comment list response. Only body, created, files and post are
 * public, so other code can read the comment text, its Long creation value, any attached FileVO
 * entries and the BoardListVO it belongs to. All the flag, count and author fields are private and
 * cannot be read outside the class.
 */
package com.samsung.android.community.network.model.community

data class MyCommentListVO(
    private val avatarCode: Int,
    private val avatarCodeWeb: Int,
    private val badgeCommentFlag: Int,
    val body: String,
    val created: Long,
    private val deleted: Int,
    private val deviceTypeCode: Int,
    private val disLikeCount: Int,
    private val email: String?,
    val files: List<FileVO>?,
    private val gdprFreezingDate: Int,
    private val gdprFreezingFlag: Int,
    private val id: Int,
    private val likeCount: Int,
    private val moderatorId: Int,
    private val myDisLikeFlag: Int,
    private val myLikeFlag: Int,
    private val myReportFlag: Int,
    private val name: String,
    private val newCommentFlag: Int,
    private val ownerFlag: Int,
    private val parentId: Int,
    val post: BoardListVO,
    private val productId: Int,
    private val replingNickname: String?,
    private val userId: String?,
    private val userInfo: UserInfoVO?
)
