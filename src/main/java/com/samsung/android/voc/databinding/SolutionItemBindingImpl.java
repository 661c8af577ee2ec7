/*
 * Writes a SolutionItemViewContent and a click listener onto a list item's root, title,
 * description and image. Each setter marks one dirty bit and requests a rebind. executeBindings
 * snapshots and clears the mask, then updates only the views whose bits are set. The layout has no
 * includes, no id-mapped views and no observable fields, so onFieldChange reports no change.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SolutionItemBindingImpl extends SolutionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All four views are found through their binding tags, so neither an include table nor an
        // id table is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SolutionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the image at 1, the title at 2 and the description at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SolutionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested in executeBindings, so it forces every view update.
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
        // Id 29 routes to setClickListener and id 145 to setSolutionItem; any other id returns
        // false.
        if (29 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (145 == variableId) {
            setSolutionItem((com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setSolutionItem(@Nullable com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent SolutionItem) {
        this.mSolutionItem = SolutionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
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
            // Snapshots and clears the mask under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String solutionItemShortTitle = null;
        java.lang.String solutionItemImageUrl = null;
        com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent solutionItem = mSolutionItem;
        java.lang.String solutionItemGetTitle = null;

        // 0x6 means the item changed or everything was invalidated. Example: setClickListener
        // alone sets 0x1, so this block is skipped and the texts and image stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item writes null to both texts and passes a null URL to
                // loadRoundImageUrl.
                if (solutionItem != null) {
                    // read solutionItem.shortTitle
                    solutionItemShortTitle = solutionItem.getShortTitle();
                    // read solutionItem.imageUrl
                    solutionItemImageUrl = solutionItem.getImageUrl();
                    // read solutionItem.getTitle()
                    solutionItemGetTitle = solutionItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, solutionItemShortTitle);
            com.samsung.android.voc.common.util.DataBindingUtil.loadRoundImageUrl(this.image, solutionItemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, solutionItemGetTitle);
        }
        // 0x5 means the listener changed or everything was invalidated; the listener goes on the
        // root view, so a tap anywhere on the item reaches it.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }
    /**
     * Has every bit set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): solutionItem
        flag 2 (0x4L): null
    flag mapping end*/
}
