/*
 * Shows a list of PermissionGroup values in a RecyclerView, diffing submitted lists by enum
 * equality and binding each row through PermissionViewHolderBase.
 */
package com.samsung.android.voc.initialize.datainitialize;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

class PermissionGroupsAdapter extends ListAdapter<PermissionGroup, PermissionViewHolderBase> {

    PermissionGroupsAdapter() {
        // Enum constants are single instances with final fields, so equals works as both the
        // identity check and the content check.
        super(new DiffUtil.ItemCallback<PermissionGroup>() {
            @Override
            public boolean areItemsTheSame(PermissionGroup oldItem, PermissionGroup newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(PermissionGroup oldItem, PermissionGroup newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public PermissionViewHolderBase onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PermissionViewHolderBase.create(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 0, which onCreateViewHolder passes on to
        // PermissionViewHolderBase.create.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final PermissionViewHolderBase holder, int position) {
        holder.onBind(getItem(position));
    }

}
