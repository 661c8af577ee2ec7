/*
 * Concrete binding for the third-app pick screen: it locates the root FrameLayout and the five
 * id-tagged views, then hands them to the parent constructor. The layout binds no variables or
 * expressions, so the dirty flag only records that a pass was requested, and executeBindings just
 * clears it.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.report.R;

public class ReportFragmentThirdAppPickBindingImpl extends ReportFragmentThirdAppPickBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; each entry maps a view id to its slot in the bindings array, with
        // slot 0 reserved for the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlAppName, 1);
        sViewsWithIds.put(R.id.etSearchThirdApp, 2);
        sViewsWithIds.put(R.id.rvThirdApp, 3);
        sViewsWithIds.put(R.id.tvEmptyTip, 4);
        sViewsWithIds.put(R.id.goToTop, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ReportFragmentThirdAppPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReportFragmentThirdAppPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, and the array indices match the slots assigned in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.EditTextWithDeleteView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once it is located; setRootTag then marks the root so this binding
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one initial pass and replaces the all-ones starting flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Stores nothing and reports true whatever the variable id.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
