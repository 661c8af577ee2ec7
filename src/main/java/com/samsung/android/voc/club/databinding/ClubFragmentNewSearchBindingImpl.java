/*
 * Binds the club search screen: it maps a RelativeLayout-rooted layout into view fields, holds a
 * SearchViewModel and a SearchBindingViewAdapter, and feeds two RecyclerViews (search results and
 * hot keys) plus the pull-to-refresh frame. Setters and two list listeners record changes as bits
 * in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then
 * reapplies only the blocks whose masks match. The search result list sits in local field slot 0
 * and the hot key list in slot 1, so each list's edits rebind only its own RecyclerView. The
 * constructor's invalidateAll forces one full first pass.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.HotKeyItemViewModel;
import com.samsung.android.voc.club.ui.search.SearchBaseViewModel;
import com.samsung.android.voc.club.ui.search.SearchBindingViewAdapter;
import com.samsung.android.voc.club.ui.search.SearchViewModel;

public class ClubFragmentNewSearchBindingImpl extends ClubFragmentNewSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views go to slots 4 to 17; slots 0 to 3 hold the root, refresh frame, result
        // list and hot key list, which carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinglayout_club_search, 4);
        sViewsWithIds.put(R.id.appBar_club_search, 5);
        sViewsWithIds.put(R.id.ll_search_input_and_size, 6);
        sViewsWithIds.put(R.id.etd_club_search_input, 7);
        sViewsWithIds.put(R.id.spinner_Sorting_type, 8);
        sViewsWithIds.put(R.id.spinner_search_type, 9);
        sViewsWithIds.put(R.id.tv_club_result_size, 10);
        sViewsWithIds.put(R.id.ll_sort_by, 11);
        sViewsWithIds.put(R.id.tv_sort_by, 12);
        sViewsWithIds.put(R.id.img_sort, 13);
        sViewsWithIds.put(R.id.rl_club_search_content, 14);
        sViewsWithIds.put(R.id.ll_club_hotkey, 15);
        sViewsWithIds.put(R.id.llayout_club_hot_key, 16);
        sViewsWithIds.put(R.id.go_to_top, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ClubFragmentNewSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array (indices 0 to 17) from the root and sViewsWithIds
        // before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClubFragmentNewSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for viewModel.searchResultList and slot 1 for
        // viewModel.mHotkeyList.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.clubPtrRefresh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvClubHotKey.setTag(null);
        this.rvClubSearchResult.setTag(null);
        setRootTag(root);
        // Sets only bit 0x20 so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask tested in executeBindings (0x37, 0x30, 0x35, 0x32), so
                // this one bit refreshes all bindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means at least one change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each BR id to its typed setter; unknown ids return false, and a value of the wrong
        // type throws at the cast.
        boolean variableSet = true;
        if (BR.searchResultadapter == variableId) {
            setSearchResultadapter((SearchBindingViewAdapter) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResultadapter(@Nullable SearchBindingViewAdapter SearchResultadapter) {
        // Bit 0x4 falls only in masks 0x37 and 0x35, so a new adapter re-reads the result list and
        // rebinds only rvClubSearchResult.
        this.mSearchResultadapter = SearchResultadapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchResultadapter);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        // Only stores the adapter; executeBindings never reads mAdapter, so no flag is set and no
        // rebind is requested.
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls in every mask, so a new view model rereads its commands, both lists
            // and both item bindings, and re-registers both list listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the result list and slot 1 the hot key list; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchResultList((androidx.databinding.ObservableList<SearchBaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelMHotkeyList((androidx.databinding.ObservableList<HotKeyItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchResultList(androidx.databinding.ObservableList<SearchBaseViewModel> ViewModelSearchResultList, int fieldId) {
        // Only a BR._all change marks bit 0x1 and returns true; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMHotkeyList(androidx.databinding.ObservableList<HotKeyItemViewModel> ViewModelMHotkeyList, int fieldId) {
        // Same rule as the result list, but marks bit 0x2, which selects only the hot key blocks.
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
        // Copies and zeroes the flags under the lock so changes made during binding set new bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<SearchBaseViewModel> viewModelSearchItemBinding = null;
        androidx.databinding.ObservableList<SearchBaseViewModel> viewModelSearchResultList = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRclLoadMoreCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelHotketItemBingding = null;
        androidx.databinding.ObservableList<HotKeyItemViewModel> viewModelMHotkeyList = null;
        com.samsung.android.voc.club.ui.search.SearchBindingViewAdapter searchResultadapter = mSearchResultadapter;
        com.samsung.android.voc.club.ui.search.SearchViewModel viewModel = mViewModel;

        // 0x37 covers every bit except 0x8, the adapter bit, which nothing sets; if none of them
        // is set, the reads below are skipped.
        if ((dirtyFlags & 0x37L) != 0) {


            // Commands are read only for a view model change or full invalidation (0x30);
            // list-only changes leave them null and skip their block.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onRclLoadMoreCommand
                        viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            // Example: a result list change sets 0x1, and 0x1 & 0x35 != 0 while 0x1 & 0x32 == 0,
            // so only this read and the result list rebind run.
            if ((dirtyFlags & 0x35L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.searchItemBinding
                        viewModelSearchItemBinding = viewModel.searchItemBinding;
                        // read viewModel.searchResultList
                        viewModelSearchResultList = viewModel.searchResultList;
                    }

                    // Moves the slot 0 listener onto the current result list; a null list (no view
                    // model) leaves slot 0 with nothing to watch.
                    updateRegistration(0, viewModelSearchResultList);
            }
            // Example: a hot key list change sets 0x2, and 0x2 & 0x32 != 0 while 0x2 & 0x30 and
            // 0x2 & 0x35 are both 0, so only the hot key reads and binding run.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hotketItemBingding
                        viewModelHotketItemBingding = viewModel.hotketItemBingding;
                        // read viewModel.mHotkeyList
                        viewModelMHotkeyList = viewModel.mHotkeyList;
                    }

                    // Moves the slot 1 listener onto the current hot key list so later edits to it
                    // still trigger onChangeViewModelMHotkeyList.
                    updateRegistration(1, viewModelMHotkeyList);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both command bindings also receive the view model, so they are rebound only when it
            // or the full set changes.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.rvClubSearchResult, viewModelOnRclLoadMoreCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // No custom adapter is passed for the hot keys, so only the item binding and the list
            // drive this RecyclerView.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvClubHotKey, viewModelHotketItemBingding, viewModelMHotkeyList, null, null, null, null);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // The item binding class is wrapped as an ItemBinding and paired with the result list
            // and searchResultadapter; runs for bits 0x1, 0x4, 0x10 or 0x20.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvClubSearchResult, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelSearchItemBinding), viewModelSearchResultList, searchResultadapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchResultList
        flag 1 (0x2L): viewModel.mHotkeyList
        flag 2 (0x4L): searchResultadapter
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
