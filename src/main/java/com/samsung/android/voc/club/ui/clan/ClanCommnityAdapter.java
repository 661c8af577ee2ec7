/*
 * RecyclerView adapter that reports zero items and returns no view holders. Its context field is
 * read by ClanCommnityAdapter$1 when it starts the clan city screen.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 圈子分类列表 Adapter
 */

public class ClanCommnityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*实例化上下文*/
    Context context;

    public ClanCommnityAdapter() {
    }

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
