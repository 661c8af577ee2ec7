/*
 * Builds the delivery address edit binding from an inflated view tree and drives its rebinds,
 * which consist only of rebinding the included address layout. Construction maps the tree into a
 * seven-slot array, hands the slots to the parent constructor, then marks everything dirty.
 * mDirtyFlags uses bit 1 for a change reported by the included binding and bit 2 for a full
 * invalidation; executeBindings clears both and forwards the rebind to the child.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsSettingsDeliveryInfoEditAddressLayoutBindingImpl
        extends RewardsSettingsDeliveryInfoEditAddressLayoutBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        // Slot 1, the scroll view, holds the include, and the address layout's binding is placed
        // in slot 3.
        includedLayouts.setIncludes(1, new String[]{"rewards_delivery_info_address"},
                new int[]{3}, new int[]{R.layout.rewards_delivery_info_address});
        // Views found by id rather than by binding tag, each with its slot in the array: 2, 4, 5
        // and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_button_container, 2);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.delivery_address_saved_msg, 5);
        sViewsWithIds.put(R.id.delivery_info_bottom_barrier, 6);
    }

    public RewardsSettingsDeliveryInfoEditAddressLayoutBindingImpl(DataBindingComponent dataBindingComponent,
                                                                   View view) {
        // mapBindings fills an array of seven slots, and slot 0 is the root view.
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private RewardsSettingsDeliveryInfoEditAddressLayoutBindingImpl(DataBindingComponent dataBindingComponent,
                                                                   View view, Object[] objArr) {
        // The 1 is the count of observed fields: the included binding, reported to onFieldChange
        // as id 0.
        super(dataBindingComponent, view, 1, (TextView) objArr[5], (View) objArr[2],
                (RewardsDeliveryInfoAddressBinding) objArr[3],
                (Barrier) objArr[6], (ScrollView) objArr[1], (Toolbar) objArr[4]);
        // Every bit starts dirty until invalidateAll below narrows the flags to the
        // full-invalidation bit.
        this.mDirtyFlags = -1;
        // Clears the binding tag that mapBindings used to find this view.
        this.deliveryInformationContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so a full rebind also reaches the address layout.
        this.deliveryInfoAddress.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.deliveryInfoAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.deliveryInfoAddress.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only field id 0, the included binding, is observed, and only an all-properties change
        // marks bit 1.
        if (i != 0) {
            return false;
        }
        return onChangeDeliveryInfoAddress((RewardsDeliveryInfoAddressBinding) obj, i2);
    }

    private boolean onChangeDeliveryInfoAddress(RewardsDeliveryInfoAddressBinding rewardsDeliveryInfoAddressBinding,
                                                int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // With no expressions of its own, clearing the flags and rebinding the child is the
            // whole rebind.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.deliveryInfoAddress);
    }
}
