/*
 * Binds a store section: it picks the games, fonts or themes LiveData list from the view model
 * according to requestId and hands it to RewardsRedeemBindingUtil.bindRedeemItems for the
 * RecyclerView. It also wires the header's view-all click to vm.goToStoreViewAll(requestId). Dirty
 * bits are 0x1 fonts, 0x2 themes, 0x4 header, 0x8 games, 0x10 vm, 0x20 requestId and 0x40 full
 * refresh; bits 0x80 to 0x400 are set inside executeBindings to record which requestId branch
 * applies. LiveData updates arrive through onFieldChange, which sets the matching bit.
 * Invalidation, the lifecycle owner and the pending check are passed on to the included header
 * binding.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;

public class RewardsRedeemStoreLayoutBindingImpl extends RewardsRedeemStoreLayoutBinding implements com.samsung.android.rewards.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes rewards_redeem_header_view, whose binding lands in
        // bindings[2]; the three matches the binding array size.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"rewards_redeem_header_view"},
            new int[] {2},
            new int[] {com.samsung.android.rewards.R.layout.rewards_redeem_header_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RewardsRedeemStoreLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the LinearLayout root, 1 for the RecyclerView and 2 for the
        // header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemStoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 fonts, 1 themes, 2 header, 3 games, matching the onFieldChange
        // cases and the updateLiveDataRegistration ids.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.samsung.android.rewards.databinding.RewardsRedeemHeaderViewBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Registers the header as a child binding, so its changes reach this binding through slot
        // 2.
        setContainedBinding(this.srsHomeHeaderLayout);
        setRootTag(root);
        // listeners
        mCallback6 = new com.samsung.android.rewards.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit here and invalidates the header separately.
                mDirtyFlags = 0x40L;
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
        // Pending work in the header counts, since executeBindings runs the header's bindings too.
        if (srsHomeHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel) variable);
        }
        else if (BR.requestId == variableId) {
            setRequestId((com.samsung.android.rewards.common.RequestId) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setRequestId(@Nullable com.samsung.android.rewards.common.RequestId RequestId) {
        this.mRequestId = RequestId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.requestId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so its own lifecycle-aware observers follow this screen.
        srsHomeHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFonts((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>>) object, fieldId);
            case 1 :
                return onChangeVmThemes((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>>) object, fieldId);
            case 2 :
                return onChangeSrsHomeHeaderLayout((com.samsung.android.rewards.databinding.RewardsRedeemHeaderViewBinding) object, fieldId);
            case 3 :
                return onChangeVmGames((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFonts(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>> VmFonts, int fieldId) {
        // A change reported for BR._all marks the fonts bit; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmThemes(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>> VmThemes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSrsHomeHeaderLayout(com.samsung.android.rewards.databinding.RewardsRedeemHeaderViewBinding SrsHomeHeaderLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGames(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>> VmGames, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo> vmFontsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>> vmFonts = null;
        java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo> vmGamesGetValue = null;
        boolean requestIdIsGames = false;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>> vmGames = null;
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo> vmThemesGetValue = null;
        boolean requestIdIsFonts = false;
        java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo> vmFontsGetValueVmThemesGetValue = null;
        com.samsung.android.rewards.common.RequestId requestId = mRequestId;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo>> vmThemes = null;

        // 0x7b covers every input except the header bit 0x4, so a header-only change skips the
        // list work and only runs executeBindingsOn.
        if ((dirtyFlags & 0x7bL) != 0) {

                // read RequestId.Games == requestId
                requestIdIsGames = (com.samsung.android.rewards.common.RequestId.Games) == (requestId);
            if((dirtyFlags & 0x7bL) != 0) {
                // 0x100 marks the games branch; 0x80 marks that a fonts-or-themes choice is still
                // needed.
                if(requestIdIsGames) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read RequestId.Fonts == requestId
                requestIdIsFonts = (com.samsung.android.rewards.common.RequestId.Fonts) == (requestId);
            if((dirtyFlags & 0x80L) != 0) {
                // Fonts gets 0x400; any other non-games value, including null, gets 0x200 and
                // falls through to themes.
                if(requestIdIsFonts) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        if (((dirtyFlags & 0x100L) != 0)) {


                if (vm != null) {
                    // read vm.games
                    vmGames = vm.getGames();
                }
            // Observes the games LiveData in slot 3 so a later value change comes back through
            // onFieldChange case 3; a null vm passes null here.
            updateLiveDataRegistration(3, vmGames);


            // getValue can still be null before any value is posted; that null flows on to
            // bindRedeemItems.
            if (vmGames != null) {
                // read vm.games.getValue()
                vmGamesGetValue = vmGames.getValue();
            }
        }
        // 0x600 is 0x400 or 0x200, so exactly one of the fonts or themes reads below runs.
        if ((dirtyFlags & 0x600L) != 0) {


                if (((dirtyFlags & 0x400L) != 0)) {


                        if (vm != null) {
                            // read vm.fonts
                            vmFonts = vm.getFonts();
                        }
                    updateLiveDataRegistration(0, vmFonts);


                    if (vmFonts != null) {
                        // read vm.fonts.getValue()
                        vmFontsGetValue = vmFonts.getValue();
                    }
                }
                if (((dirtyFlags & 0x200L) != 0)) {


                        if (vm != null) {
                            // read vm.themes
                            vmThemes = vm.getThemes();
                        }
                    updateLiveDataRegistration(1, vmThemes);


                    if (vmThemes != null) {
                        // read vm.themes.getValue()
                        vmThemesGetValue = vmThemes.getValue();
                    }
                }
        }
        // 0x80 is set only when requestId is not Games, so this choice is skipped on the games
        // path.
        if ((dirtyFlags & 0x80L) != 0) {

                // read RequestId.Fonts == requestId ? vm.fonts.getValue() : vm.themes.getValue()
                vmFontsGetValueVmThemesGetValue = ((requestIdIsFonts) ? (vmFontsGetValue) : (vmThemesGetValue));
        }

        java.util.List<com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo> redeemItems = null;
        // Example: with requestId Fonts, bits 0x80 and 0x400 are set and redeemItems becomes
        // vm.fonts.getValue(); with Games, 0x100 selects vm.games.getValue().
        if ((dirtyFlags & 0x7bL) != 0) {

                // read RequestId.Games == requestId ? vm.games.getValue() : (RequestId.Fonts == requestId ? vm.fonts.getValue() : vm.themes.getValue())
                redeemItems = ((requestIdIsGames) ? (vmGamesGetValue) : (vmFontsGetValueVmThemesGetValue));
        }
        if ((dirtyFlags & 0x7bL) != 0) {

            // Runs on any 0x7b change, even a vm or requestId change that selects the same list.
            com.samsung.android.rewards.ui.redeem.RewardsRedeemBindingUtil.bindRedeemItems(this.recyclerView, redeemItems);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Set only on a full refresh, since the callback object is fixed.
            this.srsHomeHeaderLayout.setOnViewAllClick(mCallback6);
        }
        // Runs the header's pending bindings in this same pass, after the list is bound.
        executeBindingsOn(srsHomeHeaderLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // requestId
        com.samsung.android.rewards.common.RequestId requestId = mRequestId;



        // A null vm makes the click do nothing; requestId is read at click time, so the current
        // value is sent.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.goToStoreViewAll(requestId);
        }
    }

}
