/*
 * Shows a go-to-top button while a WebView, ScrollView or NestedScrollView can still scroll
 * upward. The button hides 2.5 seconds after the last scroll, and tapping it returns the content
 * to the top. The WebView path wires this with lambdas that hold the views directly. The scroll
 * view paths use one listener object that holds weak references and is registered as both the
 * button's click listener and the view tree's scroll listener; callers keep it and call clear()
 * when done. A caller's own scroll listener is invoked after the button is updated.
 */
package com.samsung.android.voc.common.util.ui;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.view.animation.Deceleration;
import com.samsung.android.voc.common.widget.ObservableWebView;

import java.lang.ref.WeakReference;

public class GoToTopUtil {
	private static final String TAG = "GoToTopUtil";

	/**
	 * Does nothing if either view is null, while the extra listener may be null. This replaces any
	 * click listener on the button and the web view's scroll listener.
	 */
	public static void setGoToTopEventForWebView(final ObservableWebView webView, final View goToTopView, final ObservableWebView.OnScrollChangeListener listener) {
		if(webView == null || goToTopView == null) {
			return;
		}
		// A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
		// that has one, such as the main thread.
		final Handler handler = new Handler();
		final Runnable runnable = () -> {
			if (goToTopView.getVisibility() == View.VISIBLE) {
				goToTopView.setVisibility(View.GONE);
			}
		};

		goToTopView.setOnClickListener((View v) -> {
			// Stopping any running fling first keeps it from fighting the animation below.
			webView.flingScroll(0, 0);
			// Animates scrollY from its current value to 0 over 333 ms with deceleration, for
			// example from 1200 down to 0.
			ObjectAnimator anim = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
            anim.setDuration(333).setInterpolator(new Deceleration());
			anim.start();
		});

		webView.setOnScrollchangeListener(new ObservableWebView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(WebView webView, int x, int y, int oldx, int oldy) {
				// Each scroll event cancels the pending hide, so the button stays up while
				// scrolling continues and disappears 2500 ms after the last event.
				handler.removeCallbacks(runnable);
				// canScrollVertically(-1) is true while there is content above. At the very top
				// the button is hidden at once instead of waiting for the delay.
				if(webView.canScrollVertically(-1)) {
					goToTopView.setVisibility(View.VISIBLE);
					handler.postDelayed(runnable, 2500);
				} else {
					goToTopView.setVisibility(View.GONE);
				}
				if(listener != null) {
					listener.onScrollChange(webView, x, y, oldx, oldy);
				}
			}
		});
	}

	/**
	 * Returns null when the scroll view or the button is null. Otherwise the caller should keep
	 * the result and call clear() on it to unregister.
	 */
	public static WeakScrollViewGoToTopClickListener setGoToTopEventForScrollView(final ScrollView scrollView,
																				  final View goToTopView,
																				  ViewTreeObserver.OnScrollChangedListener listener) {

		if(scrollView == null) {
			return null;
		}

		// Passing null for the nested view leaves only one of the two weak references pointing at
		// a view.
		return getWeakScrollViewGoToTopClickListener(scrollView,
				null,
				goToTopView,
				listener,
				scrollView.getViewTreeObserver());
	}

	public static WeakScrollViewGoToTopClickListener setGoToTopEventForNestedScrollView(final NestedScrollView nestedScrollView,
																						final View goToTopView,
																						final ViewTreeObserver.OnScrollChangedListener listener) {
		if(nestedScrollView == null) {
			return null;
		}

		return getWeakScrollViewGoToTopClickListener(null,
				nestedScrollView,
				goToTopView,
				listener,
				nestedScrollView.getViewTreeObserver());
	}

	/**
	 * The same object serves as both the click listener and the scroll listener on the given
	 * observer.
	 */
	private static WeakScrollViewGoToTopClickListener getWeakScrollViewGoToTopClickListener(ScrollView scrollView,
																							NestedScrollView nestedScrollView,
																							View goToTopView,
																							ViewTreeObserver.OnScrollChangedListener listener,
																							ViewTreeObserver viewTreeObserver) {
		if(goToTopView == null) {
			return null;
		}

		WeakScrollViewGoToTopClickListener weakScrollViewGoToTopClickListener =
				new WeakScrollViewGoToTopClickListener(scrollView,
						nestedScrollView,
						goToTopView,
						listener);

		goToTopView.setOnClickListener(weakScrollViewGoToTopClickListener);
		viewTreeObserver.addOnScrollChangedListener(weakScrollViewGoToTopClickListener);
		return weakScrollViewGoToTopClickListener;
	}

	public static class WeakScrollViewGoToTopClickListener implements View.OnClickListener,
			ViewTreeObserver.OnScrollChangedListener {

		/**
		 * Weak references let the listener stay registered on the view tree without keeping these
		 * views alive.
		 */
		private WeakReference<ScrollView> mWeakScrollView;

		private WeakReference<NestedScrollView> mWeakNestedScrollView;

		private WeakReference<View> mWeakGoToTopView;

		/**
		 * Stays null when no listener was given, which is why onScrollChanged checks it.
		 */
		private WeakReference<ViewTreeObserver.OnScrollChangedListener> mWeakScrollChangedListener;

		private Handler mHandler;

		private Runnable mRunnable;

		WeakScrollViewGoToTopClickListener(ScrollView scrollView,
										   NestedScrollView nestedScrollView,
										   View goToTopView,
										   ViewTreeObserver.OnScrollChangedListener listener) {

			mWeakScrollView = new WeakReference<>(scrollView);
			mWeakNestedScrollView = new WeakReference<>(nestedScrollView);
			mWeakGoToTopView = new WeakReference<>(goToTopView);

			// The caller's listener is held only weakly, so the caller must keep its own reference
			// or it can be collected and stop receiving calls.
			if(listener != null) {
				mWeakScrollChangedListener = new WeakReference<>(listener);
			}

			mHandler = new Handler();

			mRunnable = new Runnable() {
				@Override
				public void run() {
					if (mWeakGoToTopView != null && mWeakGoToTopView.get() != null
							&& mWeakGoToTopView.get().getVisibility() == View.VISIBLE) {
						mWeakGoToTopView.get().setVisibility(View.GONE);
					}
				}
			};
		}

		@Override
		public void onClick(View view) {
			// A ScrollView is preferred over a NestedScrollView. fullScroll with FOCUS_UP jumps to
			// the top. If both views have been collected, nothing happens.
			if (mWeakScrollView.get() != null) {
				mWeakScrollView.get().fullScroll(ScrollView.FOCUS_UP);
			} else if (mWeakNestedScrollView.get() != null) {
				mWeakNestedScrollView.get().fullScroll(ScrollView.FOCUS_UP);
			}
		}

		@Override
		public void onScrollChanged() {
			// Uses the same cancel-and-repost scheme as the web view path.
			mHandler.removeCallbacks(mRunnable);

			boolean canScrollVertically;
			View scrollSourceView = getScrollView();
			// Visibility is updated only while both the scroll view and the button are still
			// alive, but the caller's listener is forwarded either way.
			if(scrollSourceView != null && mWeakGoToTopView.get() != null) {
				canScrollVertically = scrollSourceView.canScrollVertically(-1);
				mWeakGoToTopView.get().setVisibility(canScrollVertically ? View.VISIBLE : View.GONE);
				if(canScrollVertically) {
					mHandler.postDelayed(mRunnable, 2500);
				}
			}

			if(mWeakScrollChangedListener != null && mWeakScrollChangedListener.get() != null) {
				mWeakScrollChangedListener.get().onScrollChanged();
			}
		}

		public void clear() {
			View scrollSourceView = getScrollView();
			if(scrollSourceView != null) {
				scrollSourceView.getViewTreeObserver().removeOnScrollChangedListener(this);
			}
			if(mWeakGoToTopView != null && mWeakGoToTopView.get() != null) {
				mWeakGoToTopView.get().setOnClickListener(null);
			}
		}

		/**
		 * Returns the ScrollView first, then the NestedScrollView, or null when neither is still
		 * reachable.
		 */
		private View getScrollView() {
			if(mWeakScrollView != null && mWeakScrollView.get() != null) {
				return mWeakScrollView.get();

			} else if(mWeakNestedScrollView != null && mWeakNestedScrollView.get() != null) {
				return mWeakNestedScrollView.get();

			} else {
				return null;
			}
		}
	}
}
