/*
 * Maps a notice row's root and two TextViews, title and content, and passes both TextViews to the
 * base type's constructor. Construction ends in invalidateAll, which sets bit 0x2 and requests a
 * pass. That pass, executeBindings, only clears the flags, because no view reads the model.
 * setViewModel accepts a NoticeResultItemViewModel and stores it without setting a flag, so
 * assigning a model never schedules a pass.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Binds a search list's notice row (club_item_result_notice). The list's adapter writes the texts, so a pass
 * only clears the dirty flags.
 */
public class ClubItemResultNoticeBindingImpl extends ClubItemResultNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the title TextView, found by id.
        sViewsWithIds.put(R.id.tv_club_result_title, 1);
        // Slot 2 holds the content TextView. Slot 0 is the root.
        sViewsWithIds.put(R.id.tv_club_result_content, 2);
    }

    public ClubItemResultNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 covers the root plus the two TextViews mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClubItemResultNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The content view (slot 2) is passed before the title view (slot 1). Changing this order
        // would hand each view to the other constructor parameter.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding pending so that the first pass is scheduled, even though that pass
        // writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding sets after construction.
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
        // True only when the id is BR.viewModel. Any other id yields false, so the caller knows
        // the variable was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value that is not a NoticeResultItemViewModel makes this cast throw instead of the
            // method returning false.
            setViewModel((com.samsung.android.voc.club.ui.search.NoticeResultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.search.NoticeResultItemViewModel ViewModel) {
        // The model is stored without touching mDirtyFlags or notifying listeners, so no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (count 0), so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
