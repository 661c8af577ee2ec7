/*
 * Binds a user's photo-list screen to its presenter by tracking what changed in a bit mask of
 * dirty flags and applying only the affected parts on the next binding pass. Bit 0 marks a change
 * in the presenter's observable list, bit 1 a new presenter and bit 2 a full invalidation. Setters
 * and the list listener set bits under the instance lock and request a rebind. executeBindings
 * later takes and clears the mask, reads the presenter's adapter, list, item binding, item ids and
 * commands, and pushes them onto the RecyclerView and the pull-to-refresh layout.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubFragmentHisPhotoBindingImpl extends ClubFragmentHisPhotoBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are located by resource id rather than by binding tag, keyed by id with their
     * slot in the bindings array as value.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the go-to-top image is found by id, landing in slot 3; slots 0 to 2 are filled from
        // the tags on the root layout, the refresh layout and the RecyclerView.
        sViewsWithIds.put(R.id.go_to_top, 3);
    }

    public ClubFragmentHisPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3 used by the private constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClubFragmentHisPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, which executeBindings uses for the
        // presenter's observable list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the tags once the views are mapped keeps the layout's binding tags from being
        // mistaken for app tags later.
        this.clubPhotoRl.setTag(null);
        this.clubPtrRefresh.setTag(null);
        this.rlActivityMyproductContent.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything, replacing the all-ones initial value of
        // mDirtyFlags with just the invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 2 alone satisfies both the 0x6 and 0x7 checks in
                // executeBindings, so nothing is lost by dropping other bits.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.mine.HisPhotoListFragmentPresenter) variable);
        }
        else {
            // Unknown variable ids are reported back as not handled instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.HisPhotoListFragmentPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the presenter itself as replaced, so every value read from it is
            // refreshed, including the two commands.
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's viewModel property learn of the new presenter
        // before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the observable list, is ever registered, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        // Only a whole-list change notification marks the list dirty; other field ids return false
        // and schedule nothing.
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
        synchronized(this) {
            // Taking and clearing the mask in one locked step means changes arriving during the
            // pass set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.mine.HisPhotoBindingViewAdapter viewModelAdapter = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelObservableList = null;
        com.samsung.android.voc.club.ui.mine.HisPhotoListFragmentPresenter viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds viewModelItemIds = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRclLoadMoreCommand = null;

        // 0x7 means any of the three bits; with a null presenter every local stays null and the
        // views are bound to nulls.
        if ((dirtyFlags & 0x7L) != 0) {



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
                // Re-registers slot 0 on the list just read, moving the listener from an old list
                // to a new one, or dropping it when the list is null.
                updateRegistration(0, viewModelObservableList);


                // Commands are refreshed only for a new presenter or full invalidation; a
                // list-only change (mask 0x1) leaves them as they were bound.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onRclLoadMoreCommand
                            viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
                }
        }
        // Example: mask 0x1 gives 0x1 & 0x6 = 0, so the load-more and refresh commands are not
        // reapplied.
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.clubPhotoRl, viewModelOnRclLoadMoreCommand);
            // The presenter itself is passed along with its refresh command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any dirty bit re-sets the RecyclerView adapter with the current item binding, list,
            // adapter and item ids; the two trailing nulls are passed for the remaining
            // parameters.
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
