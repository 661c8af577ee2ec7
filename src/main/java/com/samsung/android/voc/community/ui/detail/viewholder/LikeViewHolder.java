/*
 * Holds a binding for a post's like section and tells RoundedDecoration to round this row's bottom
 * corners only, so it closes a rounded card.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.databinding.DetailLikeLayoutBinding;

public class LikeViewHolder extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerStyleItem {

    public DetailLikeLayoutBinding binding;

    public LikeViewHolder(View itemView, DetailLikeLayoutBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    @Override
    public boolean hasRoundedCorner() {
        return true;
    }

    @Override
    public RoundedDecoration.Style getRoundedCornerStyle() {
        // BOTTOM rounds only the lower corners, for a row that ends a card whose top is drawn by
        // an earlier row.
        return RoundedDecoration.Style.BOTTOM;
    }
}
