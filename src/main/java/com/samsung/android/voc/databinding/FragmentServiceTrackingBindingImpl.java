/*
 * Drives the service-tracking screen from two inputs, a refreshing flag and a list of ServiceOrder
 * items. Each setter stores its value, sets a dirty bit under the lock, notifies listeners and
 * requests a rebind. executeBindings then snapshots the bits and sets three things: the progress
 * bar and the list swap visibility on the flag, an empty-message TextView shows only when not
 * refreshing and the list is null or empty, and the list is handed to the RecyclerView. No
 * observable fields are watched, so onFieldChange never triggers a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentServiceTrackingBindingImpl extends FragmentServiceTrackingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Without includes or id-only views, mapBindings fills all 4 slots from tagged views: 0
        // root, 1 list, 2 empty text, 3 progress.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentServiceTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentServiceTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is a TextView with no public field; it is the empty-state message toggled in
        // executeBindings.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the -1L start value with 0x4 and schedules the first pass.
        invalidateAll();
    }

    /**
     * 0x4 is the full-invalidate bit and sits in masks 0x7, 0x6 and 0x5, so the next pass sets
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Ids 97 and 87 select items and the refreshing flag; any other id returns false. The list's
     * element type is not checked by the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setItems((java.util.List<com.samsung.android.voc.data.product.ServiceOrder>) variable);
        }
        else if (87 == variableId) {
            setIsRefreshing((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x1 marks items; it feeds the empty-text mask 0x7 and the adapter mask 0x5, but not the
     * progress/list mask 0x6.
     */
    @Override
    public void setItems(@Nullable java.util.List<com.samsung.android.voc.data.product.ServiceOrder> Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * 0x2 marks the flag; it feeds masks 0x7 and 0x6 but not the adapter mask 0x5.
     */
    @Override
    public void setIsRefreshing(@Nullable Boolean IsRefreshing) {
        this.mIsRefreshing = IsRefreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    /**
     * Bits 0x8 to 0x1000 live only in the local copy as true/false markers; 0x100 (not refreshing)
     * is what lets the items be examined at all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.voc.data.product.ServiceOrder> items = mItems;
        int isRefreshingViewVISIBLEViewGONE = 0;
        java.lang.Boolean isRefreshing = mIsRefreshing;
        int isRefreshingViewGONEViewVISIBLE = 0;
        int emptyTextViewVISIBLEViewGONE = 0;
        boolean itemsJavaLangObjectNull = false;
        boolean isRefreshingInverse = false;
        boolean itemsEmpty = false;
        boolean itemsJavaLangObjectNullItemsEmpty = false;

        // safeUnbox maps a null flag to false, so an unset flag counts as not refreshing.
        if ((dirtyFlags & 0x7L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing)
                boolean isRefreshingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing);
            if((dirtyFlags & 0x6L) != 0) {
                if(isRefreshingUnboxed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing)
                isRefreshingInverse = !isRefreshingUnboxed;
            if((dirtyFlags & 0x7L) != 0) {
                if(isRefreshingInverse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Progress and list are exact opposites: a true flag gives progress VISIBLE and list
            // GONE, a false flag gives the reverse.
            if((dirtyFlags & 0x6L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? View.VISIBLE : View.GONE
                    isRefreshingViewVISIBLEViewGONE = (isRefreshingUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isRefreshing) ? View.GONE : View.VISIBLE
                    isRefreshingViewGONEViewVISIBLE = (isRefreshingUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }

        // Items are examined only when not refreshing; while refreshing, the empty check stays
        // false and the list is not touched.
        if ((dirtyFlags & 0x100L) != 0) {

                // read items == null
                itemsJavaLangObjectNull = (items) == (null);
            if((dirtyFlags & 0x100L) != 0) {
                if(itemsJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x200 means the list is non-null, so isEmpty runs only then; the inline null check
        // repeats that guard.
        if ((dirtyFlags & 0x200L) != 0) {

                // read items.empty
                itemsEmpty = (items != null) ? items.isEmpty() : false;
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read items == null ? true : items.empty
                itemsJavaLangObjectNullItemsEmpty = (itemsJavaLangObjectNull) ? (true) : (itemsEmpty);
        }
        // Example: flag null (false) and an empty list give isRefreshingInverse true and
        // itemsEmpty true, so the message is VISIBLE; with three items it is GONE, and with the
        // flag true it is GONE whatever the list holds.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !isRefreshing && (items == null || items.empty)
                itemsJavaLangObjectNullItemsEmpty = (isRefreshingInverse) && (itemsJavaLangObjectNullItemsEmpty);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemsJavaLangObjectNullItemsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (!isRefreshing && (items == null || items.empty)) ? View.VISIBLE : View.GONE
                emptyTextViewVISIBLEViewGONE = (itemsJavaLangObjectNullItemsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(emptyTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.progressBar.setVisibility(isRefreshingViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(isRefreshingViewGONEViewVISIBLE);
        }
        // Runs on an items change or a full invalidate; the list is passed on even when null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter.bindItems(this.recyclerView, items);
        }
    }

    /**
     * No LiveData or observable fields are registered, so there is never a field change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
