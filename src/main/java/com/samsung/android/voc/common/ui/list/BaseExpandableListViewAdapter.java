/*
 * Base for ExpandableListView adapters whose subclasses accept a new item list through
 * updateItems. The static bindItems pushes a list into whatever adapter the view holds and does
 * nothing when no adapter is set.
 */
package com.samsung.android.voc.common.ui.list;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.List;

public abstract class BaseExpandableListViewAdapter<T> extends BaseExpandableListAdapter {

    public static <T> void bindItems(ExpandableListView expandableListView, List<T> items) {
        // If the view's adapter is of another class, this cast throws ClassCastException.
        BaseExpandableListViewAdapter<T> adapter = (BaseExpandableListViewAdapter<T>) expandableListView.getExpandableListAdapter();
        if (adapter != null) {
            adapter.updateItems(items);
        }
    }

    public abstract void updateItems(List<T> items);
}
