/*
 * Holds one comment record, with its author, content, images and a nested list of sub-comments of
 * the same type, plus mutable fields for display state.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.bean

/**
 * The var fields can change after construction, and because equals and hashCode cover every
 * constructor property, changing them changes equality.
 */
data class ZmeCommentBean(
    val Id: Int,
    val TId: Int,
    val PId: Int,
    val Author: String?,
    val AuthorId: Int,
    val ComUserGroupMIcon: String,
    val Avatar: String?,
    val AvatarBg: String?,
    val Content: String,
    val AddTime: Int,
    val Status: Int,
    val AuthorityAnswer: Int,
    val HasPermission: Boolean,
    val Tips: String,
    val Images: List<String>,
    val BeRepliedAuthor: String?,
    val SubCommentsTotal: Int,
    val SubComments: List<ZmeCommentBean>,
    var hasShowCount: Int,
    var isSubReply: Boolean,
    var showType: Int,//显示样式
    var parentPosition: Int,
    var expandCount: Int
)
