/*
 * Gives typed access to the report_feedback_normal_head layout: a title TextView, two LinearLayout
 * containers and four views typed only as View. The constructor stores each in a final field. The
 * inflate and bind overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms, which call ViewDataBinding and cast to this type.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFeedbackNormalHeadBinding extends ViewDataBinding {
    /**
     * category, categoryBorder, frequency and frequencyDivider are typed as plain View, so callers
     * must cast them before using widget-specific methods.
     */
    public final View category;
    public final View categoryBorder;
    public final LinearLayout categoryDropdownContainer;
    public final View frequency;
    public final LinearLayout frequencyContainer;
    public final View frequencyDivider;
    public final TextView titleTextView;

    protected ReportFeedbackNormalHeadBinding(Object bindingComponent, View root, int localFieldCount, View category, View categoryBorder, LinearLayout categoryDropdownContainer, View frequency, LinearLayout frequencyContainer, View frequencyDivider, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.category = category;
        this.categoryBorder = categoryBorder;
        this.categoryDropdownContainer = categoryDropdownContainer;
        this.frequency = frequency;
        this.frequencyContainer = frequencyContainer;
        this.frequencyDivider = frequencyDivider;
        this.titleTextView = titleTextView;
    }

    /**
     * attachToRoot true adds the inflated header to root; false uses root only for layout
     * parameters.
     */
    public static ReportFeedbackNormalHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackNormalHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ReportFeedbackNormalHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_normal_head, root, attachToRoot, component);
    }

    public static ReportFeedbackNormalHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackNormalHeadBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the root element's layout_ attributes are not resolved against one.
        return (ReportFeedbackNormalHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_normal_head, null, false, component);
    }

    public static ReportFeedbackNormalHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackNormalHeadBinding bind(View view, Object component) {
        // The view should be the root of a report_feedback_normal_head layout, because the binding
        // is looked up by that layout id.
        return (ReportFeedbackNormalHeadBinding) ViewDataBinding.bind(component, view, R.layout.report_feedback_normal_head);
    }
}
