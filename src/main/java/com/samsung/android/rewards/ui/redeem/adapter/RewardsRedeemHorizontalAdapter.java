/*
 * Builds one horizontal strip of item views in a LinearLayout. Subclasses supply the margins and
 * the view for each position.
 */
package com.samsung.android.rewards.ui.redeem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class RewardsRedeemHorizontalAdapter {
    protected abstract int getSideMargin();

    protected abstract int getGapMargin();

    protected abstract View getItemView(Context context, int position);

    /**
     * Any existing views are cleared first. Example: with 3 items, the first gets the side margin
     * at its start, each item except the last gets the gap margin at its end, and the last gets
     * the side margin at its end. A single item gets the side margin on both sides. A size of 0
     * only clears the layout.
     */
    protected void fill(LinearLayout parentLayout, int size) {
        if(parentLayout.getChildCount() > 0){
            parentLayout.removeAllViews();
        }
        int startMargin = getSideMargin();
        int gapMargin = getGapMargin();

        for (int i = 0; i < size; i++) {
            View itemView = getItemView(parentLayout.getContext(), i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.setMarginStart(startMargin);
            }
            if (i == size - 1) {
                params.setMarginEnd(startMargin);
            } else{
                params.setMarginEnd(gapMargin);
            }
            parentLayout.addView(itemView, params);
        }
    }

}
