/*
 * Connects the school list layout to a ClanSchoolListFragmentPresenter. Construction pulls nine
 * views out of the layout, among them the count TextView, the pinned-header list, the go-to-top
 * image and the included head, and hands them to ClubFragmentClanSchoollistBinding. A new
 * presenter, or a notification from the watched count field, item list or include, ORs a bit into
 * mDirtyFlags. executeBindings swaps those bits out, reads the presenter's fields, re-registers
 * the observables and writes only the views tied to dirty bits, finishing with the include's own
 * pending work.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubFragmentClanSchoollistBindingImpl extends ClubFragmentClanSchoollistBinding {

    /**
     * The club_clan_head_view include found inside root view 0 goes to slot 4; 9 is the total slot
     * count also given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"club_clan_head_view"},
            new int[] {4},
            new int[] {R.layout.club_clan_head_view});
        // Id-only views for slots 5 to 8; they receive no data but are exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.club_clan_all_content, 5);
        sViewsWithIds.put(R.id.rl_club_school_fragment, 6);
        sViewsWithIds.put(R.id.club_clan_guide, 7);
        sViewsWithIds.put(R.id.club_clan_sidebar, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ClubFragmentClanSchoollistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots in one walk of the view tree: tagged views in slots 0 to 3,
        // the include in slot 4 and the id-only views in slots 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClubFragmentClanSchoollistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved, matching the three cases of onFieldChange;
        // each cast must agree with the slot numbering set up above.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.tuacy.pinnedheader.PinnedHeaderRecyclerView) bindings[2]
            , (com.samsung.android.voc.club.weidget.clan.SideBar) bindings[8]
            , (com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.clanGoToTop.setTag(null);
        this.clubClanListview.setTag(null);
        // Lets the include report its changes to this binding through slot 2.
        setContainedBinding(this.includeHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full binding, so views are set even if no presenter is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit contained in every mask that executeBindings tests, so setting
                // it alone rebinds all views; the include keeps its own flags and is invalidated
                // separately.
                mDirtyFlags = 0x10L;
        }
        includeHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any local bit is set or while the include still has pending bindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.viewModel so that callers can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragmentPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 means the presenter reference changed; the views are updated later when the
            // scheduled executeBindings runs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the count field, the list and the include; other ids are not
        // handled and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllClanCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
            case 2 :
                return onChangeIncludeHead((com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllClanCount(androidx.databinding.ObservableField<java.lang.String> ViewModelAllClanCount, int fieldId) {
        // Only a whole-object notification (BR._all) marks the count as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHead(com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding IncludeHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means that a change arriving mid-pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragmentPresenter viewModel = mViewModel;
        java.lang.String viewModelAllClanCountGet = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnGotoTopClick = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelObservableList = null;
        int viewModelObservableListItemResId = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAllClanCount = null;
        com.samsung.android.voc.club.common.base.binding.pageradapter.BindingPinnedHeaderAdapter.ItemIds viewModelItemIds = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnScrollStateChangedCommand = null;

        // Skips every presenter read when only bit 2, the include, is dirty; the include is
        // refreshed at the end regardless.
        if ((dirtyFlags & 0x1bL) != 0) {
            // The header layout id is needed only when the adapter is set, so it shares that
            // step's 0x1a mask.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // pinned header layout
                    viewModelObservableListItemResId = R.layout.club_clan_list_header;
            }


            // With no presenter, every local keeps its null default and is passed on as such
            // below.
            if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                // read viewModel.onGotoTopClick
                viewModelOnGotoTopClick = viewModel.onGotoTopClick;
                // read viewModel.allClanCount
                viewModelAllClanCount = viewModel.allClanCount;
                // read viewModel.itemIds
                viewModelItemIds = viewModel.itemIds;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
                // read viewModel.onScrollStateChangedCommand
                viewModelOnScrollStateChangedCommand = viewModel.onScrollStateChangedCommand;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // Watches the current list in slot 1; a different list replaces the earlier
                // registration.
                updateRegistration(1, viewModelObservableList);
            }

            if ((dirtyFlags & 0x19L) != 0) {

                    // Watches the current count field in slot 0 so that later changes to its value
                    // set bit 0.
                    updateRegistration(0, viewModelAllClanCount);


                    if (viewModelAllClanCount != null) {
                        // read viewModel.allClanCount.get()
                        viewModelAllClanCountGet = viewModelAllClanCount.get();
                    }
            }
        }
        // The commands are not observed, so they change only with the presenter (bit 3) or on a
        // full rebind (bit 4). Example: dirtyFlags 0x2 from a list change fails this mask and
        // leaves the commands as they were.
        if ((dirtyFlags & 0x18L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTop, viewModelOnGotoTopClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.clubClanListview, null, viewModelOnScrollStateChangedCommand);
        }
        // The adapter is set again for a list change, a new presenter or a full rebind; a count
        // change (0x1) alone does not reach it.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.pinnedheaderrecycleview.ViewAdapter.setAdapter(this.clubClanListview, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableList, viewModelObservableListItemResId, null, viewModelItemIds, null);
        }
        // Writes the count string read above, or null when the presenter or field is missing.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAllClanCountGet);
        }
        // The include's bindings run last, after this layout's own views are updated.
        executeBindingsOn(includeHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.allClanCount
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): includeHead
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
