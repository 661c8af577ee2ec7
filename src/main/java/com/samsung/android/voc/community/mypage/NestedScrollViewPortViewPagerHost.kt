/*
 * Hosts a ViewPager2 as its first child inside an ancestor NestedScrollView and decides, for each
 * vertical drag, whether the outer scroll view or the current page's RecyclerView moves.
 * onInterceptTouchEvent handles ACTION_DOWN: it halts flings on both, records where the finger
 * went down and starts a velocity tracker. On a move that passes the touch slop and is mostly
 * vertical, it either takes the gesture for the parent or leaves it to the child, based on
 * canScrollInDirection. Once the gesture is taken, onTouchEvent scrolls the parent by each delta,
 * hands upward drags to the inner list when the parent can go no further, and flings whichever one
 * it was driving on release. lastTouchY, the two mode flags and the tracker are shared by both
 * handlers and are reset on each ACTION_DOWN and at the end of each gesture.
 */
package com.samsung.android.voc.community.mypage

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class NestedScrollViewPortViewPagerHost(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Display-scaled platform thresholds: the slop sets when a move counts as a drag, the maximum
     * caps the computed release speed and the minimum decides whether a release flings at all.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()

    /**
     * initialX and initialY hold the down point and feed only the slop test; lastTouchY is the
     * previous event's local y and gives per-event deltas rather than distance from the down
     * point.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var lastTouchY = 0

    // Whether the current gesture is scrolling nested scroll (parent) vs inner pager.
    private var isNestedScrolling = false

    // Whether this view drives the inner list's scrolling itself.
    private var isPagerScrolling = false

    /**
     * Obtained on each ACTION_DOWN in onInterceptTouchEvent and recycled on up or cancel, so it is
     * null between gestures; addScreenMovement ignores it then.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Reused buffer for getLocationInWindow so that each parent scroll does not allocate a new
     * array.
     */
    private val locationInWindow = IntArray(2)

    /**
     * Returns the nearest NestedScrollView ancestor; when there is none, both touch handlers fall
     * back to plain FrameLayout behaviour.
     */
    private fun getNestedScrollView(): NestedScrollView? {
        var parent = parent
        while (parent != null) {
            if (parent is NestedScrollView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Only child index 0 is checked, so a ViewPager2 at any other index is not found and touch
     * handling falls back to the default.
     */
    private fun getViewPager(): ViewPager2? {
        if (childCount > 0) {
            val child = getChildAt(0)
            if (child is ViewPager2) {
                return child
            }
        }
        return null
    }

    /**
     * Treats the pager's first child as its internal RecyclerView and looks up the holder at
     * currentItem; returns null when the current page has no bound holder yet, and otherwise
     * searches that page's item view.
     */
    private fun findCurrentRecyclerView(pager: ViewPager2): RecyclerView? {
        val viewPagerRecycler = pager.getChildAt(0) as? RecyclerView ?: return null
        val currentViewHolder = viewPagerRecycler.findViewHolderForAdapterPosition(pager.currentItem)
        val root = currentViewHolder?.itemView ?: return null
        return findRecyclerView(root)
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView it finds, which may be the
     * view itself; a list in an earlier child wins over one deeper in a later child.
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findRecyclerView(view.getChildAt(i))
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    /**
     * Whether the outer [NestedScrollView] should take a vertical move of [dy] pixels.
     * A negative [dy] is the finger moving up, a positive one the finger moving down.
     */
    private fun canScrollInDirection(dy: Int, nestedSV: NestedScrollView, pagerRv: RecyclerView?): Boolean {
        if (dy < 0) {
            // Finger moving up: the parent takes the move while it can still scroll down.
            return nestedSV.canScrollVertically(1)
        } else {
            // Finger moving down: the parent only takes the move once the inner list is at its top.
            if (pagerRv != null && pagerRv.canScrollVertically(-1)) {
                // The inner list can still scroll up here, so the parent may take the move only if
                // the list's first item is laid out no more than 4 px above the padding top.
                // Example: with paddingTop 0, a top of -3 allows the parent and a top of -5 blocks
                // it. Any non-linear layout manager also blocks it.
                val lm = pagerRv.layoutManager as? LinearLayoutManager ?: return false
                if (lm.findFirstVisibleItemPosition() != 0) {
                    return false
                }
                val firstChild = lm.findViewByPosition(0)
                if (firstChild == null || firstChild.top < pagerRv.paddingTop - 4) {
                    return false
                }
            }

            // Reached when there is no inner list or it is at its top; the parent takes the move
            // only if it can still scroll up.
            return nestedSV.canScrollVertically(-1)
        }
    }

    /**
     * Feeds [ev] to [tracker] in screen coordinates, so the tracked motion does not shift as
     * this view moves with the parent's scroll.
     */
    private fun addScreenMovement(tracker: VelocityTracker?, ev: MotionEvent) {
        if (tracker == null) return
        // The copy is offset by the difference between raw and local coordinates (x 50 with rawX
        // 250 gives +200), so the event still being dispatched keeps its own coordinates.
        val screenEvent = MotionEvent.obtain(ev)
        screenEvent.offsetLocation(ev.rawX - ev.x, ev.rawY - ev.y)
        tracker.addMovement(screenEvent)
        screenEvent.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val nestedSV = getNestedScrollView()
        if (nestedSV == null) return super.onInterceptTouchEvent(ev)
        val pager = getViewPager()
        if (pager == null) return super.onInterceptTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val currentRv = findCurrentRecyclerView(pager)
                // Halts any running fling of the inner list so that a new touch catches it.
                currentRv?.stopScroll()
                
                // Stop fling on parent
                val now = SystemClock.uptimeMillis()
                // NestedScrollView aborts a running fling on ACTION_DOWN; the CANCEL that follows
                // ends this synthetic gesture so the parent is not left expecting more events.
                val downEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, nestedSV.width / 2f, nestedSV.height / 2f, 0)
                nestedSV.onTouchEvent(downEvent)
                downEvent.recycle()
                val upEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, nestedSV.width / 2f, nestedSV.height / 2f, 0)
                nestedSV.onTouchEvent(upEvent)
                upEvent.recycle()
                nestedSV.stopNestedScroll()

                // Align child to top if close
                 if (currentRv != null) {
                    // If the first item sits 1 to 4 px above the padding top, scrollBy with that
                    // negative amount moves it back down. Example: top -3 gives scrollBy(0, -3)
                    // and the item lands at 0. This is the same 4 px tolerance that
                    // canScrollInDirection uses.
                    val lm = currentRv.layoutManager as? LinearLayoutManager
                    if (lm != null && lm.findFirstVisibleItemPosition() == 0) {
                        val firstChild = lm.findViewByPosition(0)
                        firstChild?.let { view ->
                            val adjust = (view.top - currentRv.paddingTop)
                            if (adjust in -4..-1) {
                                currentRv.scrollBy(0, adjust)
                            }
                        }
                    }
                }

                initialX = ev.x
                initialY = ev.y
                lastTouchY = ev.y.toInt()
                isNestedScrolling = false
                isPagerScrolling = false
                
                // Clears any disallow flag that an earlier gesture set on the ancestors.
                parent.requestDisallowInterceptTouchEvent(false)
                
                velocityTracker?.recycle()
                // Starts a fresh tracker seeded with the down event, so the release velocity
                // covers only this gesture.
                velocityTracker = VelocityTracker.obtain().apply { addScreenMovement(this, ev) }
            }

            MotionEvent.ACTION_MOVE -> {
                addScreenMovement(velocityTracker, ev)

                val dx = abs(ev.x - initialX)
                val dy = abs(ev.y - initialY)

                // Either axis must pass the slop, and vertical travel must exceed horizontal; for
                // example dx 20 with dy 10 falls through, so the ViewPager2 can still page
                // sideways.
                if ((dx >= touchSlop || dy >= touchSlop) && dy > dx) {
                    // Delta since the previous event, not since the down point; a negative value
                    // means the finger moved up.
                    val deltaY = ev.y.toInt() - lastTouchY
                    
                    if (abs(deltaY) > 0) {
                        // Returning true sends the rest of the gesture to onTouchEvent and cancels
                        // it for the child.
                        if (canScrollInDirection(deltaY, nestedSV, findCurrentRecyclerView(pager))) {
                            // Steal!
                            isNestedScrolling = true
                            lastTouchY = ev.y.toInt()
                            return true
                        } else {
                             // We can't scroll parent.
                             // Child consumes.
                             lastTouchY = ev.y.toInt()
                             // This stops the ancestors from stealing the gesture while the child
                             // scrolls. This view's own intercept still runs on later moves, so it
                             // can take over once the list reaches its top.
                             parent.requestDisallowInterceptTouchEvent(true)
                             return super.onInterceptTouchEvent(ev)
                        }
                    }
                    // A move with no change in y still advances lastTouchY before falling through
                    // to the default.
                    lastTouchY = ev.y.toInt()
                } else {
                    lastTouchY = ev.y.toInt()
                }
            }

            // Clears the gesture state so the next gesture starts from a fresh ACTION_DOWN.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isNestedScrolling = false
                isPagerScrolling = false
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
         val nestedSV = getNestedScrollView() ?: return super.onTouchEvent(event)
         val pager = getViewPager() ?: return super.onTouchEvent(event)

        // Every event reaching this handler is tracked, in screen coordinates, for the release
        // velocity.
        addScreenMovement(velocityTracker, event)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // lastTouchY is advanced before any branch, so each event's delta covers only its
                // own movement.
                val deltaY = event.y.toInt() - lastTouchY
                lastTouchY = event.y.toInt() // Update current lastTouchY

                if (abs(deltaY) > 0) {
                     val currentRv = findCurrentRecyclerView(pager)
                    
                     if (isNestedScrolling) {
                         // Logic to scroll parent
                         if (canScrollInDirection(deltaY, nestedSV, currentRv)) {
                             // The pager's window position is read before and after the parent
                             // scroll to measure how far this view moved.
                             val vpLoc = locationInWindow
                             pager.getLocationInWindow(vpLoc)
                             val oldVpY = vpLoc[1]
                             
                             // Scroll parent (inverse of delta)
                             nestedSV.scrollBy(0, -deltaY) 
                             
                             // Local y shifts when this view moves. Example: the finger moves up
                             // 10 (local 400 to 390) and the parent scrolls 10, so the view rises
                             // 10 and the unchanged finger reads 400 again. dVpY is -10, so
                             // lastTouchY goes back to 400 and the next delta is 0 instead of a
                             // phantom +10.
                             pager.getLocationInWindow(vpLoc)
                             val dVpY = vpLoc[1] - oldVpY
                             // Compensate lastTouchY for the pager's own movement
                             // so we don't oscillate.
                             lastTouchY -= dVpY
                             return true
                         } else {
                             // Parent can't take the move any more; upward drags go to the inner list.
                             isNestedScrolling = false
                             // Once the parent is exhausted, an upward drag scrolls the list down
                             // by |deltaY| and keeps doing so through isPagerScrolling; a downward
                             // drag is consumed without moving anything.
                             if (deltaY < 0 && currentRv != null) {
                                 isPagerScrolling = true
                                 currentRv.scrollBy(0, -deltaY)
                                 return true
                             }
                             return true
                         }
                     } else if (isPagerScrolling) {
                         // In list mode the list follows the finger both ways, and this branch
                         // never hands the gesture back to the parent.
                         if (currentRv != null) {
                             currentRv.scrollBy(0, -deltaY)
                             return true
                         }
                         return true
                     }
                } else {
                    // Moves with no change in y are consumed; a non-zero move in neither mode goes
                    // on to super.onTouchEvent.
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                val wasScrollingAny = isNestedScrolling || isPagerScrolling
                
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity)
                val velocityY = velocityTracker?.yVelocity ?: 0f
                
                // Only a release at or above the minimum flings. The sign is inverted because an
                // upward finger gives a negative velocity but should scroll content down, so -3000
                // gives fling(3000).
                if (abs(velocityY) >= minFlingVelocity) {
                    if (isNestedScrolling) {
                        // Fling parent
                         nestedSV.fling((-velocityY).toInt())
                    } else if (isPagerScrolling) {
                         val currentRv = findCurrentRecyclerView(pager)
                         currentRv?.let {
                             // Fling recycler
                             it.fling(0, (-velocityY).toInt())
                         }
                    }
                }

                isNestedScrolling = false
                isPagerScrolling = false
                velocityTracker?.recycle()
                velocityTracker = null

                // The release is consumed only if this view was driving a scroll; otherwise it
                // goes to the default handling.
                if (wasScrollingAny) return true 
             }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel clears the state the same way as a release, but without flinging.
                isNestedScrolling = false
                isPagerScrolling = false
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        return super.onTouchEvent(event)
    }
}
