/*
 * Wraps another RecyclerView adapter and forwards item creation, binding, count and view types to
 * it unchanged. Each holder gets click and long-click listeners when it is created. These
 * listeners look up the holder's layout position at the time of the click and report it to an
 * optional OnItemClickListener.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    /**
     * Positions, counts and view types all come from this inner adapter, so the wrapper adds no
     * rows and index 5 here is index 5 there.
     */
    public RecyclerAdapterWithHF(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mInnerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = mInnerAdapter.onCreateViewHolder(parent, viewType);
        // Attached once per holder at creation, not at bind, so a recycled holder keeps the same
        // listener objects and only its position changes.
        viewHolder.itemView.setOnClickListener(new MyOnClickListener(viewHolder));
        viewHolder.itemView.setOnLongClickListener(new MyOnLongClickListener(viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Passes types through so the inner adapter's onCreateViewHolder receives exactly the
        // types it produced.
        return mInnerAdapter.getItemViewType(position);
    }

    private class MyOnClickListener implements View.OnClickListener {

        private RecyclerView.ViewHolder vh;

        public MyOnClickListener(RecyclerView.ViewHolder vh) {
            this.vh = vh;
        }

        @Override
        public void onClick(View v) {
            // Read at click time rather than captured at bind: a holder first bound to row 0 and
            // later rebound to row 7 reports 7.
            int position = vh.getLayoutPosition();
            // The field is read per click, so a listener set after holders exist still receives
            // events.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    private class MyOnLongClickListener implements View.OnLongClickListener {

        private RecyclerView.ViewHolder vh;

        public MyOnLongClickListener(RecyclerView.ViewHolder vh) {
            this.vh = vh;
        }

        @Override
        public boolean onLongClick(View v) {
            int position = vh.getLayoutPosition();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(v, position);
                // Returning true marks the long press as consumed; false lets the view continue
                // its default touch handling.
                return true;
            } else {
                return false;
            }
        }
    }
}
