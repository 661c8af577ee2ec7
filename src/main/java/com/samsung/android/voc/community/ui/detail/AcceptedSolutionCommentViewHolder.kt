/*
 * View holder for an accepted-solution comment that tells the rounded-corner decoration which
 * corners to round: the bottom ones only when it is flagged as the last accepted solution, and
 * none otherwise.
 */
package com.samsung.android.voc.community.ui.detail

import android.view.View
import com.samsung.android.voc.common.ui.RoundedDecoration
import com.samsung.android.voc.databinding.DetailCommentAcceptedSolutionBinding

class AcceptedSolutionCommentViewHolder(view: View, @JvmField var binding: DetailCommentAcceptedSolutionBinding) : CommentCommonViewHolder(view), RoundedDecoration.IRoundedCornerStyleItem {
    @JvmField
    var isLastAcceptedSolution = false
    override fun getRoundedCornerStyle(): RoundedDecoration.Style = if (isLastAcceptedSolution) RoundedDecoration.Style.BOTTOM else RoundedDecoration.Style.NONE

    override fun hasRoundedCorner(): Boolean {
        return true
    }
}
