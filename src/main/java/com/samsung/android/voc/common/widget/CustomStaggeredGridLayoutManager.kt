package com.samsung.android.voc.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import unnamed.AccessibilityInfo
import unnamed.AppLog
import unnamed.ArrayPool
import unnamed.RecyclerViewState
import unnamed.SimplePool

class CustomStaggeredGridLayoutManager : StaggeredGridLayoutManager {
    private val lookupPool: ArrayPool = SimplePool(15)

    var skipAccessibility = false

    constructor(spanCount: Int) : super(spanCount)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    override fun F0(dx: Int, state: RecyclerViewState?, recycler: RecyclerView.Recycler?): Int {
        // A NullPointerException returns 0. Any other exception is rethrown.
        return try {
            this.p1(dx, state, recycler)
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

    // androidx.recyclerview.widget.StaggeredGridLayoutManager
    override fun h0(recycler: RecyclerView.Recycler, state: RecyclerViewState, info: AccessibilityInfo) {
        super.h0(recycler, state, info)
        if (skipAccessibility) {
            // The base info is filled first, then its collection info is cleared.
            info.setCollectionInfo(null)
        }
    }

    // androidx.recyclerview.widget.StaggeredGridLayoutManager
    override fun j0(
        recycler: RecyclerView.Recycler,
        state: RecyclerViewState,
        host: View,
        info: AccessibilityInfo?
    ) {
        // When skipping, no per-item accessibility info is set.
        if (!skipAccessibility) {
            super.j0(recycler, state, host, info)
        }
    }

    // androidx.recyclerview.widget.StaggeredGridLayoutManager
    override fun q0(recycler: RecyclerView.Recycler, state: RecyclerViewState) {
        // An IndexOutOfBoundsException ends this layout pass with only a warning.
        try {
            i1(recycler, state, true)
        } catch (e: IndexOutOfBoundsException) {
            AppLog.logWarning(
                CustomStaggeredGridLayoutManager::class.java.canonicalName,
                "IndexOutOfBoundsException in RecyclerView"
            )
        }
    }

    // androidx.recyclerview.widget.StaggeredGridLayoutManager
    override fun r0(state: RecyclerViewState) {
        super.r0(state)

        // When z exceeds 1, the positions array goes to lookupPool once, if any entry equals Q() −
        // 1.
        if (z > 1) {
            val lastPositions = X0()
            for (i in lastPositions) {
                if (i == Q() - 1) {
                    lookupPool.invoke(lastPositions)
                    break
                }
            }
        }
    }

    // androidx.recyclerview.widget.StaggeredGridLayoutManager
    override fun u0(position: Int) {
        try {
            super.u0(position)
        } catch (e: Exception) {
            // Only IndexOutOfBoundsException is logged and dropped. Everything else is rethrown.
            if (e is IndexOutOfBoundsException) {
                AppLog.logException(e)
            } else {
                throw e
            }
        }
    }
}
