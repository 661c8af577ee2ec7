package com.samsung.android.voc.club.ui.zircle.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The outer list of the zircle home: a one-column staggered list whose vertical scrolling can be
 * switched off (while the inner category list scrolls) and on again.
 */
public class ParentRecyclerView extends RecyclerView {
    private AtomicBoolean canScrollVertically = new AtomicBoolean(true);

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyStaggerGrildLayoutManager initGrildLLayoutManager(Context context) {
        return new MyStaggerGrildLayoutManager(context, 1, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return canScrollVertically.get() && super.canScrollVertically();
            }
        };
    }

    public void setCanScrollVertically(AtomicBoolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }
}
