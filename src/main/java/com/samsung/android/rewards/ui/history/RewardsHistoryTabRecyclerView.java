/*
 * Draws the items of a vertical RecyclerView as one card with rounded outer corners. After
 * inflation, initLayout creates the SeslRoundedCorner helper, sets a vertical LinearLayoutManager
 * and attaches an item decoration. On every draw pass the decoration walks the visible children,
 * gives ordinary items the srs_bg_white background, and has the helper round the top of the first
 * item and the bottom of the last one, painting the corners in light_theme_background.
 */
package com.samsung.android.rewards.ui.history;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerRecyclerView;
import com.samsung.android.rewards.common.util.RewardsUiUtils;

public class RewardsHistoryTabRecyclerView extends RewardsRoundedCornerRecyclerView {

    /**
     * Shared by the decoration on every draw pass. It is created in initLayout, so initLayout must
     * run before the first draw.
     */
    SeslRoundedCorner mRoundedCorner;

    private RecyclerView.ItemDecoration mAdapterDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            int adapterItemCnt = adapter.getItemCount();
            int childCount = parent.getChildCount();
            super.onDrawOver(canvas, parent, state);
            int bg_color = ContextCompat.getColor(getContext(), R.color.srs_bg_white);
            for (int i = 0; i < childCount; i++) {
                int roundedCorner = 0;
                View child = parent.getChildAt(i);
                int viewType = parent.getChildViewHolder(child).getItemViewType();
                // Uses the adapter position, not the child index: after scrolling, the first child
                // on screen may be item 7, so corners follow the data rather than the viewport.
                int position = parent.findContainingViewHolder(child).getAdapterPosition();
                // header, hidden and empty items are drawn without rounded corners
                if (viewType == 1 || viewType == 1001 ||
                        viewType == 1003) {
                    // The corner flags are reset to none, but nothing is drawn for these items.
                    mRoundedCorner.setRoundedCorners(roundedCorner);
                } else {
                    child.setBackgroundColor(bg_color);
                    boolean isLandscape = RewardsUiUtils.isLandscape(parent.getContext());
                    // With 5 items, position 0 gets the top corners and position 4 the bottom
                    // ones. A single item passes both checks and gets all four. In landscape,
                    // position 1 also gets the top corners.
                    if (position == 0 || (isLandscape && position == 1)) {
                        roundedCorner |= SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT | SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT;
                    }
                    if (position == (adapterItemCnt - 1)) {
                        roundedCorner |= SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT | SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT;
                    }
                    mRoundedCorner.setRoundedCorners(roundedCorner);
                    mRoundedCorner.drawRoundedCorner(child, canvas);
                }
            }
        }
    };

    public RewardsHistoryTabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHistoryTabRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initLayout();
    }

    public void initLayout() {
        mRoundedCorner = new SeslRoundedCorner(getContext());
        mRoundedCorner.setRoundedCornerColor(SeslRoundedCorner.ROUNDED_CORNER_ALL, ContextCompat.getColor(getContext(), R.color.light_theme_background));
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        addItemDecoration(mAdapterDecoration);
    }
}
