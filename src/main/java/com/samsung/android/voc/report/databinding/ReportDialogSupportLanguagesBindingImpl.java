/*
 * Binds the language-list dialog layout by handing its root and one text view to the parent
 * binding. mapBindings first collects the views into a two-slot array: slot 0 holds the root, and
 * slot 1 holds the view whose id the static block registers. The root is kept in a field here. The
 * parent gets the text view. A dirty flag records whether a rebind is due, and executeBindings
 * only resets it because nothing is bound.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public class ReportDialogSupportLanguagesBindingImpl extends ReportDialogSupportLanguagesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root of the layout, slot 0 of the bindings array; it must be a FrameLayout or the cast
     * fails.
     */
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.support_langs, 1);
    }

    public ReportDialogSupportLanguagesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: the root at 0 and support_langs at 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ReportDialogSupportLanguagesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag mapBindings matched on, so the tag holds no stale value.
        this.mboundView0.setTag(null);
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
            // True from construction or invalidateAll until executeBindings clears the flag.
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
