/*
 * Concrete binding for the time part. The constructor maps four slots in one pass, with the root
 * LinearLayout at 0 and three views with ids after it, then marks everything dirty. setVariable
 * sends the BR.viewModel id to setViewModel and refuses any other id. executeBindings reads no
 * field and just clears the dirty flags.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.BR;
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel;
import com.samsung.android.voc.report.R;

public class ReportFeedbackPartTimeBindingImpl extends ReportFeedbackPartTimeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    /**
     * -1 leaves every flag bit set, so the binding counts as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rlErrorLastTime, 1);
        sViewsWithIds.put(R.id.tvErrorLastTime, 2);
        sViewsWithIds.put(R.id.tvTip4, 3);
    }

    public ReportFeedbackPartTimeBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ReportFeedbackPartTimeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Writes 2 here, not the 1 used by the bindings without a variable. hasPendingBindings
            // only tests for non-zero, so either value counts as pending.
            this.mDirtyFlags = 2;
        }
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
        // Compares against the generated BR id. For example, setVariable(BR.viewModel, model)
        // stores model and returns true, while any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        // Stores the reference that getViewModel returns.
        this.mViewModel = viewModel;
    }
}
