/*
 * Defines a list entry that renders itself through display, given a Parameters object bundling the
 * adapter, view holder, position, context and RecyclerView it is bound to. The shorter Parameters
 * constructors chain to the full one, filling the position with RecyclerView.NO_POSITION and
 * leaving the adapter or RecyclerView null, so display code must handle those absent values.
 */
package com.samsung.android.loyalty.ui.benefit.common;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract interface class including methods and components of Benefits list
 */
public interface BenefitsItem {

    /**
     * Benefits item display method
     */
    void display(Parameters parameters);

    class Parameters {
        private RecyclerView.ViewHolder mViewHolder;
        private RecyclerView.Adapter<RecyclerView.ViewHolder> mViewAdapter;
        /**
         * RecyclerView.NO_POSITION unless the five-argument constructor supplies a position.
         */
        private int mPosition;
        private Context mContext;
        /**
         * Null from every constructor except the five-argument one.
         */
        private RecyclerView mRecyclerView;

        public Parameters(final RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter,
                          final RecyclerView.ViewHolder viewHolder,
                          final int position,
                          final Context context,
                          final RecyclerView recyclerView) {
            mViewAdapter = viewAdapter;
            mViewHolder = viewHolder;
            mPosition = position;
            mContext = context;
            mRecyclerView = recyclerView;
        }

        public Parameters(final RecyclerView.Adapter<RecyclerView.ViewHolder> viewAdapter,
                          final RecyclerView.ViewHolder viewHolder,
                          final Context context) {
            this(viewAdapter, viewHolder, RecyclerView.NO_POSITION, context, null);
        }

        public Parameters(final RecyclerView.ViewHolder viewHolder, final Context context) {
            this(null, viewHolder, RecyclerView.NO_POSITION, context, null);
        }

        /**
         * The context is the holder's view's.
         */
        public Parameters(final RecyclerView.ViewHolder viewHolder) {
            // Takes the context from the holder's item view, so viewHolder must not be null or
            // this throws a NullPointerException.
            this(viewHolder, viewHolder.itemView.getContext());
        }

        public RecyclerView.ViewHolder getViewHolder() {
            return mViewHolder;
        }

        public Context getContext() {
            return mContext;
        }

        public RecyclerView getRecyclerView() {
            return mRecyclerView;
        }
    }
}
