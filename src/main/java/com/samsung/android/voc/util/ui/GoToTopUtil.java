/*
 * Wires a go-to-top button to four kinds of scrolling views. The button shows while the view can
 * scroll up, hides once the top is reached or 2500 ms after the last scroll, and scrolls the view
 * to the top on click. The ListView and WebView setups hold the views through strong references in
 * listeners. ScrollView and NestedScrollView share WeakScrollViewGoToTopClickListener, which holds
 * them weakly and is returned so the caller can call clear(). Each Handler is created on the
 * calling thread, so setup must run on a thread with a Looper, normally the main thread.
 */
package com.samsung.android.voc.util.ui;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.view.animation.Deceleration;
import com.samsung.android.voc.common.widget.ObservableWebView;

import java.lang.ref.WeakReference;

public class GoToTopUtil {
    private static final String TAG = GoToTopUtil.class.getSimpleName();

    /**
     * A listener supplied by the caller is installed as given and none of the show-and-hide logic
     * runs; only the click-to-top behaviour is added. Either way the active listener is stored as
     * the view tag, replacing any existing tag.
     */
    public static void setGoToTopEventForListView(final ListView listView, final View goToTopListView, AbsListView.OnScrollListener onScrollListener) {
        if (listView == null || goToTopListView == null) {
            return;
        }
        Handler handler = new Handler();
        Runnable runnable = () -> goToTopListView.setVisibility(View.GONE);

        goToTopListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.smoothScrollToPosition(0);
            }
        });

        if (onScrollListener != null) {
            listView.setOnScrollListener(onScrollListener);
        } else {
            onScrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // At the top the pending hide is cancelled and the button hidden at once;
                    // otherwise each scroll event restarts the 2500 ms hide timer.
                    if (!view.canScrollVertically(-1)) {
                        handler.removeCallbacks(runnable);
                        goToTopListView.setVisibility(View.GONE);
                    } else {
                        goToTopListView.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 2500);
                    }
                }
            };
            listView.setOnScrollListener(onScrollListener);
        }
        listView.setTag(onScrollListener);
        Log.d(TAG, "ListView : add go to top scroll listener");
    }

    /**
     * Always clears the click listener, but clears the scroll listener only when the tag holds an
     * OnScrollListener, so a view whose tag was reused keeps its scroll listener.
     */
    public static void removeGoToTopEventForListView(ListView listView, View goToTopListView) {
        if (listView == null || goToTopListView == null) {
            return;
        }
        goToTopListView.setOnClickListener(null);

        if (listView.getTag() instanceof AbsListView.OnScrollListener) {
            listView.setOnScrollListener(null);
            Log.d(TAG, "ListView : remove go to top scroll listener");
            listView.setTag(null);
        }
    }

    public static void setGoToTopEventForWebView(final ObservableWebView webView, final View goToTopWebView, final ObservableWebView.OnScrollChangeListener onScrollChangeListener) {
        if (webView == null || goToTopWebView == null) {
            return;
        }

        Handler handler = new Handler();
        Runnable runnable = () -> {
            if (goToTopWebView.getVisibility() == View.VISIBLE) {
                goToTopWebView.setVisibility(View.GONE);
            }
        };
        // flingScroll(0, 0) stops any ongoing fling so it does not fight the 333 ms scrollY
        // animation back to 0.
        goToTopWebView.setOnClickListener(view -> {
            webView.flingScroll(0, 0);
            ObjectAnimator scrolling = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
            scrolling.setDuration(333).setInterpolator(new Deceleration());
            scrolling.start();
        });

        // Replaces any scroll listener already on the web view; the optional
        // onScrollChangeListener is called after the button update on every event.
        webView.setOnScrollchangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView webViewObj, int l, int t, int oldl, int oldt) {
                handler.removeCallbacks(runnable);
                if (webViewObj.canScrollVertically(-1)) {
                    goToTopWebView.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 2500);
                } else {
                    goToTopWebView.setVisibility(View.GONE);
                }

                if (onScrollChangeListener != null) {
                    onScrollChangeListener.onScrollChange(webViewObj, l, t, oldl, oldt);
                }
            }
        });
    }

    /**
     * Returns null and attaches nothing when either view is null; otherwise the caller must keep
     * the returned listener and call clear() on it.
     */
    public static WeakScrollViewGoToTopClickListener setGoToTopEventForScrollView(final ScrollView scrollView, final View goToTopView, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        if (scrollView == null) {
            return null;
        }
        return getWeakScrollViewGoToTopClickListener(scrollView, null, goToTopView, onScrollChangedListener, scrollView.getViewTreeObserver());
    }

    public static WeakScrollViewGoToTopClickListener setGoToTopEventForNestedScrollView(final NestedScrollView scrollView, final View goToTopView, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        if (scrollView == null) {
            return null;
        }
        return getWeakScrollViewGoToTopClickListener(null, scrollView, goToTopView, onScrollChangedListener, scrollView.getViewTreeObserver());
    }

    /**
     * Exactly one of scrollView and nestedScrollView is non-null. The same object becomes both the
     * click listener and the scroll-changed listener on the observer captured at setup.
     */
    private static WeakScrollViewGoToTopClickListener getWeakScrollViewGoToTopClickListener(ScrollView scrollView, NestedScrollView nestedScrollView, View goToTopView, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener, ViewTreeObserver viewTreeObserver) {
        if (goToTopView == null) {
            return null;
        }
        WeakScrollViewGoToTopClickListener weakClickListener = new WeakScrollViewGoToTopClickListener(scrollView, nestedScrollView, goToTopView, onScrollChangedListener);
        goToTopView.setOnClickListener(weakClickListener);
        viewTreeObserver.addOnScrollChangedListener(weakClickListener);
        return weakClickListener;
    }

    /**
     * Weak references let the views be collected while the observer still holds this listener;
     * once they are gone, clicks and visibility updates do nothing.
     */
    public static class WeakScrollViewGoToTopClickListener implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
        private WeakReference<ScrollView> mWeakScrollView;
        private WeakReference<NestedScrollView> mWeakNestedScrollView;
        private WeakReference<View> mWeakGoToTopView;
        /**
         * Held weakly, so the caller must keep its own strong reference or forwarded callbacks may
         * stop arriving.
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
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mWeakGoToTopView != null
                            && mWeakGoToTopView.get() != null) {
                        if (mWeakGoToTopView.get().getVisibility() == View.VISIBLE) {
                            mWeakGoToTopView.get().setVisibility(View.GONE);
                        }
                    }
                }
            };
        }

        @Override
        public void onClick(View v) {
            if (mWeakScrollView.get() != null) {
                mWeakScrollView.get().fullScroll(View.FOCUS_UP);
            } else if (mWeakNestedScrollView.get() != null) {
                mWeakNestedScrollView.get().fullScroll(View.FOCUS_UP);
            }
        }

        /**
         * The observer reports scrolls anywhere in its view tree, so visibility is recomputed each
         * time from the tracked view's own canScrollVertically(-1).
         */
        @Override
        public void onScrollChanged() {
            mHandler.removeCallbacks(mRunnable);
            View scrollView = getScrollView();
            if (scrollView != null) {
                if (mWeakGoToTopView.get() != null) {
                    boolean canScrollVertically = scrollView.canScrollVertically(-1);
                    mWeakGoToTopView.get().setVisibility(canScrollVertically ? View.VISIBLE : View.GONE);
                    if (canScrollVertically) {
                        mHandler.postDelayed(mRunnable, 2500);
                    }
                }
            }
            if (mWeakScrollChangedListener != null && mWeakScrollChangedListener.get() != null) {
                mWeakScrollChangedListener.get().onScrollChanged();
            }
        }

        /**
         * Removes this listener from the scroll view's current observer and detaches the click
         * listener; if the scroll view was already collected, the observer registration stays in
         * place.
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

        /**
         * The plain ScrollView wins when both references are set, matching the order used in
         * onClick.
         */
        private View getScrollView() {
            if (mWeakScrollView != null && mWeakScrollView.get() != null) {
                return mWeakScrollView.get();
            } else if (mWeakNestedScrollView != null && mWeakNestedScrollView.get() != null) {
                return mWeakNestedScrollView.get();
            }
            return null;
        }
    }
}
