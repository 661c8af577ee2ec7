/*
 * Wraps the item view of a load-more row in a RecyclerView without adding any behavior.
 */
package com.samsung.android.community.ui.board.renew;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
