/*
 * Lays out items as rows of cells inside a container, sizing each cell from the display width.
 * fill reads the margins and the per-row count from overridable hooks. For each data item it
 * creates a view holder through onCreateViewHolder, shrinks the holder's main card to fit, binds
 * it through onBindViewHolder and adds it to the current row. The container's context is cast to
 * Activity to read the display size.
 */
package com.samsung.android.rewards.ui.redeem.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.android.rewards.common.log.LogUtil;

import java.util.List;

public abstract class RewardsRedeemGridAdapter<V extends RewardsRedeemGridViewHolder> {
    private static final String TAG = RewardsRedeemGridAdapter.class.getSimpleName();

    protected int getSideMargin(){
        return 0;
    }

    protected int getVerticalItemMargin(){
        return 0;
    };

    protected int getHorizontalItemMargin(){
        return 0;
    };

    /**
     * Used as the number of cells in each row, not the number of rows; it defaults to 1.
     */
    protected int getRow(){
        return 1;
    }

    protected void fill(LinearLayout container, List data){
        container.removeAllViews();

        LinearLayout rowLayout = null;
        int startMargin = getSideMargin();
        int verticalItemMargin = getVerticalItemMargin();
        int horizItemMargin = getHorizontalItemMargin();
        int row = getRow();

        Display display = ((Activity)container.getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Gaps fall only between cells, so a row of n cells has n - 1 gaps.
        int gapMargins = horizItemMargin * (row > 1 ? row - 1 : 0);
        // Example: display width 1080, side margin 24, gap 12 and 2 cells per row give (1080 - 48
        // - 12) / 2 = 510 px per cell.
        int itemMaxWidth = (size.x - startMargin * 2 - gapMargins) / row;
        LogUtil.d(TAG, "display width : " + size.x + ", item max width "+itemMaxWidth + ", startEndMargin "+startMargin+
                ", gapMargins "+gapMargins);
        for(int i = 0; i < data.size(); i++){
            // viewPos is the column within the current row, and column 0 starts a new row.
            int viewPos = i % row;
            if (viewPos == 0) {
                rowLayout = new LinearLayout(container.getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setGravity(Gravity.START);
                LinearLayout.LayoutParams rowLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.rightMargin = startMargin;
                rowLayoutParams.leftMargin = startMargin;
                // The first row gets no top margin, and each later row is separated by the
                // vertical margin.
                if (i != 0) {
                    rowLayoutParams.topMargin = verticalItemMargin;
                }
                container.addView(rowLayout, rowLayoutParams);
            }

            V holder = onCreateViewHolder(container, itemMaxWidth);

            // shrink the card proportionally when it is wider than the available width
            View cardView = holder.getMainCardView();
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            if (params.width > itemMaxWidth) {
                int oldWidth = params.width;
                params.width = itemMaxWidth;
                // Example: a 600x400 card with a 510 limit becomes 510x340. The double cast keeps
                // the ratio from truncating to 0 in integer division.
                params.height = (int) (params.height * ((double)itemMaxWidth / oldWidth));
                cardView.requestLayout();
            }

            onBindViewHolder(holder, i);
            LinearLayout.LayoutParams view_params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last cell in a row gets no right margin, so the row ends at its side margin.
            if (viewPos != row - 1) {
                view_params.rightMargin = horizItemMargin;
            }

            rowLayout.addView(holder.itemView, view_params);
        }
    }

    /**
     * Receives the computed maximum cell width. fill reads the width and height of the returned
     * main card's layout params.
     */
    protected abstract V onCreateViewHolder(ViewGroup viewGroup, int itemWidth);

    protected abstract void onBindViewHolder(V holder, int position);
}
