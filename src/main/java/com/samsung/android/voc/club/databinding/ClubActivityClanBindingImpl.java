/*
 * Implements the clan activity binding with a dirty-flag scheme: bit 0 for the presenter's
 * observable list, bit 1 for the included header, bit 2 for the presenter itself and bit 3 for a
 * full refresh. Setters and change callbacks set bits under this object's lock and request a
 * rebind. executeBindings then takes and clears the bits, reads the presenter's list, item
 * binding, item ids and commands, and passes them to the RecyclerView, go-to-top click and
 * pull-to-refresh adapters. The included header binding is invalidated, checked for pending work
 * and executed alongside this one.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubActivityClanBindingImpl extends ClubActivityClanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight view slots are mapped; slot 1, the ConstraintLayout, includes club_clan_head_view,
        // whose binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"club_clan_head_view"},
            new int[] {5},
            new int[] {R.layout.club_clan_head_view});
        // Views found by id rather than by binding tag: the relative layout goes to slot 6 and the
        // floating button to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_club_activity_clan, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ClubActivityClanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an 8-element array in the slot order
        // defined by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ClubActivityClanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 2, 3 and 4 are tagged views of the layout; the 2 is the local field count
        // matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[2]
            , (com.samsung.android.voc.club.widget.HomeFloatingActionButton) bindings[7]
            , (com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The tags used to locate these views are cleared once the references are held.
        this.RecyclerView.setTag(null);
        this.clanGoToTop.setTag(null);
        this.clanMainContainer.setTag(null);
        this.clubPtrRefresh.setTag(null);
        // Links the header binding to this one as its container before the first invalidateAll
        // reaches it.
        setContainedBinding(this.includeHead);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 3, so the first executeBindings passes every mask check and binds all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 on its own satisfies both masks, 0xd and 0xc, that
                // executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        includeHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, even when this binding has no dirty bits of its
        // own.
        if (includeHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.ClanActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.ClanActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in both masks, so a new presenter rereads the list, item binding,
            // item ids and all four commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header binding gets the same owner, so both bindings observe under one lifecycle.
        includeHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the list registered by updateRegistration(0, ...) in executeBindings;
        // 1 is the header binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeHead((com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        // Only a BR._all notification sets flag 0 and reports a change; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHead(com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding IncludeHead, int fieldId) {
        // Flag 1 is set here, but no mask in executeBindings tests 0x2, so on its own it leads
        // only to executeBindingsOn(includeHead).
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
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any change that arrives during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> androidxDatabindingObservableListViewModelObservableList = null;
        com.samsung.android.voc.club.ui.clan.ClanActivityPresenter viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds viewModelItemIds = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass viewModelItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        // Mask 0xd is list (0x1) plus presenter (0x4) plus full refresh (0x8); for example a
        // list-only change gives 0x1 & 0xd = 1, so the list and adapter are rebound while the
        // commands are not.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    androidxDatabindingObservableListViewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemIds
                    viewModelItemIds = viewModel.itemIds;
                }
                // Runs even when the presenter is null: registering null stops observing any
                // earlier list, while a non-null list is observed as local field 0.
                updateRegistration(0, androidxDatabindingObservableListViewModelObservableList);
        }
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnGotoTopClick = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnScrollStateChangedCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnRclLoadMoreCommand = null;
        // Mask 0xc is presenter plus full refresh; the commands are plain fields, so only a new
        // presenter or invalidateAll rereads them.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.onRclLoadMoreCommand
                    viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                    // read viewModel.onGotoTopClick
                    viewModelOnGotoTopClick = viewModel.onGotoTopClick;
                    // read viewModel.onScrollStateChangedCommand
                    viewModelOnScrollStateChangedCommand = viewModel.onScrollStateChangedCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.RecyclerView, viewModelOnRclLoadMoreCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.RecyclerView, null, viewModelOnScrollStateChangedCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTop, viewModelOnGotoTopClick, false);
            // The presenter itself goes to the pull-to-refresh adapter together with its refresh
            // command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // toItemBinding wraps the presenter's OnItemBindClass; the list, item binding and ids
            // reach the adapter together, and the remaining arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.RecyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), androidxDatabindingObservableListViewModelObservableList, null, viewModelItemIds, null, null);
        }
        // The header's bindings run after this binding's own, in the same pass.
        executeBindingsOn(includeHead);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): includeHead
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
