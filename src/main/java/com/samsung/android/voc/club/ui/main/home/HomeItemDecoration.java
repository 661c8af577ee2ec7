package com.samsung.android.voc.club.ui.main.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.ScreenUtil;

/**
 * The side margins of the home feed's cards: items from adapter index `position` on get `margin`
 * dp on their left and right; the rows above them keep the default offsets.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private final Context mContext;
    private final int position;
    private final float margin;

    public HomeItemDecoration(Context context, int position, float margin) {
        this.mContext = context;
        this.position = position;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) >= position) {
            outRect.left = ScreenUtil.dip2px(mContext, margin);
            outRect.right = ScreenUtil.dip2px(mContext, margin);
        }
    }
}
