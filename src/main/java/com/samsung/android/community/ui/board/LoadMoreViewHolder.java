/*
 * Wraps a list row view for a RecyclerView and binds no data to it.
 */
package com.samsung.android.community.ui.board;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
