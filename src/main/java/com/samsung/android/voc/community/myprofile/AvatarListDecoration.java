/*
 * Insets each item of a five-per-row list so rows and columns are separated by equal gaps, with no
 * inset at the outer left and right edges, mirrored for right-to-left layouts.
 */
package com.samsung.android.voc.community.myprofile;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;

public class AvatarListDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int spacing = parent.getResources().getDimensionPixelOffset(R.dimen.profile_edit_avatar_list_item_spacing);
        // Every item gets 4 units of horizontal inset, split by column; in left-to-right,
        // neighbours in columns 1 and 2 are 3 + 2 = 5 units apart, the same as the bottom inset.
        final int column = parent.getChildLayoutPosition(view) % 5;
        if (isRtl) {
            outRect.left = (4 - column) * spacing;
            outRect.right = column * spacing;
        } else {
            outRect.left = column * spacing;
            outRect.right = (4 - column) * spacing;
        }
        outRect.bottom = 5 * spacing;
    }
}
