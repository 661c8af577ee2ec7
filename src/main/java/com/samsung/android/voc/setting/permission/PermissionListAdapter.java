/*
 * RecyclerView ListAdapter for permission rows. getItemViewType returns each item's getType value,
 * ViewHolder.create builds the matching holder from that value, and onBindViewHolder hands the
 * item to that holder's onBind.
 */
package com.samsung.android.voc.setting.permission;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

class PermissionListAdapter extends ListAdapter<PermissionItem, ViewHolder> {
    PermissionListAdapter() {
        // Both checks use equals; for Permission enum constants that is identity, so a row counts
        // as the same and unchanged only when it is the same constant.
        super(new DiffUtil.ItemCallback<PermissionItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull PermissionItem oldItem, @NonNull PermissionItem newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull PermissionItem oldItem, @NonNull PermissionItem newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return ViewHolder.create(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.onBind(getItem(position));
    }
}
