/*
 * Concrete binding that shows the view model's custom start and end dates in two text views and
 * forwards taps on them to the model. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under a lock, re-reads
 * only the values whose bits are set, updates LiveData observation and writes the text. Click
 * listeners are attached once, on the first pass after invalidateAll.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsViewHistoryPeriodBindingImpl extends RewardsViewHistoryPeriodBinding implements com.samsung.android.rewards.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id land at these indices of the bindings array; indices 0 to 2
        // are located through tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rewards_history_calendar_icon, 3);
        sViewsWithIds.put(R.id.srs_history_period_center_dash, 4);
        sViewsWithIds.put(R.id.rewards_history_description_text, 5);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public RewardsViewHistoryPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view, with the date picker layout at index 0 and the description text
        // at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RewardsViewHistoryPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: index 0 for the end date LiveData and index 1 for the
        // start date LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[5]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[2]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rewardsHistoryDatePickerLayout.setTag(null);
        this.rewardsHistoryEndDateText.setTag(null);
        this.rewardsHistoryStartDateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.samsung.android.rewards.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.samsung.android.rewards.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only flag 3, yet it is enough for a full pass: both text masks include
                // 0x8, and this bit alone triggers attaching the click listeners.
                mDirtyFlags = 0x8L;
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
        // Returns false for any variable id other than vm, so callers know the value was not
        // consumed.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.rewards.ui.RewardsMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.rewards.ui.RewardsMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 is part of both text masks, so a new model, or null, makes both dates be
            // re-read and their observers re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData changes; the local field id is the index that was
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCustomEndDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCustomStartDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCustomEndDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmCustomEndDate, int fieldId) {
        // Only BR._all marks the end date dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCustomStartDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmCustomStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // updated sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCustomEndDateGetValue = null;
        com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCustomEndDate = null;
        java.lang.String vmCustomStartDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCustomStartDate = null;

        // 0xd combines end date (0x1), vm (0x4) and initial (0x8). Example: a start date change
        // sets only 0x2, and 0x2 & 0xd is 0, so the end date is neither re-read nor rewritten.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.customEndDate
                    vmCustomEndDate = vm.getCustomEndDate();
                }
                // Called even when vmCustomEndDate is null, so a removed model also drops the
                // observer on the previous LiveData.
                updateLiveDataRegistration(0, vmCustomEndDate);


                if (vmCustomEndDate != null) {
                    // read vm.customEndDate.getValue()
                    vmCustomEndDateGetValue = vmCustomEndDate.getValue();
                }
        }
        // Only the initial pass attaches listeners; they read mVm on each click, so a later model
        // change needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rewardsHistoryEndDateText.setOnClickListener(mCallback4);
            this.rewardsHistoryStartDateText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.customStartDate
                    vmCustomStartDate = vm.getCustomStartDate();
                }
                updateLiveDataRegistration(1, vmCustomStartDate);


                if (vmCustomStartDate != null) {
                    // read vm.customStartDate.getValue()
                    vmCustomStartDateGetValue = vmCustomStartDate.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsHistoryEndDateText, vmCustomEndDateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsHistoryStartDateText, vmCustomStartDateGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onClickStartDate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onClickEndDate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.customEndDate
        flag 1 (0x2L): vm.customStartDate
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
