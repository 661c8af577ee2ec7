/*
 * Binds the rewards history header layout to a RewardsMainViewModel: a period text, a point-total
 * text, two spinners and an included period layout whose binding gets the same view model. Each
 * LiveData the layout reads is observed under a local field id from 0 to 6, and the included
 * binding is id 7. A change sets one bit in mDirtyFlags, and executeBindings recomputes and
 * applies only the groups whose bits are set. The spinners bind both ways: their listeners write
 * the selected index back into the view model's MutableLiveData, which marks that spinner's bit
 * dirty again.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.voc.common.util.DataBindingUtil;

public class RewardsHistoryHeaderLayoutBindingImpl extends RewardsHistoryHeaderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings gets no extra id-to-slot mapping; all seven slots come from the
     * layout's bound views and the one include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 0 (the root) contains the rewards_view_history_period include, and that
        // include's binding is placed in slot 6 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"rewards_view_history_period"},
            new int[] {6},
            new int[] {R.layout.rewards_view_history_period});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container whose bottom margin executeBindings sets from customDateVisible.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener srsHistoryFilterSpinnerselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the filter spinner's selection changes, through the listener that
        // executeBindings installs with bindSpinnerChanged. It reads the index from the spinner
        // and stores it in vm.earnFilterSelectedItemIndex.
        @Override
        public void onChange() {
            // Inverse of vm.getEarnFilterSelectedItemIndex()
            //         is vm.getEarnFilterSelectedItemIndex().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindGetSpinnerItem(srsHistoryFilterSpinner);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
            // vm.getEarnFilterSelectedItemIndex()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmEarnFilterSelectedItemIndex = null;
            // vm.getEarnFilterSelectedItemIndex() != null
            boolean vmEarnFilterSelectedItemIndexJavaLangObjectNull = false;



            // mVm is copied into a local first, so a setVm running at the same time cannot swap
            // the model between the null check and the write; with no vm or no LiveData, the
            // selection is dropped.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEarnFilterSelectedItemIndex = vm.getEarnFilterSelectedItemIndex();

                vmEarnFilterSelectedItemIndexJavaLangObjectNull = (vmEarnFilterSelectedItemIndex) != (null);
                if (vmEarnFilterSelectedItemIndexJavaLangObjectNull) {



                    // LiveData.setValue must be called on the main thread; the new value is
                    // observed as local field 1, so it sets bit 0x2 and schedules a rebind that
                    // passes the index back to the spinner.
                    vmEarnFilterSelectedItemIndex.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    /**
     * Month-spinner counterpart of the listener above: writes into
     * vm.monthFilterSelectedItemIndex, observed as local field 2 with dirty bit 0x4.
     */
    private androidx.databinding.InverseBindingListener srsHistoryMonthSpinnerselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getMonthFilterSelectedItemIndex()
            //         is vm.getMonthFilterSelectedItemIndex().setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindGetSpinnerItem(srsHistoryMonthSpinner);
            // localize variables for thread safety
            // vm.getMonthFilterSelectedItemIndex()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmMonthFilterSelectedItemIndex = null;
            // vm
            com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
            // vm.getMonthFilterSelectedItemIndex() != null
            boolean vmMonthFilterSelectedItemIndexJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMonthFilterSelectedItemIndex = vm.getMonthFilterSelectedItemIndex();

                vmMonthFilterSelectedItemIndexJavaLangObjectNull = (vmMonthFilterSelectedItemIndex) != (null);
                if (vmMonthFilterSelectedItemIndexJavaLangObjectNull) {



                    vmMonthFilterSelectedItemIndex.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bits: 0x1 customDateVisible, 0x2 earn filter index, 0x4 month filter index, 0x8
     * transactionPeriod, 0x10 totalEarnedPoint, 0x20 totalUsedPoint, 0x40 isHistoryLoading, 0x80
     * included binding, 0x100 vm variable, 0x200 full invalidation. It is read and written only
     * inside synchronized(this), and the constructor's invalidateAll replaces the initial -1 with
     * 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * 7 is the bindings array size, slots 0 to 6, matching the IncludedLayouts size in the static
     * block.
     */
    public RewardsHistoryHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RewardsHistoryHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable local fields, ids 0 to 7, the same ids onFieldChange
        // switches on.
        super(bindingComponent, root, 8
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[5]
            , (com.samsung.android.rewards.databinding.RewardsViewHistoryPeriodBinding) bindings[6]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to place each view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.periodTextView.setTag(null);
        // Links the included binding to this one, so rebinds it requests are routed through this
        // binding.
        setContainedBinding(this.periodView);
        this.pointEarnUseTextview.setTag(null);
        this.srsHistoryFilterSpinner.setTag(null);
        this.srsHistoryMonthSpinner.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass applies every value and installs the spinner
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x200 instead of ORing it in: every mask that executeBindings tests contains 0x200,
     * so older bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        periodView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or the included binding still has work,
     * because executeBindings also runs the included one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (periodView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.vm; any other id changes nothing and returns false, so a caller can tell
     * that this layout has no such variable.
     */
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

    /**
     * Setting bit 0x100, which is in every recompute mask, makes the next pass read all seven
     * LiveData from the new model, observe them instead of the old ones, and pass the model to the
     * included binding. A null vm is allowed: every value then becomes null, and safeUnbox turns
     * the values into false or 0.
     */
    @Override
    public void setVm(@Nullable com.samsung.android.rewards.ui.RewardsMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of the bindable vm property that it changed, then schedules the rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * LiveData is observed only while a lifecycle owner is set; passing the owner on keeps the
     * included layout's LiveData observed as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        periodView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each id is the one a source was registered under: 0 to 6 by updateLiveDataRegistration in
     * executeBindings, and 7 for the included binding. An unknown id returns false, which means no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCustomDateVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmEarnFilterSelectedItemIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmMonthFilterSelectedItemIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmTransactionPeriod((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmTotalEarnedPoint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmTotalUsedPoint((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmIsHistoryLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePeriodView((com.samsung.android.rewards.databinding.RewardsViewHistoryPeriodBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id for a whole-value change, sets its own bit and
     * returns true so that a rebind is requested; any other field id is ignored.
     */
    private boolean onChangeVmCustomDateVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCustomDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEarnFilterSelectedItemIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmEarnFilterSelectedItemIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMonthFilterSelectedItemIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmMonthFilterSelectedItemIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTransactionPeriod(androidx.lifecycle.MutableLiveData<java.lang.String> VmTransactionPeriod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalEarnedPoint(androidx.lifecycle.LiveData<java.lang.Integer> VmTotalEarnedPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalUsedPoint(androidx.lifecycle.LiveData<java.lang.Integer> VmTotalUsedPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsHistoryLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsHistoryLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is in none of the masks in executeBindings, so it only keeps hasPendingBindings
     * true until the next pass; executeBindingsOn at the end refreshes the included binding.
     */
    private boolean onChangePeriodView(com.samsung.android.rewards.databinding.RewardsViewHistoryPeriodBinding PeriodView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it computes each dirty group's values from the view model, then applies
     * them to the views, with each step behind the same mask. A group is recomputed when its own
     * bit, 0x100 (new vm) or 0x200 (full invalidation) is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes that arrive while views are being
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm
        com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
        // read vm.customDateVisible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCustomDateVisible = null;
        // read vm.customDateVisible.getValue()
        java.lang.Boolean vmCustomDateVisibleGetValue = null;
        // read vm.customDateVisible.getValue() ? @dimen/srs_margin_zero : @dimen/rewards_list_margin_vertical
        float periodTextViewVmCustomDateVisibleGetValueRewardsListMarginVerticalSrsMarginZero = 0.0f;
        // read vm.earnFilterSelectedItemIndex.getValue()
        java.lang.Integer vmEarnFilterSelectedItemIndexGetValue = null;
        // read vm.earnFilterSelectedItemIndex
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmEarnFilterSelectedItemIndex = null;
        // read vm.totalEarnedPoint
        androidx.lifecycle.LiveData<java.lang.Integer> vmTotalEarnedPoint = null;
        // read vm.transactionPeriod
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTransactionPeriod = null;
        // read vm.monthFilterSelectedItemIndex
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmMonthFilterSelectedItemIndex = null;
        // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.totalPoints(pointEarnUseTextview, vm.totalEarnedPoint.getValue(), vm.totalUsedPoint.getValue())
        int vmTotalEarnedPointGetValueInt = 0;
        // read vm.isHistoryLoading()
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsHistoryLoading = null;
        // read vm.totalUsedPoint
        androidx.lifecycle.LiveData<java.lang.Integer> vmTotalUsedPoint = null;
        // read vm.monthFilterSelectedItemIndex.getValue()
        java.lang.Integer vmMonthFilterSelectedItemIndexGetValue = null;
        // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.totalPoints(pointEarnUseTextview, vm.totalEarnedPoint.getValue(), vm.totalUsedPoint.getValue())
        int vmTotalUsedPointGetValueInt = 0;
        // read vm.customDateVisible.getValue()
        boolean vmCustomDateVisibleGetValue1 = false;
        // read !vm.customDateVisible.getValue()
        boolean vmCustomDateVisibleGetValueBoolean = false;
        // read vm.transactionPeriod.getValue()
        java.lang.String vmTransactionPeriodGetValue = null;
        // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerSelectItem(srsHistoryFilterSpinner, vm.earnFilterSelectedItemIndex.getValue())
        int bindSpinnerSelectItemSrsHistoryFilterSpinnerVmEarnFilterSelectedItemIndexGetValue = 0;
        // read vm.isHistoryLoading().getValue()
        java.lang.Boolean vmIsHistoryLoadingGetValue = null;
        // read periodTextView, !vm.customDateVisible.getValue()
        boolean periodTextViewVmCustomDateVisibleGetValue = false;
        // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerSelectItem(srsHistoryMonthSpinner, vm.monthFilterSelectedItemIndex.getValue())
        int bindSpinnerSelectItemSrsHistoryMonthSpinnerVmMonthFilterSelectedItemIndexGetValue = 0;
        // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isHistoryLoading().getValue())
        boolean vmIsHistoryLoadingGetValueBoolean = false;
        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isHistoryLoading().getValue())
        boolean vmIsHistoryLoadingGetValue1 = false;
        // read vm.totalEarnedPoint.getValue()
        java.lang.Integer vmTotalEarnedPointGetValue1 = null;
        // read vm.totalUsedPoint.getValue()
        java.lang.Integer vmTotalUsedPointGetValue = null;

        // 0x37f covers every bit except 0x80; if only the included binding changed, 0x80 & 0x37f
        // is 0, no view-model value is read, and only executeBindingsOn does any work.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 is customDateVisible's 0x1 plus 0x100 and 0x200; each group below builds its
            // mask the same way.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.customDateVisible
                        vmCustomDateVisible = vm.getCustomDateVisible();
                    }
                // Registering id 0 again replaces the observer from an earlier pass, so switching
                // vm moves observation to the new LiveData; a null argument removes it.
                updateLiveDataRegistration(0, vmCustomDateVisible);


                // If vm, the LiveData or its value is null, safeUnbox gives false: the margin
                // becomes rewards_list_margin_vertical, periodTextView gets true and the included
                // root gets false.
                if (vmCustomDateVisible != null) {
                    // read vm.customDateVisible.getValue()
                    vmCustomDateVisibleGetValue = vmCustomDateVisible.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.customDateVisible.getValue())
                vmCustomDateVisibleGetValue1 = ViewDataBinding.safeUnbox(vmCustomDateVisibleGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.customDateVisible.getValue())
                vmCustomDateVisibleGetValueBoolean = !vmCustomDateVisibleGetValue1;
                // read vm.customDateVisible.getValue() ? @dimen/srs_margin_zero : @dimen/rewards_list_margin_vertical
                periodTextViewVmCustomDateVisibleGetValueRewardsListMarginVerticalSrsMarginZero = vmCustomDateVisibleGetValue1 ? mboundView1.getResources().getDimension(R.dimen.srs_margin_zero) : mboundView1.getResources().getDimension(R.dimen.rewards_list_margin_vertical);
                // read periodTextView, !vm.customDateVisible.getValue()
                periodTextViewVmCustomDateVisibleGetValue = ViewDataBinding.safeUnbox(vmCustomDateVisibleGetValueBoolean);
                // Records in the local flags which margin branch was taken: 0x800 when
                // customDateVisible is false or null, 0x400 when it is true.
                if((dirtyFlags & 0x301L) != 0) {
                    if(vmCustomDateVisibleGetValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
            // read vm.earnFilterSelectedItemIndex
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.earnFilterSelectedItemIndex
                        vmEarnFilterSelectedItemIndex = vm.getEarnFilterSelectedItemIndex();
                    }
                // A null index is unboxed to 0, so bindSpinnerSelectItem receives 0 for the filter
                // spinner.
                updateLiveDataRegistration(1, vmEarnFilterSelectedItemIndex);


                if (vmEarnFilterSelectedItemIndex != null) {
                    // read vm.earnFilterSelectedItemIndex.getValue()
                    vmEarnFilterSelectedItemIndexGetValue = vmEarnFilterSelectedItemIndex.getValue();
                }
                // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerSelectItem(srsHistoryFilterSpinner, vm.earnFilterSelectedItemIndex.getValue())
                bindSpinnerSelectItemSrsHistoryFilterSpinnerVmEarnFilterSelectedItemIndexGetValue = ViewDataBinding.safeUnbox(vmEarnFilterSelectedItemIndexGetValue);
        }
            // read vm.monthFilterSelectedItemIndex
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.monthFilterSelectedItemIndex
                        vmMonthFilterSelectedItemIndex = vm.getMonthFilterSelectedItemIndex();
                    }
                // Id 2 pairs with bit 0x4; a null month index likewise reaches
                // bindSpinnerSelectItem as 0.
                updateLiveDataRegistration(2, vmMonthFilterSelectedItemIndex);


                if (vmMonthFilterSelectedItemIndex != null) {
                    // read vm.monthFilterSelectedItemIndex.getValue()
                    vmMonthFilterSelectedItemIndexGetValue = vmMonthFilterSelectedItemIndex.getValue();
                }
                // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerSelectItem(srsHistoryMonthSpinner, vm.monthFilterSelectedItemIndex.getValue())
                bindSpinnerSelectItemSrsHistoryMonthSpinnerVmMonthFilterSelectedItemIndexGetValue = ViewDataBinding.safeUnbox(vmMonthFilterSelectedItemIndexGetValue);
        }
            // read vm.transactionPeriod
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.transactionPeriod
                        vmTransactionPeriod = vm.getTransactionPeriod();
                    }
                // Id 3; the string goes to setText as it is, null included.
                updateLiveDataRegistration(3, vmTransactionPeriod);


                if (vmTransactionPeriod != null) {
                    // read vm.transactionPeriod.getValue()
                    vmTransactionPeriodGetValue = vmTransactionPeriod.getValue();
                }
        }
            // 0x330 is 0x10 | 0x20 | 0x300, so a change to either total re-reads both, and
            // totalPoints always gets the pair together; for example, earned 120 with used unset
            // gives totalPoints(view, 120, 0).
            if ((dirtyFlags & 0x330L) != 0) {

                    if (vm != null) {
                        // read vm.totalEarnedPoint
                        vmTotalEarnedPoint = vm.getTotalEarnedPoint();
                        // read vm.totalUsedPoint
                        vmTotalUsedPoint = vm.getTotalUsedPoint();
                    }
                updateLiveDataRegistration(4, vmTotalEarnedPoint);
                updateLiveDataRegistration(5, vmTotalUsedPoint);


                if (vmTotalEarnedPoint != null) {
                    // read vm.totalEarnedPoint.getValue()
                    vmTotalEarnedPointGetValue1 = vmTotalEarnedPoint.getValue();
                }

                if (vmTotalUsedPoint != null) {
                    // read vm.totalUsedPoint.getValue()
                    vmTotalUsedPointGetValue = vmTotalUsedPoint.getValue();
                }


                // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.totalPoints(pointEarnUseTextview, vm.totalEarnedPoint.getValue(), vm.totalUsedPoint.getValue())
                vmTotalEarnedPointGetValueInt = ViewDataBinding.safeUnbox(vmTotalEarnedPointGetValue1);
                // read com.samsung.android.rewards.ui.RewardsMainBindingUtil.totalPoints(pointEarnUseTextview, vm.totalEarnedPoint.getValue(), vm.totalUsedPoint.getValue())
                vmTotalUsedPointGetValueInt = ViewDataBinding.safeUnbox(vmTotalUsedPointGetValue);
        }
            // read vm.isHistoryLoading()
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.isHistoryLoading()
                        vmIsHistoryLoading = vm.isHistoryLoading();
                    }
                // A null or unset loading value unboxes to false, so pointEarnUseTextview receives
                // true from the negation.
                updateLiveDataRegistration(6, vmIsHistoryLoading);


                if (vmIsHistoryLoading != null) {
                    // read vm.isHistoryLoading().getValue()
                    vmIsHistoryLoadingGetValue = vmIsHistoryLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isHistoryLoading().getValue())
                vmIsHistoryLoadingGetValue1 = ViewDataBinding.safeUnbox(vmIsHistoryLoadingGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isHistoryLoading().getValue())
                vmIsHistoryLoadingGetValueBoolean = !vmIsHistoryLoadingGetValue1;
        }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // Apply phase: each call uses values computed above under the same mask, so a view is
            // touched only when one of its inputs changed.
            DataBindingUtil.setMarginBottom(this.mboundView1, periodTextViewVmCustomDateVisibleGetValueRewardsListMarginVerticalSrsMarginZero);
            // periodTextView gets the negated flag and the included root gets the flag itself, so
            // exactly one of the two receives true.
            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.periodTextView, periodTextViewVmCustomDateVisibleGetValue);
            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.periodView.getRoot(), vmCustomDateVisibleGetValue1);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodTextView, vmTransactionPeriodGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The vm is passed down only on a new vm or a full invalidation; changes to LiveData
            // inside the model are handled by the included binding itself.
            this.periodView.setVm(vm);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.pointEarnUseTextview, vmIsHistoryLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x330L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.totalPoints(this.pointEarnUseTextview, vmTotalEarnedPointGetValueInt, vmTotalUsedPointGetValueInt);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerSelectItem(this.srsHistoryFilterSpinner, bindSpinnerSelectItemSrsHistoryFilterSpinnerVmEarnFilterSelectedItemIndexGetValue);
        }
        // The listeners are installed only when 0x200 is set, as in the first pass after the
        // constructor. They read mVm when they fire, so a later setVm needs no new install.
        if ((dirtyFlags & 0x200L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerChanged(this.srsHistoryFilterSpinner, srsHistoryFilterSpinnerselectedValueAttrChanged);
            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerChanged(this.srsHistoryMonthSpinner, srsHistoryMonthSpinnerselectedValueAttrChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindSpinnerSelectItem(this.srsHistoryMonthSpinner, bindSpinnerSelectItemSrsHistoryMonthSpinnerVmMonthFilterSelectedItemIndexGetValue);
        }
        // Runs the included binding's pending work now, after the periodView.setVm above, so it
        // shows the new vm in the same pass.
        executeBindingsOn(periodView);
    }
}
