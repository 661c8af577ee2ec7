/*
 * Binds a layout whose ConstraintLayout root includes one AutoCheckupProgressBinding,
 * progressLayout, next to a Guideline, a description TextView and a RecyclerView that this class
 * only exposes. It takes no variables and binds no values itself. Its work is to pass
 * invalidation, pending-binding checks and execution on to progressLayout. A change reported by
 * progressLayout sets bit 0x1, which keeps hasPendingBindings true until the next executeBindings
 * clears it.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.samsung.android.community.R;

public class FragmentAutoCheckupProgressBindingLandImpl extends FragmentAutoCheckupProgressBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view slots; the progress layout is included into slot 0, the root, and fills slot
        // 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"auto_checkup_progress"},
            new int[] {1},
            new int[] {2130968617});
        // The other three views are located by id into slots 2 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131887530, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(2131887529, 4);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentAutoCheckupProgressBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAutoCheckupProgressBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, id 0, the included progressLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.support.constraint.Guideline) bindings[2]
            , (com.samsung.android.voc.databinding.AutoCheckupProgressBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; the constructor's call replaces the all-ones
                // starting value with it.
                mDirtyFlags = 0x2L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared here, so every id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLayout((com.samsung.android.voc.databinding.AutoCheckupProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(com.samsung.android.voc.databinding.AutoCheckupProgressBinding ProgressLayout, int fieldId) {
        // Only field id 0 from progressLayout counts as a change here; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared but not tested, since no view here depends on them; the
            // included binding applies its own changes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
