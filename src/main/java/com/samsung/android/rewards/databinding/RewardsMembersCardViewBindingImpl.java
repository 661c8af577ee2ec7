/*
 * Binds the members card's click listener to its root ConstraintLayout using a dirty-flag scheme.
 * setClickAction stores the listener, sets bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings later takes and clears the flags under the object lock, and applies the
 * stored listener to the card if either bit was set. The setters and the rebind pass share the
 * flag word, so every access to it happens inside synchronized(this).
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsMembersCardViewBindingImpl extends RewardsMembersCardViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the four child view ids to slots 1 to 4 of the bindings array. Slot 0 is the root,
        // which is found through its layout tag instead, giving five slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srs_members_card_view_image, 1);
        sViewsWithIds.put(R.id.srs_members_card_view_point, 2);
        sViewsWithIds.put(R.id.srs_members_card_view_point_text, 3);
        sViewsWithIds.put(R.id.srs_members_card_view_get_started_text, 4);
    }

    public RewardsMembersCardViewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array, and the private
        // constructor casts its slots into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RewardsMembersCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that was used to find the root during mapping, now that the root is
        // stored in a field.
        this.srsMembersCard.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply the current listener, even when it is still null.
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

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickAction == variableId) {
            setClickAction((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickAction(@Nullable android.view.View.OnClickListener clickAction) {
        this.mClickAction = clickAction;
        synchronized(this) {
            // The OR keeps any pending invalidate bit, so setting a listener right after
            // construction still ends in a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickAction);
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
            // Reading and zeroing the flags in one locked step means a setter call during this
            // pass sets a fresh bit and schedules another rebind, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickAction = mClickAction;

        // Mask 0x3 covers both the setter bit and the invalidate bit, so either one reapplies the
        // listener. A null listener is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.srsMembersCard.setOnClickListener(clickAction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickAction
        flag 1 (0x2L): null
    flag mapping end*/
}
