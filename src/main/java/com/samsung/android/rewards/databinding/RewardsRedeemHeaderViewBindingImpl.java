/*
 * Binds the redeem section header. setTitle and setOnViewAllClick each store their value, set
 * their own flag and request a rebind. executeBindings then applies only the values whose flag, or
 * the full-invalidation flag, is set. Nothing is observed, so the values change only through these
 * setters.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;

/**
 * An implementation of RewardsRedeemHeaderViewBinding that can update the UI in the
 * background when data is dirty.
 */
public class RewardsRedeemHeaderViewBindingImpl extends RewardsRedeemHeaderViewBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no views found by id alone: the root, the category and the view-all text
        // fill slots 0 to 2 from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RewardsRedeemHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redeemHeaderCategory.setTag(null);
        this.redeemHeaderViewMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full invalidation flag, part of both the 0x5 and the 0x6 masks, so
                // the title and the listener are applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No child bindings or observed fields exist, so only this binding's own flags count.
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
        // Accepts BR.title and BR.onViewAllClick; any other id returns false with no change.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.onViewAllClick == variableId) {
            setOnViewAllClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x1 marks the title alone, so only the category text is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnViewAllClick(@Nullable android.view.View.OnClickListener OnViewAllClick) {
        this.mOnViewAllClick = OnViewAllClick;
        synchronized(this) {
            // 0x2 marks the listener alone, so only the view-all click handler is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onViewAllClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so setter calls made during this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onViewAllClick = mOnViewAllClick;

        // 0x5 is the title or full invalidation. For example, after setTitle only, the flags are
        // 0x1: 0x1 & 0x5 sets the text, while 0x1 & 0x6 is 0 and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redeemHeaderCategory, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Whatever listener was last stored, including null, is passed to the view.
            this.redeemHeaderViewMore.setOnClickListener(onViewAllClick);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): onViewAllClick
        flag 2 (0x4L): null
    flag mapping end*/
}
