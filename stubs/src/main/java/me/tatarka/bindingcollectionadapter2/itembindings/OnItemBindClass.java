// Stand-in for bindingcollectionadapter2's OnItemBindClass (not served): picks an item's variable
// and layout by the item's class (the first mapped class it is an instance of).
package me.tatarka.bindingcollectionadapter2.itembindings;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class OnItemBindClass<T> implements OnItemBind<T> {
    private final List<Class<? extends T>> itemBindingClassList = new ArrayList<>(2);
    private final List<OnItemBind<? extends T>> itemBindingList = new ArrayList<>(2);

    public OnItemBindClass<T> map(Class<? extends T> itemClass, final int variableId, final int layoutRes) {
        return put(itemClass, new OnItemBind<T>() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, T item) {
                itemBinding.set(variableId, layoutRes);
            }
        });
    }

    public <E extends T> OnItemBindClass<T> map(Class<E> itemClass, OnItemBind<E> onItemBind) {
        return put(itemClass, onItemBind);
    }

    private OnItemBindClass<T> put(Class<? extends T> itemClass, OnItemBind<? extends T> onItemBind) {
        int index = itemBindingClassList.indexOf(itemClass);
        if (index >= 0) {
            itemBindingList.set(index, onItemBind);
        } else {
            itemBindingClassList.add(itemClass);
            itemBindingList.add(onItemBind);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, T item) {
        for (int i = 0; i < itemBindingClassList.size(); i++) {
            if (itemBindingClassList.get(i).isInstance(item)) {
                ((OnItemBind<T>) itemBindingList.get(i)).onItemBind(itemBinding, position, item);
                return;
            }
        }
        throw new IllegalArgumentException("Missing class for item " + item);
    }
}
