/*
 * Linear layout manager that permits vertical scrolling only while mIsScrollable is true and the
 * base manager also allows it.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LockableLinearLayoutManager extends LinearLayoutManager {
    private boolean mIsScrollable = true;

    public LockableLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return mIsScrollable && super.canScrollVertically();
    }
}
