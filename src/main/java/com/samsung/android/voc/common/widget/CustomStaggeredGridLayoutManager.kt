/*
 * Staggered-grid layout manager that absorbs certain exceptions and can hide the grid structure
 * from accessibility. A NullPointerException during vertical scrolling is logged and swallowed,
 * and so is an IndexOutOfBoundsException during layout or scrollToPosition; other exceptions
 * propagate. With skipAccessibility set, the list node loses its collection info and items skip
 * the superclass's per-item node setup.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.util.Pools
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import unnamed.AppLog

class CustomStaggeredGridLayoutManager : StaggeredGridLayoutManager {
    /**
     * A pool of up to 15 int arrays; onLayoutCompleted releases position arrays into it.
     */
    private val lookupPool: Pools.Pool<IntArray> = Pools.SimplePool(15)

    var skipAccessibility = false

    /**
     * Always vertical; only the span count comes from the caller.
     */
    constructor(spanCount: Int) : super(spanCount, VERTICAL)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            // The result is the pixels actually scrolled; the 0 returned for a swallowed
            // NullPointerException tells RecyclerView that nothing was consumed.
            super.scrollVerticallyBy(dx, recycler, state)
        } catch (e: Exception) {
            if (e is NullPointerException) {
                // a NullPointerException while scrolling is logged and ignored
                AppLog.logException(e)
                0
            } else {
                throw e
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(recycler: RecyclerView.Recycler, state: RecyclerView.State, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info)
        if (skipAccessibility) {
            // Clearing the collection info means accessibility services get no row or column
            // counts for the list.
            info.setCollectionInfo(null)
        }
    }

    override fun onInitializeAccessibilityNodeInfoForItem(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        if (!skipAccessibility) {
            // Skipping the superclass leaves each item node without the collection-item info it
            // would add.
            super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The layout pass is abandoned and only a fixed message is logged; the exception
            // itself is not recorded.
            AppLog.logWarning(
                CustomStaggeredGridLayoutManager::class.java.canonicalName,
                "IndexOutOfBoundsException in RecyclerView"
            )
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // With more than one span, the positions array goes to lookupPool once, if any entry is
        // the last item.
        if (spanCount > 1) {
            // Passing null makes the superclass allocate a new array of length spanCount.
            val lastPositions = findLastVisibleItemPositions(null)
            for (i in lastPositions) {
                if (i == itemCount - 1) {
                    lookupPool.release(lastPositions)
                    break
                }
            }
        }
    }

    override fun scrollToPosition(position: Int) {
        try {
            super.scrollToPosition(position)
        } catch (e: Exception) {
            // Only IndexOutOfBoundsException is swallowed, after the full exception is logged.
            if (e is IndexOutOfBoundsException) {
                AppLog.logException(e)
            } else {
                throw e
            }
        }
    }
}
