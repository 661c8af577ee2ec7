/*
 * Concrete binding for the sign-in layout, which declares no variables. Its constructor maps the
 * root and the two id-tagged views into a three-slot array and passes slots 1 and 2 to the parent.
 * It then marks one pending pass. Because nothing is bound, setVariable always returns false and
 * executeBindings only clears the dirty flag.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.myproduct.R;

/** The sign-in page's binding: no variables, its two views found by id. */
public class MyproductActivitySaLoginBindingImpl extends MyproductActivitySaLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 and 2. Slot 0 is the root, which is why mapBindings is asked for
        // 3 slots.
        sViewsWithIds.put(R.id.sa_description, 1);
        sViewsWithIds.put(R.id.sa_product_button, 2);
    }

    public MyproductActivitySaLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MyproductActivitySaLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass sets no views. It only clears the flag, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs right after the parent constructor returns and before invalidateAll
     * sets 0x1. The flag is therefore nonzero from construction until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
