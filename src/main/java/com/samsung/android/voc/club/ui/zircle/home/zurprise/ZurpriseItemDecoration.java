/*
 * Sets horizontal margins on list items, but only on big screens and only from a given adapter
 * position onward. Items there alternate between two margin pairs by position parity. Margins are
 * given in dp and converted to pixels on every call. On other screens, and for items before the
 * threshold, the offsets stay as the superclass left them.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.ScreenUtil;

public class ZurpriseItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * First adapter position that receives margins; items before it get none.
     */
    private int position;
    private float leftIconL;
    private float leftIconR;
    private float rightIconL;
    private float rightIconR;

    public ZurpriseItemDecoration(Context context, int position, float leftIconL, float leftIconR, float rightIconL, float rightIconR) {
        this.mContext = context;
        this.position = position;
        this.leftIconL = leftIconL;
        this.leftIconR = leftIconR;
        this.rightIconL = rightIconL;
        this.rightIconR = rightIconR;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (ScreenUtil.isBigScreen(mContext)) {
            if (itemPosition >= position) {
                // Even positions take the left-icon pair and odd ones the right-icon pair. With
                // position 2, item 4 gets leftIconL/leftIconR, item 5 gets rightIconL/rightIconR,
                // and item 1 gets nothing.
                if (itemPosition % 2 == 0) {
                    outRect.left = ScreenUtil.dip2px(mContext, leftIconL);
                    outRect.right = ScreenUtil.dip2px(mContext, leftIconR);
                } else {
                    outRect.left = ScreenUtil.dip2px(mContext, rightIconL);
                    outRect.right = ScreenUtil.dip2px(mContext, rightIconR);
                }
            }
        }
    }
}
