/*
 * Holds the binding of the empty-list row so MyPageListAdapter can set its no-contents text when
 * it binds the row.
 */
package com.samsung.android.voc.community.mypage.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.databinding.EmptyViewHolderBinding;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolderBinding binding;
    public EmptyViewHolder(@NonNull EmptyViewHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
