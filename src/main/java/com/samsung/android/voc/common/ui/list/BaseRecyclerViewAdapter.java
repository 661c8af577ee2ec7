/*
 * Base for list adapters that compute their updates with DiffUtil, plus a static helper that hands
 * a list to whatever adapter a RecyclerView holds.
 */
package com.samsung.android.voc.common.ui.list;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    protected BaseRecyclerViewAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * A new list is submitted each time, since ListAdapter skips a list instance it already holds;
     * null clears the view. No adapter means nothing happens, and an adapter of another type fails
     * the cast.
     */
    public static <T> void bindItems(RecyclerView view, List<T> items) {
        BaseRecyclerViewAdapter<T, ? extends RecyclerView.ViewHolder> adapter = (BaseRecyclerViewAdapter<T, ?>) view.getAdapter();
        if (adapter != null) {
            adapter.submitList(items == null ? new ArrayList<>() : new ArrayList<>(items));
        }
    }
}
