// Stand-in for bindingcollectionadapter2's BindingListViewAdapter (not served): a ListView/Spinner
// adapter whose rows are data bindings chosen by the ItemBinding; an ObservableList of items
// refreshes the list as it changes.
package me.tatarka.bindingcollectionadapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class BindingListViewAdapter<T> extends BaseAdapter {
    private final int itemTypeCount;
    private ItemBinding<? super T> itemBinding;
    private int dropDownItemLayout;
    private List<T> items;
    private final List<Integer> layouts = new ArrayList<>();
    private ItemIds<? super T> itemIds;
    private ItemIsEnabled<? super T> itemIsEnabled;
    private LayoutInflater inflater;
    /**
     * Unlike the library's weakly held callback, which throws if a change arrives off the main
     * thread, this callback holds the adapter strongly from the list and checks no thread.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> callback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            };

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public interface ItemIsEnabled<T> {
        boolean isEnabled(int position, T item);
    }

    public BindingListViewAdapter(int itemTypeCount) {
        this.itemTypeCount = itemTypeCount;
    }

    public void setItemBinding(ItemBinding<? super T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setDropDownItemLayout(int layoutRes) {
        dropDownItemLayout = layoutRes;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemIds(ItemIds<? super T> itemIds) {
        this.itemIds = itemIds;
    }

    public void setItemIsEnabled(ItemIsEnabled<? super T> itemIsEnabled) {
        this.itemIsEnabled = itemIsEnabled;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The stub doesn't override hasStableIds, so it stays false even when itemIds is set, while
     * the library returns itemIds != null.
     */
    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public boolean isEnabled(int position) {
        return itemIsEnabled == null || itemIsEnabled.isEnabled(position, items.get(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, itemBinding.layoutRes());
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (dropDownItemLayout == 0) {
            return super.getDropDownView(position, convertView, parent);
        }
        return bindView(position, convertView, parent, dropDownItemLayout);
    }

    @SuppressWarnings("unchecked")
    private View bindView(int position, View convertView, ViewGroup parent, int layoutRes) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ((ItemBinding<T>) itemBinding).onItemBind(position, items.get(position));
        ViewDataBinding binding = convertView == null
                ? DataBindingUtil.inflate(inflater, layoutRes, parent, false)
                : DataBindingUtil.getBinding(convertView);
        if (((ItemBinding<T>) itemBinding).bind(binding, items.get(position))) {
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        ((ItemBinding<T>) itemBinding).onItemBind(position, items.get(position));
        int layoutRes = itemBinding.layoutRes();
        int index = layouts.indexOf(layoutRes);
        if (index < 0) {
            layouts.add(layoutRes);
            index = layouts.size() - 1;
        }
        return index;
    }

    @Override
    public int getViewTypeCount() {
        return itemTypeCount;
    }
}
