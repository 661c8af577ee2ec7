/*
 * Shows a header view model's entity title in a single TextView. setViewModel raises bit 0 and
 * schedules a pass. executeBindings snapshots and clears the mask under the lock, reads the
 * model's entity and title, and hands the title to the text adapter. The constructor's
 * invalidateAll sets bit 1, so the first pass runs even when no model has been set.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubClanListHeaderBindingImpl extends ClubClanListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView0;

    public ClubClanListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root TextView, and no id table, so only the root is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubClanListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The tag is cleared once the view is mapped, then setRootTag links this binding to the
        // root.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which the pass's mask 0x3 treats like a
                // model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id. A value of the wrong class throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, an idle mask 0 becomes 0x1, and 0x1 & 0x3 is non-zero, so the scheduled
            // pass rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the viewModel property hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a concurrent setViewModel sets a new bit for a later
            // pass instead of being swallowed.
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListHeaderViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityTitle = null;
        com.samsung.android.voc.club.common.base.binding.bean.HeaderBean viewModelEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the model or its entity is null, the title stays null and the adapter still
                // receives it.
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }


                if (viewModelEntity != null) {
                    // read viewModel.entity.title
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass with bit 0 or bit 1 set, and passes the title straight to
            // TextViewBindingAdapter.setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelEntityTitle);
        }
    }
    /**
     * Overwritten by the constructor's invalidateAll, so the first pass sees only bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
