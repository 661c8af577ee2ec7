/*
 * Reorders focus in a coordinator layout whenever a floating toolbar layout and a floating top
 * layout are present. Focus search and initial focus then go through the floating views first,
 * followed by the other children, and only visible views are included. When either floating layout
 * is missing, the default CoordinatorLayout behavior applies. A callback fires when the floating
 * toolbar takes focus while the app bar's top is negative; detaching clears the callback.
 */
package com.samsung.android.voc.home

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.samsung.android.voc.R

class HomeCommunityCustomCoordinatorLayout(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout(context, attrs) {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Cleared in onDetachedFromWindow, so whatever the lambda captured is not held after detach.
     */
    var onToolbarFocusedWhileCollapsed: (() -> Unit)? = null

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        // A non-null list replaces the default collection. An empty list adds no focusables from
        // this layout at all.
        when(val visibleFloatingViews = getVisibleFloatingViews()) {
            null -> super.addFocusables(views, direction, focusableMode)
            else -> visibleFloatingViews.forEach {
                it.addFocusables(views, direction, focusableMode)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onToolbarFocusedWhileCollapsed = null
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        when(val views = getVisibleFloatingViews()) {
            null -> return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
            else -> {
                // Any direction without the FOCUS_FORWARD bit walks the list backwards. Example:
                // FOCUS_UP is 0x21 and 0x21 and 0x02 is 0, so the last visible child is tried
                // first. FOCUS_DOWN, 0x82, keeps the order.
                val children = when {
                    (direction and FOCUS_FORWARD) == NO_FLAGS -> views.reversed()
                    else -> views
                }

                // any stops at the first child that accepts focus, so later children are never
                // asked.
                return when {
                    children.isEmpty() -> false
                    else -> children.any { it.requestFocus(direction, previouslyFocusedRect) }
                }
            }
        }
    }

    override fun requestChildFocus(
        child: View?,
        focused: View?
    ) {
        super.requestChildFocus(child, focused)
        if (child?.id == R.id.sesl_floating_toolbar_layout) {
            val appbar = findViewById<View?>(R.id.appbar)
            // The elvis binds before the comparison, so a missing app bar counts as 0 and never
            // fires the callback.
            if (appbar?.top ?: 0 < 0) {
                onToolbarFocusedWhileCollapsed?.invoke()
            }
        }
    }

    /**
     * Returns null when the toolbar layout is missing, or when neither top layout id is found.
     * floating_top_layout wins over sesl_floating_top_layout.
     */
    private fun getVisibleFloatingViews(): ArrayList<View>? {
        val floatingToolbarLayout = findViewById<View?>(R.id.sesl_floating_toolbar_layout)

        if (floatingToolbarLayout == null) {
            return null
        }

        val floatingTopLayout = findViewById<View?>(R.id.floating_top_layout)
        val top = when (floatingTopLayout) {
            null -> findViewById<View?>(R.id.sesl_floating_top_layout) ?: return null
            else -> floatingTopLayout
        }

        // The floating layouts come first, followed by the remaining children
        return (listOf(floatingToolbarLayout, top) + children.filterNot { it == floatingToolbarLayout || it == top })
            .filterTo(ArrayList<View>()) {
                // The floating views are filtered too, so an invisible or gone toolbar is left out
                // of the list while the other visible children stay.
                it.visibility == VISIBLE
            }
    }
}
