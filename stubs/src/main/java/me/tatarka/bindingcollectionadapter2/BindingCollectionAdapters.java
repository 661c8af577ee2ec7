// Stand-in for bindingcollectionadapter2's binding adapters of ItemBinding and AdapterView (not
// served): toItemBinding wraps an OnItemBind, and setAdapter binds a ListView/Spinner's items.
package me.tatarka.bindingcollectionadapter2;

import android.widget.AdapterView;

import java.util.List;

public class BindingCollectionAdapters {

    public static <T> ItemBinding<T> toItemBinding(OnItemBind<T> onItemBind) {
        return ItemBinding.of(onItemBind);
    }

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(AdapterView adapterView, ItemBinding<? super T> itemBinding, Integer itemTypeCount,
                                      List<T> items, BindingListViewAdapter<T> adapter, int dropDownItemLayout,
                                      BindingListViewAdapter.ItemIds<? super T> itemIds,
                                      BindingListViewAdapter.ItemIsEnabled<? super T> itemIsEnabled) {
        // Unlike the library, which throws IllegalArgumentException here, this stub clears the
        // adapter when itemBinding is null.
        if (itemBinding == null) {
            adapterView.setAdapter(null);
            return;
        }
        // The library unwraps a WrapperListAdapter first; this stub does not.
        BindingListViewAdapter<T> oldAdapter = adapterView.getAdapter() instanceof BindingListViewAdapter
                ? (BindingListViewAdapter<T>) adapterView.getAdapter() : null;
        if (adapter == null) {
            adapter = oldAdapter != null ? oldAdapter
                    : new BindingListViewAdapter<T>(itemTypeCount == null ? 1 : itemTypeCount);
        }
        adapter.setItemBinding(itemBinding);
        adapter.setDropDownItemLayout(dropDownItemLayout);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setItemIsEnabled(itemIsEnabled);
        if (oldAdapter != adapter) {
            adapterView.setAdapter(adapter);
        }
    }
}
