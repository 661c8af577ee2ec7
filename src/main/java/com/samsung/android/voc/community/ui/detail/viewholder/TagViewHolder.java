/*
 * Holds a tag row whose item view is used as a ViewGroup container.
 */
package com.samsung.android.voc.community.ui.detail.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class TagViewHolder extends RecyclerView.ViewHolder {
    public TagViewHolder(View view) {
        super(view);
    }

    /**
     * Casts itemView, so the view passed to the constructor must be a ViewGroup or a
     * ClassCastException follows.
     */
    public ViewGroup getLayout() {
        return (ViewGroup) itemView;
    }
}
