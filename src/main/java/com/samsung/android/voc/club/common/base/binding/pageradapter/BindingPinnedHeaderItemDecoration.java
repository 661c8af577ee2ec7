/*
 * On each frame, onDrawOver walks back from the top visible row to find the header that owns it.
 * It then builds or rebinds one cached header view through headerView and draws it over the list's
 * top edge, shifted up when the next header's row reaches it. The header is drawn directly and
 * never added to the list as a child, so it only shows and takes no touches.
 */
package com.samsung.android.voc.club.common.base.binding.pageradapter;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the section header of the first visible item over the top of the list, pushed up by the
 * next header as it arrives.
 */
public class BindingPinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = -1;

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BindingPinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        BindingPinnedHeaderAdapter<?> adapter = (BindingPinnedHeaderAdapter<?>) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        // If the top row has no adapter position (-1), or no header lies above it, nothing is
        // drawn.
        while (position >= 0 && !adapter.isPinnedPosition(position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        View header = headerView(parent, adapter, position);
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (adapter.isPinnedPosition(parent.getChildAdapterPosition(child))) {
                // Only the first header below the top counts. With a 48-pixel header and that
                // row's top at 30, the offset is -18, so the pinned header slides 18 pixels up;
                // with the row's top at 100 it stays at 0.
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), offset);
        header.draw(canvas);
        canvas.restore();
    }

    private View headerView(RecyclerView parent, BindingPinnedHeaderAdapter<?> adapter, int position) {
        int type = adapter.getItemViewType(position);
        // A new view type needs a new holder, and resetting the position makes sure that holder
        // gets bound.
        if (headerHolder == null || headerHolder.getItemViewType() != type) {
            headerHolder = adapter.createViewHolder(parent, type);
            headerPosition = -1;
        }
        if (headerPosition != position) {
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
        }
        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed layout height is kept exactly; any other height is measured to its content.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
