/*
 * Wires a go-to-top button to a ListView or a scrolling view: clicking it scrolls to the top, and
 * scroll events show it while content lies above and hide it again 2.5 seconds after scrolling
 * stops. For scroll views the listener class keeps only weak references to the views, is
 * registered on a view tree observer, returned to the caller and undone with clear. For lists the
 * installed scroll listener is remembered in the list's tag so the remove method can tell it was
 * set there.
 */
package com.samsung.android.voc.common.util;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public class GoToTopUtil {
    private static final String TAG = GoToTopUtil.class.getSimpleName();

    /**
     * Serves as both the button's click handler and a view tree scroll listener; only one of the
     * plain or nested scroll views is normally given, the other reference holding null.
     */
    public static class WeakScrollViewGoToTopClickListener implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
        private WeakReference<ScrollView> mWeakScrollView;
        private WeakReference<NestedScrollView> mWeakNestedScrollView;
        private WeakReference<View> mWeakGoToTopView;
        /**
         * Optional listener called after the visibility update; left null when none was given.
         */
        private WeakReference<ViewTreeObserver.OnScrollChangedListener> mWeakScrollChangedListener;
        private Handler mHandler;
        private Runnable mRunnable;

        WeakScrollViewGoToTopClickListener(ScrollView scrollView, NestedScrollView nestedScrollView, View goToTopView, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
            mWeakScrollView = new WeakReference<>(scrollView);
            mWeakNestedScrollView = new WeakReference<>(nestedScrollView);
            mWeakGoToTopView = new WeakReference<>(goToTopView);
            if (onScrollChangedListener != null) {
                mWeakScrollChangedListener = new WeakReference<>(onScrollChangedListener);
            }
            mHandler = new Handler();
            // Delayed hide posted by onScrollChanged; it acts only on a button still alive and
            // visible.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mWeakGoToTopView != null && mWeakGoToTopView.get() != null && mWeakGoToTopView.get().getVisibility() == View.VISIBLE) {
                        mWeakGoToTopView.get().setVisibility(View.GONE);
                    }
                }
            };
        }


        @Override
        public void onClick(View view) {
            // The plain scroll view takes precedence when both references are live.
            if (mWeakScrollView.get() != null) {
                mWeakScrollView.get().fullScroll(View.FOCUS_UP);
            } else if (mWeakNestedScrollView.get() != null) {
                mWeakNestedScrollView.get().fullScroll(View.FOCUS_UP);
            }
        }

        @Override
        public void onScrollChanged() {
            // Cancelling first keeps only the latest event's timer, so the button disappears 2.5
            // seconds after the last scroll, or at once when the top is reached.
            mHandler.removeCallbacks(mRunnable);
            View scrollView = getScrollView();
            if (scrollView != null && mWeakGoToTopView.get() != null) {
                // canScrollVertically(-1) is true when content lies above, meaning the view is not
                // at its top.
                boolean isScrollAvailable = scrollView.canScrollVertically(-1);
                mWeakGoToTopView.get().setVisibility(isScrollAvailable ? View.VISIBLE : View.GONE);
                if (isScrollAvailable) {
                    mHandler.postDelayed(mRunnable, 2500L);
                }
            }
            if (mWeakScrollChangedListener != null && mWeakScrollChangedListener.get() != null) {
                mWeakScrollChangedListener.get().onScrollChanged();
            }
        }

        /**
         * Unregisters from the scroll view's current observer and detaches the click handler.
         */
        public void clear() {
            View scrollView = getScrollView();
            if (scrollView != null) {
                scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
            if (mWeakGoToTopView != null && mWeakGoToTopView.get() != null) {
                mWeakGoToTopView.get().setOnClickListener(null);
            }
        }

        private View getScrollView() {
            if (mWeakScrollView != null && mWeakScrollView.get() != null) {
                return mWeakScrollView.get();
            } else if (mWeakNestedScrollView != null && mWeakNestedScrollView.get() != null) {
                return mWeakNestedScrollView.get();
            }
            return null;
        }
    }

    /**
     * Does nothing when either view is null. A caller-supplied scroll listener replaces the
     * built-in show-and-hide logic, so the button's visibility is then left to that listener. The
     * listener set here overwrites any earlier scroll listener and the list's tag.
     */
    public static void setGoToTopEventForListView(ListView list, View gotoTopView, AbsListView.OnScrollListener onScrollListener) {
        if (list != null && gotoTopView != null) {
            Handler handler = new Handler();
            Runnable runnable = () -> {
                gotoTopView.setVisibility(View.GONE);
            };
            gotoTopView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View param1View) {
                    list.smoothScrollToPosition(0);
                }
            });
            if (onScrollListener != null) {
                list.setOnScrollListener(onScrollListener);
            } else {
                onScrollListener = new AbsListView.OnScrollListener() {
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (!view.canScrollVertically(-1)) {
                            // At the top the pending hide is cancelled and the button hidden;
                            // elsewhere it is shown and the 2.5-second hide restarted, so it
                            // lingers only while scrolling continues.
                            handler.removeCallbacks(runnable);
                            gotoTopView.setVisibility(View.GONE);
                        } else {
                            gotoTopView.setVisibility(View.VISIBLE);
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 2500L);
                        }
                    }

                    public void onScrollStateChanged(AbsListView param1AbsListView, int param1Int) {
                    }
                };
                list.setOnScrollListener(onScrollListener);
            }
            // Marker read by removeGoToTopEventForListView.
            list.setTag(onScrollListener);
            android.util.Log.d(TAG, "ListView : add go to top scroll listener");
        }
    }

    public static void removeGoToTopEventForListView(ListView list, View gotoTopView) {
        if (list != null && gotoTopView != null) {
            gotoTopView.setOnClickListener(null);
            // Only a tag holding a scroll listener, as left by setGoToTopEventForListView, clears
            // the list's scroll listener and tag; the click handler is removed either way.
            if (list.getTag() instanceof AbsListView.OnScrollListener) {
                list.setOnScrollListener(null);
                android.util.Log.d(TAG, "ListView : remove go to top scroll listener");
                list.setTag(null);
            }
        }
    }

    /**
     * Returns null for a missing scroll view or button; otherwise the caller keeps the result and
     * calls clear when done.
     */
    public static WeakScrollViewGoToTopClickListener setGoToTopEventForScrollView(ScrollView scrollView, View goToTopView, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        if (scrollView == null) {
            return null;
        } else {
            return getWeakScrollViewGoToTopClickListener(scrollView, null, goToTopView, onScrollChangedListener, scrollView.getViewTreeObserver());
        }
    }

    /**
     * Registers one listener both for clicks on the button and for scroll changes on the given
     * observer; takes either a plain or a nested scroll view.
     */
    private static WeakScrollViewGoToTopClickListener getWeakScrollViewGoToTopClickListener(ScrollView scrollView, NestedScrollView nestedScrollView, View view, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener, ViewTreeObserver vto) {
        if (view == null) {
            return null;
        } else {
            WeakScrollViewGoToTopClickListener listener = new WeakScrollViewGoToTopClickListener(scrollView, nestedScrollView, view, onScrollChangedListener);
            view.setOnClickListener(listener);
            vto.addOnScrollChangedListener(listener);
            return listener;
        }
    }
}
