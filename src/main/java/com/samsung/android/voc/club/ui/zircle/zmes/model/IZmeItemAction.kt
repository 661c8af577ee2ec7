/*
 * Callbacks for reporting, replying under, hiding and deleting a comment, each receiving the
 * ZmeCommentBean and an Int position.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.model

import com.samsung.android.voc.club.ui.zircle.zmes.bean.ZmeCommentBean

interface IZmeItemAction {
    fun reportComment(item: ZmeCommentBean, position: Int)
    fun subReply(item: ZmeCommentBean, position: Int)
    fun hideComment(item: ZmeCommentBean, position: Int)
    fun delPostComment(item: ZmeCommentBean, position: Int)
}
