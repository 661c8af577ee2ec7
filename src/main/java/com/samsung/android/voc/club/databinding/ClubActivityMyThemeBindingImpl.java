/*
 * Binds a list screen's views to a MyThemeActivityPresenter: two tab labels whose text color and
 * background follow two ObservableBoolean flags, a count label fed from an
 * ObservableField<String>, two clickable rows, a pull-to-refresh layout and a RecyclerView fed
 * from an observable list. Each observable the presenter exposes is registered under a local slot
 * from 0 to 4, and a change to it sets a matching bit in mDirtyFlags; setViewModel sets 0x20 and
 * invalidateAll sets 0x40. A requested rebind later runs executeBindings, which takes and clears
 * the flags, re-reads only the presenter values whose masks match, and writes them to the views.
 * Click listeners are kept in two reusable stub objects that forward to the presenter.
 */
package com.samsung.android.voc.club.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.mine.MyThemeActivityPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Watches five presenter observables in local slots 0 to 4, the count handed to the super
 * constructor.
 */
public class ClubActivityMyThemeBindingImpl extends ClubActivityMyThemeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an id but no bound expression are found by id; the stored value is their
        // slot in the bindings array, so the title bar lands at 8 and the content layout at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.rl_activity_mytheme_content, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Row whose clicks go to the presenter's onMineMsgClick.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Row whose clicks go to the presenter's onReplyMsgClick.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * List whose adapter is rebuilt from the presenter's item binding and current list.
     */
    @NonNull
    private final RecyclerView mboundView7;
    // variables
    private OnClickListenerImpl mViewModelOnMineMsgClickAndroidViewViewOnClickListener;
    /**
     * Both listener stubs are created on the first bind that has a presenter and then reused;
     * later binds only replace the presenter they forward to.
     */
    private OnClickListenerImpl1 mViewModelOnReplyMsgClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the hierarchy under root and fills a 10-slot array, slots 0 to 7 from the
     * layout's binding tags and 8 and 9 from sViewsWithIds.
     */
    public ClubActivityMyThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ClubActivityMyThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (PtrClassicFrameLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (TitleBar) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the binding tags mapBindings used to locate each view, so the views keep no
        // leftover markers.
        this.clubPtrRefresh.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvActivityMythemeMyPost.setTag(null);
        this.tvActivityMythemeMyReply.setTag(null);
        this.tvActivityMythemeNumber.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask executeBindings tests (0x60, 0x78, 0x61, 0x62,
                // 0x64), so one pass refreshes every view; the assignment replaces any pending
                // bits rather than adding to them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a field change, a new presenter or invalidateAll, means the
        // views are out of date.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false and is ignored.
        if (BR.viewModel == variableId) {
            setViewModel((MyThemeActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyThemeActivityPresenter ViewModel) {
        // Bit 0x20 is also in every mask in executeBindings, so a new presenter causes all its
        // values to be re-read and each observable to be re-registered under its slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration in executeBindings: slot 3 is the
        // field that holds the list and slot 4 is the list itself. Returning true makes the
        // runtime request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchChecked((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSwitchChecked2((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMineMsgSum((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableList((ObservableField<ObservableList>) object, fieldId);
            case 4 :
                return onChangeViewModelObservableListGet((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchChecked(ObservableBoolean ViewModelSwitchChecked, int fieldId) {
        // Only a whole-object notification (BR._all) marks the slot dirty; notifications for any
        // other property id are ignored and return false. The four handlers below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchChecked2(ObservableBoolean ViewModelSwitchChecked2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMineMsgSum(ObservableField<String> ViewModelMineMsgSum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableField<ObservableList> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * List content changes are reported with BR._all, so editing the list sets 0x10 and the
     * adapter is rebound.
     */
    private boolean onChangeViewModelObservableListGet(ObservableList ViewModelObservableListGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSwitchCheckedGet = false;
        ObservableBoolean viewModelSwitchChecked = null;
        int tvActivityMythemeMyPostTextColor = 0;
        Drawable tvActivityMythemeMyPostBackground = null;
        Drawable tvActivityMythemeMyReplyBackground = null;
        MyThemeActivityPresenter viewModel = mViewModel;
        boolean viewModelSwitchChecked2Get = false;
        BindingCommand viewModelOnRefreshCommand = null;
        ObservableList viewModelObservableListGet = null;
        View.OnClickListener viewModelOnReplyMsgClickAndroidViewViewOnClickListener = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        ObservableField<String> viewModelMineMsgSum = null;
        View.OnClickListener viewModelOnMineMsgClickAndroidViewViewOnClickListener = null;
        int tvActivityMythemeMyReplyTextColor = 0;
        ObservableField<ObservableList> viewModelObservableList = null;
        ObservableBoolean viewModelSwitchChecked2 = null;
        OnItemBind<BaseViewModel> viewModelItemBinding = null;
        String viewModelMineMsgSumGet = null;

        // 0x7f covers bits 0x1 through 0x40; when none is set, nothing is read from the presenter.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Commands and click listeners depend only on the presenter object, so they are
            // re-read only when it changed (0x20) or on a full refresh (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                // With a null presenter these stay null, and the views below receive null
                // listeners and commands.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel::onMineMsgClick
                    viewModelOnMineMsgClickAndroidViewViewOnClickListener = (((mViewModelOnMineMsgClickAndroidViewViewOnClickListener == null) ? (mViewModelOnMineMsgClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnMineMsgClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onReplyMsgClick
                    viewModelOnReplyMsgClickAndroidViewViewOnClickListener = (((mViewModelOnReplyMsgClickAndroidViewViewOnClickListener == null) ? (mViewModelOnReplyMsgClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnReplyMsgClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // 0x78 adds the list field (0x8) and the list contents (0x10), so both replacing the
            // list and editing it rebind the adapter.
            if ((dirtyFlags & 0x78L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Slot 3 watches the field for a new list; passing null removes the previous
                // watcher.
                updateRegistration(3, viewModelObservableList);


                if (viewModelObservableList != null) {
                    // read viewModel.observableList.get()
                    viewModelObservableListGet = viewModelObservableList.get();
                }
                // Slot 4 watches the current list object itself, so when the field switches to
                // another list, the watcher moves to the new one.
                updateRegistration(4, viewModelObservableListGet);
            }
            // Runs when switchChecked (0x1), the presenter or a full refresh is dirty.
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.switchChecked
                    viewModelSwitchChecked = viewModel.switchChecked;
                }
                updateRegistration(0, viewModelSwitchChecked);


                // A missing field reads as false, which gives the unchecked look.
                if (viewModelSwitchChecked != null) {
                    // read viewModel.switchChecked.get()
                    viewModelSwitchCheckedGet = viewModelSwitchChecked.get();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelSwitchCheckedGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // Checked gives club_color_252525 text on the club_tab_text_bg background;
                // unchecked gives club_color_858585 text and no background. For example,
                // switchChecked true highlights the post tab.
                tvActivityMythemeMyPostTextColor = viewModelSwitchCheckedGet ? ViewDataBinding.getColorFromResource(tvActivityMythemeMyPost, R.color.club_color_252525) : ViewDataBinding.getColorFromResource(tvActivityMythemeMyPost, R.color.club_color_858585);
                if (viewModelSwitchCheckedGet) {
                    tvActivityMythemeMyPostBackground = AppCompatResources.getDrawable(tvActivityMythemeMyPost.getContext(), R.drawable.club_tab_text_bg);
                } else {
                    tvActivityMythemeMyPostBackground = null;
                }
            }
            // Same logic for the reply tab, driven by switchChecked2 in slot 1 and bit 0x2.
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.switchChecked2
                    viewModelSwitchChecked2 = viewModel.switchChecked2;
                }
                updateRegistration(1, viewModelSwitchChecked2);


                if (viewModelSwitchChecked2 != null) {
                    // read viewModel.switchChecked2.get()
                    viewModelSwitchChecked2Get = viewModelSwitchChecked2.get();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelSwitchChecked2Get) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
                tvActivityMythemeMyReplyTextColor = viewModelSwitchChecked2Get ? ViewDataBinding.getColorFromResource(tvActivityMythemeMyReply, R.color.club_color_252525) : ViewDataBinding.getColorFromResource(tvActivityMythemeMyReply, R.color.club_color_858585);
                tvActivityMythemeMyReplyBackground = viewModelSwitchChecked2Get ? AppCompatResources.getDrawable(tvActivityMythemeMyReply.getContext(), R.drawable.club_tab_text_bg) : null;
            }
            // The count text follows mineMsgSum in slot 2; a null field or a null value leaves the
            // text null.
            if ((dirtyFlags & 0x64L) != 0) {

                if(viewModel != null) {
                    // read viewModel.mineMsgSum
                    viewModelMineMsgSum = viewModel.mineMsgSum;
                }
                updateRegistration(2, viewModelMineMsgSum);
                if (viewModelMineMsgSum != null) {
                    // read viewModel.mineMsgSum.get()
                    viewModelMineMsgSumGet = viewModelMineMsgSum.get();
                }
            }
        }

            // Views are written outside the lock, each guarded by the same mask used to read its
            // value, so a view is touched only when its source changed.
            if ((dirtyFlags & 0x60L) != 0) {

                ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand, viewModel);
                // The two rows route to the presenter's two handlers; the reply label shares the
                // reply handler.
                this.mboundView1.setOnClickListener(viewModelOnMineMsgClickAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(viewModelOnReplyMsgClickAndroidViewViewOnClickListener);
                this.tvActivityMythemeMyReply.setOnClickListener(viewModelOnReplyMsgClickAndroidViewViewOnClickListener);
            }
        if ((dirtyFlags & 0x78L) != 0) {

            // The item binding is wrapped for the adapter library; the list argument is null when
            // the presenter has no list set.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView7, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableListGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null background removes the tab highlight when unchecked.
            ViewBindingAdapter.setBackground(this.tvActivityMythemeMyPost, tvActivityMythemeMyPostBackground);
            this.tvActivityMythemeMyPost.setTextColor(tvActivityMythemeMyPostTextColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapter.setBackground(this.tvActivityMythemeMyReply, tvActivityMythemeMyReplyBackground);
            this.tvActivityMythemeMyReply.setTextColor(tvActivityMythemeMyReplyTextColor);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text has not changed.
            TextViewBindingAdapter.setText(this.tvActivityMythemeNumber, viewModelMineMsgSumGet);
        }
    }


    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private MyThemeActivityPresenter value;
        /**
         * Returns null when given no presenter, so the caller installs no listener instead of one
         * whose target is null.
         */
        public OnClickListenerImpl setValue(MyThemeActivityPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the presenter's onMineMsgClick.
            this.value.onMineMsgClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private MyThemeActivityPresenter value;
        public OnClickListenerImpl1 setValue(MyThemeActivityPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the presenter's onReplyMsgClick; reached from both the
            // reply row and the reply label.
            this.value.onReplyMsgClick(arg0);
        }
    }
}
