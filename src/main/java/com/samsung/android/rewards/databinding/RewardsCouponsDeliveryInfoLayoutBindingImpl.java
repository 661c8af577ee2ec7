/*
 * Implements the delivery information binding by tracking dirty bits for the two click listeners,
 * the included address binding and a full refresh. Setters store a value, set its bit and request
 * a rebind; executeBindings then takes and clears the bits and reapplies only the listeners whose
 * bits, or the full-refresh bit, are set, before running the included binding's pass.
 * invalidateAll and setLifecycleOwner are passed on to the included address binding so parent and
 * child stay in step.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsCouponsDeliveryInfoLayoutBindingImpl extends RewardsCouponsDeliveryInfoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Pending-change bits; it starts at -1 (all bits set), and the constructor's invalidateAll
     * then sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine bound views: 0 root, 1 inner ConstraintLayout, 2 load button, 3 done view, 4
        // included address layout, 5 to 8 the views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The view at index 1 holds one include, the address layout, whose binding lands at index
        // 4.
        sIncludes.setIncludes(1, new String[]{"rewards_delivery_info_address"}, new int[]{4}, new int[]{R.layout.rewards_delivery_info_address});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.delivery_information_container, 6);
        sViewsWithIds.put(R.id.delivery_information_description, 7);
        sViewsWithIds.put(R.id.delivery_save_to_setting, 8);
    }

    public RewardsCouponsDeliveryInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the nine-slot array used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RewardsCouponsDeliveryInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the included address binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressBinding) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.ScrollView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.CheckBox) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                );
        // Clears the placeholder tags the layout used for binding lookup, now that the views are
        // resolved.
        this.deliveryButtonDone.setTag(null);
        this.deliveryInfoLoadButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so both listeners are
        // applied even if never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; both masks in executeBindings (0xa, 0xc) include
                // it, so every listener is reapplied, null ones too.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full refresh also reaches the address
        // fields.
        deliveryInfoAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the included address binding reports
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deliveryInfoAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave variableSet false, telling the caller the variable does not
        // belong to this layout.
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
    public void setDoneClickListener(@Nullable android.view.View.OnClickListener DoneClickListener) {
        this.mDoneClickListener = DoneClickListener;
        synchronized(this) {
            // Bit 0x2 marks only the done listener; the lock keeps this update from racing
            // executeBindings as it reads and clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.doneClickListener);
        super.requestRebind();
    }
    @Override
    public void setLoadClickListener(@Nullable android.view.View.OnClickListener LoadClickListener) {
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
        // Forwarded so the included binding observes with the same lifecycle as its parent.
        deliveryInfoAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included address binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryInfoAddress((com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliveryInfoAddress(com.samsung.android.rewards.databinding.RewardsDeliveryInfoAddressBinding ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; other field ids are
        // ignored.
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
        // Flags are copied and reset under the lock, so a change made while the views update sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener doneClickListener = mDoneClickListener;
        android.view.View.OnClickListener loadClickListener = mLoadClickListener;
        // 0xa is done bit 0x2 plus full bit 0x8; after setDoneClickListener alone the flags are
        // 0x2, so only this branch runs and the load button keeps its listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.deliveryButtonDone.setOnClickListener(doneClickListener);
        }
        // 0xc is load bit 0x4 plus full bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.deliveryInfoLoadButton.setOnClickListener(loadClickListener);
        }
        // Runs the included address binding's pending pass within this same pass, after the
        // listeners.
        executeBindingsOn(deliveryInfoAddress);
    }
    /* flag mapping
        flag 0 (0x1L): deliveryInfoAddress
        flag 1 (0x2L): doneClickListener
        flag 2 (0x4L): loadClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
