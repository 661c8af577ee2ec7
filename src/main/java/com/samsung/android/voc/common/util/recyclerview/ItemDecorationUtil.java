/*
 * Attaches RecyclerView item decorations: a subheader divider drawn through DividerItemDecoration,
 * dividers under rows that a callback picks, and even gutters between grid columns. Each call adds
 * a new decoration, so calling a method twice on one list adds it twice.
 */
package com.samsung.android.voc.common.util.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.R;

public class ItemDecorationUtil {

    /**
     * Same as the two-argument form with includeHeader false, so every row gets the divider
     * offset.
     */
    public static void addSubHeaderDivider(RecyclerView list) {
        addSubHeaderDivider(list, false);
    }

    public static void addSubHeaderDivider(RecyclerView list, boolean includeHeader) {
        // If the drawable cannot be loaded, no decoration is added at all.
        Drawable drawable = ContextCompat.getDrawable(list.getContext(), R.drawable.basic_subheader_notext);

        if (drawable != null) {
            DividerItemDecoration divider = new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL) {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // When includeHeader is true, adapter position 0 gets an empty rect so no
                    // space is reserved under it; every other row gets the divider's offset from
                    // DividerItemDecoration.
                    boolean isListItem = includeHeader && parent.getChildAdapterPosition(view) == 0;
                    if (isListItem) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            };

            divider.setDrawable(drawable);
            list.addItemDecoration(divider);
        }
    }

    /** Draws the divider below each row that the callback says has one; no divider draws nothing. */
    public static void addDividerWithCallback(RecyclerView list, ItemDividerCallback callback, Drawable divider) {
        if (divider == null) {
            return;
        }
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // NO_POSITION (for example, a view being removed) reserves no space. Otherwise the
                // row's bottom offset equals the divider's intrinsic height, and onDraw paints
                // into that gap.
                int pos = parent.getChildAdapterPosition(view);
                if (pos != RecyclerView.NO_POSITION && callback.hasDivider(pos)) {
                    outRect.set(0, 0, 0, divider.getIntrinsicHeight());
                } else {
                    outRect.setEmpty();
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Only attached children are visited. The callback must answer the same way here
                // as in getItemOffsets, or a divider is drawn where no space was reserved, or
                // space is left empty.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int pos = parent.getChildAdapterPosition(child);
                    if (pos != RecyclerView.NO_POSITION && callback.hasDivider(pos)) {
                        divider.setBounds(parent.getPaddingLeft(), child.getBottom(),
                                parent.getWidth() - parent.getPaddingRight(), child.getBottom() + divider.getIntrinsicHeight());
                        divider.draw(c);
                    }
                }
            }
        });
    }

    /** Puts the margin between a grid's columns (none at its outer edges); a list of one column gets none. */
    public static void addMarginBetweenColumns(RecyclerView list, int margin) {
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // Layout managers other than grids keep 1 column at index 0, so left = 0 and right
                // = margin - margin = 0.
                int spanCount = 1;
                int column = 0;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                } else if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                }
                // Worked example with margin 30 and 3 columns: column 0 gets left 0 and right 20,
                // column 1 gets 10 and 10, column 2 gets 20 and 0. Each gap between columns is
                // therefore 30, and every item gives up the same 20 pixels of width.
                outRect.left = margin * column / spanCount;
                outRect.right = margin - margin * (column + 1) / spanCount;
            }
        });
    }

    /** An adapter that says which of its rows get a divider. */
    public interface ItemDividerCallback {
        /**
         * Takes an adapter position and is called from both getItemOffsets and onDraw, so it
         * should give a stable answer for a position.
         */
        boolean hasDivider(int pos);
    }
}
