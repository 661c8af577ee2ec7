/*
 * Wraps an inflated fragment_urgent view tree so its three text views reach callers as fields of
 * the parent binding. The public constructor has mapBindings fill a four-slot array, with slot 0
 * for the root and slots 1–3 for the ids registered in the static block. The private constructor
 * then passes those slots to the parent. With no variables, a rebind only clears the dirty flag.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

/**
 * Binds fragment_urgent: the urgent report's title, description and send button, found by
 * their ids; the layout has no variables.
 */
public class FragmentUrgentBindingImpl extends FragmentUrgentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to bindings-array slot; mapBindings uses it to put each found view at its index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.tv_emergency_send, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public FragmentUrgentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: the root plus the three registered ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentUrgentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast throws ClassCastException if the layout has another view type at that id.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Leaves the flag set and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        return true;
    }
}
