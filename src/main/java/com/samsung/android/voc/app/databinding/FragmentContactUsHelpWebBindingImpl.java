/*
 * Binds the help web page's layout: four views found by id become typed fields, and the web view
 * slot is cast to CommonWebUtility. The dirty flag is the only state. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.web.CommonWebUtility;

/**
 * The help web page's binding (the app mapper's fragment_contact_us_help_web): its four views are
 * found by id; the layout has no bound expressions.
 */
public class FragmentContactUsHelpWebBindingImpl extends FragmentContactUsHelpWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a resource id to its slot; slot 0 is the root, which makes the five slots passed to
     * mapBindings below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_layout, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.progress_layout, 3);
        sViewsWithIds.put(R.id.network_error_notification, 4);
    }

    /**
     * All bits are set at first, so any check made before the constructor's invalidateAll sees a
     * pending binding.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentContactUsHelpWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentContactUsHelpWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own order, not slot order: the network error view from
        // slot 4, the parent layout from 1, the progress layout from 3 and the web view from 2.
        super(bindingComponent, root, 0,
                (View) bindings[4],
                (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[3],
                (CommonWebUtility) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller no variable was taken, since the layout
        // declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so a rebind only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
