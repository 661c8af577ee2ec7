/*
 * Implements the hybrid web base binding with one view, the FrameLayout root, and no bound
 * expressions, so executeBindings only clears mDirtyFlags. setViewModel stores the presenter
 * without setting a dirty bit or requesting a rebind, so changing it never touches the views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubOsActivityHybirdBaseBindingImpl extends ClubOsActivityHybirdBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ClubOsActivityHybirdBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, index 0, which is the root cast to FrameLayout below; no views are
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubOsActivityHybirdBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.clubWebContainer.setTag(null);
        setRootTag(root);
        // This first invalidateAll sets bit 0x2, so hasPendingBindings reports true until the
        // scheduled executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for the view model id even though storing it triggers no rebind; any other
        // id is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivityPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in this layout reads the presenter, so clearing the bits is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
