/*
 * Keeps the new-tips views in step with a NewTipsViewModel and a TipsSearchBindingViewAdapter.
 * Setters and list-change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits, then reapplies just the groups of view calls
 * whose bits are set. The view model's searchResultList is watched through observable slot 0, so a
 * whole-list change reruns the adapter hookup without touching the refresh and load-more commands.
 * The constructor ends with invalidateAll, so the first pass binds everything.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubFragmentNewTipsBindingImpl extends ClubFragmentNewTipsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 9 of the ten-slot bindings array; slots 0 to 2 hold the root,
     * the pull-to-refresh layout and the result list, which are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar_club_tips, 3);
        sViewsWithIds.put(R.id.ll_search_input_and_size, 4);
        sViewsWithIds.put(R.id.etd_club_search_input, 5);
        sViewsWithIds.put(R.id.ll_club_result_size, 6);
        sViewsWithIds.put(R.id.tv_club_result_size, 7);
        sViewsWithIds.put(R.id.rl_club_search_content, 8);
        sViewsWithIds.put(R.id.go_to_top, 9);
    }

    public ClubFragmentNewTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the array size, one slot per tracked view, indexed as in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ClubFragmentNewTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot, used for searchResultList.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the three views filled from slots 0 to 2 once they have been mapped.
        this.clubPtrRefresh.setTag(null);
        this.coordinglayoutClubSearch.setTag(null);
        this.rvClubSearchResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone is enough, because every mask in
                // executeBindings (0xf, 0xc and 0x8) includes it, so all view calls rerun.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.tipsAdapter == variableId) {
            setTipsAdapter((com.samsung.android.voc.club.ui.search.TipsSearchBindingViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.search.NewTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipsAdapter(@Nullable com.samsung.android.voc.club.ui.search.TipsSearchBindingViewAdapter TipsAdapter) {
        this.mTipsAdapter = TipsAdapter;
        synchronized(this) {
            // Example: setting only the adapter leaves flags at 0x2. In executeBindings, 0x2 & 0xf
            // is nonzero, so setAdapter reruns, while 0x2 & 0xc and 0x2 & 0x8 are zero, so the
            // commands and the item animator are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tipsAdapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.search.NewTipsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both the 0xf and 0xc masks, so a new view model rebinds the list
            // adapter and also the refresh and load-more commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, through updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchResultList((androidx.databinding.ObservableList<com.samsung.android.voc.club.ui.search.SearchBaseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchResultList(androidx.databinding.ObservableList<com.samsung.android.voc.club.ui.search.SearchBaseViewModel> ViewModelSearchResultList, int fieldId) {
        // Only a change reported as BR._all marks the list dirty; other field ids return false and
        // cause no rebind.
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
        // Takes and clears the flags under the lock, so setters called while binding set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.samsung.android.voc.club.ui.search.SearchBaseViewModel> viewModelSearchResultList = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.samsung.android.voc.club.ui.search.TipsSearchBindingViewAdapter tipsAdapter = mTipsAdapter;
        com.samsung.android.voc.club.ui.search.NewTipsViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.ui.search.SearchBaseViewModel> viewModelSearchItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnRclLoadMoreCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With no view model, the list and the item binding stay null and are passed on as
                // null.
                if (viewModel != null) {
                    // read viewModel.searchResultList
                    viewModelSearchResultList = viewModel.searchResultList;
                    // read viewModel.searchItemBinding
                    viewModelSearchItemBinding = viewModel.searchItemBinding;
                }
                // Moves the slot 0 listener to the current list; passing null drops the listener
                // on any earlier list.
                updateRegistration(0, viewModelSearchResultList);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRclLoadMoreCommand
                    viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.rvClubSearchResult, viewModelOnRclLoadMoreCommand);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, such as the first pass from the constructor, and
            // turns off item animations for the result list.
            this.rvClubSearchResult.setItemAnimator(null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Hands the item binding, the list and the tips adapter to the collection adapter
            // library; the last three arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvClubSearchResult, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelSearchItemBinding), viewModelSearchResultList, tipsAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchResultList
        flag 1 (0x2L): tipsAdapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
