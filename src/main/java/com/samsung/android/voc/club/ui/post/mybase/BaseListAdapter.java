/*
 * Keeps the context, an inflater made from it once, and a replaceable list that backs
 * BaseAdapter's count, item and id answers. Only getView is left to subclasses.
 */
package com.samsung.android.voc.club.ui.post.mybase;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; subclasses build the rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<T> getDataList() {
        return list;
    }

    public void setDataList(List<T> list) {
        // Only the reference is replaced; the list on screen changes once the adapter is notified.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list, not the
        // item.
        return position;
    }
}
