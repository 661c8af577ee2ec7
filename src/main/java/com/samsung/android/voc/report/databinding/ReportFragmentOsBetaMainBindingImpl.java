/*
 * Concrete binding for the OS beta main screen layout. One mapBindings pass over the tree fills
 * nine slots: the root FrameLayout at 0 and eight views with ids at 1 to 8. The constructor casts
 * those eight and passes them to the abstract binding in the same order. The layout carries no
 * expressions, so the cycle of invalidateAll, requestRebind and executeBindings only toggles
 * mDirtyFlags.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public class ReportFragmentOsBetaMainBindingImpl extends ReportFragmentOsBetaMainBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the casts in the constructor; for example, os_beta_guide
     * is slot 7 and arrives as a TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    /**
     * Starts at -1 so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.betaIconsLayout, 1);
        sViewsWithIds.put(R.id.goToSamsungMembersButton, 2);
        sViewsWithIds.put(R.id.goToSamsungMembersButtonGuide, 3);
        sViewsWithIds.put(R.id.layoutA, 4);
        sViewsWithIds.put(R.id.layoutB, 5);
        sViewsWithIds.put(R.id.layoutC, 6);
        sViewsWithIds.put(R.id.os_beta_guide, 7);
        sViewsWithIds.put(R.id.os_beta_status_guide, 8);
    }

    public ReportFragmentOsBetaMainBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: the root plus eight views with ids. Adding a view to the map means raising
        // this count.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ReportFragmentOsBetaMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (Button) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues executeBindings for later instead of running it inline.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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
