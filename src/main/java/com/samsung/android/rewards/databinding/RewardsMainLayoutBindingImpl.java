/*
 * Binds the rewards main screen to a RewardsMainViewModel; the screen has a collapsing toolbar
 * area, a point history list, a progress bar and two included child layouts. It tracks six local
 * fields, plus a vm bit and a full-invalidation bit, in one dirty mask, as the greeting binding
 * does. It also drives the two child bindings, passing invalidation, pending-binding checks, the
 * lifecycle owner and the vm down to pointView and historyHeader. Each executeBindings pass ends
 * by running the children's bindings, after the vm has been handed to them.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsMainLayoutBindingImpl extends RewardsMainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots. Slot 1, the collapsing toolbar layout, includes the greeting layout, whose
        // binding lands in slot 6. Slot 3, the nested scroll view, includes the history header,
        // whose binding goes in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"rewards_home_greeting_layout"},
            new int[] {6},
            new int[] {R.layout.rewards_home_greeting_layout});
        sIncludes.setIncludes(3, 
            new String[] {"rewards_history_header_layout"},
            new int[] {7},
            new int[] {R.layout.rewards_history_header_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 8 to 10 are found by resource id instead of by tag.
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.history_container, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView3;

    public RewardsMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RewardsMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6: ids 0 and 1 are the child bindings and 2 to 5 the observed
        // LiveData, as the flag mapping below lists.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.samsung.android.rewards.databinding.RewardsHistoryHeaderLayoutBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.samsung.android.rewards.databinding.RewardsHomeGreetingLayoutBinding) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Marks each child as contained in this binding, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.historyHeader);
        // These four views have no public field; they are kept only so their mapping tags can be
        // cleared.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.core.widget.NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.pointHistoryList.setTag(null);
        setContainedBinding(this.pointView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The children keep separate dirty masks, so full invalidation must also
                // invalidate each of them.
                mDirtyFlags = 0x80L;
        }
        pointView.invalidateAll();
        historyHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or either child has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pointView.hasPendingBindings()) {
            return true;
        }
        if (historyHeader.hasPendingBindings()) {
            return true;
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

    public void setVm(@Nullable com.samsung.android.rewards.ui.RewardsMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 matches the 0xc0, 0xc4 and 0xf8 groups; the 0xc0 block hands the new vm to both
            // children.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData in the included layouts is observed with the same owner as here.
        super.setLifecycleOwner(lifecycleOwner);
        pointView.setLifecycleOwner(lifecycleOwner);
        historyHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0 and 1 map the children to bits 0x1 and 0x2, and ids 2 to 5 map initLoading,
     * earnFilterSelectedItemIndex, isHistoryLoading and currentTransaction to 0x4 through 0x20.
     * Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryHeader((com.samsung.android.rewards.databinding.RewardsHistoryHeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangePointView((com.samsung.android.rewards.databinding.RewardsHomeGreetingLayoutBinding) object, fieldId);
            case 2 :
                return onChangeVmInitLoading((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmEarnFilterSelectedItemIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmIsHistoryLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmCurrentTransaction((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp.Transaction>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all sets a bit and asks for a rebind; the five handlers below follow the
     * same pattern with their own bit.
     */
    private boolean onChangeHistoryHeader(com.samsung.android.rewards.databinding.RewardsHistoryHeaderLayoutBinding HistoryHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointView(com.samsung.android.rewards.databinding.RewardsHomeGreetingLayoutBinding PointView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInitLoading(androidx.lifecycle.MediatorLiveData<Boolean> VmInitLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEarnFilterSelectedItemIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmEarnFilterSelectedItemIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsHistoryLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsHistoryLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentTransaction(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp.Transaction>> VmCurrentTransaction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a change arriving mid-pass sets a fresh
        // bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmEarnFilterSelectedItemIndexGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsHistoryLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmEarnFilterSelectedItemIndex = null;
        boolean vmIsHistoryLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp.Transaction>> vmCurrentTransaction = null;
        java.util.List<com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp.Transaction> vmCurrentTransactionGetValue = null;
        boolean vmInitLoadingGetValue1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmEarnFilterSelectedItemIndexGetValue = 0;
        int vmLoadingBarTopMarginSize = 0;
        com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
        java.lang.Boolean vmIsHistoryLoadingGetValue1 = null;
        java.lang.Boolean vmInitLoadingGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmInitLoading = null;

        // 0xfc leaves out the two child bits; the children are run by executeBindingsOn at the end
        // of every pass instead.
        if ((dirtyFlags & 0xfcL) != 0) {


            // loadingBarTopMarginSize is a plain int, not LiveData, so no observer is registered
            // for it; it is read again only when the vm is set or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (vm != null) {
                        // read vm.loadingBarTopMarginSize
                        vmLoadingBarTopMarginSize = vm.getLoadingBarTopMarginSize();
                    }
            }
            // Unlike the greeting layout, initLoading is used here without negation; null unboxes
            // to false.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.initLoading
                        vmInitLoading = vm.getInitLoading();
                    }
                    updateLiveDataRegistration(2, vmInitLoading);


                    if (vmInitLoading != null) {
                        // read vm.initLoading.getValue()
                        vmInitLoadingGetValue = vmInitLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.initLoading.getValue())
                    vmInitLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmInitLoadingGetValue);
            }
            // 0xf8 is earn filter index 0x8, history loading 0x10 and current transaction 0x20,
            // plus 0x40 and 0x80. bindUserTransactionHistory takes all three, so a change to any
            // one re-reads all three; a new transaction list sets 0x20, and 0x20 & 0xf8 is
            // nonzero.
            if ((dirtyFlags & 0xf8L) != 0) {

                    if (vm != null) {
                        // read vm.earnFilterSelectedItemIndex
                        vmEarnFilterSelectedItemIndex = vm.getEarnFilterSelectedItemIndex();
                        // read vm.isHistoryLoading
                        vmIsHistoryLoading = vm.isHistoryLoading();
                        // read vm.currentTransaction
                        vmCurrentTransaction = vm.getCurrentTransaction();
                    }
                    // Ids 3 to 5 must match the cases in onFieldChange.
                    updateLiveDataRegistration(3, vmEarnFilterSelectedItemIndex);
                    updateLiveDataRegistration(4, vmIsHistoryLoading);
                    updateLiveDataRegistration(5, vmCurrentTransaction);


                    if (vmEarnFilterSelectedItemIndex != null) {
                        // read vm.earnFilterSelectedItemIndex.getValue()
                        vmEarnFilterSelectedItemIndexGetValue = vmEarnFilterSelectedItemIndex.getValue();
                    }
                    if (vmIsHistoryLoading != null) {
                        // read vm.isHistoryLoading.getValue()
                        vmIsHistoryLoadingGetValue1 = vmIsHistoryLoading.getValue();
                    }
                    if (vmCurrentTransaction != null) {
                        // read vm.currentTransaction.getValue()
                        vmCurrentTransactionGetValue = vmCurrentTransaction.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.earnFilterSelectedItemIndex.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmEarnFilterSelectedItemIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEarnFilterSelectedItemIndexGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isHistoryLoading.getValue())
                    vmIsHistoryLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHistoryLoadingGetValue1);
            }
        }
        // The vm is handed down before executeBindingsOn runs the children, so they bind with the
        // new vm in this same pass.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.historyHeader.setVm(vm);
            this.pointView.setVm(vm);
            com.samsung.android.voc.common.util.DataBindingUtil.setMarginTop(this.progressBar, vmLoadingBarTopMarginSize);
        }
        // The same unboxed initLoading flag goes to both the history list and the progress bar.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBarInvisible(this.pointHistoryList, vmInitLoadingGetValue1);
            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.progressBar, vmInitLoadingGetValue1);
        }
        // A null filter index unboxes to 0 and a null loading flag to false; the transaction list
        // itself may be passed as null.
        if ((dirtyFlags & 0xf8L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindUserTransactionHistory(this.pointHistoryList, vmCurrentTransactionGetValue, vmIsHistoryLoadingGetValue, androidxDatabindingViewDataBindingSafeUnboxVmEarnFilterSelectedItemIndexGetValue);
        }
        // Runs each child's pending bindings on every pass, regardless of this binding's mask.
        executeBindingsOn(pointView);
        executeBindingsOn(historyHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyHeader
        flag 1 (0x2L): pointView
        flag 2 (0x4L): vm.initLoading
        flag 3 (0x8L): vm.earnFilterSelectedItemIndex
        flag 4 (0x10L): vm.isHistoryLoading
        flag 5 (0x20L): vm.currentTransaction
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
