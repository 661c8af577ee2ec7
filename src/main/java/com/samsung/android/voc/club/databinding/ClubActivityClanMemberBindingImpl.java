/*
 * Binds the clan member screen's views to a ClanMemberActivityPresenter. The constructor captures
 * six views from the inflated root, including an included head binding, and forces a first full
 * bind. After that, setViewModel and observer callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and reads only the presenter
 * fields whose bits are set. It then re-points its observers at the current layout-manager field
 * and item list, pushes commands, layout manager and adapter into the views, and finally binds the
 * included head.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 *成员
 */
public class ClubActivityClanMemberBindingImpl extends ClubActivityClanMemberBinding {

    /**
     * Six binding slots in all; slot 0, the root, includes the head layout, whose binding lands at
     * index 4 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"club_clan_head_view"},
                new int[]{4},
                new int[]{R.layout.club_clan_head_view});
        // A view with an id but no binding expression is given index 5, so the constructor can
        // cast bindings[5] to the RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_club_activity_clan, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ClubActivityClanMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-element array from root using sIncludes and sViewsWithIds; the
        // private constructor indexes into it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClubActivityClanMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots: 0 for the layout-manager field, 1 for the item
        // list and 2 for includeHead, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // The tags let mapBindings locate these views and are cleared once the views are captured.
        this.clanGoToTop.setTag(null);
        this.clubPtrRefresh.setTag(null);
        // Registering the include lets its changes mark this binding dirty.
        setContainedBinding(this.includeHead);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // Forces a complete first bind before anything else has set a flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and every mask executeBindings tests (0x1b, 0x18, 0x19, 0x1a)
                // contains it, so this single bit reruns every branch.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it needs its own invalidation.
        includeHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported when this binding or the included head has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.ClanMemberActivityPresenter) variable);
        }
        else {
            // Any other variable id is rejected and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.ClanMemberActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of the 0x18, 0x19 and 0x1a masks, so a new presenter re-reads its
            // commands, layout manager and list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included head gets the same lifecycle owner as this binding.
        includeHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means a flag was
        // set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLayoutManager((androidx.databinding.ObservableField<com.samsung.android.voc.club.ui.clan.ClanStaggerGridLayoutManager>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
            case 2 :
                return onChangeIncludeHead((com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLayoutManager(androidx.databinding.ObservableField<com.samsung.android.voc.club.ui.clan.ClanStaggerGridLayoutManager> ViewModelLayoutManager, int fieldId) {
        // Only BR._all counts; any other fieldId leaves the flags unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0 falls inside mask 0x19, so only the layout-manager branch reruns,
                    // e.g. dirtyFlags 0x1 & 0x18 is 0 and skips the commands.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 1 falls inside mask 0x1a, so the adapter is rebuilt.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHead(com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding IncludeHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask tested in executeBindings contains 0x4, so this flag only makes the
                    // binding pending; the pass then does its work through
                    // executeBindingsOn(includeHead).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a change arriving mid-bind sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.clan.ClanMemberActivityPresenter viewModel = mViewModel;
        com.samsung.android.voc.club.ui.clan.ClanStaggerGridLayoutManager viewModelLayoutManagerGet = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBindingToItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds viewModelItemIds = null;
        androidx.databinding.ObservableField<com.samsung.android.voc.club.ui.clan.ClanStaggerGridLayoutManager> viewModelLayoutManager = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnRclLoadMoreCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnGotoTopClick = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnScrollStateChangedCommand = null;

        // 0x1b is the union of the three branch masks below; when none is set, no presenter field
        // is read.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x18L) != 0) {
                        // With a null presenter every value stays null, and the views are bound
                        // with nulls.
                        if(viewModel != null) {
                            // read viewModel.onRclLoadMoreCommand
                            viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                            // read viewModel.onGotoTopClick
                            viewModelOnGotoTopClick = viewModel.onGotoTopClick;
                            // read viewModel.onScrollStateChangedCommand
                            viewModelOnScrollStateChangedCommand = viewModel.onScrollStateChangedCommand;
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.layoutManager
                            viewModelLayoutManager = viewModel.layoutManager;
                        }
                        // Slot 0 is moved to the current field, or dropped when it is null, so
                        // later changes to that field reach onChangeViewModelLayoutManager.
                        updateRegistration(0, viewModelLayoutManager);


                        if (viewModelLayoutManager != null) {
                            // read viewModel.layoutManager.get()
                            viewModelLayoutManagerGet = viewModelLayoutManager.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.itemIds
                            viewModelItemIds = viewModel.itemIds;
                        }
                        // Slot 1 follows the current list so that list changes set flag 1.
                        updateRegistration(1, viewModelObservableList);
                        // The OnItemBindClass is converted into the ItemBinding form that
                        // setAdapter takes.
                        viewModelItemBindingToItemBinding = me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTop, viewModelOnGotoTopClick, false);
            // The presenter itself, not one of its command fields, is passed as the refresh and
            // load-more handler.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, null, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.recyclerview, viewModelOnRclLoadMoreCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.recyclerview, null, viewModelOnScrollStateChangedCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerview, viewModelLayoutManagerGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter is given the item binding, the list and the item ids; the remaining
            // arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerview, viewModelItemBindingToItemBinding, viewModelObservableList, null, viewModelItemIds, null, null);
        }
        // The include binds after this binding's own views.
        executeBindingsOn(includeHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.layoutManager
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): includeHead
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
