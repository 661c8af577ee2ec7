/*
 * Wires the attachment strip's nine views with nothing to bind: the root scroll view is found by
 * its binding tag, and the eight image views and containers by their ids. The dirty flag only
 * records whether a pass is pending, executeBindings just clears it, and no local field is
 * observed.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailCommentItemAttachmentLayoutBindingImpl extends DetailCommentItemAttachmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 8, with odd slots for containers and even slots for images, in the
        // order the constructor passes them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image1_container, 1);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image1, 2);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image2_container, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image2, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image3_container, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image3, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image4_container, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.attached_image4, 8);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailCommentItemAttachmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight id-matched views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DetailCommentItemAttachmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[0]
            );
        // Only the root carries a binding tag to clear; the other views were found by id.
        this.commentAttachmentListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; it keeps hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a binding pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
