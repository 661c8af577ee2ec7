/*
 * Turns the inflated report_feedback_normal_head tree into a binding whose parent holds seven of
 * its views. mapBindings gathers them into an eight-slot array, with slot 0 for the root and slots
 * 1–7 for the ids in the static block. The private constructor casts and forwards slots 1–7 in
 * order. No variables or observable fields exist, so invalidateAll and executeBindings only set
 * and clear a dirty flag.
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
 * Binds report_feedback_normal_head: the composer's title, category and frequency rows, found by
 * their ids; the layout has no variables.
 */
public class ReportFeedbackNormalHeadBindingImpl extends ReportFeedbackNormalHeadBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.category, 1);
        sViewsWithIds.put(R.id.category_border, 2);
        sViewsWithIds.put(R.id.categoryDropdownContainer, 3);
        sViewsWithIds.put(R.id.frequency, 4);
        sViewsWithIds.put(R.id.frequencyContainer, 5);
        sViewsWithIds.put(R.id.frequencyDivider, 6);
        sViewsWithIds.put(R.id.titleTextView, 7);
    }

    public ReportFeedbackNormalHeadBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Eight slots: the root plus the seven ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ReportFeedbackNormalHeadBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order matches the parameter order one to one: slot 1 (category) is the first view
        // argument and slot 7 (titleTextView) the last; the two LinearLayout casts need slots 3
        // and 5 to be that type.
        super(dataBindingComponent, view, 0, (View) bindings[1], (View) bindings[2], (LinearLayout) bindings[3], (View) bindings[4], (LinearLayout) bindings[5], (View) bindings[6], (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can later be found from the view.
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
            // Nonzero after invalidateAll, zero once executeBindings has run.
            return this.mDirtyFlags != 0;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No observed fields, so no change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
