/*
 * Implements the article error binding. It maps the inflated views into a five-slot array, assigns
 * them to the base class fields, and passes openWifiConfigTextView with a null argument to
 * DataBindingUtils.setHyperLinkTextView. setError stores the exception in mError. executeBindings
 * takes and clears mDirtyFlags under the lock and acts only on bit 0x2, which invalidateAll sets.
 * No observable fields are registered, so onFieldChange always returns false.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;
import com.samsung.android.voc.common.binding.DataBindingUtils;

public class ListitemArticleErrorBindingImpl extends ListitemArticleErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2, 3 and 4 are found by view id; slot 0 (root) and slot 1 (openWifiConfigTextView)
        // come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 3);
        sViewsWithIds.put(2131362879, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemArticleErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListitemArticleErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is passed to updateRegistration, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag once mapBindings has located the view and the field holds it.
        this.openWifiConfigTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the one executeBindings tests, so each invalidateAll leads to one
            // hyperlink setup on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 selects setError; any other id returns false so the caller knows the variable does
        // not belong here.
        if (14 == variableId) {
            setError((com.samsung.android.voc.gethelp.common.api.VocHttpException) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setError(@Nullable com.samsung.android.voc.gethelp.common.api.VocHttpException Error) {
        this.mError = Error;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps bits set during this pass for the next pass.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Reached when bit 0x2 is set, as after the constructor's invalidateAll.
            DataBindingUtils.setHyperLinkTextView(this.openWifiConfigTextView, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): error
        flag 1 (0x2L): null
    flag mapping end*/
}
