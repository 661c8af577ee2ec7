/*
 * Concrete binding for the suggested-keyword layout. mapBindings places the root
 * RoundedLinearLayout in slot 0 and the flexbox, found by id, in slot 1. The flexbox goes to the
 * base class and the root stays private. There are no variables or observables, so executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;

public class SearchSuggestedKeywordLayoutBindingImpl extends SearchSuggestedKeywordLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single id-matched view is the flexbox, in slot 1.
        sViewsWithIds.put(2131362819, 1);
    }
    private final RoundedLinearLayout mboundView0;

    public SearchSuggestedKeywordLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 2 holds the root and the flexbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchSuggestedKeywordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[1]
            );
        this.mboundView0 = (RoundedLinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag attaches this binding to the root so it
        // can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it stays set until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
