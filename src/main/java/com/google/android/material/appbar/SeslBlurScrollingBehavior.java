/*
 * Positions a view below an AppBarLayout inside a CoordinatorLayout and shifts it vertically as
 * nested scrolls arrive. During layout it finds the first AppBarLayout among the child's
 * dependencies, places the child beneath it and keeps that bar, whose height then bounds every
 * scroll. Upward pre-scrolls (positive dy) and leftover downward scrolls (negative dyUnconsumed)
 * go to the inherited scroll(), which ends in setHeaderTopBottomOffset. That method clamps the
 * offset between minus the bar height and zero and reports how much was consumed. Direction and
 * fling flags are updated along the way.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public class SeslBlurScrollingBehavior<T extends View> extends HeaderBehavior<T> {
    private static final String TAG = SeslBlurScrollingBehavior.class.getSimpleName();
    /**
     * Set in layoutChild; its height is the scroll range both nested-scroll callbacks pass on.
     */
    private AppBarLayout mAppBarLayout;
    private boolean mDirectTouchAppbar = false;
    private boolean mIsFlingScrollDown = false;
    private boolean mIsFlingScrollUp = false;
    private boolean mIsScrollHold = false;
    private boolean mIsSetStaticDuration = false;
    private int mTouchSlop = -1;
    private float mVelocity = 0.0f;
    private int offsetDelta;
    private int offsetToChildIndexOnLayout = -1;
    private int verticalLayoutGap = 0;
    /**
     * Scratch rectangles reused on every layout pass: tempRect1 holds the available area and
     * tempRect2 the gravity-placed result.
     */
    final Rect tempRect1 = new Rect();
    final Rect tempRect2 = new Rect();


    public SeslBlurScrollingBehavior() {
    }

    public SeslBlurScrollingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void layoutChild(CoordinatorLayout coordinatorLayout, T child, int layoutDirection) {
        // Searches the views that child depends on, as CoordinatorLayout reports them. The
        // AppBarLayout found supplies the height used as the scroll range.
        View dependency = findFirstDependency(coordinatorLayout.getDependencies(child));
        if (dependency instanceof AppBarLayout) {
            this.mAppBarLayout = (AppBarLayout) dependency;
        }
        // Without an AppBarLayout dependency the child gets HeaderBehavior's plain layout and the
        // gap is reset to 0.
        if (dependency != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect rect = this.tempRect1;
            // The area starts at the bar's height plus the top margin, inside the parent's padding
            // and the child's side margins, and its bottom is pushed down by the bar's bottom;
            // e.g. a parent 1000 tall with a 200-pixel bar at the top and no padding or margins
            // gives top 200 and bottom 1200.
            rect.set(coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin, dependency.getHeight() + layoutParams.topMargin, (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin, ((coordinatorLayout.getHeight() + dependency.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin);
            WindowInsetsCompat lastWindowInsets = coordinatorLayout.getLastWindowInsets();
            // Side insets are added only when insets are known, the parent fits system windows and
            // the child does not.
            if (!(lastWindowInsets == null || !ViewCompat.getFitsSystemWindows(coordinatorLayout) || ViewCompat.getFitsSystemWindows(child))) {
                rect.left += lastWindowInsets.getSystemWindowInsetLeft();
                rect.right -= lastWindowInsets.getSystemWindowInsetRight();
            }
            Rect rect2 = this.tempRect2;
            // Places the measured child inside the area by its gravity, or by resolveGravity's
            // default when none is set, with layoutDirection resolving start and end.
            GravityCompat.apply(resolveGravity(layoutParams.gravity), child.getMeasuredWidth(), child.getMeasuredHeight(), rect, rect2, layoutDirection);
            // The child is laid out 75 pixels taller than its gravity-placed bounds.
            child.layout(rect2.left, rect2.top - 0, rect2.right, (rect2.bottom - 0) + 75);
            // Records how far below the bar the child's top landed; e.g. a top of 220 under a
            // 200-pixel bar gives 20.
            verticalLayoutGap = rect2.top - dependency.getHeight();
            return;
        }
        super.layoutChild(coordinatorLayout, child, layoutDirection);
        verticalLayoutGap = 0;
    }

    private static int resolveGravity(int gravity) {
        // A gravity of 0 means unset, so a fixed default is substituted before GravityCompat.apply
        // places the child.
        return gravity == 0 ? 8388659 : gravity;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, T child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Returning false leaves measuring the child to CoordinatorLayout's default logic.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, T child, View directTargetChild, View target, int axes, int type) {
        // Accepts every nested scroll on any axis, so this behavior receives the pre-scroll and
        // scroll callbacks below.
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dx, int dy, int[] consumed, int type) {
        // Negative dy only updates flags and consumes nothing, so the target scrolls first and any
        // leftover arrives in onNestedScroll.
        if (dy != 0) {
            if (dy < 0) {
                this.mIsFlingScrollDown = true;
                this.mIsFlingScrollUp = false;
                // A bottom at or above 52% of the height sets the static-duration flag; e.g.
                // bottom 600 with height 1000 passes, since 600 >= 520.
                if (child.getBottom() >= child.getHeight() * 0.52) {
                    this.mIsSetStaticDuration = true;
                }
                // Steps larger than 30 pixels count as a fling; smaller ones clear the fling flag
                // and the stored velocity.
                if (dy < -30) {
                    this.mIsFlingScrollDown = true;
                } else {
                    this.mVelocity = 0.0f;
                    this.mIsFlingScrollDown = false;
                }
            } else {
                // The minimum offset is minus the bar height, so a 200-pixel bar allows offsets
                // from -200 to 0.
                int appLayoutHeight = -getAppLayoutHeight();
                this.mIsFlingScrollDown = false;
                this.mIsFlingScrollUp = true;
                // A bottom at or below 43% of the height sets the static-duration flag; e.g.
                // bottom 400 with height 1000 passes, since 400 <= 430.
                if (child.getBottom() <= child.getHeight() * 0.43) {
                    this.mIsSetStaticDuration = true;
                }

                if (dy > 30) {
                    this.mIsFlingScrollUp = true;
                } else {
                    this.mVelocity = 0.0f;
                    this.mIsFlingScrollUp = false;
                }

                // At the minimum offset the child is fully moved up, so the hold flag is set and
                // scroll() below consumes nothing.
                if (getTopAndBottomOffset() == appLayoutHeight) {
                    this.mIsScrollHold = true;
                }

                // The child moves up before the target scrolls, and the distance it actually moved
                // is reported as consumed, so the target only gets the rest.
                consumed[1] = scroll(coordinatorLayout, child, dy, appLayoutHeight, 0);
            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only downward leftovers, which the target could not use, move the child back toward
        // offset 0; upward movement is handled in onNestedPreScroll.
        if (dyUnconsumed < 0) {
            consumed[1] = scroll(coordinatorLayout, child, dyUnconsumed, -getAppLayoutHeight(), 0);
        }
    }

    /**
     * Returns the first AppBarLayout in list order, or null when the list has none.
     */
    AppBarLayout findFirstDependency(List<View> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }

    @Override
    int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, T header, int newOffset, int minOffset, int maxOffset) {
        int topBottomOffsetForScrollingSibling = getTopBottomOffsetForScrollingSibling();
        int consumed = 0;
        // If the current offset already lies outside the range, nothing moves and 0 is returned;
        // this also covers the range 1 to 0 that arises before a bar has been found.
        if (topBottomOffsetForScrollingSibling < minOffset || topBottomOffsetForScrollingSibling > maxOffset) {
            this.offsetDelta = 0;
        } else {
            int clamp = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (topBottomOffsetForScrollingSibling != clamp) {
                setTopAndBottomOffset(clamp);
                // Consumed is the old offset minus the new one; e.g. going from 0 toward a
                // requested -250 with range -200 to 0 clamps to -200 and returns 200.
                consumed = topBottomOffsetForScrollingSibling - clamp;

                this.offsetDelta = clamp - clamp;
            }
        }
        return consumed;
    }

    private int getAppLayoutHeight() {
        AppBarLayout appBarLayout = this.mAppBarLayout;
        if (appBarLayout != null) {
            return appBarLayout.getHeight();
        }
        // Before layout has found a bar this gives -1, so callers pass a minimum of 1 above the
        // maximum of 0, and an offset of 0 then lies below that minimum and nothing moves.
        return -1;
    }
}
