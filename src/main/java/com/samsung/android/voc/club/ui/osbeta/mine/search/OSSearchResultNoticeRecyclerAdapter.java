/*
 * A RecyclerView adapter that reports zero items, so RecyclerView never asks it to create or bind
 * holders. onBindViewHolder only casts the holder to the nested SearchResultNoticeViewHolder and
 * binds no data.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OSSearchResultNoticeRecyclerAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder given here is a SearchResultNoticeViewHolder; any other
        // holder type fails with ClassCastException.
        SearchResultNoticeViewHolder noticeViewHolder = (SearchResultNoticeViewHolder) holder;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    public class SearchResultNoticeViewHolder extends RecyclerView.ViewHolder {
        protected SearchResultNoticeViewHolder() {
            super(null);
        }
    }
}
