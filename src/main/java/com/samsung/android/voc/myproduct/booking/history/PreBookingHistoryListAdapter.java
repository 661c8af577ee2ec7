/*
 * Feeds history rows to the RecyclerView and lets DiffUtil work out list updates. Two rows count
 * as the same item when their members ticket ids match. They count as unchanged only when
 * HistoryItemData.equals finds all fields equal, so a new status for the same ticket rebinds that
 * row in place.
 */
package com.samsung.android.voc.myproduct.booking.history;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter;
import com.samsung.android.voc.databinding.ListitemPreBookingBinding;

public class PreBookingHistoryListAdapter extends BaseRecyclerViewAdapter<HistoryItemData, HistoryItemViewHolder> {

    PreBookingHistoryListAdapter() {
        super(new DiffUtil.ItemCallback<HistoryItemData>() {
            @Override
            public boolean areItemsTheSame(HistoryItemData oldData, HistoryItemData newData) {
                // TextUtils.equals is null-tolerant and compares by content, not by reference.
                return TextUtils.equals(oldData.getMembersTicketId(), newData.getMembersTicketId());
            }

            @Override
            public boolean areContentsTheSame(HistoryItemData oldData, HistoryItemData newData) {
                // Only called after areItemsTheSame returned true for the pair.
                return oldData.equals(newData);
            }
        });
    }

    @NonNull
    @Override
    public HistoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ListitemPreBookingBinding binding = ListitemPreBookingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
