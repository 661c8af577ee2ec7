/*
 * Binds the iAFD bottom bar layout by taking the root view and three buttons from the inflated
 * tree and handing the buttons to the base binding. The layout has no variables and no observed
 * fields, so a rebind only clears the dirty flag. The flag is read and written only under a lock
 * on this binding.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

/**
 * The iAFD detail page's bottom bar binding (part_iafd_bottom_nav): its three buttons are found by
 * id; the layout has no bound expressions.
 */
public class PartIafdBottomNavBindingImpl extends PartIafdBottomNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The second number in each pair is the slot that mapBindings fills in the bindings array.
        // Slot 0 is the root, so the buttons take slots 1 to 3.
        sViewsWithIds.put(R.id.btn_iafd, 1);
        sViewsWithIds.put(R.id.btn_iafd_cancel, 2);
        sViewsWithIds.put(R.id.btn_iafd_self, 3);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows the flag to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PartIafdBottomNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root plus the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartIafdBottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[2],
                (Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 1 and requests a rebind. The later executeBindings clears the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is reported as not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing needs binding, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
