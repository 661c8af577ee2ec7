/*
 * Generic RecyclerView adapter base that holds a list of items, an inflater and an item click
 * listener for subclasses. Subclasses create holders and implement onBindHolder with their own
 * holder type, and binding is routed to it. setDataList adopts the first list it is given and
 * notifies nothing. Each later call either replaces the list or appends to it, then refreshes the
 * whole view.
 */
package com.samsung.android.voc.club.ui.post.mybase;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.ui.post.vote.adapter.GenItemClickListener;

import java.util.List;

/**
 * 定义RecyclerView的基类
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList;
    protected GenItemClickListener<T> genItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> dataList, GenItemClickListener<T> genItemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.genItemClickListener = genItemClickListener;
        setDataList(dataList);
    }

    public abstract void onBindHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: every holder this adapter creates must be of type VH, or binding throws
        // ClassCastException.
        onBindHolder((VH) holder, position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }


    public T getItemData(int position) {
        // No bounds check is made, so a position outside the list throws from List.get.
        return dataList.get(position);
    }

    public void setDataList(List<T> dataList) {
        setDataList(dataList, false);
    }


    public void setDataList(List<T> dataList, boolean removeData) {
        // The first assignment keeps the caller's list object itself and skips notification. The
        // constructor's call takes this path.
        if (this.dataList == null) {
            this.dataList = dataList;
        } else {
            if (removeData) {
                this.dataList = dataList;
            } else {
                // Appending writes into the list object adopted first: [a, b] plus [c] becomes [a,
                // b, c], while removeData true makes it just [c].
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }
    }
}
