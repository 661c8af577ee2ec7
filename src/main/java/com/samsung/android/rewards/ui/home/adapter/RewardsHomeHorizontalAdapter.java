/*
 * Rebuilds a LinearLayout on every call with one view per position from getItemView, clearing any
 * old children first. Subclasses supply the views and the side and gap margins used between and
 * around them.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * abstract class that lays out items in a single horizontal row
 */
public abstract class RewardsHomeHorizontalAdapter {
    protected abstract View getItemView(Context context, int position);
    protected abstract int getSideMargin();
    protected abstract int getGapMargin();

    protected void fill(LinearLayout parentView, int itemCount) {
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }

        int sideMargin = this.getSideMargin();
        int gapMargins = this.getGapMargin();
        for (int i=0; i<itemCount; i++) {
            View view = getItemView(parentView.getContext(), i);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The first item gets the side margin at its start and the last item gets it at its
            // end; every other item ends with the gap. A single item gets side margins on both
            // ends, and a count of zero just clears the row.
            if (i == 0) {
                layoutParams.setMarginStart(sideMargin);
            }

            if (i == itemCount - 1) {
                layoutParams.setMarginEnd(sideMargin);
            } else {
                layoutParams.setMarginEnd(gapMargins);
            }

            parentView.addView(view, layoutParams);
        }
    }
}
