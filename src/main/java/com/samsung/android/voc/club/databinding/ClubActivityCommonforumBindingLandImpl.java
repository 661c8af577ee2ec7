/*
 * Binds a ForumListPresenter to a forum list screen. setPresenter or setVariable stores the
 * presenter, sets its dirty bit and requests a rebind, and onFieldChange sets one bit for each
 * observable the binding has registered on. executeBindings takes a snapshot of mDirtyFlags and
 * clears it under the object lock. It then reads only the presenter members whose bits are set and
 * pushes them to the views: commands to the go-to-top button, recycler view and pull-to-refresh
 * layout, the item list and item binding to the recycler view, the visibility and icon of the
 * collect image, and the page title text. The updateRegistration calls decide which later
 * observable changes reach onFieldChange.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.app.setting.DisposableLogHelper;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.ui.main.forum.ForumListPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ClubActivityCommonforumBindingLandImpl extends ClubActivityCommonforumBinding  {

    /**
     * Filled once, when the class loads. Each put pairs an integer key with an index, and each
     * index from 6 to 19 appears exactly once.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362440, 6);
        sViewsWithIds.put(2131362439, 7);
        sViewsWithIds.put(2131362449, 8);
        sViewsWithIds.put(2131362444, 9);
        sViewsWithIds.put(2131363211, 10);
        sViewsWithIds.put(2131362390, 11);
        sViewsWithIds.put(2131364092, 12);
        sViewsWithIds.put(2131364061, 13);
        sViewsWithIds.put(2131363467, 14);
        sViewsWithIds.put(2131365333, 15);
        sViewsWithIds.put(2131365608, 16);
        sViewsWithIds.put(2131363482, 17);
        sViewsWithIds.put(2131362443, 18);
        sViewsWithIds.put(2131363160, 19);
    }

    /**
     * Passes every view reference to the superclass constructor by position, in the same order.
     * Nothing is stored here, so the order of the arguments must match the superclass signature.
     */
    public ClubActivityCommonforumBindingLandImpl(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView1, ImageView imageView2, RecyclerView recyclerView, ImageView imageView3,
            RelativeLayout relativeLayout1, ImageView imageView4, ClubToolBar toolBar, TextView textView1,
            RelativeLayout relativeLayout2, ImageView imageView5, LinearLayout linearLayout,
            PtrClassicFrameLayout refreshLayout, HomeFloatingActionButton floatingActionButton,
            FrameLayout frameLayout, ImageView imageView6, ImageView imageView7, RelativeLayout relativeLayout3,
            ImageView imageView8, TextView textView2, TextView textView3) {
        super(bindingComponent, root, localFieldCount, imageView1, imageView2, recyclerView, imageView3,
                relativeLayout1, imageView4, toolBar, textView1, relativeLayout2, imageView5, linearLayout,
                refreshLayout, floatingActionButton, frameLayout, imageView6, imageView7, relativeLayout3,
                imageView8, textView2, textView3);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so all pending bits are replaced by the 0x20 bit
                // alone. Every group mask in executeBindings (0x30, 0x34, 0x3b, 0x31, 0x32, 0x38)
                // contains 0x20, so every binding block runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flags are read under the same lock that every writer uses. Any nonzero value counts
        // as pending, including the lone 0x20 bit left by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.presenter is accepted. Any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            // A value that is not a ForumListPresenter throws ClassCastException at this cast.
            // Null is accepted and stored.
            setPresenter((com.samsung.android.voc.club.ui.main.forum.ForumListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPresenter(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListPresenter Presenter) {
        // Bit 0x10 is contained in every group mask in executeBindings, so a new presenter, or
        // null, refreshes every view.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: 0 is
        // visible, 1 is checked, 2 is items and 3 is pageTitle. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterUiVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterUiChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterItems((androidx.databinding.ObservableList) object, fieldId);
            case 3 :
                return onChangePresenterUiPageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterUiVisible(androidx.databinding.ObservableBoolean PresenterUiVisible, int fieldId) {
        // Only a BR._all notification sets the bit. A change reported with any other field id
        // returns false and schedules nothing; the same rule holds in the three handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUiChecked(androidx.databinding.ObservableBoolean PresenterUiChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterItems(androidx.databinding.ObservableList PresenterItems, int fieldId) {
        // A change to the items list sets only bit 0x4, so only the recycler view adapter block
        // (mask 0x34) runs again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUiPageTitle(androidx.databinding.ObservableField<java.lang.String> PresenterUiPageTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the zeroing happen inside one lock. A change that arrives while the
        // rest of this method runs therefore sets fresh bits and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterUiCheckedGet = false;
        boolean presenterUiVisibleGet = false;
        java.lang.String presenterUiPageTitleGet = null;
        BindingCommand refreshCommand = null;
        ObservableBoolean presenterUiVisible = null;
        ObservableBoolean presenterUiChecked = null;
        ForumListPresenter.ForumUIChangeObservable presenterUi = null;
        BindingCommand onScrollChangeCommand = null;
        OnItemBindClass<BaseViewModel> presenterUITemBinding = null;
        BindingCommand<Integer> onBackCommand = null;
        ObservableArrayList presenterUiItems = null;
        ObservableField<java.lang.String> presenterUiPageTitle = null;
        // The presenter is read once into a local, so every block below works with the same
        // instance even if setPresenter runs meanwhile.
        ForumListPresenter presenter = mPresenter;
        DisposableLogHelper presenterUIDisposableLogHelper = null;
        BindingCommand<Integer> onScrollToTopCommand = null;

        // Each inner test pairs one observable's bit with 0x10 and 0x20. A new presenter or
        // invalidateAll therefore refreshes everything, while a single observable change refreshes
        // only its own view. For example, a pageTitle change alone gives 0x08, which passes 0x3b
        // and 0x38 but fails 0x30, 0x34, 0x31 and 0x32.
        if ((dirtyFlags & 0x3fL) != 0) {

                // The commands are plain fields, not observables, so they are reread only when the
                // presenter changes or everything is invalidated. With a null presenter they stay
                // null, and null is passed to the views below.
                if ((dirtyFlags & 0x30L) != 0 && presenter != null) {
                    onScrollChangeCommand = presenter.onScrollChangeCommand;
                    onScrollToTopCommand = presenter.onScrollToTopCommand;
                    onBackCommand = presenter.onBackCommand;
                    refreshCommand = presenter.onRefreshCommand;
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (presenter != null) {
                            presenterUITemBinding = presenter.itemBinding;
                            presenterUIDisposableLogHelper = presenter.disposableLogHelper;
                            presenterUiItems = presenter.items;
                        }
                        // This runs even when presenterUiItems is null, so slot 2 moves to the
                        // current list or is cleared, and an earlier list no longer reports into
                        // onFieldChange.
                        updateRegistration(2, presenterUiItems);
                }
                if ((dirtyFlags & 0x3bL) != 0) {

                        if (presenter != null) {
                            // The ui holder is fetched when any of its three observables or the
                            // presenter is dirty. The mask 0x3b is the union of 0x31, 0x32 and
                            // 0x38.
                            presenterUi = presenter.ui;
                        }
                        if ((dirtyFlags & 0x31L) != 0) {

                                if (presenterUi != null) {
                                    presenterUiVisible = presenterUi.visible;
                                }
                                updateRegistration(0, presenterUiVisible);

                                if (presenterUiVisible != null) {
                                    // If the presenter, ui or visible is missing, the value stays
                                    // false, so the collect image is hidden.
                                    presenterUiVisibleGet = presenterUiVisible.get();
                                }
                            if((dirtyFlags & 0x31L) != 0) {
                                if(presenterUiVisibleGet) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                            }
                        }
                        if ((dirtyFlags & 0x32L) != 0) {

                                if (presenterUi != null) {
                                    presenterUiChecked = presenterUi.checked;
                                }
                                updateRegistration(1, presenterUiChecked);

                                if (presenterUiChecked != null) {
                                    // If any link in the chain is null, this stays false, which
                                    // picks the second resource id in the ternary below.
                                    presenterUiCheckedGet = presenterUiChecked.get();
                                }
                        }
                        if ((dirtyFlags & 0x38L) != 0) {

                                if (presenterUi != null) {
                                    presenterUiPageTitle = presenterUi.pageTitle;
                                }
                                updateRegistration(3, presenterUiPageTitle);

                                if (presenterUiPageTitle != null) {
                                    // The title can be null, either because a link in the chain is
                                    // missing or because the field itself holds null. It is passed
                                    // on unchanged.
                                    presenterUiPageTitleGet = presenterUiPageTitle.get();
                                }
                        }
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // onScrollToTopCommand is bound twice: as the click action of clanGoToTop and as the
            // scroll-state command of the recycler view.
            ViewAdapter.onClickCommand(this.clanGoToTop, onScrollToTopCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.setScrollCommand(this.clubCommmonforumRv, onScrollChangeCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.setScrollStateCommand(this.clubCommmonforumRv, onScrollToTopCommand);
            // The presenter itself is passed along with the refresh command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.setRefreshCommand(this.clubPtrRefresh, refreshCommand, presenter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The item binding goes through BindingCollectionAdapters.toItemBinding first, and the
            // fourth argument is always null.
            BindingRecyclerViewAdapters.a(this.clubCommmonforumRv, BindingCollectionAdapters.toItemBinding(presenterUITemBinding), presenterUiItems, null, presenterUIDisposableLogHelper);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // GONE rather than INVISIBLE, so the hidden image takes no layout space.
            this.clubCommonforumCollect.setVisibility(presenterUiVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // image resource ids for the checked and unchecked collect icon
            this.clubCommonforumCollect.setImageResource(presenterUiCheckedGet ? 2131755359 : 2131755358);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // This runs when the title, the presenter or everything is dirty, and it may pass a
            // null title.
            TextViewBindingAdapter.b(this.clubCommonforumPagetitle, presenterUiPageTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): presenter.ui.visible
        flag 1 (0x2L): presenter.ui.checked
        flag 2 (0x4L): presenter.items
        flag 3 (0x8L): presenter.ui.pageTitle
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
        flag 6 (0x40L): presenter.ui.visible false
        flag 7 (0x80L): presenter.ui.visible true
    flag mapping end*/
}
