/*
 * Applies a caller-given visibility value to a contact card. setVisible or setVariable store the
 * value, set dirty bit 0x1 and request a rebind. executeBindings clears the flags under the lock
 * and passes the value to DataBindingUtils.setGethelpCardVisibility for the CardView.
 * setFeedbackModel stores its model without setting a dirty bit or requesting a rebind, and
 * executeBindings does not read the model.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.app.R;

public class CardGethelpContactUsBindingImpl extends CardGethelpContactUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The contents and button area views are found by id and placed at indexes 1 and 2 of the
        // bindings array. Index 0 is the tagged root.
        sViewsWithIds.put(R.id.contents, 1);
        sViewsWithIds.put(R.id.button_area, 2);
    }

    public CardGethelpContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.contentsCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout's invalidate bit is 0x4, because bits 0x1 and 0x2 belong to visible
                // and feedbackModel.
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
        // Id 82 unboxes an Integer and id 17 casts to FeedbackModel. Any other id returns false.
        if (82 == variableId) {
            setVisible((int) variable);
        }
        else if (17 == variableId) {
            setFeedbackModel((com.samsung.android.voc.app.home.model.FeedbackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(int visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setFeedbackModel(@Nullable com.samsung.android.voc.app.home.model.FeedbackModel FeedbackModel) {
        // The change is never reported to executeBindings, so a model set here alone triggers no
        // view update.
        this.mFeedbackModel = FeedbackModel;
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock lets a concurrent setVisible mark its change for
            // the next pass.
            mDirtyFlags = 0;
        }
        int visible = mVisible;

        // 0x5 combines the visible bit 0x1 with the invalidate bit 0x4. A flags value of only 0x2
        // would skip this step.
        if ((dirtyFlags & 0x5L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setGethelpCardVisibility(this.contentsCard, visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): feedbackModel
        flag 2 (0x4L): null
    flag mapping end*/
}
