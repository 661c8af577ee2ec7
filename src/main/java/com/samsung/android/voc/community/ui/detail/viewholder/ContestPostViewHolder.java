/*
 * Holds the data binding for a contest post row in a RecyclerView. The binding's root view serves
 * as the item view.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.databinding.DetailContestPostLayoutBinding;

public class ContestPostViewHolder extends RecyclerView.ViewHolder {
    public DetailContestPostLayoutBinding binding;

    public ContestPostViewHolder(DetailContestPostLayoutBinding dataBinding) {
        super(dataBinding.getRoot());
        binding = dataBinding;
    }
}
