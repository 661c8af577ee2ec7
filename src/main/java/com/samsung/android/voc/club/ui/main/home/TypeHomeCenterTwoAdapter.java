/*
 * A RecyclerView adapter whose context and homeFrament fields are read by its two click listener
 * classes. It creates no holders and reports zero items, so no row is ever bound.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class TypeHomeCenterTwoAdapter extends RecyclerView.Adapter {
    /**
     * Used by both listeners to look up RouterManager and, for author taps, as the context passed
     * along with the id.
     */
    Context context;
    HomeFrament homeFrament;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
