/*
 * Lays out items as a grid of horizontal LinearLayout rows added to a parent LinearLayout, sized
 * from the device's display width. Subclasses create and bind the holders. getRow sets how many
 * items share a row, and the margin hooks set the spacing; all of these return 0, or 1 for getRow,
 * unless overridden. fill rebuilds everything on each call: it gives each item an equal share of
 * the display width and scales down any card that is wider than that share.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.android.rewards.common.log.LogUtil;

import java.util.List;

/**
 * abstract class that lays out items in rows of a grid
 */
public abstract class RewardsHomeGridAdapter<V extends RewardsHomeGridViewHolder> {
    private static final String TAG = RewardsHomeGridAdapter.class.getSimpleName();

    protected abstract V onCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(V holder, int position);

    protected int getSideMargin() {
        return 0;
    }

    protected void fill(LinearLayout parentView, List list) {
        parentView.removeAllViews();

        int startEndMargin = this.getSideMargin() ;
        int gapMargins = this.getHorizontalItemMargin();
        int verticalMargin = this.getVerticalItemMargin();
        int row = this.getRow();
        LinearLayout viewGroup = null;

        Context context = parentView.getContext();
        // The parent's context must be an Activity, because it is cast to reach the window's
        // display size.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Each item gets an equal share of the width left after both side margins and the gaps
        // between items. For example, 1080 px, side 24, gap 12 and 3 per row give (1080 - 48 - 24)
        // / 3 = 336.
        int itemMaxWidth = (size.x - (startEndMargin * 2) - (gapMargins * ((row > 1)? (row - 1) : 0))) / row;

        LogUtil.d(TAG, "display width : " +size.x + ", item max width " + itemMaxWidth + ", startEndMargin " + startEndMargin + ", gapMargins " + gapMargins * ((row > 1) ? (row - 1) : 0));

        for (int i=0 ;i<list.size() ;i++) {


            // A new row starts every getRow() items, and each row after the first gets the
            // vertical margin on top.
            if (i % row == 0) {
                viewGroup = new LinearLayout(parentView.getContext());
                viewGroup.setOrientation(LinearLayout.HORIZONTAL);
                viewGroup.setGravity(Gravity.START);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = startEndMargin;
                layoutParams.leftMargin = startEndMargin;
                if (i != 0) {
                    layoutParams.topMargin = verticalMargin;
                }

                parentView.addView(viewGroup, layoutParams);
            }

            // The computed item width is passed as the viewType argument.
            final V viewHolder = onCreateViewHolder(parentView, itemMaxWidth);
            View view = viewHolder.getMainCardView();

            // Resize the main cardview (fit to max width)
            ViewGroup.LayoutParams mainCardviewLayoutParams = view.getLayoutParams();
            // Only a fixed width larger than the share shrinks, and the height is scaled by the
            // same ratio; for example, 400x300 at a share of 336 becomes 336x252. MATCH_PARENT and
            // WRAP_CONTENT are negative values, so they never trigger this.
            if (itemMaxWidth < mainCardviewLayoutParams.width) {
                int originalMainCardViewWidth = mainCardviewLayoutParams.width;
                mainCardviewLayoutParams.width = itemMaxWidth;
                mainCardviewLayoutParams.height = (int)(mainCardviewLayoutParams.height * ((double)itemMaxWidth / (double)originalMainCardViewWidth));
                view.requestLayout();
            }

            onBindViewHolder(viewHolder, i);

            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last item of each row gets no right gap, and a short last row keeps its items at
            // the start.
            if (i%row != row-1) {
                itemLayoutParam.rightMargin = gapMargins;
            }

            viewGroup.addView(viewHolder.itemView, itemLayoutParam);
        }
    }

    protected int getHorizontalItemMargin() {
        return 0;
    }

    protected int getVerticalItemMargin() {
        return 0;
    }

    protected int getRow() {
        return 1;
    }

}
