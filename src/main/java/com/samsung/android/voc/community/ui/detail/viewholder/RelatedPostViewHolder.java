/*
 * Holds the data binding for a related-post row. The item view is passed in separately rather than
 * taken from the binding.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.databinding.CommunityRelatedPostLayoutBinding;

public class RelatedPostViewHolder extends RecyclerView.ViewHolder {
    public CommunityRelatedPostLayoutBinding binding;

    public RelatedPostViewHolder(View view, CommunityRelatedPostLayoutBinding dataBinding) {
        super(view);
        binding = dataBinding;
    }
}
