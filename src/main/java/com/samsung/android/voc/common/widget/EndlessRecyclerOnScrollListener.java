/*
 * Scroll listener that asks subclasses for the next page as the list nears its end and can drive a
 * go-to-top button. onScrolled holds a loading flag until the item count grows, then fires
 * onLoadMore once per growth. onScrollStateChanged stores the RecyclerView that the button's click
 * uses and shows the button briefly. reset restores the first-page state.
 */
package com.samsung.android.voc.common.widget;

import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

	private int mCurrentPage = 1;
	private int mPreviousTotal = 0;
	/**
	 * Starts true, so no load fires until the first batch arrives and the item count first exceeds
	 * zero.
	 */
	private boolean mIsLoading = true;
	private int mVisibleThreshold = 5;
	private LinearLayoutManager mLinearLayoutManager;

	private View mGoToTopButton;
	private RecyclerView mRecyclerView;
	private Handler mHandler;
	private Runnable mRunnable;

	public abstract void onLoadMore(int page);

	public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
		mLinearLayoutManager = linearLayoutManager;
	}

	public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, View goToTopButton) {
		this(linearLayoutManager);
		mGoToTopButton = goToTopButton;
		mGoToTopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the RecyclerView captured in onScrollStateChanged.
				mRecyclerView.smoothScrollToPosition(0);
			}
		});

		mHandler = new Handler();
		mRunnable = new Runnable() {
			@Override
			public void run() {
				if(mGoToTopButton.getVisibility() == View.VISIBLE) {
					mGoToTopButton.setVisibility(View.GONE);
				}
			}
		};

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int visibleItemCount = recyclerView.getChildCount();
		int totalItemCount = mLinearLayoutManager.getItemCount();
		int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

		if (mIsLoading) {
			if (totalItemCount > mPreviousTotal) {
				mIsLoading = false;
				mPreviousTotal = totalItemCount;
			}
		}
		// Example: with 20 items, 6 visible and the first visible at 9, 14 <= 14, so page 2 is
		// requested and the flag blocks further calls.
		if (!mIsLoading && (totalItemCount - visibleItemCount)
				<= (firstVisibleItem + mVisibleThreshold)) {
			// End has been reached

			mCurrentPage++;

			onLoadMore(mCurrentPage);

			mIsLoading = true;
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		mRecyclerView = recyclerView;
		if (mGoToTopButton != null) {
			mHandler.removeCallbacks(mRunnable);
			if(recyclerView.getAdapter() != null) {
				// The button shows only when the list has items and its first item is not fully
				// visible. The runnable hides it after 2500 ms unless a later state change cancels
				// it first.
				boolean visibility = recyclerView.getAdapter().getItemCount() != 0 && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;
				mGoToTopButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
				if (visibility) {
					mHandler.postDelayed(mRunnable, 2500);
				}
			}
		}
	}

	public void reset() {
		mCurrentPage = 1;
		mPreviousTotal = 0;
		mIsLoading = true;
	}

}
