/*
 * Implements the card header binding by recording which variables changed as bits in a mask and
 * applying them to the views in one batched pass. Setters and invalidateAll set bits under the
 * instance lock and request a rebind. executeBindings later takes and clears the mask, then
 * updates the click listener, the title text and finally any binding the custom-view stub has
 * produced.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsHomeCardHeaderViewBindingImpl extends RewardsHomeCardHeaderViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are located by id and given slots 3 to 5 of the
        // bindings array; lower slots come from binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srs_home_header_main_layout, 3);
        sViewsWithIds.put(R.id.srs_home_header_custom_view_layout, 4);
        sViewsWithIds.put(R.id.srs_home_header_title_layout, 5);
    }

    public RewardsHomeCardHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RewardsHomeCardHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root header view, 1 the title and 2 the view-more control; the stub in
        // slot 4 is wrapped in a proxy instead of being stored directly.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[4])
            , (com.samsung.android.rewards.ui.redeem.RewardsRedeemCardHeaderView) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Links the proxy to this binding, so a binding created when the stub inflates uses this
        // binding's component.
        this.srsHomeHeaderCustomViewLayout.setContainingBinding(this);
        this.srsHomeHeaderLayout.setTag(null);
        this.srsHomeHeaderViewMore.setTag(null);
        this.srsHomeHeaderViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means every variable; it overwrites the field's all-ones starting value,
                // and the masks 0x6 and 0x5 below both include it.
                mDirtyFlags = 0x4L;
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.onViewAllClick == variableId) {
            setOnViewAllClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the mask under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setOnViewAllClick(@Nullable android.view.View.OnClickListener OnViewAllClick) {
        this.mOnViewAllClick = OnViewAllClick;
        synchronized(this) {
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
        synchronized(this) {
            // Copying and zeroing the mask together means a setter running during this pass leaves
            // its bit set for a later rebind instead of having it cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onViewAllClick = mOnViewAllClick;

        // Runs when onViewAllClick (0x2) or a full invalidation (0x4) is pending; a null listener
        // is passed through as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.srsHomeHeaderViewMore.setOnClickListener(onViewAllClick);
        }
        // 0x5 is a title change or a full invalidation, so a title-only change leaves the listener
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsHomeHeaderViewTitle, title);
        }
        // Before the stub inflates there is no binding to refresh; afterwards its pending bindings
        // run within this pass.
        if (srsHomeHeaderCustomViewLayout.getBinding() != null) {
            executeBindingsOn(srsHomeHeaderCustomViewLayout.getBinding());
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
