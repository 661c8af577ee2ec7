/*
 * Connects the clan city tab layout to a ClanTabFragmentPresenter. The layout supplies a go-to-top
 * button, a pull-to-refresh frame and a RecyclerView. Three dirty bits track it: 0x1 for the
 * presenter's observable list, 0x2 for the presenter and 0x4 for a full rebind. Setting a
 * presenter, invalidating, or a list change callback sets a bit and requests a rebind.
 * executeBindings then rereads the presenter, moves the list observer to the current list and
 * reapplies what the bits cover. A list change alone (0x1) resets the adapter but skips the click,
 * refresh and scroll handlers, which need 0x2 or 0x4.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubFragmentClanCityTabBindingImpl extends ClubFragmentClanCityTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views; all four slots come from binding tags, with slot 0 being the root
        // RelativeLayout.
        sViewsWithIds = null;
    }

    public ClubFragmentClanCityTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClubFragmentClanCityTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the presenter's observable list, registered as
        // field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.clanGoToTop.setTag(null);
        this.clubPtrRefresh.setTag(null);
        this.recyclerview.setTag(null);
        this.rlClubClanTabFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag and falls within both masks 0x7 and 0x6, so every
                // step in executeBindings runs.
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
        // Only the viewModel variable is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragmentPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks a new presenter, which reapplies the handlers and the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field slot 0 is always the observable list registered in executeBindings, which
                // is why this cast is made.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        // Only a BR._all change marks the list flag; returning true lets the base class schedule a
        // rebind, while other field ids return false and schedule nothing.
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
            // Copy and clear under the lock so changes during binding get a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnRclLoadMoreCommand = null;
        androidx.databinding.ObservableList viewModelObservableList = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds viewModelItemIds = null;
        com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragmentPresenter viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnGotoTopClick = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnScrollStateChangedCommand = null;

        // Presenter fields are reread whenever any flag is set, including a list change alone.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null presenter every local stays null, so the handlers and adapter below
                // are bound with null values.
                if (viewModel != null) {
                    // read viewModel.onRclLoadMoreCommand
                    viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemIds
                    viewModelItemIds = viewModel.itemIds;
                    // read viewModel.onGotoTopClick
                    viewModelOnGotoTopClick = viewModel.onGotoTopClick;
                    // read viewModel.onScrollStateChangedCommand
                    viewModelOnScrollStateChangedCommand = viewModel.onScrollStateChangedCommand;
                }
            // Moves the slot 0 listener to the list just read, so swapping or nulling the
            // presenter's list stops updates from the old one.
            updateRegistration(0, viewModelObservableList);
        }
        // Example: a list change leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so the four handler
        // calls are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTop, viewModelOnGotoTopClick, false);
            // The presenter itself is passed along with its refresh command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.recyclerview, viewModelOnRclLoadMoreCommand);
            // The scroll-change argument is null; only the scroll-state command is bound.
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.recyclerview, null, viewModelOnScrollStateChangedCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any flag and rebuilds the adapter binding from the presenter's item binding,
            // list and item ids; the remaining arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerview, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableList, null, viewModelItemIds, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
