/*
 * A vertical list that configures itself when inflated: onFinishInflate calls setupList, which
 * installs a layout manager that never scrolls, a spacing decoration and a default item animator.
 * The decoration adds a top gap to every item except the first, gone views, and items whose
 * earlier children are all gone.
 */
package com.samsung.android.rewards.redeem

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.widget.RoundedRecyclerView
import unnamed.DimenRes
import unnamed.ScreenUtils
import unnamed.ViewUtils

/**
 * A null context throws here because of the non-null assertion.
 */
class RewardsRedeemTabRecyclerView(context: Context?, attrs: AttributeSet?) : RoundedRecyclerView(context!!, attrs) {
    private val itemDecoration: ItemDecoration = object : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // A view being removed can report -1; the helper's loop is then empty and returns
            // true, so the gap is 0.
            val pos = parent.getChildAdapterPosition(view)
            // No top spacing for the first item or for the first visible one after hidden items
            outRect.top = if (pos != 0 && view.visibility != View.GONE && !areLeadingItemsHidden(parent, pos)) {
                context.resources.getDimensionPixelOffset(DimenRes.iv_earnings_default_match_condition_item_top)
            } else {
                0
            }
        }
    }

    /**
     * Called once per inflation, since calling it again would add the same decoration twice and
     * double each gap.
     */
    fun setupList() {
        layoutManager = NonScrollableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        addItemDecoration(itemDecoration)
        itemAnimator = DefaultItemAnimator()
        if (ScreenUtils.isLargeScreen(context)) {
            ViewUtils.setNestedScrollingEnabled(this, false)
        }
    }

    class NonScrollableLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Looks up children by view index below position, and counts an index with no child as hidden.
     * For example, with position 2 and children 0 and 1 both gone, this returns true.
     */
    fun areLeadingItemsHidden(recyclerView: RecyclerView, position: Int): Boolean {
        for (i in 0 until position) {
            val child = recyclerView.getChildAt(i)
            if (child != null && child.visibility != GONE) {
                return false
            }
        }
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupList()
    }
}
