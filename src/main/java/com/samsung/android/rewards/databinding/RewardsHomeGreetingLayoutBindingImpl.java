/*
 * Binds the home greeting card's views to a RewardsMainViewModel, using one dirty mask with a bit
 * for each of six observed LiveData fields, one for the vm itself and one for full invalidation.
 * Setting the vm or receiving a LiveData change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the mask and re-reads only the LiveData groups whose masks
 * overlap it. It re-registers observers on those groups and pushes their values into the views
 * through RewardsMainBindingUtil and TextViewBindingAdapter. A click on the change-country view
 * goes through a callback object back into this class, which forwards it to the vm.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsHomeGreetingLayoutBindingImpl extends RewardsHomeGreetingLayoutBinding implements com.samsung.android.rewards.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no child layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array: the expire-soon description goes to slot 5, the button to 6 and the
        // barrier to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_greeting_expire_soon_description, 5);
        sViewsWithIds.put(R.id.home_greeting_expire_soon_button, 6);
        sViewsWithIds.put(R.id.functions_button_barrier, 7);
    }
    // variables
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings walks the view tree from root and returns an 8-slot array, one slot per tagged
     * or id-mapped view, which the private constructor then casts into the typed fields.
     */
    public RewardsHomeGreetingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RewardsHomeGreetingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observed fields, matching ids 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange; the slot order of the casts must match the
        // parameter order of the superclass constructor.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[1]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags only served mapBindings to locate these views, so they are cleared once the
        // references are held.
        this.homeGreetingFunctionsLayout.setTag(null);
        this.homeGreetingMessage.setTag(null);
        this.homeGreetingPoint.setTag(null);
        this.srsHomeGreetingChangeCountry.setTag(null);
        this.srsHomeGreetingLayout.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.samsung.android.rewards.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback11 is assigned, because the first pass (bit 0x80) installs that
        // listener on the change-country view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with bit 0x80 alone. Every group mask below (0xc1, 0xca, 0xc4, 0xd0,
        // 0xe0) contains 0x80, so one pass re-reads every field, and only this bit installs the
        // click listener.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, that is, between a change being recorded and
     * executeBindings clearing the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id leaves state untouched and returns false, telling the
     * caller the variable does not belong to this layout.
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

    public void setVm(@Nullable com.samsung.android.rewards.ui.RewardsMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 marks the vm as replaced. Every group mask includes it, so the next pass
            // re-reads all six LiveData fields from the new vm, or, when Vm is null, falls back to
            // the defaults and registers null.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners on this binding that vm changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes, with localFieldId being the id given to
     * updateLiveDataRegistration. The bits are: 0 initLoading 0x1, 1 showPointExpireText 0x2, 2
     * totalPointText 0x4, 3 expirationList 0x8, 4 point 0x10, 5 showChangeCountry 0x20. Unknown
     * ids return false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInitLoading((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowPointExpireText((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmTotalPointText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmExpirationList((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.general.Expiration>>) object, fieldId);
            case 4 :
                return onChangeVmPoint((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmShowChangeCountry((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all sets the bit and asks for a rebind; any other field id is ignored. The
     * five handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeVmInitLoading(androidx.lifecycle.MediatorLiveData<Boolean> VmInitLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowPointExpireText(androidx.lifecycle.LiveData<Boolean> VmShowPointExpireText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalPointText(androidx.lifecycle.LiveData<java.lang.String> VmTotalPointText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExpirationList(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.general.Expiration>> VmExpirationList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPoint(androidx.lifecycle.MediatorLiveData<java.lang.Integer> VmPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowChangeCountry(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowChangeCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the mask under the lock before doing any work, so a change arriving
     * mid-pass sets a fresh bit and causes another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when vm or a LiveData is null. A block writes a value to views
        // only under the same mask that computed it, so a group skipped this pass never overwrites
        // its views with these defaults.
        boolean vmShowPointExpireTextGetValue = false;
        androidx.lifecycle.MediatorLiveData<Boolean> vmInitLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowChangeCountryGetValue = false;
        java.lang.String vmTotalPointTextGetValue = null;
        java.lang.Integer vmPointGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.general.Expiration>> vmExpirationList = null;
        boolean vmInitLoadingGetValue1 = false;
        java.lang.Boolean vmInitLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNotVmInitLoadingGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmPointGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmShowPointExpireText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowChangeCountry = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> vmPoint = null;
        com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;
        java.util.List<com.samsung.android.rewards.common.model.general.Expiration> vmExpirationListGetValue = null;
        java.lang.Boolean vmShowPointExpireTextGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> vmTotalPointText = null;
        java.lang.Boolean vmShowChangeCountryGetValue = null;

        // 0xff covers all eight bits; with none set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the initLoading bit 0x1 plus vm 0x40 and full invalidation 0x80.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.initLoading
                        vmInitLoading = vm.getInitLoading();
                    }
                    // Registering under local id 0 routes later initLoading changes to
                    // onChangeVmInitLoading; with no vm, null is registered in place of the old
                    // LiveData.
                    updateLiveDataRegistration(0, vmInitLoading);


                    // The value is negated after safeUnbox: initLoading true gives false, while
                    // false or null (unboxed to false) gives true. That single flag drives both
                    // the functions layout and the point view below.
                    if (vmInitLoading != null) {
                        // read vm.initLoading.getValue()
                        vmInitLoadingGetValue = vmInitLoading.getValue();
                    }


                    // read !(vm.initLoading.getValue())
                    vmInitLoadingGetValue1 = !androidx.databinding.ViewDataBinding.safeUnbox(vmInitLoadingGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!(vm.initLoading.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxNotVmInitLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInitLoadingGetValue1);
            }
            // 0xca combines showPointExpireText 0x2 and expirationList 0x8 with 0x40 and 0x80,
            // because showExpirePoint takes both values, so a change to either re-reads both.
            if ((dirtyFlags & 0xcaL) != 0) {

                    if (vm != null) {
                        // read vm.showPointExpireText
                        vmShowPointExpireText = vm.getShowPointExpireText();
                        // read vm.expirationList
                        vmExpirationList = vm.getExpirationList();
                    }
                    // Ids 1 and 3 must match the cases in onFieldChange.
                    updateLiveDataRegistration(1, vmShowPointExpireText);
                    updateLiveDataRegistration(3, vmExpirationList);


                    if (vmShowPointExpireText != null) {
                        // read vm.showPointExpireText.getValue()
                        vmShowPointExpireTextGetValue1 = vmShowPointExpireText.getValue();
                    }
                    if (vmExpirationList != null) {
                        // read vm.expirationList.getValue()
                        vmExpirationListGetValue = vmExpirationList.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showPointExpireText.getValue())
                    vmShowPointExpireTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowPointExpireTextGetValue1);
            }
            // 0xc4 covers totalPointText; its String, which may be null, goes straight to setText
            // on the message view.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.totalPointText
                        vmTotalPointText = vm.getTotalPointText();
                    }
                    updateLiveDataRegistration(2, vmTotalPointText);


                    if (vmTotalPointText != null) {
                        // read vm.totalPointText.getValue()
                        vmTotalPointTextGetValue = vmTotalPointText.getValue();
                    }
            }
            // 0xd0 covers point; a null Integer unboxes to 0 before it reaches bindPoints.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (vm != null) {
                        // read vm.point
                        vmPoint = vm.getPoint();
                    }
                    updateLiveDataRegistration(4, vmPoint);


                    if (vmPoint != null) {
                        // read vm.point.getValue()
                        vmPointGetValue = vmPoint.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.point.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmPointGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmPointGetValue);
            }
            // 0xe0 covers showChangeCountry; a null Boolean unboxes to false.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (vm != null) {
                        // read vm.showChangeCountry
                        vmShowChangeCountry = vm.getShowChangeCountry();
                    }
                    updateLiveDataRegistration(5, vmShowChangeCountry);


                    if (vmShowChangeCountry != null) {
                        // read vm.showChangeCountry.getValue()
                        vmShowChangeCountryGetValue = vmShowChangeCountry.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showChangeCountry.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowChangeCountryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowChangeCountryGetValue);
            }
        }
        // Each block from here writes views under the same mask that computed its values. For
        // example, a point change sets only 0x10; 0x10 & 0xd0 is nonzero while 0x10 & 0xc1 is
        // zero, so only the bindPoints block runs.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.homeGreetingFunctionsLayout, androidxDatabindingViewDataBindingSafeUnboxNotVmInitLoadingGetValue);
            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.homeGreetingPoint, androidxDatabindingViewDataBindingSafeUnboxNotVmInitLoadingGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeGreetingMessage, vmTotalPointTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindPoints(this.homeGreetingPoint, androidxDatabindingViewDataBindingSafeUnboxVmPointGetValue);
        }
        // The listener is set only on full invalidation, not on vm changes, because the callback
        // reads mVm at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.srsHomeGreetingChangeCountry.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.bindProgressBar(this.srsHomeGreetingChangeCountry, androidxDatabindingViewDataBindingSafeUnboxVmShowChangeCountryGetValue);
        }
        // Receives both the unboxed flag and the raw expiration list, which may be null.
        if ((dirtyFlags & 0xcaL) != 0) {

            com.samsung.android.rewards.ui.RewardsMainBindingUtil.showExpirePoint(this.srsHomeGreetingLayout, vmShowPointExpireTextGetValue, vmExpirationListGetValue);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked; the only callback built here uses id 1. With no vm set, the
        // click does nothing.
        com.samsung.android.rewards.ui.RewardsMainViewModel vm = mVm;

        boolean cast = false;



        cast = (vm != null)? (true) : (false);
        if (cast) {
            vm.showChangeCountryDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
