// Stand-in for bindingcollectionadapter2's RecyclerView binding adapter (not served): the
// app:itemBinding/app:items binding of a RecyclerView; keeps the adapter the view holds (or the
// given one) and hands it the item binding, items, ids and view holder factory. The items are set
// as given (no differ runs here; the app's bindings pass no differ configuration).
package me.tatarka.bindingcollectionadapter2;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BindingRecyclerViewAdapters {

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<? super T> itemBinding, List<T> items,
                                      BindingRecyclerViewAdapter<T> presetAdapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory,
                                      AsyncDifferConfig<T> diffConfig) {
        if (itemBinding == null) {
            recyclerView.setAdapter(null);
            return;
        }
        BindingRecyclerViewAdapter<T> oldAdapter = recyclerView.getAdapter() instanceof BindingRecyclerViewAdapter
                ? (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter() : null;
        BindingRecyclerViewAdapter<T> adapter = presetAdapter != null ? presetAdapter
                : oldAdapter != null ? oldAdapter : new BindingRecyclerViewAdapter<T>();
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        if (oldAdapter != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
