/*
 * RecyclerView decoration that keeps whatever offsets the base class sets but forces each item's
 * top offset to zero, so no gap is added above any item.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.utils.ScreenUtil;

public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 0;
    }
}
