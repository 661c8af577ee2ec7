/*
 * View holder for a main comment row that reports rounded top corners only when flagged as the
 * first comment, no rounded style otherwise, and always reports that it has a rounded corner.
 */
package com.samsung.android.voc.community.ui.detail

import android.view.View
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.databinding.DetailCommentMainItemBinding

class CommentViewHolder(view: View, @JvmField var binding: DetailCommentMainItemBinding) : CommentCommonViewHolder(view), RoundedDecoration.IRoundedCornerStyleItem {
    @JvmField
    var isFirstComment = false

    override fun getRoundedCornerStyle(): RoundedDecoration.Style = if (isFirstComment) RoundedDecoration.Style.TOP else RoundedDecoration.Style.NONE

    override fun hasRoundedCorner(): Boolean {
        return true
    }
}
