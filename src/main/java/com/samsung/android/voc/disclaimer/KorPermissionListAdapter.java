/*
 * Shows PermissionItem entries in a RecyclerView. Each item's getType chooses the view type, and
 * holder creation and binding are handed to ViewHolder.
 */
package com.samsung.android.voc.disclaimer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

class KorPermissionListAdapter extends ListAdapter<PermissionItem, ViewHolder> {

    KorPermissionListAdapter() {
        // Both checks use equals, so an item counts as changed only when it is replaced by an
        // unequal one. For Permission enum constants, equals is identity.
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(getItem(position));
    }
}
