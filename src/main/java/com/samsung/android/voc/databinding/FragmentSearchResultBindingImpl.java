/*
 * Binds a search-result layout to a SearchResultViewModel, turning four of its LiveData<Boolean>
 * values into the visibility of a progress bar and three included sub-layouts. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later snapshots and clears those bits, reads only the values whose bits are set,
 * registers each LiveData under its local field id so later changes come back through
 * onFieldChange, and applies the visibilities. Four included bindings (community header, result
 * list, user history, no-result panel) are attached as contained bindings, so invalidation,
 * pending checks, the lifecycle owner and each binding pass are forwarded to them.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View references and mViewModel come from FragmentSearchResultBinding; this class owns the
 * dirty-bit bookkeeping and the visibility logic.
 */
public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    /**
     * Include table for mapBindings, sized for the same 7 binding slots the public constructor
     * asks for.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 (the content layout) holds four includes whose bindings land in slots
        // 3 to 6; for example the tag search_user_history maps to slot 5 and
        // R.layout.search_user_history, which the constructor casts to SearchUserHistoryBinding.
        sIncludes.setIncludes(1,
            new String[] {"search_result_community_header", "search_result_list", "search_user_history", "search_no_result_found"},
            new int[] {3, 4, 5, 6},
            new int[] {com.samsung.android.voc.R.layout.search_result_community_header,
                    com.samsung.android.voc.R.layout.search_result_list,
                    com.samsung.android.voc.R.layout.search_user_history,
                    com.samsung.android.voc.R.layout.search_no_result_found});
        // Null means mapBindings gets no extra id-to-slot table, so only tagged views and includes
        // fill the array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 7-slot array, which the private constructor unpacks.
     */
    public FragmentSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 8 because ids 0 to 7 are the watched LiveData values and
        // included bindings dispatched in onFieldChange. Array slots: 0 root, 1 content, 2
        // progress, 3 to 6 the includes.
        super(bindingComponent, root, 8
            , (com.samsung.android.voc.databinding.SearchResultCommunityHeaderBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.samsung.android.voc.databinding.SearchNoResultFoundBinding) bindings[6]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[2]
            , (com.samsung.android.voc.databinding.SearchResultListBinding) bindings[4]
            , (com.samsung.android.voc.databinding.SearchUserHistoryBinding) bindings[5]
            );
        // Attaches each include to this parent binding; the same four includes are driven by
        // executeBindingsOn at the end of every pass.
        setContainedBinding(this.communityFilter);
        // The tag is cleared once the view has been mapped into the bindings array.
        this.content.setTag(null);
        this.mboundView0 = (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.noResultFound);
        this.progress.setTag(null);
        setContainedBinding(this.result);
        setContainedBinding(this.userHistory);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Forces a first full pass: overwrites the -1L start value with 0x200 and schedules a
        // rebind.
        invalidateAll();
    }

    /**
     * 0x200 is the full-invalidate bit, and every mask that computes a visibility contains it
     * (0x301, 0x320, 0x361, 0x380), so the next pass recomputes all four. Plain assignment also
     * drops any bits left from earlier changes, which 0x200 already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Includes are invalidated outside the lock, after this binding's own flags are set.
        communityFilter.invalidateAll();
        result.invalidateAll();
        userHistory.invalidateAll();
        noResultFound.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its four includes still has dirty bits; the binding's
     * own flags are read under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (communityFilter.hasPendingBindings()) {
            return true;
        }
        if (result.hasPendingBindings()) {
            return true;
        }
        if (userHistory.hasPendingBindings()) {
            return true;
        }
        if (noResultFound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 171 is accepted, for the view model; any other id returns false so the caller knows
     * nothing was set. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (171 == variableId) {
            setViewModel((com.samsung.android.voc.search.SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 marks a new view model; every LiveData read in executeBindings is gated by a mask
     * that contains it, so all four values are read again from the new model and re-registered
     * under the same local ids.
     */
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.search.SearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies property listeners on this binding using the same id that setVariable accepts.
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    /**
     * Passes the owner on to every include so their LiveData observation follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        communityFilter.setLifecycleOwner(lifecycleOwner);
        result.setLifecycleOwner(lifecycleOwner);
        userHistory.setLifecycleOwner(lifecycleOwner);
        noResultFound.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids match those given to updateLiveDataRegistration below (0 loading, 5 showHistory, 6
     * emptyList, 7 showList), while ids 1 to 4 go to the included bindings. Any other id returns
     * false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUserHistory((com.samsung.android.voc.databinding.SearchUserHistoryBinding) object, fieldId);
            case 2 :
                return onChangeCommunityFilter((com.samsung.android.voc.databinding.SearchResultCommunityHeaderBinding) object, fieldId);
            case 3 :
                return onChangeNoResultFound((com.samsung.android.voc.databinding.SearchNoResultFoundBinding) object, fieldId);
            case 4 :
                return onChangeResult((com.samsung.android.voc.databinding.SearchResultListBinding) object, fieldId);
            case 5 :
                return onChangeViewModelShowHistory((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelEmptyList((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowList((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler follows the same pattern: only fieldId 0 sets its dirty bit (here 0x1) and
     * returns true, which makes the caller request a rebind; any other fieldId is ignored and
     * returns false.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2, 0x4, 0x8 and 0x10 for the includes appear in none of the masks in executeBindings.
     * They keep hasPendingBindings true until the next pass, whose executeBindingsOn calls refresh
     * the includes.
     */
    private boolean onChangeUserHistory(com.samsung.android.voc.databinding.SearchUserHistoryBinding UserHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityFilter(com.samsung.android.voc.databinding.SearchResultCommunityHeaderBinding CommunityFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoResultFound(com.samsung.android.voc.databinding.SearchNoResultFoundBinding NoResultFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResult(com.samsung.android.voc.databinding.SearchResultListBinding Result, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 (showHistory) feeds both the user-history visibility (mask 0x320) and the no-result
     * visibility (mask 0x361).
     */
    private boolean onChangeViewModelShowHistory(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowHistory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 (emptyList) only feeds mask 0x361, because emptyList sets no visibility on its own.
     */
    private boolean onChangeViewModelEmptyList(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * ShowList arrives as a MediatorLiveData, but its bit 0x80 is handled like the others and only
     * feeds mask 0x380.
     */
    private boolean onChangeViewModelShowList(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
     * bits for the next pass. Bits from 0x400 to 0x200000 are set only in the local copy, as
     * true/false markers for each condition, and decide whether later steps read a value again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. A null view model makes every LiveData null, safeUnbox turns
        // those nulls into false, and so progress, result list, user history and no-result panel
        // all end up GONE.
        com.samsung.android.voc.search.SearchResultViewModel viewModel = mViewModel;
        // Several locals are reused for different stages of one expression; the names describe
        // only one stage, so follow the assignments rather than the names.
        boolean viewModelLoadingGetValueInverseViewModelEmptyListGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShowList = null;
        java.lang.Boolean viewModelShowListGetValue1 = null;
        boolean viewModelShowListGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;
        boolean viewModelEmptyListGetValueInverseViewModelLoadingGetValue = false;
        boolean viewModelEmptyListGetValueBoolean = false;
        int viewModelShowHistoryViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        int viewModelShowListViewVISIBLEViewGONE = 0;
        int noResultFoundViewVISIBLEViewGONE = 0;
        boolean viewModelShowHistoryGetValueInverseViewModelLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyList = null;
        java.lang.Boolean viewModelEmptyListGetValue1 = null;
        java.lang.Boolean viewModelShowHistoryGetValue = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowHistory = null;

        // 0x3e1 is the union of the invalidate bit, the view-model bit and the four LiveData bits;
        // a change to an include alone skips every read.
        if ((dirtyFlags & 0x3e1L) != 0) {


            // Mask 0x301 = 0x200 | 0x100 | 0x1: loading is read again on a full invalidate, a new
            // view model or a loading change.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel != null ? viewModel.Loading : null
                    viewModelLoading1 = (((viewModel) != null) ? (viewModel.getLoading()) : (null));
                    // Registers the LiveData under local id 0 so its later changes reach
                    // onChangeViewModelLoading.
                    updateLiveDataRegistration(0, viewModelLoading1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null)
                    viewModelLoadingGetValue = viewModelLoading1 != null ? viewModelLoading1.getValue() : null;
                    // Holds the plain loading value here; further down it is negated and then
                    // reused for the no-result expression.
                    viewModelLoadingGetValueInverseViewModelEmptyListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);

                // 0x200000 and 0x100000 record loading true or false in the local copy only.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelLoadingGetValueInverseViewModelEmptyListGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewGONEViewVISIBLE = (viewModelLoadingGetValueInverseViewModelEmptyListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }

            // Mask 0x320 = 0x200 | 0x100 | 0x20; the showHistory value directly gives the
            // user-history visibility.
            if ((dirtyFlags & 0x320L) != 0) {

                    // read viewModel != null ? viewModel.ShowHistory : null
                    viewModelShowHistory = (((viewModel) != null) ? (viewModel.getShowHistory()) : (null));
                    updateLiveDataRegistration(5, viewModelShowHistory);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowHistory : null)
                    viewModelShowHistoryGetValue = viewModelShowHistory != null ? viewModelShowHistory.getValue() : null;
                    viewModelShowHistoryGetValueInverseViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistoryGetValue);

                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShowHistoryGetValueInverseViewModelLoadingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowHistory : null) ? View.VISIBLE : View.GONE
                    viewModelShowHistoryViewVISIBLEViewGONE = (viewModelShowHistoryGetValueInverseViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }

            // Mask 0x361 covers everything the no-result panel depends on: loading (0x1),
            // showHistory (0x20), emptyList (0x40), plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x361L) != 0) {

                    // read viewModel != null ? viewModel.EmptyList : null
                    viewModelEmptyList = (((viewModel) != null) ? (viewModel.getEmptyList()) : (null));
                    updateLiveDataRegistration(6, viewModelEmptyList);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.EmptyList : null)
                    viewModelEmptyListGetValue1 = viewModelEmptyList != null ? viewModelEmptyList.getValue() : null;
                    viewModelEmptyListGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyListGetValue1);

                if((dirtyFlags & 0x361L) != 0) {
                    if(viewModelEmptyListGetValueBoolean) {
                            // 0x2000 (emptyList true) is the only way into the later step that
                            // negates loading.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }

            // Mask 0x380 = 0x200 | 0x100 | 0x80; the showList value directly gives the result-list
            // visibility.
            if ((dirtyFlags & 0x380L) != 0) {

                    // read viewModel != null ? viewModel.ShowList : null
                    viewModelShowList = (((viewModel) != null) ? (viewModel.getShowList()) : (null));
                    updateLiveDataRegistration(7, viewModelShowList);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowList : null)
                    viewModelShowListGetValue1 = viewModelShowList != null ? viewModelShowList.getValue() : null;
                    viewModelShowListGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowListGetValue1);

                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelShowListGetValueJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowList : null) ? View.VISIBLE : View.GONE
                    viewModelShowListViewVISIBLEViewGONE = (viewModelShowListGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }

        // Entered only when emptyList was true. Loading is read again (same LiveData, same local
        // id 0) because a pass where only emptyList or showHistory changed never ran the 0x301
        // block. When emptyList is false this step is skipped and the local keeps the un-negated
        // loading value, but the AND below still yields false.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel != null ? viewModel.Loading : null
                viewModelLoading = (((viewModel) != null) ? (viewModel.getLoading()) : (null));
                updateLiveDataRegistration(0, viewModelLoading);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null)
                viewModelLoadingGetValue = viewModelLoading != null ? viewModelLoading.getValue() : null;
                viewModelLoadingGetValueInverseViewModelEmptyListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);

            if((dirtyFlags & 0x301L) != 0) {
                if(viewModelLoadingGetValueInverseViewModelEmptyListGetValue) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null)
                viewModelLoadingGetValueInverseViewModelEmptyListGetValue = !viewModelLoadingGetValueInverseViewModelEmptyListGetValue;
        }
        // First stage of the no-result condition, !loading && emptyList, kept in its own local;
        // 0x80000 marks it true.
        if ((dirtyFlags & 0x361L) != 0) {

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null) && androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.EmptyList : null)
                viewModelEmptyListGetValueInverseViewModelLoadingGetValue = (viewModelLoadingGetValueInverseViewModelEmptyListGetValue) && (viewModelEmptyListGetValueBoolean);
            if((dirtyFlags & 0x361L) != 0) {
                if(viewModelEmptyListGetValueInverseViewModelLoadingGetValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // Entered only when !loading && emptyList held. showHistory is read again and negated
        // because it was not read when only 0x1 or 0x40 changed.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read viewModel != null ? viewModel.ShowHistory : null
                viewModelShowHistory = (((viewModel) != null) ? (viewModel.getShowHistory()) : (null));
                updateLiveDataRegistration(5, viewModelShowHistory);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowHistory : null)
                viewModelShowHistoryGetValue = viewModelShowHistory != null ? viewModelShowHistory.getValue() : null;
                viewModelShowHistoryGetValueInverseViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistoryGetValue);

            if((dirtyFlags & 0x320L) != 0) {
                if(viewModelShowHistoryGetValueInverseViewModelLoadingGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowHistory : null)
                viewModelShowHistoryGetValueInverseViewModelLoadingGetValue = !viewModelShowHistoryGetValueInverseViewModelLoadingGetValue;
        }
        // Final no-result condition: !loading && emptyList && !showHistory. Example: loading
        // false, emptyList true and showHistory false set bits 0x2000, 0x80000 and 0x800, giving
        // VISIBLE; with showHistory true the last stage is false, 0x400 is set and the panel is
        // GONE.
        if ((dirtyFlags & 0x361L) != 0) {

                // read (!androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null) && androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.EmptyList : null)) && !androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowHistory : null)
                viewModelLoadingGetValueInverseViewModelEmptyListGetValue = (viewModelEmptyListGetValueInverseViewModelLoadingGetValue) && (viewModelShowHistoryGetValueInverseViewModelLoadingGetValue);
            if((dirtyFlags & 0x361L) != 0) {
                if(viewModelLoadingGetValueInverseViewModelEmptyListGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read ((!androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.Loading : null) && androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.EmptyList : null)) && !androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.ShowHistory : null)) ? View.VISIBLE : View.GONE
            noResultFoundViewVISIBLEViewGONE = (viewModelLoadingGetValueInverseViewModelEmptyListGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Each view is written only under the mask that produced its value, so a visibility that
        // did not change is not set again.
        if ((dirtyFlags & 0x361L) != 0) {

            this.noResultFound.getRoot().setVisibility(noResultFoundViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The progress bar is VISIBLE while loading is true and GONE otherwise, with null
            // counted as false.
            this.progress.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The include roots are shown or hidden as whole views; their contents are left to the
            // include bindings.
            this.result.getRoot().setVisibility(viewModelShowListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.userHistory.getRoot().setVisibility(viewModelShowHistoryViewVISIBLEViewGONE);
        }
        // The includes run their pending bindings on every pass, after this binding's own views
        // are set.
        executeBindingsOn(communityFilter);
        executeBindingsOn(result);
        executeBindingsOn(userHistory);
        executeBindingsOn(noResultFound);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
