/*
 * Binds the fragment_my_product_list layout, which has no bound variables. The constructor maps
 * the view tree once, hands the delete button and the product list to the parent binding, and
 * marks the binding dirty. executeBindings then only clears that mark, because nothing in the
 * layout depends on data.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * The binding of layout fragment_my_product_list: no variables; each view is found by its id.
 */
public class FragmentMyProductListBindingImpl extends FragmentMyProductListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the array size passed below is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.delete_button, 1);
        sViewsWithIds.put(R.id.product_list, 2);
    }
    /**
     * Starts at -1, with all bits set, so a new binding counts as pending until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public FragmentMyProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMyProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 come from the table above, and each cast must match the view type the
        // layout declares.
        super(bindingComponent, root, 0, (Button) bindings[1], (RoundedRecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due, and only executeBindings sets the flags
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
