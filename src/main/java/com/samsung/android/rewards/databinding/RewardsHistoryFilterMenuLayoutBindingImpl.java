/*
 * Implements the menu binding by tracking three dirty bits: 0x1 when the view model's history
 * filter LiveData changes, 0x2 for a new view model and 0x4 for a full refresh. setVm stores the
 * model and requests a rebind; executeBindings then fetches the model's LiveData, registers it in
 * observed slot 0 and passes its current list to RewardsMainBindingUtil.bindSpinnerEntries for the
 * RecyclerView. Later LiveData changes come back through onFieldChange, set 0x1 and repeat the
 * pass.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;

public class RewardsHistoryFilterMenuLayoutBindingImpl extends RewardsHistoryFilterMenuLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 so all bits count as dirty until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RewardsHistoryFilterMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views: the root FrameLayout at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RewardsHistoryFilterMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 holds the view model's history filter LiveData.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the placeholder tags the layout used for binding lookup, now that the views are
        // resolved.
        this.srsMonthMenuRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Bit 0x2 marks a new view model; the LiveData is looked up again from it on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; other slots report no
                // change.
                return onChangeVmHistoryFilterList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHistoryFilterList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> VmHistoryFilterList, int fieldId) {
        // A LiveData update arrives as BR._all and sets bit 0x1; other field ids are ignored.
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
            // Flags are taken and reset under the lock, so changes during the pass set fresh bits
            // for the next one.
            mDirtyFlags = 0;
        }
        com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> vmHistoryFilterList = null;
        java.util.List<java.lang.String> vmHistoryFilterListValue = null;

        // Any of the three bits triggers a re-read; a new list posted to the LiveData sets 0x1,
        // and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (vm != null) {
                        // read vm.getHistoryFilterList()
                        vmHistoryFilterList = vm.getHistoryFilterList();
                    }

                    // Registers this LiveData in slot 0 and replaces any earlier one; with null
                    // the old registration is dropped.
                    updateLiveDataRegistration(0, vmHistoryFilterList);


                    // The list stays null when the view model, its LiveData or the current value
                    // is null.
                    if (vmHistoryFilterList != null) {
                        // read vm.getHistoryFilterList().getValue()
                        vmHistoryFilterListValue = vmHistoryFilterList.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets the current list or null; the same 0x7 test as above means it runs exactly when
            // the list was just read.
            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerEntries(this.srsMonthMenuRecyclerView, vmHistoryFilterListValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.historyFilterList
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
