/*
 * Lets a RecyclerView adapter supply sticky section headers: an id for each item position decides
 * which items share one header, and the adapter creates and binds the header holders.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * 获取头的id  用来判断是否是同一个头
     */
    long getHeaderId(int itemId);

    /**
     * 创建ViewHolder，和RecyclerView.Adapter里面方法一样
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Bind ViewHolder和前面一样
     */
    void onBindHeaderViewHolder(T viewHolder, int headerId);

}
