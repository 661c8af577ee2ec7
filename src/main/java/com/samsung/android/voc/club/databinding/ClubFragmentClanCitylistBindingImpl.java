/*
 * Binds the city list screen to a ClanCityListFragmentPresenter. It maps the inflated layout's
 * views into the fields of ClubFragmentClanCitylistBinding, then pushes the presenter's data into
 * the count TextView, the go-to-top image and the pinned-header RecyclerView: the observable count
 * text, the item list, the item binding, the ids, and the click and scroll commands. Changes
 * arrive through setViewModel or through onFieldChange callbacks from the registered observables,
 * and each one sets a bit in mDirtyFlags under the object's lock. executeBindings later takes and
 * clears those bits and updates only the views whose inputs are dirty, then lets the included head
 * binding run its own pending bindings.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubFragmentClanCitylistBindingImpl extends ClubFragmentClanCitylistBinding {

    /**
     * Describes one included layout: inside the view at slot 0 (the root), the club_clan_head_view
     * include is bound into slot 4 of a nine-slot bindings array, matching the count of 9 passed
     * to mapBindings.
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
        // Views that take no binding expression but are exposed as fields are found by id and
        // stored in slots 5 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.club_clan_all_content, 5);
        sViewsWithIds.put(R.id.rl_club_city_fragment, 6);
        sViewsWithIds.put(R.id.club_clan_guide, 7);
        sViewsWithIds.put(R.id.club_clan_sidebar, 8);
    }
    /**
     * Root layout from slot 0 and count TextView from slot 1; they are kept private, and only
     * mboundView1 receives data, in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ClubFragmentClanCitylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a nine-element array: slots 0 to 3 hold
        // the views tagged for binding, slot 4 the included head binding, and slots 5 to 8 the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClubFragmentClanCitylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields this binding may watch, ids 0 to 2 as
        // dispatched in onFieldChange. The casts move each slot into its named field, so a layout
        // change that renumbers slots must change these indices too.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.tuacy.pinnedheader.PinnedHeaderRecyclerView) bindings[2]
            , (com.samsung.android.voc.club.weidget.clan.SideBar) bindings[8]
            , (com.samsung.android.voc.club.databinding.ClubClanHeadViewBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.clanGoToTops.setTag(null);
        this.clubClanListview.setTag(null);
        // Registers the included head so that its changes and its pending state are routed through
        // this binding.
        setContainedBinding(this.includeHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every view, even before a presenter
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 (0x10) is set, yet every mask tested in executeBindings contains it,
                // so this bit alone forces a full rebind. The include is invalidated separately
                // because its state lives in its own binding.
                mDirtyFlags = 0x10L;
        }
        includeHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any local bit is set, or if the included head still has work
            // of its own.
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
        // Only BR.viewModel is accepted. Any other id leaves state untouched and returns false,
        // telling the caller the variable is not part of this layout; a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.fragment.ClanCityListFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.fragment.ClanCityListFragmentPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) marks the presenter reference as changed; requestRebind schedules
            // executeBindings instead of running it here.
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
        // localFieldId is the slot given to updateRegistration or setContainedBinding: 0 for
        // allClanCount, 1 for observableList and 2 for the include. An unknown id returns false
        // and marks nothing.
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
        // Only a whole-object change (BR._all) sets the bit; a notification for any other field id
        // is ignored and reported as not handled.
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
        // The bits are read and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0; with no presenter they stay that way, and the adapters below
        // receive those values.
        com.samsung.android.voc.club.ui.clan.fragment.ClanCityListFragmentPresenter viewModel = mViewModel;
        java.lang.String viewModelAllClanCountGet = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnGotoTopClick = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelObservableList = null;
        int viewModelObservableListItemResId = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAllClanCount = null;
        com.samsung.android.voc.club.common.base.binding.pageradapter.BindingPinnedHeaderAdapter.ItemIds viewModelItemIds = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnScrollStateChangedCommand = null;

        // 0x1b covers bits 0, 1, 3 and 4, so presenter fields are read whenever something other
        // than the include changed. Example: if only allClanCount changed, dirtyFlags is 0x1,
        // which passes here and at 0x19 but fails 0x1a and 0x18, so only the count text is
        // rewritten.
        if ((dirtyFlags & 0x1bL) != 0) {
            // The header layout id is needed only when the list adapter is set again, so it uses
            // that step's 0x1a mask.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // pinned header layout
                    viewModelObservableListItemResId = R.layout.club_clan_list_header;
            }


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
                // Moves the watch in slot 1 to the current list, replacing any listener on a
                // previously read list.
                updateRegistration(1, viewModelObservableList);
            }

            if ((dirtyFlags & 0x19L) != 0) {

                    // Moves the watch in slot 0 to the current count field before its value is
                    // read.
                    updateRegistration(0, viewModelAllClanCount);


                    if (viewModelAllClanCount != null) {
                        // read viewModel.allClanCount.get()
                        viewModelAllClanCountGet = viewModelAllClanCount.get();
                    }
            }
        }
        // 0x18 is bit 3 or bit 4. The click and scroll commands are plain fields, not observables,
        // so they are bound again only when the presenter is replaced or everything is
        // invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTops, viewModelOnGotoTopClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.clubClanListview, null, viewModelOnScrollStateChangedCommand);
        }
        // Bits 1, 3 or 4: the adapter is set again when the list changes, when the presenter
        // changes, or on a full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.pinnedheaderrecycleview.ViewAdapter.setAdapter(this.clubClanListview, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableList, viewModelObservableListItemResId, null, viewModelItemIds, null);
        }
        // Bits 0, 3 or 4: the count text follows the observable value, and it is set to null when
        // there is no presenter or field.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAllClanCountGet);
        }
        // Runs after this binding's own updates so that the included head applies whatever is
        // pending in it.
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
