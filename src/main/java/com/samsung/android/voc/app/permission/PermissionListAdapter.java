/*
 * RecyclerView adapter for PermissionItem lists: getItemViewType takes each item's getType,
 * onCreateViewHolder turns it into a header or permission holder, and onBindViewHolder fills the
 * holder from the item.
 */
package com.samsung.android.voc.app.permission;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

class PermissionListAdapter extends ListAdapter<PermissionItem, ViewHolder> {

    PermissionListAdapter() {
        // Identity and contents both use equals, with Group comparing by title and Permission
        // constants by identity, so an item that changes is handled as removed and reinserted
        // rather than updated.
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return ViewHolder.create(viewGroup, type);
    }

    @Override
    public int getItemViewType(int position) {
        return this.getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        holder.onBind(this.getItem(pos));
    }
}
