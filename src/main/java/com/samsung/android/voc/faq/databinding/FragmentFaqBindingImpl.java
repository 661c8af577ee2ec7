/*
 * Binds fragment_faq's web view, network error view, root and progress frame by id. It carries no
 * variables, so rebinding has nothing to apply. The constructor maps four slots, hands them to the
 * parent, then calls invalidateAll, which sets the single dirty bit. executeBindings only clears
 * that bit.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.faq.R;

/**
 * The generated binding of fragment_faq (written from FragmentFaqBinding and its layout): binds
 * the views by id, no variables.
 */
public class FragmentFaqBindingImpl extends FragmentFaqBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // These indices must match the order of the casts in the private constructor: 1 is the web
        // view, 2 the error view and 3 the progress frame, with slot 0 as the root.
        sViewsWithIds.put(R.id.descriptionWebView, 1);
        sViewsWithIds.put(R.id.networkErrorNotification, 2);
        sViewsWithIds.put(R.id.progressLayout, 3);
    }

    public FragmentFaqBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFaqBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (VocWebView) bindings[1], (View) bindings[2], (ConstraintLayout) bindings[0], (FrameLayout) bindings[3]);
        // Clears the root's tag after mapping, leaving setRootTag to tag it with this binding.
        this.parentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so callers see every variable as accepted even though nothing
        // is stored.
        return true;
    }
}
