/*
 * Binds a ClanMemberActivityPresenter to the landscape clan-member screen: a go-to-top click,
 * pull-to-refresh handling, RecyclerView scroll commands, layout manager and item adapter, plus an
 * included head layout. onFieldChange turns slots 0-2 into dirty bits 1, 2 and 4; setViewModel
 * adds bit 3 and invalidateAll bit 4, each followed by a rebind request. executeBindings clears
 * the flags under the lock, updates only the views whose masks match, and then always runs the
 * included head binding. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to
 * the included binding, so both behave as one unit.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.clan.ClanMemberActivityPresenter;
import com.samsung.android.voc.club.ui.clan.ClanStaggerGridLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ClubActivityClanMemberBindingLandImpl extends ClubActivityClanMemberBinding {
    // Bits 0-2 mark changed observables and the included head, bit 3 a new view model, bit 4 a full rebind.
    public long dirtyFlags;
    /**
     * Six binding slots for this layout; the static block says slot 0 includes the head layout at
     * slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {
        // One include under the root (index 0): the layout named here goes into bindings slot 4
        // with the given layout id.
        includedLayouts.setIncludes(0, new String[]{"club_clan_head_view"}, new int[]{4}, new int[]{2131558589});
        viewIdToIndex = new SparseIntArray();
        // Adds one id-only view at slot 5 of the bindings array; other views are located through
        // their binding tags.
        viewIdToIndex.put(2131364648, 5);
    }

    /**
     * Passes the given views and local field count straight to the superclass; no bindings array
     * is mapped inside this constructor.
     */
    public ClubActivityClanMemberBindingLandImpl(Object bindingComponent, View root, int localFieldCount, ImageView clanGoToTop,
            PtrClassicFrameLayout clubPtrRefresh, ClubClanHeadViewBinding includeHead, RecyclerView recyclerview, RelativeLayout layout) {
        super(bindingComponent, root, localFieldCount, clanGoToTop, clubPtrRefresh, includeHead, recyclerview, layout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4, which every mask below contains (27, 24, 25, 26), so the next pass
            // refreshes all views; the head binding is invalidated too so its own values are
            // recomputed.
            this.dirtyFlags = 16;
        }
        this.includeHead.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the included binding is asked only when this
        // binding has nothing pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ClanMemberActivityPresenter) variable);
            return true;
        }
        return false;
    }

    @Override // com.samsung.android.voc.club.databinding.ClubActivityClanMemberBinding
    public final void setViewModel(@Nullable ClanMemberActivityPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 (8) is in every mask, so replacing the presenter rebinds all views and moves
            // the listeners to the new presenter's fields.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the included head observing on the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Slot 0 is layoutManager and slot 1 arrayListItems, as registered in executeBindings;
        // slots outside 0-2 are ignored.
        if (localFieldId == 0) {
            flag = 1;
        } else if (localFieldId == 1) {
            flag = 2;
        } else if (localFieldId == 2) {
            flag = 4;
        } else {
            return false;
        }
        // Only whole-object changes count; a specific property id returns false without marking
        // anything.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        BindingCommand<Integer> viewModelScrollCommand;
        BindingCommand viewModelGoToTopCommand;
        BindingCommand<Integer> viewModelScrollStateCommand;
        ClanStaggerGridLayoutManager viewModelLayoutManagerGet;
        ObservableList<BaseViewModel> viewModelArrayListItems;
        OnItemBindClass<BaseViewModel> viewModelArrayListItemBinding;
        BindingRecyclerViewAdapter.ItemIds<BaseViewModel> viewModelArrayListItemIds;
        // Snapshot and clear under the lock so a change during this pass sets a new bit and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClanMemberActivityPresenter viewModel = this.mViewModel;
        // 27 = 16 + 8 + 2 + 1; with none of these bits set, all locals get defaults and no view
        // below is touched except the included head.
        if ((dirtyFlags & 27) != 0) {
            // 24 = bits 3 and 4; the three commands are plain fields without listeners and are
            // re-read only on a new presenter or full rebind.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                viewModelScrollCommand = viewModel.scrollCommand;
                viewModelGoToTopCommand = viewModel.goToTopCommand;
                viewModelScrollStateCommand = viewModel.scrollStateCommand;
            } else {
                viewModelScrollCommand = null;
                viewModelGoToTopCommand = null;
                viewModelScrollStateCommand = null;
            }
            // 25 = 16 + 8 + 1: the layout manager field is re-registered in slot 0 and read; a
            // null field or presenter gives a null manager.
            if ((dirtyFlags & 25) != 0) {
                ObservableField<ClanStaggerGridLayoutManager> viewModelLayoutManager = viewModel != null ? viewModel.layoutManager : null;
                updateRegistration(0, viewModelLayoutManager);
                if (viewModelLayoutManager != null) {
                    viewModelLayoutManagerGet = viewModelLayoutManager.get();
                } else {
                    viewModelLayoutManagerGet = null;
                }
            } else {
                viewModelLayoutManagerGet = null;
            }
            // 26 = 16 + 8 + 2: only the item list gets a listener (slot 1); the item binding and
            // id provider are read alongside it as plain fields.
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    viewModelArrayListItems = viewModel.arrayListItems;
                    viewModelArrayListItemBinding = viewModel.arrayListItemBinding;
                    viewModelArrayListItemIds = viewModel.arrayListItemIds;
                } else {
                    viewModelArrayListItems = null;
                    viewModelArrayListItemBinding = null;
                    viewModelArrayListItemIds = null;
                }
                updateRegistration(1, viewModelArrayListItems);
            } else {
                viewModelArrayListItems = null;
                viewModelArrayListItemBinding = null;
                viewModelArrayListItemIds = null;
            }
        } else {
            viewModelScrollCommand = null;
            viewModelScrollStateCommand = null;
            viewModelGoToTopCommand = null;
            viewModelArrayListItemBinding = null;
            viewModelArrayListItems = null;
            viewModelArrayListItemIds = null;
            viewModelLayoutManagerGet = null;
        }
        if ((dirtyFlags & 24) != 0) {
            ViewAdapter.setClickCommand(this.clanGoToTop, viewModelGoToTopCommand);
            // The whole presenter is handed to the pull-to-refresh adapter together with a null
            // argument; this and the scroll commands run only under mask 24.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.setPtrHandler(this.clubPtrRefresh, null, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.setScrollCommand(this.recyclerview, viewModelScrollCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.setScrollStateCommand(this.recyclerview, viewModelScrollStateCommand);
        }
        if ((dirtyFlags & 25) != 0) {
            // A null manager from the read above is passed as-is.
            this.recyclerview.setLayoutManager(viewModelLayoutManagerGet);
        }
        if ((dirtyFlags & 26) != 0) {
            // Wraps the per-class item binding into the library's item binding form and passes the
            // list, a null adapter argument and the id provider in one call, so a change to the
            // list reapplies all of them.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerview, BindingCollectionAdapters.toItemBinding(viewModelArrayListItemBinding), viewModelArrayListItems, null, viewModelArrayListItemIds);
        }
        // Runs on every pass, after this binding's own views, so pending changes in the head
        // layout are applied even when none of this binding's bits were set.
        ViewDataBinding.executeBindingsOn(this.includeHead);
    }
}
