package com.samsung.android.rewards.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * a View holder for the different product item on Rewards Home screen
 */
public abstract class RewardsHomeGridViewHolder extends RecyclerView.ViewHolder {
    public RewardsHomeGridViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The card whose layout params fill() may shrink; those params must be non-null.
     */
    public abstract View getMainCardView();
}
