// Stand-in for com.tuacy.pinnedheader.PinnedHeaderRecyclerView (the pinned-header list library,
// not served): a plain RecyclerView; the pinned header is drawn by the item decoration the club
// adds to it.
package com.tuacy.pinnedheader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderRecyclerView extends RecyclerView {

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
