/*
 * Holder for an empty-state row; it keeps only the item view passed to the base class.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BenefitsEmptyViewHolder extends RecyclerView.ViewHolder {
    public BenefitsEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
