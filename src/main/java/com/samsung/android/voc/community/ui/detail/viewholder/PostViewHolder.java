/*
 * Holds the data binding for a post row in a RecyclerView, using the binding's root view as the
 * item view.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.databinding.DetailPostLayoutBinding;

public class PostViewHolder extends RecyclerView.ViewHolder {
    public DetailPostLayoutBinding binding;

    public PostViewHolder(DetailPostLayoutBinding dataBinding) {
        super(dataBinding.getRoot());
        binding = dataBinding;
    }
}
