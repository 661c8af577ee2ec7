/*
 * Keeps the interaction screen's views in step with a ZInteractionPresenter by recording what
 * changed in a bit mask and reapplying only the affected views. setPresenter sets bit 0x10 and
 * invalidateAll sets 0x20; listeners on four presenter observables (ui.canCollect,
 * ui.isZColletion, observableList, ui.mProductTitle, local ids 0 to 3) set 0x1, 0x2, 0x4 and 0x8
 * through onFieldChange. Each request schedules executeBindings, which takes and clears the mask
 * under the object lock, rereads only the presenter values whose bits are set and re-registers the
 * observables it read. It then pushes the commands, the list adapter, the collect icon's
 * visibility and image and the page title into the views.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionPresenter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ClubActivityZInteractionBindingImpl extends ClubActivityZInteractionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views without binding expressions to slots 6 to 18 of the bindings array;
     * slots 0 to 5 hold the views that carry expressions, which mapBindings finds by their tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.club_commonforum_headbar, 6);
        sViewsWithIds.put(R.id.club_commonforum_titlecollect, 7);
        sViewsWithIds.put(R.id.club_tab_layout, 8);
        sViewsWithIds.put(R.id.club_commonforum_tab_product, 9);
        sViewsWithIds.put(R.id.club_commonforum_coordina, 10);
        sViewsWithIds.put(R.id.club_commonforum_appbar, 11);
        sViewsWithIds.put(R.id.club_commonforum_tabgroup, 12);
        sViewsWithIds.put(R.id.club_tab_layout2, 13);
        sViewsWithIds.put(R.id.club_commonforum_tab_forumtopic, 14);
        sViewsWithIds.put(R.id.club_tab_layout3, 15);
        sViewsWithIds.put(R.id.club_commonforum_tab_ordertype, 16);
        sViewsWithIds.put(R.id.club_commonforum_ptrlistcontainer, 17);
        sViewsWithIds.put(R.id.iv_publish, 18);
    }

    /**
     * Locates all 19 views (slots 0 to 18) in one walk over the hierarchy before delegating to the
     * private constructor.
     */
    public ClubActivityZInteractionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ClubActivityZInteractionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one listener slot per observable id handled in
        // onFieldChange; each cast takes the slot holding that view, for example slot 0 is the
        // root container and slot 1 the page title.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionTabLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            );
        // Clears the tags mapBindings used to find the six expression views, so those views are
        // left untagged once their references are held.
        this.clanGoToTop.setTag(null);
        this.clubCommmonforumRv.setTag(null);
        this.clubCommonforumCollect.setTag(null);
        this.clubCommonforumContainer.setTag(null);
        this.clubCommonforumPagetitle.setTag(null);
        this.clubPtrRefresh.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Starting with only 0x20 set drives the first executeBindings pass through every branch,
        // because every mask tested there includes 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 0x20 alone already selects every branch in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has been recorded that executeBindings has not
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter variable is recognised; any other id returns false and changes
        // nothing.
        if (BR.presenter == variableId) {
            setPresenter((com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionPresenter Presenter) {
        // The field is written before the 0x10 bit is set, so the pass scheduled below reads the
        // new presenter; null is accepted and leaves commands, list and title null and the collect
        // icon GONE.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding that the presenter property changed; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot id given to updateRegistration in executeBindings; a true result
        // reports that a rebind is needed, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterUiCanCollect((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterUiIsZColletion((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterObservableList((ObservableList<BaseViewModel>) object, fieldId);
            case 3 :
                return onChangePresenterUiMProductTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterUiCanCollect(androidx.databinding.ObservableBoolean PresenterUiCanCollect, int fieldId) {
        // Only a whole-value notification (BR._all), which is what ObservableBoolean.set sends,
        // marks bit 0x1; notifications with a specific property id are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUiIsZColletion(androidx.databinding.ObservableBoolean PresenterUiIsZColletion, int fieldId) {
        // Same rule for isZColletion: a BR._all notification marks bit 0x2, which later reapplies
        // only the collect image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterObservableList(ObservableList<BaseViewModel> PresenterObservableList, int fieldId) {
        // The list listener reports content changes with BR._all, so any insert, removal or move
        // sets bit 0x4 and reattaches the adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUiMProductTitle(androidx.databinding.ObservableField<java.lang.String> PresenterUiMProductTitle, int fieldId) {
        // A BR._all change of the title field sets bit 0x8, which later reapplies only the page
        // title.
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views are being
            // updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterUiMProductTitleGet = null;
        boolean presenterUiIsZColletionGet = false;
        boolean presenterUiCanCollectGet = false;
        int presenterUiCanCollectGetVisibility = 0;
        BindingCommand presenterOnGotoTopClick = null;
        BindingCommand<Integer> presenterOnScrollStateChangedCommand = null;
        BindingCommand<Integer> presenterOnRclLoadMoreCommand = null;
        BindingCommand presenterOnRefreshCommand = null;
        ZInteractionPresenter.ZInteractionUIChangeObservable presenterUi = null;
        ObservableList presenterObservableList = null;
        ObservableField<String> presenterUiMProductTitle = null;
        ObservableBoolean presenterUiCanCollect = null;
        ObservableBoolean presenterUiIsZColletion = null;
        OnItemBindClass<BaseViewModel> presenterItemBinding = null;
        BindingRecyclerViewAdapter.ItemIds presenterItemIds = null;
        ZInteractionPresenter presenter = mPresenter;

        // Presenter reads happen only if one of the six tracked bits 0x1 to 0x20 is set; otherwise
        // every local keeps its default.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Commands are reread only when the presenter is replaced or everything is
            // invalidated, because they are plain fields with no change listener of their own.
            if ((dirtyFlags & 0x30L) != 0) {
                if (presenter != null) {
                    // read presenter.onGotoTopClick
                    presenterOnGotoTopClick = presenter.onGotoTopClick;
                    // read presenter.onScrollStateChangedCommand
                    presenterOnScrollStateChangedCommand = presenter.onScrollStateChangedCommand;
                    // read presenter.onRclLoadMoreCommand
                    presenterOnRclLoadMoreCommand = presenter.onRclLoadMoreCommand;
                    // read presenter.onRefreshCommand
                    presenterOnRefreshCommand = presenter.onRefreshCommand;
                }
            }
            // The list, item binding and item ids depend on the presenter (0x10, 0x20) and on list
            // changes (0x4).
            if ((dirtyFlags & 0x34L) != 0) {
                if (presenter != null) {
                    // read presenter.itemBinding
                    presenterItemBinding = presenter.itemBinding;
                    // read presenter.itemIds
                    presenterItemIds = presenter.itemIds;
                    // read presenter.observableList
                    presenterObservableList = presenter.observableList;
                }
                // Re-registering slot 2 moves the listener to the current list, or drops it when
                // the list is null, so changes on a replaced list no longer reach this binding.
                updateRegistration(2, presenterObservableList);
            }
            // 0x3b is the union of the three ui masks below, so ui is read once for whichever of
            // them apply.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (presenter != null) {
                    // read presenter.ui
                    presenterUi = presenter.ui;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (presenterUi != null) {
                        // read presenter.ui.canCollect
                        presenterUiCanCollect = presenterUi.canCollect;
                    }
                    // Registration comes before reading the value, so the listener always follows
                    // whichever canCollect object the current ui holds.
                    updateRegistration(0, presenterUiCanCollect);
                    if (presenterUiCanCollect != null) {
                        // read presenter.ui.canCollect.get()
                        presenterUiCanCollectGet = presenterUiCanCollect.get();
                    }
                    if ((dirtyFlags & 0x31L) != 0) {
                        dirtyFlags |= presenterUiCanCollectGet
                            ? 0x80L
                            : 0x40L;
                    }
                    // A missing presenter, ui or canCollect leaves the value false, which hides
                    // the collect icon with GONE rather than INVISIBLE.
                    presenterUiCanCollectGetVisibility = presenterUiCanCollectGet
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (presenterUi != null) {
                        // read presenter.ui.isZColletion
                        presenterUiIsZColletion = presenterUi.isZColletion;
                    }
                    // Slot 1 follows the current isZColletion object; with it missing the image is
                    // set with false.
                    updateRegistration(1, presenterUiIsZColletion);
                    if (presenterUiIsZColletion != null) {
                        // read presenter.ui.isZColletion.get()
                        presenterUiIsZColletionGet = presenterUiIsZColletion.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (presenterUi != null) {
                        // read presenter.ui.mProductTitle
                        presenterUiMProductTitle = presenterUi.mProductTitle;
                    }
                    // Slot 3 follows the current title field; with it missing the title is set to
                    // null.
                    updateRegistration(3, presenterUiMProductTitle);
                    if (presenterUiMProductTitle != null) {
                        // read presenter.ui.mProductTitle.get()
                        presenterUiMProductTitleGet = presenterUiMProductTitle.get();
                    }
                }
            }
        }
        // Reapplies the go-to-top click, the recycler load-more and scroll-state commands, and the
        // pull-to-refresh handler, which also receives the presenter itself.
        if ((dirtyFlags & 0x30L) != 0) {
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clanGoToTop, presenterOnGotoTopClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.clubCommmonforumRv, presenterOnRclLoadMoreCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onScrollChangeCommand(this.clubCommmonforumRv, null, presenterOnScrollStateChangedCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, presenterOnRefreshCommand, presenter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Rebuilds the adapter wiring from the presenter's OnItemBindClass (wrapped by
            // toItemBinding), its list and its item ids; the remaining arguments are passed as
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.clubCommmonforumRv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(presenterItemBinding), presenterObservableList, null, presenterItemIds, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The collect icon has two separate bindings: visibility follows canCollect (0x1) here
            // and the drawable follows isZColletion (0x2) below, so a change to one leaves the
            // other alone.
            this.clubCommonforumCollect.setVisibility(presenterUiCanCollectGetVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The drawable choice is delegated to ZInteractionPresenter.setCollectImage with the
            // current boolean.
            com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionPresenter.setCollectImage(this.clubCommonforumCollect, presenterUiIsZColletionGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // reapplying an equal title does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clubCommonforumPagetitle, presenterUiMProductTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
