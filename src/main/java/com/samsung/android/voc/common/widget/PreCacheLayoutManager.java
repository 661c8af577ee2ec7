/*
 * A linear RecyclerView layout manager that lays out extra pixels beyond the visible area. It uses
 * the public extraSpace field when that is positive and a fixed fallback otherwise.
 */
package com.samsung.android.voc.common.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCacheLayoutManager extends LinearLayoutManager {

    /**
     * Only positive values are used. For example, 900 yields 900, while 0 or a negative value
     * yields the 600 fallback.
     */
    public int extraSpace;

    public PreCacheLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        final int extraSpace = this.extraSpace;
        if (extraSpace > 0) {
            return extraSpace;
        }

        // Default extra space in pixels when none has been set
        return 600;
    }
}
