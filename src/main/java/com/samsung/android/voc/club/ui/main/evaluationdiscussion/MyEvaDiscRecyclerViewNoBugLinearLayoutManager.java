package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import android.content.Context;

import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;

/**
 * The layout manager of the review and discussion lists: a vertical list that survives data
 * changes under a layout pass.
 */
public class MyEvaDiscRecyclerViewNoBugLinearLayoutManager extends RecyclerViewNoBugLinearLayoutManager {

    public MyEvaDiscRecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }
}
