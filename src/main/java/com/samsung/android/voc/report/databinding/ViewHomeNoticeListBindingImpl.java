/*
 * Concrete binding for the notice list layout. A single mapBindings pass fills seven slots: the
 * root FrameLayout at 0 and six views with ids at 1 to 6. The constructor passes those six on in
 * slot order, with divider as a plain View and the others as TextViews. No expression is bound, so
 * invalidateAll marks the binding dirty, requestRebind schedules executeBindings, and that call
 * only clears mDirtyFlags.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public class ViewHomeNoticeListBindingImpl extends ViewHomeNoticeListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots in name order, from date at 1 through title at 6; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.newTextView, 3);
        sViewsWithIds.put(R.id.notice, 4);
        sViewsWithIds.put(R.id.summary, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    public ViewHomeNoticeListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots: the root plus six views with ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ViewHomeNoticeListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (View) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the root's marker tag once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so a later bind on the same view can reuse it.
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
            // True from construction until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
