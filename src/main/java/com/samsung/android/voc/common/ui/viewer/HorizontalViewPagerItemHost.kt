/*
 * Hosts one child inside a ViewPager2 page and decides which of them gets scroll input. When
 * StringUtils.hasSystemProperty reports "desktop" for ro.build.characteristics, a vertical
 * mouse-wheel event without Ctrl turns the nearest enclosing ViewPager2 one page forward or back.
 * For touch, onInterceptTouchEvent records the down point and claims the gesture while the child
 * can scroll in any direction. On move it picks the dominant axis and hands the gesture back to
 * the parent only when the child cannot scroll that way. canScrollInOrientation, based on the
 * first child, is the shared test for both decisions.
 */
package com.samsung.android.voc.common.ui.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import unnamed.DeviceInfo
import unnamed.StringUtils

class HorizontalViewPagerItemHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Touch-down coordinates, set on ACTION_DOWN and used as the origin for the move deltas in
     * later calls.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * The platform's scaled touch slop in pixels; movement up to this distance is not treated as a
     * drag.
     */
    private val touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    // android.view.View
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        var isHandled = false
        // Only events with action code 8 from a mouse are taken over. Ctrl+wheel falls through to
        // the default dispatch.
        if (StringUtils.hasSystemProperty(
                DeviceInfo.systemProperties,
                "ro.build.characteristics",
                "",
                "desktop"
            ) && event.actionMasked == 8 && event.isFromSource(InputDevice.SOURCE_MOUSE) &&
            (KeyEvent.normalizeMetaState(event.metaState) and KeyEvent.META_CTRL_ON) == 0
        ) {
            val scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
            if (scroll != 0.0f) {
                // Walks up the parent chain to the nearest ViewPager2, which can be several levels
                // up because ViewPager2 holds its pages inside an internal RecyclerView.
                var parent = parent
                while (parent != null && parent !is ViewPager2) {
                    parent = parent.getParent()
                }
                if (parent is ViewPager2) {
                    // A negative AXIS_VSCROLL moves one page forward and a positive one moves one
                    // page back. E.g. current 0 and scroll -1 give target 1, which is accepted
                    // only if the adapter has at least 2 items.
                    val n_pos = if (scroll < 0) 1 else -1
                    val current = parent.getCurrentItem()
                    val adapter: RecyclerView.Adapter<*>? = parent.getAdapter()
                    // A missing adapter counts as zero items, so the range check below rejects
                    // every move.
                    val n_count = if (adapter != null) adapter.itemCount else 0
                    if (n_pos + current in 0 until n_count) {
                        parent.setCurrentItem(current + n_pos, true)
                    }
                    // The event is consumed even when the target page is out of range, so wheel
                    // input on the first or last page never reaches the child.
                    isHandled = true
                }
            }
        }
        return if (isHandled) {
            true
        } else {
            super.dispatchGenericMotionEvent(event)
        }
    }

    /**
     * Only the first child is used; with no children this is null and every scroll test returns
     * false.
     */
    private val child: View?
        get() = if (getChildCount() > 0) getChildAt(0) else null

    fun canScrollInOrientation(orientation: Orientation, direction: Float): Boolean {
        // direction is a finger delta, so its sign is flipped. E.g. deltaX = 30 (drag right) asks
        // canScrollHorizontally(-1), and a zero delta asks with 0.
        val scrollAxis = -Math.signum(direction).toInt()
        return when (orientation) {
            Orientation.HORIZONTAL -> {
                val view = child
                view?.canScrollHorizontally(scrollAxis) ?: false
            }
            Orientation.VERTICAL -> {
                val view = child
                view?.canScrollVertically(scrollAxis) ?: false
            }
        }
    }

    // android.view.ViewGroup
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // If the child cannot scroll in any direction, the parent keeps its normal interception
        // and this method only defers to the superclass.
        if (canScrollInOrientation(
                Orientation.HORIZONTAL,
                -1f
            ) || canScrollInOrientation(Orientation.HORIZONTAL, 1f) ||
            canScrollInOrientation(Orientation.VERTICAL, 1f) ||
            canScrollInOrientation(Orientation.VERTICAL, -1f)
        ) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
                downY = event.y
                // Claims the gesture up front so the parent cannot start a page swipe before the
                // drag axis is known.
                getParent().requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                // Horizontal motion is halved before both tests, so a drag must be more than twice
                // as wide as tall to count as horizontal. E.g. with slop 16, dx=40 and dy=15 give
                // 20 > 16 and 20 > 15, so it is horizontal; dx=40 and dy=25 pick vertical.
                if (Math.abs(deltaX) * 0.5f > touchSlop || Math.abs(deltaY) > touchSlop) {
                    val axis: Orientation =
                        if (Math.abs(deltaX) * 0.5f > Math.abs(deltaY)) Orientation.HORIZONTAL else Orientation.VERTICAL
                    val delta = if (axis === Orientation.HORIZONTAL) deltaX else deltaY
                    if (canScrollInOrientation(axis, delta)) {
                        getParent().requestDisallowInterceptTouchEvent(true)
                    } else {
                        // When the child is at its edge on the chosen axis, the parent may
                        // intercept again, so the pager can take the swipe.
                        getParent().requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Actual interception is left to FrameLayout in both branches; this method only steers
            // the parent through requestDisallowInterceptTouchEvent.
            val handled = super.onInterceptTouchEvent(event)
            return handled
        }
        val handled = super.onInterceptTouchEvent(event)
        return handled
    }

    enum class Orientation {
        HORIZONTAL,
        VERTICAL,
    }
}
