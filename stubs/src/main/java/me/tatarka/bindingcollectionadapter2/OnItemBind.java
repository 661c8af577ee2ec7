// Stand-in for bindingcollectionadapter2's OnItemBind (me.tatarka.bindingcollectionadapter2, not
// served): picks the variable and layout of an item by setting them on the ItemBinding.
package me.tatarka.bindingcollectionadapter2;

public interface OnItemBind<T> {
    void onItemBind(ItemBinding itemBinding, int position, T item);
}
