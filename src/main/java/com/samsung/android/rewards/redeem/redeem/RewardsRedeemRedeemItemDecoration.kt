/*
 * Sets the spacing around each redeem item in a RecyclerView. The margins are read once from
 * dimension resources at construction. On every layout pass, the item's adapter position and the
 * screen's width or orientation choose between a two-column rule and a one-column rule.
 */
package com.samsung.android.rewards.redeem.redeem

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.rewards.R
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.rewards.common.utils.RewardsUiUtils.isLandscape

class RewardsRedeemRedeemItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * This is half the between-items gap, so two neighbouring columns add up to the full gap; for
     * example, a 16 px gap gives 8 px on each side.
     */
    private val itemHorizontalMargin =
        context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_between) / 2
    private val itemVerticalMargin =
        context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_vertical)
    private val itemSideMargin =
        context.resources.getDimensionPixelOffset(R.dimen.rewards_redeem_item_service_margin_start)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val currentItem = parent.getChildAdapterPosition(view)
        if (Utility.isWidthBiggerThan520dp(context) || isLandscape(context)) {
            largeScreenItemOffset(outRect, currentItem)
        } else {
            normalScreenItemOffset(outRect, currentItem)
        }
    }

    private fun largeScreenItemOffset(outRect: Rect, position: Int) {
        // Even positions sit in the left column and get the outer margin on the left and half the
        // gap on the right; odd positions are mirrored.
        if (position % 2 == 0) {
            outRect.left = itemSideMargin
            outRect.right = itemHorizontalMargin
        } else {
            outRect.left = itemHorizontalMargin
            outRect.right = itemSideMargin
        }
        outRect.top = when {
            // The first two items form the top row, so they get no top gap.
            position < 2 -> 0
            else -> itemVerticalMargin
        }
    }

    private fun normalScreenItemOffset(outRect: Rect, position: Int) {
        outRect.right = itemSideMargin
        outRect.left = itemSideMargin
        outRect.top = when {
            // In a single column only the very first item starts flush at the top.
            position == 0 -> 0
            else -> itemVerticalMargin
        }
    }
}
