/*
 * Linear layout manager that lays out extra space beyond the visible area, so list rows are built
 * before they scroll into view. Its layout and scroll methods catch exceptions from the base class
 * and print a stack trace instead of propagating them.
 */
package com.samsung.android.voc.report.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCacheLayoutManager extends LinearLayoutManager {

    private int extraLayoutSpace = -1;
    private Context context;
    public PreCacheLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * extraLayoutSpace starts at -1, so the 600-pixel fallback applies unless the field holds a
     * positive value.
     */
    @Override protected int getExtraLayoutSpace(RecyclerView.State state) {
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return 600;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scroll = 0;
        try {
            scroll = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            // After an exception scroll stays 0, which tells RecyclerView that no distance was
            // scrolled for this call.
            e.printStackTrace();
        }
        return scroll;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scroll = 0;
        try {
            scroll = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scroll;
    }
}
