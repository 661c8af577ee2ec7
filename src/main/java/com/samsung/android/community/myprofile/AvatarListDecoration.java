/*
 * Spaces avatar thumbnails laid out in rows of five by giving each item side offsets based on its
 * column and a fixed bottom gap.
 */
package com.samsung.android.community.myprofile;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;

public class AvatarListDecoration extends RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        boolean isRtL = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int spacing = parent.getResources().getDimensionPixelOffset(R.dimen.profile_edit_avatar_list_item_spacing);

        // Column 0 to 4. With spacing 4px, position 7 is column 2 and gets left 8 and right 8,
        // while column 0 gets left 0 and right 16.
        int spacePosition = (parent.getChildLayoutPosition(view)) % 5;
        // In right-to-left layouts the two shares swap, so column 0 gets no right offset.
        if (isRtL) {
            outRect.left = spacing * (4 - spacePosition);
            outRect.right = spacing * spacePosition;
        } else {
            outRect.left = spacing * spacePosition;
            outRect.right = spacing * (4 - spacePosition);
        }
        // Every item gets five spacing units below it, which separates the rows.
        outRect.bottom = spacing * 5;
    }
}
