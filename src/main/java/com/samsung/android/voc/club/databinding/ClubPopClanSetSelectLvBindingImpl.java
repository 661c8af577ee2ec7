/*
 * Binds the clan set-select popup's ListView to a view model's observable list, item binding and
 * item ids. Three dirty bits drive it: 0x1 when the watched list reports a change, 0x2 when
 * setViewModel runs, and 0x4 from invalidateAll. executeBindings reads the three values from the
 * current view model, moves the change listener to the current list through registration slot 0,
 * and hands the list, item binding and ids to the collection adapter for the ListView.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubPopClanSetSelectLvBindingImpl extends ClubPopClanSetSelectLvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ClubPopClanSetSelectLvBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, which is the root cast to ListView; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubPopClanSetSelectLvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0 holds the list registered in executeBindings, and its
        // changes come back through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[0]
            );
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing it; mask 0x7 in executeBindings covers it along
                // with the other two bits.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, after which the list is read again and the
            // registration in slot 0 follows it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other id falls through to false.
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel> ViewModelObservableList, int fieldId) {
        // Only a whole-object change id marks bit 0x1; returning true lets ViewDataBinding
        // schedule a rebind for the list change.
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
            // Copy and clear under the lock, so a change arriving while binding runs raises a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds viewModelItemIds = null;

        // Example: a list change sets 0x1, and 0x1 & 0x7 is nonzero, so the same full read and
        // setAdapter call run as for a new view model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemIds
                    viewModelItemIds = viewModel.itemIds;
                }
            // Called with null when there is no view model, which drops the listener on the
            // previous list; a new list replaces the old registration.
            updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Null item binding, list and ids are passed through unchanged when the view model is
            // null.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.recyclerview, viewModelItemBinding, 1, viewModelObservableList, null, 0, viewModelItemIds, null);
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
