/*
 * Typed binding for report_feedback_part_log, with three TextViews and a FrameLayout as fields.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * called with R.layout.report_feedback_part_log. The overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFeedbackPartLogBinding extends ViewDataBinding {
    public final TextView btnTraceLog;
    public final TextView logDescription;
    public final TextView logState;
    public final FrameLayout vTraceLog;

    /**
     * Parameters come in name order, not layout order. The Impl reorders its bindings array to
     * match, so a new view must be added consistently in both places.
     */
    protected ReportFeedbackPartLogBinding(Object bindingComponent, View root, int localFieldCount, TextView btnTraceLog, TextView logDescription, TextView logState, FrameLayout vTraceLog) {
        super(bindingComponent, root, localFieldCount);
        this.btnTraceLog = btnTraceLog;
        this.logDescription = logDescription;
        this.logState = logState;
        this.vTraceLog = vTraceLog;
    }

    public static ReportFeedbackPartLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding for a fresh inflation. attachToRoot decides whether the new tree is
        // added to root or root only lends layout parameters.
        return (ReportFeedbackPartLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_log, root, attachToRoot, component);
    }

    public static ReportFeedbackPartLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartLogBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, for callers that add the root themselves.
        return (ReportFeedbackPartLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_log, null, false, component);
    }

    public static ReportFeedbackPartLogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartLogBinding bind(View view, Object component) {
        // Expects a view inflated from the log layout; for any other view the cast fails.
        return (ReportFeedbackPartLogBinding) ViewDataBinding.bind(component, view, R.layout.report_feedback_part_log);
    }
}
