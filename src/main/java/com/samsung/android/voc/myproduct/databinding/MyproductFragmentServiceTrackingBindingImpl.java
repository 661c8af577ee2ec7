/*
 * Drives the service-tracking screen from two plain variables, items and isRefreshing; nothing is
 * observed, so views change only through the setters or invalidateAll. Setting items raises bit
 * 0x1, setting isRefreshing raises 0x2, and invalidateAll raises 0x4. executeBindings derives
 * three visibilities and an adapter call from them: the progress bar shows while refreshing, the
 * list shows otherwise, and the empty-state text shows only when not refreshing and the list is
 * null or empty.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.BR;

public class MyproductFragmentServiceTrackingBindingImpl extends MyproductFragmentServiceTrackingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views; all four slots hold views with binding
        // expressions.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MyproductFragmentServiceTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 the list, 2 the empty-state text, 3 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyproductFragmentServiceTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to masks 0x7, 0x6 and 0x5, so all three view updates run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No nested bindings, so only this binding's bits count.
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
        // Two variables; an unknown id returns false.
        if (BR.items == variableId) {
            setItems((java.util.List<com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem>) variable);
        }
        else if (BR.isRefreshing == variableId) {
            setIsRefreshing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItems(@Nullable java.util.List<com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem> Items) {
        this.mItems = Items;
        synchronized(this) {
            // 0x1 is in masks 0x7 and 0x5: the empty-state text and the adapter items are
            // refreshed, but the progress bar and list visibility are not.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }
    public void setIsRefreshing(@Nullable java.lang.Boolean IsRefreshing) {
        this.mIsRefreshing = IsRefreshing;
        synchronized(this) {
            // 0x2 is in masks 0x7 and 0x6: the empty-state text and the progress and list
            // visibility are refreshed, but the adapter is not called.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isRefreshing);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter running during the pass raises
        // new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem> items = mItems;
        java.lang.Boolean isRefreshing = mIsRefreshing;
        int androidxDatabindingViewDataBindingSafeUnboxIsRefreshingViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsRefreshingViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsRefreshing = false;
        boolean itemsIsNull = false;
        int emptyViewVISIBLEViewGONE = 0;
        boolean isRefreshingBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemsBoolean = false;
        boolean itemsEmptyAndEmptyViewVISIBLEViewVISIBLE = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyFlag = false;

        // Any of the three bits recomputes the refreshing state; safeUnbox treats a null
        // isRefreshing as false.
        if ((dirtyFlags & 0x7L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing)
            androidxDatabindingViewDataBindingSafeUnboxIsRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsRefreshing) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }


            // read !androidxDatabindingViewDataBindingSafeUnboxIsRefreshing
            isRefreshingBoolean = !androidxDatabindingViewDataBindingSafeUnboxIsRefreshing;
            // The local bit 0x100 means not refreshing, and it gates the items checks below, so
            // the list is only inspected when it could be shown as empty.
            if((dirtyFlags & 0x7L) != 0) {
                if(isRefreshingBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read androidxDatabindingViewDataBindingSafeUnboxIsRefreshing ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxIsRefreshingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsRefreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidxDatabindingViewDataBindingSafeUnboxIsRefreshing ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxIsRefreshingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsRefreshing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // read items == null
            itemsIsNull = (items) == (null);
            if((dirtyFlags & 0x100L) != 0) {
                // A null list counts as empty; items.isEmpty() is called only when the list is
                // non-null (bit 0x200), so null never throws.
                if(itemsIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }


            // read items.isEmpty()
            androidxDatabindingViewDataBindingSafeUnboxItemsBoolean = (dirtyFlags & 0x200L) != 0 && items != null ? items.isEmpty() : false;
            // read items == null ? true : items.isEmpty()
            androidxDatabindingViewDataBindingSafeUnboxEmptyFlag = ((itemsIsNull) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxItemsBoolean));
        // Example: isRefreshing false and an empty items list give 0x100, then 0x200, isEmpty
        // true, so the empty-state text is VISIBLE; isRefreshing true skips the items checks, the
        // result is false and the text is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? items == null ? true : items.isEmpty() : false
                itemsEmptyAndEmptyViewVISIBLEViewVISIBLE = ((isRefreshingBoolean) ? (androidxDatabindingViewDataBindingSafeUnboxEmptyFlag) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(itemsEmptyAndEmptyViewVISIBLEViewVISIBLE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read (!safeUnbox(isRefreshing) ? items == null ? true : items.isEmpty() : false) ? View.VISIBLE : View.GONE
                emptyViewVISIBLEViewGONE = (itemsEmptyAndEmptyViewVISIBLEViewVISIBLE) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Rewritten on any change, since it depends on both inputs.
            this.mboundView2.setVisibility(emptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Progress bar and list get opposite visibilities: refreshing shows the bar and hides
            // the list, otherwise the reverse.
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRefreshingViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRefreshingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The list, null included, is handed to the BaseRecyclerViewAdapter.bindItems adapter
            // whenever items changes or everything is invalidated.
            com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter.bindItems(this.recyclerView, items);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): isRefreshing
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (!androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? items == null ? true : items.isEmpty() : false) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): (!androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? items == null ? true : items.isEmpty() : false) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): !androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? items == null ? true : items.isEmpty() : false
        flag 8 (0x100L): !androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? items == null ? true : items.isEmpty() : false
        flag 9 (0x200L): items == null ? true : items.isEmpty()
        flag 10 (0x400L): items == null ? true : items.isEmpty()
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
