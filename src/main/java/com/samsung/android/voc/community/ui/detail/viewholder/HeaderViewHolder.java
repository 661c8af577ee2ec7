/*
 * Holds the data binding for the detail header row and tells RoundedDecoration to round this item.
 * The item view is passed separately from the binding.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.databinding.DetailHeaderLayoutBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerStyleItem {
    public DetailHeaderLayoutBinding binding;

    public HeaderViewHolder(View view, DetailHeaderLayoutBinding dataBinding) {
        super(view);
        binding = dataBinding;
    }

    @Override
    public boolean hasRoundedCorner() {
        return true;
    }

    /**
     * Only the top corners are rounded, so the header forms the top edge of the rounded group
     * below it.
     */
    @Override
    public RoundedDecoration.Style getRoundedCornerStyle() {
        return RoundedDecoration.Style.TOP;
    }
}
