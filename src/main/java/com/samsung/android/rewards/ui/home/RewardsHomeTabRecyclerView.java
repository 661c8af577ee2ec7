/*
 * Vertical card list for the home tab. On inflation it sets up a linear layout manager with
 * predictive animations turned off, a default item animator, and a top gap before every item. In
 * landscape it stops nested scrolling so it does not move the app bar.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerRecyclerView;
import com.samsung.android.rewards.common.util.RewardsUiUtils;

public class RewardsHomeTabRecyclerView extends RewardsRoundedCornerRecyclerView {
    private SeslRoundedCorner mSeslRoundedCorner;

    public RewardsHomeTabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initLayout();
    }

    /**
     * init layout
     */
    public void initLayout() {
        RewardsHomeTabLayoutManager linearLayoutManager = new RewardsHomeTabLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
        mSeslRoundedCorner = new SeslRoundedCorner(getContext());
        // mItemDecoration is a field initializer, so it already exists when onFinishInflate calls
        // this method, even though it is declared further down.
        addItemDecoration(mItemDecoration);
        setItemAnimator(new DefaultItemAnimator());
        if (RewardsUiUtils.isLandscape(getContext())){
            ViewCompat.setNestedScrollingEnabled(this, false);
        }
    }

    /**
     * item decoration
     */
    protected RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item, including the first, gets the same top gap.
            outRect.top = getContext().getResources().getDimensionPixelOffset(R.dimen.srs_redeem_item_vertical_margin);
        }
    };

    /**
     * Reports no support for predictive item animations, so RecyclerView runs its simpler
     * animations instead.
     */
    private static class RewardsHomeTabLayoutManager extends LinearLayoutManager {
        public RewardsHomeTabLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }
}
