/*
 * Binds the delivery address screen: two click listeners and an included address layout. Setting a
 * listener raises its dirty bit and requests a rebind. executeBindings attaches only the listeners
 * whose bits, or the full-invalidate bit, are set, then runs the nested address binding.
 * Invalidation, pending checks and the lifecycle owner are passed down to the nested binding.
 * mDirtyFlags holds 0x1 for a nested change, 0x2 for done, 0x4 for load and 0x8 for full
 * invalidation.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsCouponsDeliveryAddressLayoutBindingImpl extends RewardsCouponsDeliveryAddressLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in total. The layout in slot 1 contains the included
        // rewards_address_layout, whose binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"rewards_address_layout"},
            new int[] {4},
            new int[] {R.layout.rewards_address_layout});
        // Views that have ids but no expressions get slots 5 to 8, so they can be exposed as
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.delivery_information_container, 6);
        sViewsWithIds.put(R.id.delivery_information_description, 7);
        sViewsWithIds.put(R.id.delivery_save_to_setting, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    private long mDirtyFlags = -1L;

    public RewardsCouponsDeliveryAddressLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RewardsCouponsDeliveryAddressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the nested address binding be observed as local field 0.
        // Slots 3 and 2 hold the done text and the load button.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.samsung.android.rewards.databinding.RewardsAddressLayoutBinding) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.deliveryButtonDone.setTag(null);
        // Registers the nested binding as a child, so its changes reach onFieldChange here.
        setContainedBinding(this.deliveryInfoAddress);
        this.deliveryInfoLoadButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone makes both listener masks in executeBindings match, so a full
                // invalidation rewires both buttons.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so its views refresh along with this one.
        deliveryInfoAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, because executeBindings here is what
        // runs it.
        if (deliveryInfoAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.doneClickListener == variableId) {
            setDoneClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.loadClickListener == variableId) {
            setLoadClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoneClickListener(@Nullable View.OnClickListener DoneClickListener) {
        this.mDoneClickListener = DoneClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.doneClickListener);
        super.requestRebind();
    }
    @Override
    public void setLoadClickListener(@Nullable View.OnClickListener LoadClickListener) {
        this.mLoadClickListener = LoadClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the nested binding uses the same lifecycle owner as the outer one.
        this.deliveryInfoAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryInfoAddress((com.samsung.android.rewards.databinding.RewardsAddressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliveryInfoAddress(com.samsung.android.rewards.databinding.RewardsAddressLayoutBinding DeliveryInfoAddress, int fieldId) {
        // Only a whole-object change from the nested binding sets 0x1. Any specific field id
        // returns false and marks nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener doneClickListener = mDoneClickListener;
        android.view.View.OnClickListener loadClickListener = mLoadClickListener;
        // 0xa is 0x2 | 0x8. After setDoneClickListener only bit 0x2 is set, so this branch runs,
        // while the load branch, tested with 0xc = 0x4 | 0x8, is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            this.deliveryButtonDone.setOnClickListener(doneClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.deliveryInfoLoadButton.setOnClickListener(loadClickListener);
        }
        // Runs on every pass, so the nested address binding applies its own pending changes
        // whatever the outer flags were.
        executeBindingsOn(deliveryInfoAddress);
    }
}
