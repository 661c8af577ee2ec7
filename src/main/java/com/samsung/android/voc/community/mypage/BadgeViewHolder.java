/*
 * Holds one inflated badge row binding, and bind hands a BadgeDetail to it so the layout's
 * expressions render it; BadgeListAdapter calls bind for each position.
 */
package com.samsung.android.voc.community.mypage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.data.lithium.badge.BadgeDetail;
import com.samsung.android.voc.databinding.LayoutBadgeItemBinding;

public class BadgeViewHolder extends RecyclerView.ViewHolder {
    private LayoutBadgeItemBinding mBinding;

    public BadgeViewHolder(@NonNull LayoutBadgeItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    void bind(BadgeDetail item) {
        mBinding.setItem(item);
    }

}
