/*
 * Feeds a PhotoListTabFragmentPresenter into the photo list tab. The presenter's observable list,
 * item binding, item ids and adapter go to the RecyclerView, and its refresh and load-more
 * commands go to the pull-to-refresh layout and the list. Setters and list callbacks only set bits
 * in mDirtyFlags; executeBindings then clears them and reruns the groups of calls whose masks
 * match. The constructor's invalidateAll makes the first pass bind everything.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubFragmentPhotolistTabBindingImpl extends ClubFragmentPhotolistTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts, and none of the three tracked views is
        // listed by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ClubFragmentPhotolistTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root RelativeLayout at 0, the refresh layout at 1 and the RecyclerView
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClubFragmentPhotolistTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags on all three mapped views after lookup.
        this.RefreshLayout.setTag(null);
        this.clubPhotoRl.setTag(null);
        this.rvClubActivityPhotoList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x7 and 0x6, so this one bit reruns every view call.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, and a wrong-typed value fails
        // the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragmentPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches masks 0x7 and 0x6, so a new presenter refreshes both the adapter
            // hookup and the commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        // Only a whole-list BR._all change sets bit 0x1. For example, flags of 0x1 pass the 0x7
        // mask but not 0x6, so setAdapter reruns while the commands are kept.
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
        // Snapshot and reset under the lock, so changes made during binding set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<java.lang.Integer> viewModelOnRclLoadMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds viewModelItemIds = null;
        com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBindingViewAdapter viewModelAdapter = null;
        com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragmentPresenter viewModel = mViewModel;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no presenter, every value stays null and is passed on as null.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.getObservableList()
                    viewModelObservableList = viewModel.getObservableList();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemIds
                    viewModelItemIds = viewModel.itemIds;
                }
                // Moves the slot 0 listener to the list just read, or drops it when there is no
                // presenter.
                updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRclLoadMoreCommand
                    viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The presenter itself is passed along with its refresh command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.RefreshLayout, viewModelOnRefreshCommand, viewModel);
            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.clubPhotoRl, viewModelOnRclLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the presenter's item ids and adapter along with the list; the last two
            // arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.clubPhotoRl, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableList, viewModelAdapter, viewModelItemIds, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
