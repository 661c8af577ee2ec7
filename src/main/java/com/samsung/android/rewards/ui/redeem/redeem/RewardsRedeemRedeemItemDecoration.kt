/*
 * Sets the gaps around each redeem row. On screens wider than 520dp or in landscape, even and odd
 * adapter positions are treated as left and right columns. Each gets the outer side margin on its
 * outside and half the between-gap toward its neighbour. Otherwise every row gets the side margin
 * on both sides. Rows at the top get no top gap.
 */
package com.samsung.android.rewards.ui.redeem.redeem

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.voc.common.util.Utility

class RewardsRedeemRedeemItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Two neighbouring rows each contribute half, so together they form one full gap; a 16px
     * dimension gives 8px per side.
     */
    private val itemHorizontalMargin = context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_between).div(2)
    private val itemVerticalMargin = context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_vertical)
    private val itemSideMargin = context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_start)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (Utility.isWidthBiggerThan520dp(context) || RewardsUiUtils.isLandscape(context))
            // getChildAdapterPosition can return -1 for a view being removed; in Kotlin -1 % 2 is
            // -1, so such a view takes the odd, right-column branch.
            largeScreenItemOffset(outRect, parent.getChildAdapterPosition(view))
        else
            normalScreenItemOffset(outRect, parent.getChildAdapterPosition(view))
    }

    private fun largeScreenItemOffset(outRect: Rect, position: Int) {
        if (position % 2 == 0) {
            outRect.left = itemSideMargin
            outRect.right = itemHorizontalMargin
        } else {
            outRect.left = itemHorizontalMargin
            outRect.right = itemSideMargin
        }
        // In two columns, positions 0 and 1 share the first row, so both skip the top gap;
        // position 2 onward gets itemVerticalMargin.
        outRect.top = if (position < 2) 0 else itemVerticalMargin
    }

    private fun normalScreenItemOffset(outRect: Rect, position: Int) {
        outRect.right = itemSideMargin
        outRect.left = itemSideMargin
        // With one column only position 0 is at the top.
        outRect.top = if (position == 0) 0 else itemVerticalMargin
    }
}
