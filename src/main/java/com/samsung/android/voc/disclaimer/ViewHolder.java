/*
 * Builds and binds the list rows that show a permission's icon, title and description. create
 * always returns a PermissionViewHolder, and its onBind fills the views only when the item is a
 * Permission.
 */
package com.samsung.android.voc.disclaimer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.databinding.ListitemKorPermissionBinding;

abstract class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * viewType is not read, so every row type gets the same permission layout. The row is inflated
     * with attach set to false because RecyclerView attaches it itself.
     */
    static ViewHolder create(@NonNull ViewGroup parent, int viewType) {
        ListitemKorPermissionBinding binding = ListitemKorPermissionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new PermissionViewHolder(binding);
    }

    abstract void onBind(PermissionItem item);

    static class PermissionViewHolder extends ViewHolder {
        private ListitemKorPermissionBinding binding;

        PermissionViewHolder(@NonNull ListitemKorPermissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Font scaling is applied once, when the holder is created, so each later bind of this
            // recycled holder keeps it.
            TextUtility.setFontScaleLarge(binding.title);
            TextUtility.setFontScaleLarge(binding.description);
        }

        @Override
        void onBind(PermissionItem item) {
            // Any other kind of PermissionItem is ignored, and the views keep whatever they last
            // showed.
            if (item instanceof Permission) {
                Permission permission = (Permission) item;
                binding.icon.setImageResource(permission.icon);
                binding.title.setText(permission.title);
                binding.description.setText(permission.description);
            }
        }
    }
}
