/*
 * Binds the coupon section of the redeem screen: a LinearLayout root holding a RecyclerView of
 * coupons and an included header binding. Setting the view model sets flag 0x4 and requests a
 * rebind. executeBindings then reads vm.getCoupons(), observes that LiveData as local field 0 so
 * later changes set flag 0x1, and passes its current list to
 * RewardsRedeemBindingUtil.bindRedeemItems. The header's title and view-all listener are set only
 * on a full invalidation (flag 0x8). A tap on the header's view-all comes back through mCallback3
 * to _internalCallbackOnClick, which forwards it to the view model when one is set.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.generated.callback.OnClickListener;

public class RewardsRedeemCouponsLayoutBindingImpl extends RewardsRedeemCouponsLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the header layout, whose binding lands in slot 2; the size of
        // 3 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"rewards_redeem_header_view"},
            new int[] {2},
            new int[] {R.layout.rewards_redeem_header_view});
        // No views are looked up by id alone, so all three slots are filled from the layout's
        // binding tags and the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public RewardsRedeemCouponsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 3: the root LinearLayout at 0, the RecyclerView at 1 and
        // the header binding at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemCouponsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: 0 for the vm.coupons LiveData and 1 for the header binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.samsung.android.rewards.databinding.RewardsRedeemHeaderViewBinding) bindings[2]
            );
        // Clears the binding marker tags that mapBindings used to find these views.
        this.coupons.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header as a contained binding of this one.
        setContainedBinding(this.srsHomeHeaderLayout);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Runs last so that the first executeBindings sets every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xd and the 0x8 checks in executeBindings, so a full rebind
                // reads the coupons and also sets the header title and listener; the header is
                // invalidated as well.
                mDirtyFlags = 0x8L;
        }
        srsHomeHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this binding's own flags or the header's are non-zero.
        if (srsHomeHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id leaves state unchanged and returns false.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls inside the 0xd mask, so a new view model makes the next pass read its
            // coupons again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        srsHomeHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the coupons LiveData registered during executeBindings; case 1 is the included
        // header binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCoupons((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation>>) object, fieldId);
            case 1 :
                return onChangeSrsHomeHeaderLayout((com.samsung.android.rewards.databinding.RewardsRedeemHeaderViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCoupons(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation>> VmCoupons, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag and asks for a rebind; other field
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSrsHomeHeaderLayout(com.samsung.android.rewards.databinding.RewardsRedeemHeaderViewBinding SrsHomeHeaderLayout, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh flags for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation> vmCouponsGet = null;
        java.lang.String srsHomeHeaderLayoutTitleAndroidStringCouponsGetRootResourcesGetString = null;
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation>> vmCoupons = null;

        // 0xd is 0x1|0x4|0x8. For example, setVm gives 0x4, and 0x4 & 0xd is non-zero, so the
        // coupons are read; a header-only change gives 0x2, and 0x2 & 0xd is 0, so this step is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.coupons
                    vmCoupons = vm.getCoupons();
                }
                // Called even with null, so clearing or replacing the view model drops the
                // LiveData observed before.
                updateLiveDataRegistration(0, vmCoupons);


                if (vmCoupons != null) {
                    // read vm.coupons.getValue()
                    vmCouponsGet = vmCoupons.getValue();
                }
        }
        // The title string comes from resources and is read only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
                // read @string/coupons
                srsHomeHeaderLayoutTitleAndroidStringCouponsGetRootResourcesGetString = getRoot().getResources().getString(R.string.coupons);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no view model, no LiveData or no value yet.
            com.samsung.android.rewards.ui.redeem.RewardsRedeemBindingUtil.bindRedeemItems(this.coupons, vmCouponsGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.srsHomeHeaderLayout.setOnViewAllClick(mCallback3);
            this.srsHomeHeaderLayout.setTitle(srsHomeHeaderLayoutTitleAndroidStringCouponsGetRootResourcesGetString);
        }
        // Runs the header's pending bindings now, so the title and listener set above show in the
        // same pass.
        executeBindingsOn(srsHomeHeaderLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Uses a local copy of mVm; a tap with no view model set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickCouponsViewAll();
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.coupons
        flag 1 (0x2L): srsHomeHeaderLayout
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
