/*
 * Widens the area a LinearLayoutManager lays out beyond the visible viewport, so RecyclerView
 * prepares rows before they scroll into view.
 */
package com.samsung.android.voc.feedback.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCacheLayoutManager extends LinearLayoutManager {
    public int precacheHeight = -1;

    public PreCacheLayoutManager(Context context) {
        super(context);
    }

    // Uses precacheHeight when set, otherwise a default of 600
    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public int getExtraLayoutSpace(RecyclerView.State state) {
        int i = this.precacheHeight;
        // Zero counts as unset, just like the initial -1, so a height of 0 gives 600 and not 0.
        if (i > 0) {
            return i;
        }
        return 600;
    }
}
