/*
 * Draws rounded corners over a RecyclerView after its items have been drawn. On each pass it reads
 * the theme's roundedCornerColor and rounds every attached child whose holder implements
 * IRoundedCornerItem and reports hasRoundedCorner(), taking the corner set from
 * IRoundedCornerStyleItem when the holder offers it. Then, if the list itself is rounded, it
 * rounds the corners of the whole RecyclerView according to mListStyle. Two separate
 * SeslRoundedCorner objects keep the per-item settings from changing the whole-list one.
 */
package com.samsung.android.voc.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;

public class RoundedDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by all items; its corners and color are set again before each item is drawn.
     */
    private SeslRoundedCorner mSeslRoundedCorner;
    /**
     * Used only for the whole-list corners; the three-argument boolean constructor builds it with
     * listStroke.
     */
    private SeslRoundedCorner mSeslListRoundedCorner;
    private boolean mIsRoundedList = false;
    /**
     * Stays ALL unless the Style constructor replaces it.
     */
    private Style mListStyle = Style.ALL;

    public RoundedDecoration(Context context, boolean isRoundedList) {
        super();
        mSeslRoundedCorner = new SeslRoundedCorner(context);
        mSeslListRoundedCorner = new SeslRoundedCorner(context);
        this.mIsRoundedList = isRoundedList;
    }

    public RoundedDecoration(Context context, boolean isRoundedList, boolean listStroke) {
        super();
        mSeslRoundedCorner = new SeslRoundedCorner(context);
        mSeslListRoundedCorner = new SeslRoundedCorner(context, listStroke);
        this.mIsRoundedList = isRoundedList;
    }

    public RoundedDecoration(Context context) {
        this(context, false);
    }

    /**
     * listStyle picks which corners of the whole list are rounded.
     */
    public RoundedDecoration(Context context, boolean isRoundedList, Style listStyle) {
        this(context, isRoundedList);
        mListStyle = listStyle;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        TypedValue typedValue = new TypedValue();
        // The color is resolved on every draw pass, so it follows the current theme of the
        // RecyclerView's context.
        parent.getContext().getTheme().resolveAttribute(R.attr.roundedCornerColor, typedValue, true);
        int roundedCornerColor = typedValue.data;

        // Resets the shared corner object to all four corners before the per-item loop.
        mSeslRoundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL);
        mSeslRoundedCorner.setRoundedCornerColor(SeslRoundedCorner.ROUNDED_CORNER_ALL, roundedCornerColor);
        int items = parent.getChildCount();
        // Only children currently attached to the RecyclerView are visited, so off-screen items
        // are never decorated.
        for (int i = 0; i < items; i++) {
            View v = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(v);
            if (holder instanceof IRoundedCornerItem) {
                IRoundedCornerItem roundedCornerItem = (IRoundedCornerItem) holder;
                if (roundedCornerItem.hasRoundedCorner()) {
                    int corner;
                    // Example: a holder returning Style.TOP gets TOP_LEFT | TOP_RIGHT, while a
                    // plain IRoundedCornerItem gets all four corners.
                    if (roundedCornerItem instanceof IRoundedCornerStyleItem) {
                        corner = ((IRoundedCornerStyleItem) roundedCornerItem).getRoundedCornerStyle().corner;
                    } else {
                        corner = SeslRoundedCorner.ROUNDED_CORNER_ALL;
                    }

                    // Style.NONE skips drawing for this item even though hasRoundedCorner()
                    // returned true.
                    if (corner != SeslRoundedCorner.ROUNDED_CORNER_NONE) {
                        mSeslRoundedCorner.setRoundedCorners(corner);
                        mSeslRoundedCorner.setRoundedCornerColor(corner, roundedCornerColor);
                        mSeslRoundedCorner.drawRoundedCorner(v, c);
                    }
                }
            }
        }

        if (mIsRoundedList) {
            int corner = mListStyle.corner;
            if (corner != SeslRoundedCorner.ROUNDED_CORNER_NONE) {
                mSeslListRoundedCorner.setRoundedCorners(corner);
                mSeslListRoundedCorner.setRoundedCornerColor(corner, roundedCornerColor);
                // This overload takes no child view, so the corners are drawn on the canvas as a
                // whole rather than on one item.
                mSeslListRoundedCorner.drawRoundedCorner(c);
            }
        }

    }

    /**
     * Checked against ViewHolders from parent.getChildViewHolder, so it is the holder class, not
     * the adapter, that implements it.
     */
    public interface IRoundedCornerItem {
        boolean hasRoundedCorner();
    }

    public interface IRoundedCornerStyleItem extends IRoundedCornerItem {
        Style getRoundedCornerStyle();
    }

    /**
     * Maps each style to a SeslRoundedCorner bit mask; TOP and BOTTOM OR together the two corner
     * flags of that edge.
     */
    public enum Style {
        NONE(SeslRoundedCorner.ROUNDED_CORNER_NONE)
        , ALL(SeslRoundedCorner.ROUNDED_CORNER_ALL)
        , TOP(SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT | SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT)
        , BOTTOM(SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT | SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT)
        ;

        int corner;

        Style(int corner) {
            this.corner = corner;
        }
    }
}
