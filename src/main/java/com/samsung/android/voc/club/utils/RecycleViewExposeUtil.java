/*
 * Reports which RecyclerView items are on screen. bindRecyclerView stores the list and listener
 * and adds a scroll listener that calls reportExposedItems. reportExposedItems takes the first and
 * last visible adapter positions from the layout manager. It then calls the listener once per
 * position whose view is laid out and shown, passing true only when more than half of that view is
 * visible along the list's orientation.
 */
package com.samsung.android.voc.club.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * 用于查找RecycleView屏幕内可见条目
 */
public class RecycleViewExposeUtil {
    /**
     * Must be non-null before any report, since each shown item calls it directly.
     */
    public OnItemExposeListener exposeListener;
    public RecyclerView recyclerView;
    /**
     * Fixed to true by the constructor, so the reported flag depends only on visibility.
     */
    public final boolean exposeEnabled;

    public RecycleViewExposeUtil() {
        this.exposeEnabled = true;
    }

    public final void reportExposedItems() {
        RecyclerView recyclerView = this.recyclerView;
        // Stops early when the list is null, hidden, or has no part on screen, so nothing is
        // reported.
        if (recyclerView != null && (recyclerView.getVisibility() == View.VISIBLE) && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            int[] firstLastVisibleItemPos = new int[2];
            // Stays -1 when no branch matches, which makes every half-visible test below false.
            int orientation = -1;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
                firstLastVisibleItemPos = new int[2];
                firstLastVisibleItemPos[0] = linearLayoutManager.findFirstVisibleItemPosition();
                firstLastVisibleItemPos[1] = linearLayoutManager.findLastVisibleItemPosition();
                // LinearLayoutManager reports 1 for vertical and 0 for horizontal; the half tests
                // below compare against these values.
                orientation = linearLayoutManager.getOrientation();//获取垂直还是水平
            } else if (lm instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
                firstLastVisibleItemPos = new int[2];
                firstLastVisibleItemPos[0] = gridLayoutManager.findFirstVisibleItemPosition();
                firstLastVisibleItemPos[1] = gridLayoutManager.findLastVisibleItemPosition();
                orientation = gridLayoutManager.getOrientation();//获取垂直还是水平
            } else if (lm instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
                // Both arrays are sized by the span count before the two find calls fill them.
                int lastPositions = staggeredGridLayoutManager.getSpanCount();
                int firstPosition = 0;
                int secondPosition = 0;
                firstLastVisibleItemPos = new int[lastPositions];
                int[] lastPositionComponents = new int[lastPositions];

                //分别获取 FirstItem和LastItem 得到跨度 firstPosition 和 lastPosition
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstLastVisibleItemPos);
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositionComponents);
                // The first array is reduced to its smallest entry and the last array to its largest.
                firstPosition = firstLastVisibleItemPos[0];
                for (int value : firstLastVisibleItemPos) {
                    if (firstPosition > value) {
                        firstPosition = value;
                    }
                }
                secondPosition = lastPositionComponents[0];
                for (int value : lastPositionComponents) {
                    if (secondPosition < value) {
                        secondPosition = value;
                    }
                }

                firstLastVisibleItemPos = new int[2];
                firstLastVisibleItemPos[0] = firstPosition;
                firstLastVisibleItemPos[1] = secondPosition;
                orientation = staggeredGridLayoutManager.getOrientation();
            }
            if (firstLastVisibleItemPos.length < 2) {
                return;
            }
            SCareLog.log("屏幕内可见条目的起始位置："+firstLastVisibleItemPos[0]+"----"+ firstLastVisibleItemPos[1]);
            // An empty list gives -1 (NO_POSITION) for both ends, which has no view, so nothing is
            // reported; layout managers matched by no branch leave both ends at 0, so only position 0 is checked.
            for (int pos = firstLastVisibleItemPos[0]; pos <= firstLastVisibleItemPos[1]; ++pos) {
                // Returns null for positions with no laid-out view, which are skipped.
                View view = lm.findViewByPosition(pos);
                if (view != null && (view.getVisibility() == View.VISIBLE) && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                    Rect rect = new Rect();
                    boolean visibleVisible = view.getGlobalVisibleRect(rect);
                    // Integer division sets the threshold: a view measured 200 or 201 px tall
                    // needs at least 101 px visible.
                    boolean visibleHeightVisible = orientation == 1 && rect.height() > (view.getMeasuredHeight() / 2);
                    boolean visibleWidthVisible = orientation == 0 && rect.width() > (view.getMeasuredWidth() / 2);
                    boolean isAtHalfVisible = (orientation == 1 && visibleHeightVisible)
                            || (orientation == 0 && visibleWidthVisible);
                    // 可见并且可曝光同时显示的Item超过一半才进行曝光
                    boolean isVisibleAndEnabled = visibleVisible && exposeEnabled && isAtHalfVisible;
                    // Shown items are reported with false as well as true, so the listener sees
                    // every shown item on each call.
                    this.exposeListener.onItemExposed(pos, isVisibleAndEnabled);
                }
            }
        }
    }

    public final void bindRecyclerView(RecyclerView recyclerView, OnItemExposeListener exposeListener) {
        this.exposeListener = exposeListener;
        this.recyclerView = recyclerView;
        // The scroll listener is added only if the list is visible at bind time, and each call
        // adds another one, so binding the same list twice reports every item twice.
        if (recyclerView != null && (recyclerView.getVisibility() == View.VISIBLE)) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reports once the scroll settles instead of on every frame while it moves.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportExposedItems();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // RecyclerView also calls onScrolled with zero deltas after a layout changes
                    // the visible range, so this covers layout and data changes as well as
                    // horizontal scrolls.
                    if (dy == 0) {
                        reportExposedItems();
                    }
                }
            });
        }
    }

    public interface OnItemExposeListener {
        void onItemExposed(int pos, boolean isVisibleAndEnabled);
    }
}
