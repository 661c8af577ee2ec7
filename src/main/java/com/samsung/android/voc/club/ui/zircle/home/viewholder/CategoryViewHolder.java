/*
 * Bare RecyclerView holder wrapping an item view; its protected constructor limits creation to
 * this package and subclasses.
 */
package com.samsung.android.voc.club.ui.zircle.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    protected CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
