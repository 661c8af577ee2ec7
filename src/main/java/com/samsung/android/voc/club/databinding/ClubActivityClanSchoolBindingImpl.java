/*
 * Binds the clan-school screen's layout to a ClanSchoolActivityPresenter. The constructor locates
 * the views. A call to setViewModel or invalidateAll, or a change in one of the presenter's
 * observable fields, sets bits in mDirtyFlags and asks for a rebind. executeBindings then
 * snapshots and clears those bits and re-reads only the presenter values whose bits are set. It
 * re-registers listeners on the observables it read and pushes the results into the join label,
 * manage button, member row, user-count and post-count texts and the view pager. The included
 * head-view binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this binding.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;

public class ClubActivityClanSchoolBindingImpl extends ClubActivityClanSchoolBinding {

    /**
     * Describes the one include under the root view (slot 0): layout club_clan_head_view, whose
     * binding mapBindings stores in slot 7 of the 14-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"club_clan_head_view"},
            new int[] {7},
            new int[] {com.samsung.android.voc.club.R.layout.club_clan_head_view});
        // Views that have an id but no bound expression get slots 8 to 13, after the tagged views
        // 0 to 6 and the include in 7. The private constructor reads them back from these fixed
        // slots, so the numbers here and the indexes there must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.club_clan_school_content, 8);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.clan_ll_manage, 9);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.club_tab_layout, 10);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.club_clan_school_tab_layout, 11);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.club_clan_school_error, 12);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.fab, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the inflated tree once and returns the views and the include binding
     * indexed by slot; the private constructor then casts each entry into its field.
     */
    public ClubActivityClanSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ClubActivityClanSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed on is the number of observable slots that onFieldChange handles, 0 to 6.
        // The array entries are cast in the parameter order the abstract base declares, so a
        // changed layout means changing both the slot tables and this order.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.samsung.android.voc.club.widget.HomeFloatingActionButton) bindings[13]
            , (com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) bindings[7]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves those tags free
        // for other code.
        this.clanSchoolContainer.setTag(null);
        this.clubClanCityViewpager.setTag(null);
        // Registers includeHead as contained in this binding, so that a rebind requested by the
        // head view is routed through this one.
        setContainedBinding(this.includeHead);
        // The bound views without ids live only in private fields: 1 shows the join label and
        // takes the join click, 2 takes the manage click and has chief-only visibility, 3 takes
        // the member click, 4 shows the user count and 5 the post count.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it
        // instead of building another.
        setRootTag(root);

        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x100, which lies inside every mask executeBindings tests,
     * so the next pass re-reads every presenter value. The head view is invalidated separately
     * because its bits live in its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        includeHead.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or if the head view has bindings of its own
     * pending. The lock keeps the read consistent with the writers that set bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so a caller setting variables
     * generically can tell this layout did not take it. A value of another type fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.ClanSchoolActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.ClanSchoolActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the same owner to the head view, so its lifecycle-aware observers follow this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 postQty, 1 userCount, 2 adapter, 3
     * isJoin, 4 fragment list, 5 isClanCheif, 6 the head view. Each handler sets its own bit only
     * when the whole value changed (BR._all) and then returns true. Any other fieldId returns
     * false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPostQty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<BindingFragmentPagerAdapter>) object, fieldId);
            case 3 :
                return onChangeViewModelIsJoin((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelObservableFragmentList((androidx.databinding.ObservableList<BaseBindingTabFragment>) object, fieldId);
            case 5 :
                return onChangeViewModelIsClanCheif((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIncludeHead((com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 falls only in mask 0x181, so a new postQty value re-reads postQty and rewrites
     * mboundView5 alone.
     */
    private boolean onChangeViewModelPostQty(androidx.databinding.ObservableField<java.lang.String> ViewModelPostQty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x182, so only the user-count text in mboundView4 is refreshed.
     */
    private boolean onChangeViewModelUserCount(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies in mask 0x194, so a new adapter reloads the adapter, the fragment list and the
     * page titles and resets the pager.
     */
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<BindingFragmentPagerAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies only in mask 0x188, which recomputes the join label of mboundView1.
     */
    private boolean onChangeViewModelIsJoin(androidx.databinding.ObservableBoolean ViewModelIsJoin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 shares mask 0x194 with the adapter, so a list change rebinds the pager with the
     * list, the adapter and the titles together.
     */
    private boolean onChangeViewModelObservableFragmentList(androidx.databinding.ObservableList<BaseBindingTabFragment> ViewModelObservableFragmentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 lies only in mask 0x1a0, which recomputes the visibility of the manage button
     * mboundView2.
     */
    private boolean onChangeViewModelIsClanCheif(androidx.databinding.ObservableBoolean ViewModelIsClanCheif, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in none of the masks in executeBindings; the head view's own work runs through
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeIncludeHead(com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding IncludeHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads presenter values into locals for each mask that overlaps
     * the dirty bits, then it applies each value to its views under the same mask. Example:
     * isClanCheif turns true and onFieldChange sets 0x20. Both 0x20 & 0x1bf and 0x20 & 0x1a0 are
     * non-zero, while every other mask gives zero, so only mboundView2 is set to VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringStringViewJavaLangStringString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPostQty = null;
        java.lang.String viewModelUserCountJavaLangStringViewModelUserCountGet = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnClanJoinClick = null;
        boolean viewModelIsJoinGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGetBooleanViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPostQtyJavaLangStringViewModelPostQtyGet = null;
        androidx.databinding.ObservableField<BindingFragmentPagerAdapter> viewModelAdapter = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserCount = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGet = false;
        boolean viewModelIsClanCheifGet = false;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnClanMemberClick = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnClanManageClick = null;
        com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles viewModelPageTitles = null;
        androidx.databinding.ObservableList<BaseBindingTabFragment> viewModelObservableFragmentList = null;
        androidx.databinding.ObservableBoolean viewModelIsJoin = null;
        BindingFragmentPagerAdapter viewModelAdapterGet = null;
        androidx.databinding.ObservableBoolean viewModelIsClanCheif = null;
        // With a null presenter every read below is skipped. The texts become null, the join label
        // falls back to club_clan_join, the manage button is GONE and the click commands are null.
        com.samsung.android.voc.club.ui.clan.ClanSchoolActivityPresenter viewModel = mViewModel;

        // 0x1bf covers every bit except the head view's 0x40. When that is the only bit set, all
        // reads and local view updates are skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postQty
                        viewModelPostQty = viewModel.postQty;
                    }
                    // Moves the slot-0 listener to the current postQty field, so a field replaced
                    // together with the presenter is the one observed from now on.
                    updateRegistration(0, viewModelPostQty);


                    if (viewModelPostQty != null) {
                        // read viewModel.postQty.get()
                        viewModelPostQtyJavaLangStringViewModelPostQtyGet = viewModelPostQty.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCount
                        viewModelUserCount = viewModel.userCount;
                    }
                    updateRegistration(1, viewModelUserCount);


                    if (viewModelUserCount != null) {
                        // read viewModel.userCount.get()
                        viewModelUserCountJavaLangStringViewModelUserCountGet = viewModelUserCount.get();
                    }
            }
            // The three click commands are read only when the presenter itself changes or
            // everything is invalidated, since they are not observable.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClanJoinClick
                        viewModelOnClanJoinClick = viewModel.onClanJoinClick;
                        // read viewModel.onClanMemberClick
                        viewModelOnClanMemberClick = viewModel.onClanMemberClick;
                        // read viewModel.onClanManageClick
                        viewModelOnClanManageClick = viewModel.onClanManageClick;
                    }
            }
            if ((dirtyFlags & 0x194L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.observableFragmentList
                        viewModelObservableFragmentList = viewModel.observableFragmentList;
                        // read viewModel.pageTitles
                        viewModelPageTitles = viewModel.pageTitles;
                    }
                    // Both the adapter field and the fragment list are observed, so a change to
                    // either one sets its bit and rebinds the pager.
                    updateRegistration(2, viewModelAdapter);
                    updateRegistration(4, viewModelObservableFragmentList);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
            // The join label is taken from resources: club_clan_joined when isJoin is true,
            // otherwise club_clan_join. A null isJoin field counts as false.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isJoin
                        viewModelIsJoin = viewModel.isJoin;
                    }
                    updateRegistration(3, viewModelIsJoin);


                    if (viewModelIsJoin != null) {
                        // read viewModel.isJoin.get()
                        viewModelIsJoinGet = viewModelIsJoin.get();
                    }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIsJoinGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModelIsJoinGet ? @string/club_clan_joined : @string/club_clan_join
                    javaLangStringStringViewJavaLangStringString = viewModelIsJoinGet ? mboundView1.getResources().getString(R.string.club_clan_joined) : mboundView1.getResources().getString(R.string.club_clan_join);
            }
            // isClanCheif true gives VISIBLE. False, or a missing field, gives GONE, so the manage
            // button takes no space.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isClanCheif
                        viewModelIsClanCheif = viewModel.isClanCheif;
                    }
                    updateRegistration(5, viewModelIsClanCheif);


                    if (viewModelIsClanCheif != null) {
                        // read viewModel.isClanCheif.get()
                        viewModelIsClanCheifGet = viewModelIsClanCheif.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsClanCheif.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsClanCheifGet);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsClanCheif.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGetBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The pager gets the list, the adapter and the titles together whenever any of them or the
        // presenter changed.
        if ((dirtyFlags & 0x194L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubClanCityViewpager, viewModelObservableFragmentList, viewModelAdapterGet, viewModelPageTitles);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringStringViewJavaLangStringString);
        }
        // mboundView1 gets the join command, mboundView2 the manage command and mboundView3 the
        // member command.
        if ((dirtyFlags & 0x180L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClanJoinClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnClanManageClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClanMemberClick, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsClanCheifGetBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserCountJavaLangStringViewModelUserCountGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPostQtyJavaLangStringViewModelPostQtyGet);
        }
        // Runs the head view's pending bindings in the same pass, whatever this binding's own bits
        // were.
        executeBindingsOn(includeHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.postQty
        flag 1 (0x2L): viewModel.userCount
        flag 2 (0x4L): viewModel.adapter
        flag 3 (0x8L): viewModel.isJoin
        flag 4 (0x10L): viewModel.observableFragmentList
        flag 5 (0x20L): viewModel.isClanCheif
        flag 6 (0x40L): includeHead
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.isClanCheif.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isClanCheif.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isJoin.get() ? @string/club_clan_joined : @string/club_clan_join
        flag 12 (0x1000L): viewModel.isJoin.get() ? @string/club_clan_joined : @string/club_clan_join
    flag mapping end*/
}
