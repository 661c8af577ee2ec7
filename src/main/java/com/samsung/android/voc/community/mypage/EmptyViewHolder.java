/*
 * Wraps an inflated EmptyViewHolderBinding as a RecyclerView row and keeps the binding, so the
 * adapter can reach views such as noContents without lookups.
 */
package com.samsung.android.voc.community.mypage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.databinding.EmptyViewHolderBinding;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolderBinding binding;

    public EmptyViewHolder(@NonNull EmptyViewHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
