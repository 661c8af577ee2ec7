/*
 * Sets horizontal gaps around RecyclerView items: 8 dp on each side by default and none for
 * position 0. On screens that ScreenUtil reports as big, even positions lose the left gap and odd
 * positions lose the right gap.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.ScreenUtil;

public class ZmeCenterSpaceItemDecoration extends RecyclerView.ItemDecoration {
Context mContext;
    public ZmeCenterSpaceItemDecoration(Context context){
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = ScreenUtil.dip2px(mContext,8);
        outRect.right = ScreenUtil.dip2px(mContext,8);
        int position = parent.getChildAdapterPosition(view);
        if (position == 0){
            outRect.right = ScreenUtil.dip2px(mContext, 0);
            outRect.left = ScreenUtil.dip2px(mContext, 0);
        }
        // Example on a big screen: position 0 gets 0 and 0, position 1 gets left 8 dp and right 0,
        // and position 2 gets left 0 and right 8 dp. On other screens every position after 0 keeps
        // 8 dp on both sides.
        if (ScreenUtil.isBigScreen(mContext)){
            if (position%2 == 0){
                outRect.left = ScreenUtil.dip2px(mContext,0);
            } else {
                outRect.right = ScreenUtil.dip2px(mContext,0);
            }
        }

    }
}
