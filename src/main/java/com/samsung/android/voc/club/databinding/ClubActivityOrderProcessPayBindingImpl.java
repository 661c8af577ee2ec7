/*
 * Maps the layout's root and close button into a two-slot array and passes the button to the base
 * class. One long holds the dirty state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the binding's lock. Setting the presenter only stores it.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

/**
 * Binds club_activity_order_process_pay. No expression reads the view model, so a binding pass writes nothing.
 */
public class ClubActivityOrderProcessPayBindingImpl extends ClubActivityOrderProcessPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the close button takes index 1, which matches the ImageButton
        // cast in the private constructor.
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.ib_close, 1);
    }

    public ClubActivityOrderProcessPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root plus the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClubActivityOrderProcessPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after its layout tag was cleared, so a later lookup on
        // the root finds this object.
        setRootTag(root);
        // Marks the first binding pass pending as soon as the binding is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings sets it
                // back to 0.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.fanszone.OrderProcessPayActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.fanszone.OrderProcessPayActivityPresenter ViewModel) {
        // No dirty bit is set and no rebind is requested, because no expression reads the
        // presenter.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll replaces this all-ones start value in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
