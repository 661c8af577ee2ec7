// Stand-in for bindingcollectionadapter2's ItemBinding (not served): the binding variable and
// layout of a list item, fixed or chosen per item by an OnItemBind; bind sets the item (and the
// extras) on a data binding.
package me.tatarka.bindingcollectionadapter2;

import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

public final class ItemBinding<T> {
    public static final int VAR_NONE = 0;

    private final OnItemBind<T> onItemBind;
    private int variableId;
    private int layoutRes;
    private SparseArray<Object> extraBindings;

    private ItemBinding(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(int variableId, int layoutRes) {
        return new ItemBinding<T>(null).set(variableId, layoutRes);
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        if (onItemBind == null) {
            throw new NullPointerException("onItemBind == null");
        }
        return new ItemBinding<>(onItemBind);
    }

    public final ItemBinding<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    public final ItemBinding<T> bindExtra(int variableId, Object value) {
        if (extraBindings == null) {
            extraBindings = new SparseArray<>(1);
        }
        extraBindings.put(variableId, value);
        return this;
    }

    public final int variableId() {
        return variableId;
    }

    public final int layoutRes() {
        return layoutRes;
    }

    /** Lets the OnItemBind pick the variable and layout of the item at this position. */
    public void onItemBind(int position, T item) {
        if (onItemBind != null) {
            variableId = -1;
            layoutRes = 0;
            onItemBind.onItemBind(this, position, item);
            if (variableId == -1) {
                throw new IllegalStateException("variableId not set in onItemBind()");
            }
            if (layoutRes == 0) {
                throw new IllegalStateException("layoutRes not set in onItemBind()");
            }
        }
    }

    /** Sets the item and the extras on the binding; false when the binding has no such variable. */
    public boolean bind(ViewDataBinding binding, T item) {
        if (variableId == VAR_NONE) {
            return false;
        }
        boolean result = binding.setVariable(variableId, item);
        if (!result) {
            throw new IllegalStateException("Could not bind variable " + variableId + " of layout "
                    + binding.getRoot().getResources().getResourceName(layoutRes));
        }
        if (extraBindings != null) {
            for (int i = 0, size = extraBindings.size(); i < size; i++) {
                int id = extraBindings.keyAt(i);
                if (id != VAR_NONE) {
                    binding.setVariable(id, extraBindings.valueAt(i));
                }
            }
        }
        return true;
    }
}
