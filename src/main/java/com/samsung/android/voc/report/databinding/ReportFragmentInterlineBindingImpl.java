/*
 * Concrete binding for report_fragment_interline. One mapBindings pass fills five slots: the root
 * at 0, and two LinearLayouts and two TextViews at 1 to 4. The constructor passes slots 1 to 4 to
 * the abstract binding. The root is not kept in a field; its tag is cleared and the binding is
 * stored on it. invalidateAll, requestRebind and executeBindings only set and clear mDirtyFlags.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

/**
 * The binding of report_fragment_interline: its four views with ids; the layout binds no variable.
 */
public class ReportFragmentInterlineBindingImpl extends ReportFragmentInterlineBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 makes the binding report pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.llPickSa, 1);
        sViewsWithIds.put(R.id.llPickThirdApp, 2);
        sViewsWithIds.put(R.id.tvTipPhone, 3);
        sViewsWithIds.put(R.id.tvTipPhoneDesc, 4);
    }

    public ReportFragmentInterlineBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root plus the four ids listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ReportFragmentInterlineBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Lets a later bind on the root view find this binding again.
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
        // Any id returns false, telling the caller the variable was not applied.
        return false;
    }
}
