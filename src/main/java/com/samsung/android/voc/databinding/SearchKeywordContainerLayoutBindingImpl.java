/*
 * Binds a keyword container's title text and the visibility of its clear view from two variables.
 * Each setter stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. invalidateAll sets a bit that both view checks include, so every view is
 * refreshed.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchKeywordContainerLayoutBindingImpl extends SearchKeywordContainerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the flexbox has an id entry; the title and clear take slots 1 and 2 without one.
        sViewsWithIds.put(com.samsung.android.voc.R.id.flexbox, 3);
    }
    @NonNull
    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout rootLayout;

    public SearchKeywordContainerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title, clear and the flexbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchKeywordContainerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.clear.setTag(null);
        this.rootLayout = (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x6 for clear and 0x5 for the title, so a full
                // invalidation updates both views.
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
        boolean variableSet = true;
        // Id 162 routes to setTitle and id 141 to setShowClear; any other id returns false. The
        // boolean cast unboxes, so a null value there throws a NullPointerException.
        if (162 == variableId) {
            setTitle((String) variable);
        }
        else if (141 == variableId) {
            setShowClear((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Flag 0x1 marks only the title as dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setShowClear(boolean ShowClear) {
        this.mShowClear = ShowClear;
        synchronized(this) {
            // Flag 0x2 marks only the visibility of clear as dirty.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters called during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        boolean showClear = mShowClear;
        int showClearViewGONEViewVISIBLE = 0;

        // The mask 0x6 covers showClear (0x2) and full invalidation (0x4). For example, after
        // setShowClear(true) the flags are 0x2: 0x2 & 0x6 is non-zero, so clear becomes VISIBLE,
        // while 0x2 & 0x5 is 0, so the title is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(showClear) {
                        // The bits 0x10 and 0x8 record which branch was taken, in the local copy
                        // for this pass only.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showClear ? View.VISIBLE : View.GONE
                showClearViewGONEViewVISIBLE = ((showClear) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE also removes clear from the layout, so the other views can take its space.
            this.clear.setVisibility(showClearViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The mask 0x5 covers the title (0x1) and full invalidation (0x4).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): showClear
        flag 2 (0x4L): null
        flag 3 (0x8L): showClear ? View.VISIBLE : View.GONE
        flag 4 (0x10L): showClear ? View.VISIBLE : View.GONE
    flag mapping end*/
}
