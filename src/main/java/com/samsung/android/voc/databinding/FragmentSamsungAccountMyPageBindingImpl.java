/*
 * Binds an account page layout whose root ConstraintLayout holds a LinearLayout, and that
 * LinearLayout contains an included card layout with its own binding. The static tables tell
 * mapBindings where each view and the include go in a ten-slot array, and the constructor hands
 * those slots to the superclass. Invalidation, pending checks, the lifecycle owner and execution
 * are all passed on to the nested card binding. A whole-object change reported by that binding
 * sets flag 0x1, so this binding rebinds as well.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.loyalty.R;
import com.samsung.android.rewards.databinding.RewardsMembersCardViewBinding;
import com.samsung.android.voc.common.widget.RoundedScrollView;

public class FragmentSamsungAccountMyPageBindingImpl extends FragmentSamsungAccountMyPageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(10);
        // Index 1 is the LinearLayout that hosts the include; the included layout's binding is
        // stored at slot 3, which the constructor passes in as rewardsLayout.
        sIncludes.setIncludes(1, 
            new String[] {"rewards_members_card_view"},
            new int[] {3},
            new int[] {com.samsung.android.loyalty.R.layout.rewards_members_card_view});
        sViewsWithIds = new SparseIntArray();
        // The ids come from two R classes; the go-to-top view is looked up by the rewards module's
        // id.
        sViewsWithIds.put(com.samsung.android.rewards.R.id.go_to_top, 2);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.fragment_coupon, 7);
        sViewsWithIds.put(R.id.favorite_title, 8);
        sViewsWithIds.put(R.id.favorite_content, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentSamsungAccountMyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSamsungAccountMyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the nested card binding, and
        // onFieldChange dispatches on it.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[9]
            , (TextView) bindings[8]
            , (FrameLayout) bindings[7]
            , (View) bindings[2]
            , (RewardsMembersCardViewBinding) bindings[3]
            , (RoundedScrollView) bindings[5]
            , (Toolbar) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag. The nested binding is invalidated as well, so
                // the next pass rebinds both.
                mDirtyFlags = 0x2L;
        }
        rewardsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested card also counts, so this returns true even when this
        // binding's own mask is 0.
        if (rewardsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the card's lifecycle-aware observations use the same owner
        // as this binding.
        rewardsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRewardsLayout((RewardsMembersCardViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRewardsLayout(RewardsMembersCardViewBinding RewardsLayout, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in this layout reads the card's values, so a pass only resets the mask and
            // runs the nested binding's pending pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rewardsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardsLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
