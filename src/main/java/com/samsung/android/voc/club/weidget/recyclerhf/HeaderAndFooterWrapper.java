/*
 * Puts a list of footer views after the items of another RecyclerView adapter and answers for both
 * as one adapter. Positions below the inner adapter's count go to it unchanged. The positions
 * after them are footers, told apart by view types from 200000 upward that index into the footer
 * list. The inner adapter's change notices pass on one to one, since its positions match the
 * wrapper's.
 */
package com.samsung.android.voc.club.weidget.recyclerhf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows footer views after its items.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view types are this plus the footer's index, so the inner adapter's own view types
     * must stay below it or onCreateViewHolder would take them for footers.
     */
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> footViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // the users notify the inner adapter of a changed item (a ticket used, a post praised);
        // its positions are the wrapper's, so the list shown hears them here
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Identity mapping: nothing sits before the inner items, so a wrapper position is already the
     * inner position.
     */
    public int getInnerPosition(int position) {
        return position;
    }

    public void addFootView(View view) {
        footViews.add(view);
    }

    public void removeFootView(View view) {
        footViews.remove(view);
    }

    public int getFootersCount() {
        return footViews.size();
    }

    /**
     * Example: with 5 inner items, positions 5 and up are footers.
     */
    private boolean isFooterViewPos(int position) {
        return position >= innerAdapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            // The type gives back the footer's index: type 200001 wraps footViews.get(1) in a
            // plain holder.
            return new RecyclerView.ViewHolder(footViews.get(viewType - BASE_ITEM_TYPE_FOOTER)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders already hold their view, so there is nothing to bind for them.
        if (!isFooterViewPos(position)) {
            innerAdapter.onBindViewHolder(holder, getInnerPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterViewPos(position)) {
            // Example: 5 inner items and 2 footers; position 6 gives 200000 + 6 - 5 = 200001, the
            // second footer.
            return BASE_ITEM_TYPE_FOOTER + position - innerAdapter.getItemCount();
        }
        return innerAdapter.getItemViewType(getInnerPosition(position));
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + footViews.size();
    }
}
