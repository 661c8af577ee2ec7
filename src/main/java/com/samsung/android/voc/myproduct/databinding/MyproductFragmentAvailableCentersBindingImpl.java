/*
 * Binds the available-centers layout. Each setter stores its value, sets a dirty bit and asks for
 * a rebind. executeBindings later takes and clears the bits under the instance lock and updates
 * only the views those bits cover. The items list reaches the expandable list through
 * BaseExpandableListViewAdapter.bindItems, and the loading flag shows or hides the progress bar.
 * Every read and write of mDirtyFlags is synchronized on this instance.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.R;

public class MyproductFragmentAvailableCentersBindingImpl extends MyproductFragmentAvailableCentersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // description has an id but no bound expression, so this entry gives it slot 3 in the
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.description, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyproductFragmentAvailableCentersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root ConstraintLayout at 0, the list at 1, the progress bar
        // at 2 and description at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyproductFragmentAvailableCentersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ExpandableListView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[2]
            );
        // Clears the tags the mapping step used to find these views.
        this.centersList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The constructor calls this so the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: bit 0x4 alone lies inside both update masks, 0x6 and 0x5, so
                // any other pending bits are redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains uncleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 97 and 72 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (97 == variableId) {
            setItems((java.util.List<com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData>) variable);
        }
        else if (72 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(@Nullable java.util.List<com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData> Items) {
        // The value is stored before the bit is set, so a pass triggered by the bit reads the new
        // value.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing to observe, so no field change ever forces a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs after this point sets its
        // bit again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData> items = mItems;
        java.lang.Boolean isLoading = mIsLoading;
        boolean safeUnboxIsLoading = false;

        // 0x6 is isLoading's 0x2 plus the full-invalidate 0x4. For example, after only
        // setIsLoading, dirtyFlags is 0x2: 0x2 & 0x6 is non-zero, so the progress bar updates,
        // while 0x2 & 0x5 is 0, so the list is left alone.
        if ((dirtyFlags & 0x6L) != 0) {


            // read <safeUnbox>isLoading
            safeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        int progressBarVisibility = 0;

        // A null isLoading unboxes to false and gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read <safeUnbox>isLoading ? VISIBLE : GONE
                progressBarVisibility = (safeUnboxIsLoading) ? (View.VISIBLE) : (View.GONE);
        }
        // 0x5 is items' 0x1 plus 0x4, so the list is rebound only after setItems or a full
        // invalidate.
        if ((dirtyFlags & 0x5L) != 0) {

            com.samsung.android.voc.common.ui.list.BaseExpandableListViewAdapter.bindItems(this.centersList, items);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(isLoading) ? VISIBLE : GONE
        flag 4 (0x10L): safeUnbox(isLoading) ? VISIBLE : GONE
    flag mapping end*/
}
