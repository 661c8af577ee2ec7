/*
 * Binds items to a PinnedHeaderRecyclerView through a BindingPinnedHeaderAdapter, setting the item
 * binding, items, header layout, item ids and view holder factory. It uses the caller's adapter,
 * otherwise the view's current one, otherwise a new one. It then swaps in a fresh pinned-header
 * item decoration and attaches the adapter only if it changed.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.pinnedheaderrecycleview;

import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingPinnedHeaderAdapter;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingPinnedHeaderItemDecoration;
import com.tuacy.pinnedheader.PinnedHeaderRecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ViewAdapter {

    public static <T> void setAdapter(PinnedHeaderRecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items,
                                      int itemHeaderLayout, BindingPinnedHeaderAdapter<T> adapter,
                                      BindingPinnedHeaderAdapter.ItemIds<? super T> itemIds,
                                      BindingPinnedHeaderAdapter.ViewHolderFactory viewHolderFactory) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }
        // A layout resource id of 0 is rejected, so a header layout is required.
        if (itemHeaderLayout == 0) {
            throw new IllegalArgumentException("itemHeaderLayout must not be null");
        }
        // The cast throws ClassCastException if the view holds another adapter type.
        BindingPinnedHeaderAdapter<T> oldAdapter = (BindingPinnedHeaderAdapter<T>) recyclerView.getAdapter();
        // Example: with no adapter passed and an existing one on the view, that one is reused, so
        // the setAdapter call below is skipped.
        if (adapter == null) {
            if (oldAdapter == null) {
                adapter = new BindingPinnedHeaderAdapter<>();
            } else {
                adapter = oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemHeaderLayout(itemHeaderLayout);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);

        // Replaces the view's BindingPinnedHeaderItemDecoration, so its cached header is not
        // reused for the new items and only one is drawn.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            // Walking from the last index down keeps the indices still to be visited valid after
            // each removal.
            if (recyclerView.getItemDecorationAt(i) instanceof BindingPinnedHeaderItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(new BindingPinnedHeaderItemDecoration());
        // Only a different instance is attached; a reused adapter receives its new data through
        // the setters above.
        if (oldAdapter != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
