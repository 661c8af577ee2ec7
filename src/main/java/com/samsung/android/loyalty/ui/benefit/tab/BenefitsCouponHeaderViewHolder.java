/*
 * Gives the coupon header its own holder type; it looks up no child views and stores nothing
 * beyond the base holder.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BenefitsCouponHeaderViewHolder extends RecyclerView.ViewHolder {
    public BenefitsCouponHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
