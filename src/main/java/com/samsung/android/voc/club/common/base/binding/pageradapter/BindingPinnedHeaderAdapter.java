package com.samsung.android.voc.club.common.base.binding.pageradapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * A binding list adapter whose items of the header layout are section headers, which the list
 * keeps pinned at its top (BindingPinnedHeaderItemDecoration).
 */
public class BindingPinnedHeaderAdapter<T> extends BindingRecyclerViewAdapter<T> {

    private int itemHeaderLayout;

    public void setItemHeaderLayout(int itemHeaderLayout) {
        this.itemHeaderLayout = itemHeaderLayout;
    }

    /** Whether the item at the position is a section header (bound with the header layout). */
    public boolean isPinnedPosition(int position) {
        return position >= 0 && position < getItemCount() && getItemViewType(position) == itemHeaderLayout;
    }
}
