package com.samsung.android.rewards.ui.redeem.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the card so fill() can shrink its layout params to the column width. The card must
 * already have layout params.
 */
public abstract class RewardsRedeemGridViewHolder extends RecyclerView.ViewHolder {
    public RewardsRedeemGridViewHolder(View itemView) {
        super(itemView);
    }

    /** Returns the main card view of the item. */
    public abstract View getMainCardView();

}
