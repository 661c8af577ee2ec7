/*
 * Connects the views of the common forum screen to a ForumListPresenter and keeps them in step
 * with it. The constructor pulls the views out of the inflated tree, clears their tags and calls
 * invalidateAll, so the first executeBindings pass applies everything. After that, setPresenter
 * and the four observables the presenter exposes each set their own bit in mDirtyFlags and request
 * a rebind. Those observables are two ObservableBoolean flags, the item ObservableList and the
 * title ObservableField. executeBindings then snapshots the bits and refreshes only the views
 * whose sources changed: the commands, the RecyclerView adapter, the collect icon's visibility and
 * image, and the page title.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubActivityCommonforumBindingImpl extends ClubActivityCommonforumBinding  {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slot in the bindings array.
        // Slots 6 to 19 come from this table, while slots 0 to 5 are views that mapBindings finds
        // by the tags their binding expressions give them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.club_commonforum_headbar, 6);
        sViewsWithIds.put(R.id.club_commonforum_finish, 7);
        sViewsWithIds.put(R.id.club_commonforum_titlecollect, 8);
        sViewsWithIds.put(R.id.club_commonforum_search, 9);
        sViewsWithIds.put(R.id.fl_msg, 10);
        sViewsWithIds.put(R.id.club_beta_prefecture_msg, 11);
        sViewsWithIds.put(R.id.msg_dot, 12);
        sViewsWithIds.put(R.id.menuLayout, 13);
        sViewsWithIds.put(R.id.img_category, 14);
        sViewsWithIds.put(R.id.tv_category, 15);
        sViewsWithIds.put(R.id.tv_sort_by, 16);
        sViewsWithIds.put(R.id.img_sort, 17);
        sViewsWithIds.put(R.id.club_commonforum_ptrlistcontainer, 18);
        sViewsWithIds.put(R.id.fab, 19);
    }

    public ClubActivityCommonforumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 20 as the slot count, which is the highest index used (19) plus one. mapBindings
        // walks the tree once and fills each slot either from the id table or from a view tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ClubActivityCommonforumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can watch, slots 0 to 3 as handled in
        // onFieldChange. Each cast must match the view type found at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.samsung.android.voc.club.common.wediget.ClubToolBar) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[3]
            , (com.samsung.android.voc.club.widget.HomeFloatingActionButton) bindings[19]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // These views, with the root container in slot 0, were located through their tags, which
        // are cleared once lookup is done. setRootTag then ties the root to this binding.
        this.clanGoToTop.setTag(null);
        this.clubCommmonforumRv.setTag(null);
        this.clubCommonforumCollect.setTag(null);
        this.clubCommonforumContainer.setTag(null);
        this.clubCommonforumPagetitle.setTag(null);
        this.clubPtrRefresh.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so each view binding runs on the next pass. Assigning rather than OR-ing
                // replaces the all-ones start value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter variable is known to this layout. Any other id returns false so the
        // caller can tell the variable was not taken.
        if (BR.presenter == variableId) {
            setPresenter((com.samsung.android.voc.club.ui.main.forum.ForumListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListPresenter Presenter) {
        // Bit 0x10 is part of every mask in executeBindings, so a new presenter rebinds the
        // commands, the adapter and all three ui values.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 canCollect,
        // 1 isColletion, 2 observableList, 3 mProductTitle. An unknown slot returns false, which
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterUiCanCollect((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterUiIsColletion((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
            case 3 :
                return onChangePresenterUiMProductTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterUiCanCollect(androidx.databinding.ObservableBoolean PresenterUiCanCollect, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true to request a rebind.
        // Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUiIsColletion(androidx.databinding.ObservableBoolean PresenterUiIsColletion, int fieldId) {
        // Same rule; bit 0x2 feeds only the collect image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> PresenterObservableList, int fieldId) {
        // Bit 0x4 makes the next pass read the list again and reset the RecyclerView adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUiMProductTitle(androidx.databinding.ObservableField<java.lang.String> PresenterUiMProductTitle, int fieldId) {
        // Bit 0x8 refreshes only the page title text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while this pass runs
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass. If the presenter is null, every value below keeps its null, false or
        // 0 default, and the views are bound to those defaults.
        com.samsung.android.voc.club.ui.main.forum.ForumListPresenter presenter = mPresenter;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand PresenterOnGotoTopClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> PresenterOnScrollStateChangedCommandCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> PresenterOnRclLoadMoreCommandCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand PresenterOnRefreshCommandCommand = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> PresenterItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds PresenterItemIds = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> PresenterObservableList = null;
        // read presenter.ui.canCollect.get() ? View.VISIBLE : View.GONE
        int PresenterUiCanCollectVisibilityInt = 0;
        // read presenter.ui.isColletion.get()
        boolean PresenterUiIsColletionGet = false;
        // read presenter.ui.mProductTitle.get()
        java.lang.String PresenterUiMProductTitleGet = null;
        // 0x3f covers all six source bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The command fields are plain fields, not observables. They are read again only when
            // the presenter itself changes (0x10) or on a full refresh (0x20).
            if (((dirtyFlags & 0x30L) != 0) && (presenter != null)) {
                    // read presenter.onGotoTopClick
                    PresenterOnGotoTopClickCommand = presenter.onGotoTopClick;
                    // read presenter.onScrollStateChangedCommand
                    PresenterOnScrollStateChangedCommandCommand = presenter.onScrollStateChangedCommand;
                    // read presenter.onRclLoadMoreCommand
                    PresenterOnRclLoadMoreCommandCommand = presenter.onRclLoadMoreCommand;
                    // read presenter.onRefreshCommand
                    PresenterOnRefreshCommandCommand = presenter.onRefreshCommand;
            }
            // 0x34 is the list bit 0x4 plus the presenter and full-refresh bits. For example, a
            // change inside the list alone gives 0x4, and 0x4 & 0x34 is non-zero. The list is read
            // and the adapter reset, while 0x4 & 0x30 is zero, so the commands are left alone.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (presenter != null) {
                        // read presenter.itemBinding
                        PresenterItemBinding = presenter.itemBinding;
                        // read presenter.itemIds
                        PresenterItemIds = presenter.itemIds;
                        // read presenter.observableList
                        PresenterObservableList = presenter.observableList;
                    }
                    // Registering in slot 2 also drops the listener on any list watched before, so
                    // a replaced or null list stops reporting changes here.
                    updateRegistration(2, PresenterObservableList);
            }
            // 0x3b joins the bits of the three ui observables (0x1, 0x2, 0x8) with 0x30. A list
            // change alone (0x4) skips reading presenter.ui.
            if ((dirtyFlags & 0x3bL) != 0) {

                    com.samsung.android.voc.club.ui.main.forum.ForumListPresenter.ForumUIChangeObservable PresenterUi = null;
                    if (presenter != null) {
                        // read presenter.ui
                        PresenterUi = presenter.ui;
                    }

                    // Example: only canCollect changed, so dirtyFlags is 0x1. Here 0x1 & 0x31 is
                    // non-zero, while 0x1 & 0x32 and 0x1 & 0x38 are zero, so only the visibility
                    // is recomputed.
                    if ((dirtyFlags & 0x31L) != 0) {

                        // read presenter.ui.canCollect
                        androidx.databinding.ObservableBoolean PresenterUiCanCollect = null;
                        // read presenter.ui.canCollect.get()
                        boolean PresenterUiCanCollectGet = false;

                        if (PresenterUi != null) {
                            // read presenter.ui.canCollect
                            PresenterUiCanCollect = PresenterUi.canCollect;
                        }
                        // Called even with null, so a canCollect registered from an earlier
                        // presenter is unregistered.
                        updateRegistration(0, PresenterUiCanCollect);


                        if (PresenterUiCanCollect != null) {
                            // read presenter.ui.canCollect.get()
                            PresenterUiCanCollectGet = PresenterUiCanCollect.get();
                        }
                        if((dirtyFlags & 0x31L) != 0) {
                            if(PresenterUiCanCollectGet) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // read presenter.ui.canCollect.get() ? View.VISIBLE : View.GONE
                        PresenterUiCanCollectVisibilityInt = PresenterUiCanCollectGet ? android.view.View.VISIBLE : android.view.View.GONE;
                    }

                    if ((dirtyFlags & 0x32L) != 0) {

                        // read presenter.ui.isColletion
                        androidx.databinding.ObservableBoolean PresenterUiIsColletion = null;
                        if (PresenterUi != null) {
                            // read presenter.ui.isColletion
                            PresenterUiIsColletion = PresenterUi.isColletion;
                        }
                        // Slot 1 registration; the value read below goes to setCollectImage, and
                        // it stays false when the observable is absent.
                        updateRegistration(1, PresenterUiIsColletion);


                        if (PresenterUiIsColletion != null) {
                            // read presenter.ui.isColletion.get()
                            PresenterUiIsColletionGet = PresenterUiIsColletion.get();
                        }
                    }

                    if ((dirtyFlags & 0x38L) != 0) {

                        // read presenter.ui.mProductTitle
                        androidx.databinding.ObservableField<java.lang.String> PresenterUiMProductTitle = null;
                        if (PresenterUi != null) {
                            // read presenter.ui.mProductTitle
                            PresenterUiMProductTitle = PresenterUi.mProductTitle;
                        }
                        // Slot 3 registration; a null field or null value leaves the title text
                        // null.
                        updateRegistration(3, PresenterUiMProductTitle);


                        if (PresenterUiMProductTitle != null) {
                            // read presenter.ui.mProductTitle.get()
                            PresenterUiMProductTitleGet = PresenterUiMProductTitle.get();
                        }
                    }
            }
        }
        // Applied when the presenter is set or on a full refresh. A null presenter passes null
        // commands to the adapters.
        if ((dirtyFlags & 0x30L) != 0) {
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTop, PresenterOnGotoTopClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.clubCommmonforumRv, PresenterOnRclLoadMoreCommandCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.clubCommmonforumRv, null, PresenterOnScrollStateChangedCommandCommand);
            // The refresh adapter receives the presenter itself as well as its refresh command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, PresenterOnRefreshCommandCommand, presenter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Builds the adapter from the presenter's item binding, list and item ids, and passes
            // the remaining options as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(
                this.clubCommmonforumRv,
                me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(PresenterItemBinding),
                PresenterObservableList,
                null,
                PresenterItemIds,
                null,
                null
            );
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // GONE when canCollect is false or absent, VISIBLE when it is true.
            this.clubCommonforumCollect.setVisibility(PresenterUiCanCollectVisibilityInt);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The collect icon's image is set by the static ForumListPresenter.setCollectImage
            // from the isColletion value.
            com.samsung.android.voc.club.ui.main.forum.ForumListPresenter.setCollectImage(this.clubCommonforumCollect, PresenterUiIsColletionGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubCommonforumPagetitle, PresenterUiMProductTitleGet);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
