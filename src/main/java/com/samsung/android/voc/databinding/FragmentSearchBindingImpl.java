/*
 * Binds the search fragment's layout to two view models and shows or hides its sections from their
 * Boolean LiveData values. Setting a view model, a LiveData change or invalidateAll each set a bit
 * in mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits,
 * recomputes only the visibilities whose inputs changed, and pushes the results to the views and
 * the three included layouts. Which LiveData is read depends on earlier results, so the tab and
 * result-fragment conditions are evaluated lazily, like && chains, through extra local flag bits.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    /**
     * Describes the included layouts: the root at index 0 holds the no-result layout at index 8,
     * and the container at index 1 holds two keyword-container layouts at indices 6 and 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found through its binding tag rather than through an id
     * lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"search_no_result_found"}, new int[] {8},
                new int[] {R.layout.search_no_result_found});
        sIncludes.setIncludes(1, new String[] {"search_keyword_container_layout", "search_keyword_container_layout"},
                new int[] {6, 7},
                new int[] {R.layout.search_keyword_container_layout, R.layout.search_keyword_container_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-slot array indexed as in sIncludes; the private
        // constructor below casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
              , (com.samsung.android.voc.databinding.SearchKeywordContainerLayoutBinding) bindings[7]
              , (com.samsung.android.voc.databinding.SearchNoResultFoundBinding) bindings[8]
              , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
              , (android.widget.FrameLayout) bindings[2]
              , (com.samsung.android.voc.databinding.SearchKeywordContainerLayoutBinding) bindings[6]
              , (com.google.android.material.tabs.TabLayout) bindings[3]
              , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // use.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each include as a contained binding ties its rebinds and pending state to
        // this binding.
        setContainedBinding(this.history);
        setContainedBinding(this.noResultFound);
        this.progress.setTag(null);
        this.resultFragment.setTag(null);
        setContainedBinding(this.suggestedKeyword);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every visibility and the fixed
        // titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because bit 0x800 is part of every mask
                // tested in executeBindings, so all sections are recomputed.
                mDirtyFlags = 0x800L;
        }
        // Included layouts keep their own dirty state, so they must be invalidated separately.
        suggestedKeyword.invalidateAll();
        history.invalidateAll();
        noResultFound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (suggestedKeyword.hasPendingBindings()) {
            return true;
        }
        if (history.hasPendingBindings()) {
            return true;
        }
        if (noResultFound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setAllViewModel((com.samsung.android.voc.search.all.SearchAllViewModel) variable);
        }
        else if (171 == variableId) {
            setViewModel((com.samsung.android.voc.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllViewModel(@Nullable com.samsung.android.voc.search.all.SearchAllViewModel AllViewModel) {
        // Bit 0x200 belongs to every mask that reads from the all-results view model, so a new
        // instance re-reads its empty-list, loading and show-tab LiveData.
        this.mAllViewModel = AllViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's own property, then schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 belongs to the masks that read the search view model's suggested-keywords,
            // show-tab and recent-search LiveData.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observers registered by this binding and by its includes only receive updates
        // while a lifecycle owner is set, so the owner is passed down to each include.
        super.setLifecycleOwner(lifecycleOwner);
        suggestedKeyword.setLifecycleOwner(lifecycleOwner);
        history.setLifecycleOwner(lifecycleOwner);
        noResultFound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAllViewModelEmptyList((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeNoResultFound((com.samsung.android.voc.databinding.SearchNoResultFoundBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowSuggestedKeywords((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSuggestedKeyword((com.samsung.android.voc.databinding.SearchKeywordContainerLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelShowTab((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeAllViewModelShowTab((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeHistory((com.samsung.android.voc.databinding.SearchKeywordContainerLayoutBinding) object, fieldId);
            case 7 :
                return onChangeAllViewModelLoading((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelShowRecentSearch((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllViewModelEmptyList(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> AllViewModelEmptyList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoResultFound(com.samsung.android.voc.databinding.SearchNoResultFoundBinding NoResultFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSuggestedKeywords(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowSuggestedKeywords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuggestedKeyword(com.samsung.android.voc.databinding.SearchKeywordContainerLayoutBinding SuggestedKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTab(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllViewModelShowTab(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> AllViewModelShowTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistory(com.samsung.android.voc.databinding.SearchKeywordContainerLayoutBinding History, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllViewModelLoading(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> AllViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRecentSearch(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowRecentSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.search.all.SearchAllViewModel allViewModel = mAllViewModel;
        com.samsung.android.voc.search.SearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> allViewModelEmptyList = null;
        java.lang.Boolean allViewModelEmptyListGetValue = null;
        int allViewModelEmptyListViewVISIBLEViewGONE = 0;
        int allViewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelShowSuggestedKeywordsViewVISIBLEViewGONE = 0;
        boolean viewModelShowTab = false;
        boolean viewModelShowTabNot = false;
        int viewModelShowRecentSearchViewVISIBLEViewGONE = 0;
        boolean allViewModelEmptyListNot = false;
        boolean allViewModelShowTab = false;
        int resultFragmentViewVISIBLEViewGONE = 0;
        int viewModelShowTabViewVISIBLEViewGONE = 0;

        // 0xa81 combines the masks of the two all-results sections: empty list (0xa01 =
        // invalidate, view model, slot 0) and loading (0xa80 = invalidate, view model, slot 7).
        if ((dirtyFlags & 0xa81L) != 0) {
            if ((dirtyFlags & 0xa01L) != 0) {
                if (allViewModel != null) {
                    allViewModelEmptyList = allViewModel.getEmptyList();
                }
                // Re-registers slot 0 on the current LiveData, dropping the observer on any
                // previous one; a null view model unregisters it.
                updateLiveDataRegistration(0, allViewModelEmptyList);
                if (allViewModelEmptyList != null) {
                    allViewModelEmptyListGetValue = allViewModelEmptyList.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value hides the no-result layout.
                boolean emptyList = ViewDataBinding.safeUnbox(allViewModelEmptyListGetValue);
                dirtyFlags |= emptyList ? 0x800000L : 0x400000L;
                allViewModelEmptyListViewVISIBLEViewGONE = emptyList ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> allViewModelLoading = null;
                if (allViewModel != null) {
                    allViewModelLoading = allViewModel.getLoading();
                }
                updateLiveDataRegistration(7, allViewModelLoading);
                boolean loading = ViewDataBinding.safeUnbox(allViewModelLoading != null ? allViewModelLoading.getValue() : null);
                dirtyFlags |= loading ? 0x20000L : 0x10000L;
                allViewModelLoadingViewVISIBLEViewGONE = loading ? View.VISIBLE : View.GONE;
            }
        }
        // 0xf35 is the union of the suggested-keywords (0xc04), tab (0xe31) and recent-search
        // (0xd00) masks, each built from the invalidate bit, the view-model bits and the LiveData
        // slot bits it reads.
        if ((dirtyFlags & 0xf35L) != 0) {
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShowSuggestedKeywords = null;
                if (viewModel != null) {
                    viewModelShowSuggestedKeywords = viewModel.getShowSuggestedKeywords();
                }
                updateLiveDataRegistration(2, viewModelShowSuggestedKeywords);
                boolean showSuggestedKeywords = ViewDataBinding.safeUnbox(viewModelShowSuggestedKeywords != null ? viewModelShowSuggestedKeywords.getValue() : null);
                dirtyFlags |= showSuggestedKeywords ? 0x20000000L : 0x10000000L;
                viewModelShowSuggestedKeywordsViewVISIBLEViewGONE = showSuggestedKeywords ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe31L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTabLiveData = null;
                if (viewModel != null) {
                    viewModelShowTabLiveData = viewModel.getShowTab();
                }
                updateLiveDataRegistration(4, viewModelShowTabLiveData);
                viewModelShowTab = ViewDataBinding.safeUnbox(viewModelShowTabLiveData != null ? viewModelShowTabLiveData.getValue() : null);
                dirtyFlags |= viewModelShowTab ? 0x8000L : 0x4000L;
                // The result fragment's mask 0xe11 lacks the all-results show-tab bit, so the
                // negation is only needed when the inputs of that condition changed.
                if ((dirtyFlags & 0xe11L) != 0) {
                    viewModelShowTabNot = !viewModelShowTab;
                    // Bit 0x8000000 records that the search view model's show-tab is false, which
                    // is the only case where the result-fragment condition goes on to read the
                    // empty-list value.
                    dirtyFlags |= viewModelShowTabNot ? 0x8000000L : 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShowRecentSearch = null;
                if (viewModel != null) {
                    viewModelShowRecentSearch = viewModel.getShowRecentSearch();
                }
                updateLiveDataRegistration(8, viewModelShowRecentSearch);
                boolean showRecentSearch = ViewDataBinding.safeUnbox(viewModelShowRecentSearch != null ? viewModelShowRecentSearch.getValue() : null);
                dirtyFlags |= showRecentSearch ? 0x200000L : 0x100000L;
                viewModelShowRecentSearchViewVISIBLEViewGONE = showRecentSearch ? View.VISIBLE : View.GONE;
            }
        }
        // Bit 0x8000 records that show-tab is true, the only case where the all-results show-tab
        // value is needed; the empty list is read here only when show-tab is false.
        if ((dirtyFlags & 0x8008000L) != 0) {
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (allViewModel != null) {
                    allViewModelEmptyList = allViewModel.getEmptyList();
                }
                updateLiveDataRegistration(0, allViewModelEmptyList);
                if (allViewModelEmptyList != null) {
                    allViewModelEmptyListGetValue = allViewModelEmptyList.getValue();
                }
                boolean emptyList = ViewDataBinding.safeUnbox(allViewModelEmptyListGetValue);
                if ((dirtyFlags & 0xa01L) != 0) {
                    dirtyFlags |= emptyList ? 0x800000L : 0x400000L;
                }
                allViewModelEmptyListNot = !emptyList;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> allViewModelShowTabLiveData = null;
                if (allViewModel != null) {
                    allViewModelShowTabLiveData = allViewModel.getShowTab();
                }
                updateLiveDataRegistration(5, allViewModelShowTabLiveData);
                allViewModelShowTab = ViewDataBinding.safeUnbox(allViewModelShowTabLiveData != null ? allViewModelShowTabLiveData.getValue() : null);
            }
        }
        // Both tab conditions share the 0xe31 inputs; outside it the combined value is forced
        // false.
        if ((dirtyFlags & 0xe31L) != 0) {
            // tabs need both view models to ask for them
            if (!viewModelShowTab) {
                allViewModelShowTab = false;
            }
            // Bit 0x80000 records that both show-tab values are true, which alone lets the block
            // below read the empty-list value for the tabs.
            dirtyFlags |= allViewModelShowTab ? 0x80000L : 0x40000L;
        } else {
            allViewModelShowTab = false;
        }
        if ((dirtyFlags & 0xe11L) != 0) {
            // Example: show-tab false and a non-empty list give true and a visible result
            // fragment; show-tab true gives false whatever the list holds.
            boolean showResultFragment = viewModelShowTabNot && allViewModelEmptyListNot;
            dirtyFlags |= showResultFragment ? 0x2000L : 0x1000L;
            resultFragmentViewVISIBLEViewGONE = showResultFragment ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            if (allViewModel != null) {
                allViewModelEmptyList = allViewModel.getEmptyList();
            }
            updateLiveDataRegistration(0, allViewModelEmptyList);
            // If the LiveData is null, the value read earlier in this pass is reused, and
            // safeUnbox turns null into false.
            boolean emptyList = ViewDataBinding.safeUnbox(allViewModelEmptyList != null ? allViewModelEmptyList.getValue() : allViewModelEmptyListGetValue);
            if ((dirtyFlags & 0xa01L) != 0) {
                dirtyFlags |= emptyList ? 0x800000L : 0x400000L;
            }
            allViewModelEmptyListNot = !emptyList;
        }
        // Example: both show-tab values true and a non-empty list leave true and show the tabs and
        // pager; an empty list or either show-tab false hides both.
        if ((dirtyFlags & 0xe31L) != 0) {
            if (!allViewModelShowTab) {
                allViewModelEmptyListNot = false;
            }
            dirtyFlags |= allViewModelEmptyListNot ? 0x2000000L : 0x1000000L;
            viewModelShowTabViewVISIBLEViewGONE = allViewModelEmptyListNot ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xd00L) != 0) {
            this.history.getRoot().setVisibility(viewModelShowRecentSearchViewVISIBLEViewGONE);
        }
        // Bit 0x800 is set only by invalidateAll, so the clear option and the two titles are
        // applied once per full invalidation, not on every LiveData change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.history.setShowClear(true);
            this.history.setTitle(getRoot().getResources().getString(R.string.search_history));
            this.suggestedKeyword.setTitle(getRoot().getResources().getString(R.string.keyword_title));
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.noResultFound.getRoot().setVisibility(allViewModelEmptyListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            this.progress.setVisibility(allViewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe11L) != 0) {
            this.resultFragment.setVisibility(resultFragmentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.suggestedKeyword.getRoot().setVisibility(viewModelShowSuggestedKeywordsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe31L) != 0) {
            this.tabLayout.setVisibility(viewModelShowTabViewVISIBLEViewGONE);
            this.viewPager.setVisibility(viewModelShowTabViewVISIBLEViewGONE);
        }
        // Included bindings run after this binding has set their visibility and titles, so their
        // own pending changes are applied in the same frame.
        executeBindingsOn(suggestedKeyword);
        executeBindingsOn(history);
        executeBindingsOn(noResultFound);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
