/*
 * Connects the photo-work tab layout to a PhotoWorkTabFragmentPresenter, feeding its list,
 * adapter, item binding and commands into a RecyclerView and a pull-to-refresh frame. A long
 * bitmask records what is stale: setViewModel sets one bit, a change to the observed list sets
 * another, and invalidateAll sets a third. Each setter or change requests a rebind.
 * executeBindings later copies the mask, clears it under the lock, and runs only the view updates
 * whose bits are set. The list is watched through observer slot 0. It is re-registered on every
 * pass, so its change callbacks always follow the list the presenter currently returns.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Fills the view fields declared by ClubFragmentPhotoworkTabBinding and adds the dirty-flag
 * bookkeeping that decides which parts of the view to refresh.
 */
public class ClubFragmentPhotoworkTabBindingImpl extends ClubFragmentPhotoworkTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The go_to_top view has no binding expression, so it is found by id and stored in array
        // slot 3; slots 0 to 2 are tagged views located by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.go_to_top, 3);
    }

    public ClubFragmentPhotoworkTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 4-element array indexed by slot,
        // which the private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClubFragmentPhotoworkTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves exactly one observer slot, used for the presenter's
        // observable list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Tags placed on these views only to find them during mapping are cleared so the views
        // keep no leftover tag.
        this.clubPhotoRl.setTag(null);
        this.clubPhotoTabRl.setTag(null);
        this.clubPtrRefresh.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first executeBindings pass applies all values, even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4L replaces the mask instead of OR-ing into it; 0x4 lies inside both
                // the 0x6 and 0x7 tests, so every update in executeBindings runs.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones initial value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.photo.fragment.PhotoWorkTabFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.photo.fragment.PhotoWorkTabFragmentPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both masks, so a new presenter rereads the list and the
            // commands and rewires both widgets.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the list registered by updateRegistration(0, ...) in executeBindings;
                // other slot numbers are not used and return false.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> ViewModelObservableList, int fieldId) {
        // The dirty bit is set only when the whole list is reported changed (BR._all); other field
        // ids return false and schedule nothing.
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
        // The mask is copied and zeroed under the lock, so a setter running during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.samsung.android.voc.club.ui.photo.fragment.PhotoWorkTabFragmentPresenter viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRclLoadMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelItemBinding = null;
        com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBindingViewAdapter mboundView2Adapter = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds mboundView2ItemIds = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.BaseViewModel> viewModelObservableList = null;

        // Example: if only the list changed, the mask is 0x1, so 0x1 & 0x7 enters this block and
        // 0x1 & 0x6 is 0; the commands stay null, the branch below is skipped, and only the
        // adapter call runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null presenter every local stays null, and the views are then bound with
                // nulls.
                if (viewModel != null) {
                    // read viewModel.adapter
                    mboundView2Adapter = viewModel.adapter;
                    // read viewModel.getObservableList()
                    viewModelObservableList = viewModel.getObservableList();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemIds
                    mboundView2ItemIds = viewModel.itemIds;
                }
                // Moves the slot-0 observer to the current list, so later changes to that list
                // reach onFieldChange.
                updateRegistration(0, viewModelObservableList);
                if((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onRclLoadMoreCommand
                        viewModelOnRclLoadMoreCommand = viewModel.onRclLoadMoreCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.clubPhotoRl, viewModelOnRclLoadMoreCommand);
            // The presenter itself is passed as the third argument along with the refresh command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, viewModelOnRefreshCommand, viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter, item binding and item ids come from the presenter; the last two
            // arguments are always null here.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.clubPhotoRl, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableList, mboundView2Adapter, mboundView2ItemIds, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
