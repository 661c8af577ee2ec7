/*
 * Binds the club notice search screen: it maps a LinearLayout-rooted layout into view fields,
 * holds a NewNoticeViewModel and a NoticeSearchBindingViewAdapter as variables, and pushes their
 * values into the pull-to-refresh frame and the result RecyclerView. Setters and the list listener
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the lock and reapplies only the bindings whose inputs changed. The result list is
 * watched through local field slot 0, so edits to it come back in through onFieldChange. A full
 * pass runs first because the constructor ends with invalidateAll.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.NewNoticeViewModel;
import com.samsung.android.voc.club.ui.search.NoticeSearchBindingViewAdapter;
import com.samsung.android.voc.club.ui.search.SearchBaseViewModel;

public class ClubFragmentNewNoticeBindingImpl extends ClubFragmentNewNoticeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to fixed slots 3 to 10 of the bindings array; slots 0 to 2 hold the
        // root, refresh frame and result list, which carry binding expressions instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinglayout_club_search, 3);
        sViewsWithIds.put(R.id.appBar_club_notice, 4);
        sViewsWithIds.put(R.id.ll_search_input_and_size, 5);
        sViewsWithIds.put(R.id.etd_club_search_input, 6);
        sViewsWithIds.put(R.id.ll_club_result_size, 7);
        sViewsWithIds.put(R.id.tv_club_result_size, 8);
        sViewsWithIds.put(R.id.rl_club_search_content, 9);
        sViewsWithIds.put(R.id.go_to_top, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClubFragmentNewNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an 11-slot array (indices 0 to 10), and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ClubFragmentNewNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only viewModel.searchResultList is observed,
        // at slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.clubPtrRefresh.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvClubSearchResult.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first executeBindings applies every
        // binding, including the one-time item animator change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x8 is inside every mask tested in executeBindings,
                // so one pass refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or list change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR id to its typed setter; a value of the wrong type throws ClassCastException
        // at the cast, and an unknown id returns false so the caller knows this layout lacks that
        // variable.
        boolean variableSet = true;
        if (BR.noticeAdapter == variableId) {
            setNoticeAdapter((NoticeSearchBindingViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NewNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoticeAdapter(@Nullable NoticeSearchBindingViewAdapter NoticeAdapter) {
        // The field is stored before bit 0x2 is set, so the scheduled pass reads the new adapter;
        // 0x2 reaches only the final setAdapter call (mask 0xf), not the command bindings.
        this.mNoticeAdapter = NoticeAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noticeAdapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NewNoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For a new view model, 0x4 & 0xc != 0 rebinds the commands and 0x4 & 0xf != 0
            // re-reads the list and item binding; 0x4 & 0x8 == 0 leaves the animator alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchResultList((androidx.databinding.ObservableList<SearchBaseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchResultList(androidx.databinding.ObservableList<SearchBaseViewModel> ViewModelSearchResultList, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true to request a rebind;
        // other field ids are ignored.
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
        // Copies and zeroes the flags in one locked step, so changes that arrive while binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<SearchBaseViewModel> viewModelSearchResultList = null;
        com.samsung.android.voc.club.ui.search.NoticeSearchBindingViewAdapter noticeAdapter = mNoticeAdapter;
        com.samsung.android.voc.club.ui.search.NewNoticeViewModel viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRclLoadMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<SearchBaseViewModel> viewModelSearchItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Commands are read only when the view model changed or everything is invalid (0xc); a
            // bare list change (0x1) leaves them null and skips their block below.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onRclLoadMoreCommand
                        viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            if (viewModel != null) {
                // read viewModel.searchResultList
                viewModelSearchResultList = viewModel.searchResultList;
                // read viewModel.searchItemBinding
                viewModelSearchItemBinding = viewModel.searchItemBinding;
            }

            // Moves the slot 0 listener onto the current list so edits to a replaced list still
            // reach onFieldChange; with no view model the list is null.
            updateRegistration(0, viewModelSearchResultList);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.rvClubSearchResult, viewModelOnRclLoadMoreCommand);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the first pass or after invalidateAll, because no setter or listener
            // sets 0x8.
            this.rvClubSearchResult.setItemAnimator(null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Any dirty bit rebuilds the list binding: the per-class item binding is wrapped as an
            // ItemBinding and paired with the current list and the notice adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvClubSearchResult, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelSearchItemBinding), viewModelSearchResultList, noticeAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchResultList
        flag 1 (0x2L): noticeAdapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
