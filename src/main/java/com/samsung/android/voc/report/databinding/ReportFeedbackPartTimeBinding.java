/*
 * Typed binding for report_feedback_part_time, exposing a RelativeLayout and two TextViews. Unlike
 * the frequency and log parts, it also declares a viewModel variable of type FeedbackViewModel.
 * The setter is abstract and implemented by the Impl, while the getter reads the protected field
 * that the Impl writes. The inflate and bind overloads route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel;
import com.samsung.android.voc.report.R;

public abstract class ReportFeedbackPartTimeBinding extends ViewDataBinding {
    public final RelativeLayout rlErrorLastTime;
    public final TextView tvErrorLastTime;
    public final TextView tvTip4;
    /**
     * Null until setViewModel, or setVariable with BR.viewModel, supplies a model.
     */
    protected FeedbackViewModel mViewModel;

    protected ReportFeedbackPartTimeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlErrorLastTime, TextView tvErrorLastTime, TextView tvTip4) {
        super(bindingComponent, root, localFieldCount);
        this.rlErrorLastTime = rlErrorLastTime;
        this.tvErrorLastTime = tvErrorLastTime;
        this.tvTip4 = tvTip4;
    }

    /**
     * Declared here so code holding only the abstract type can set the model.
     */
    public abstract void setViewModel(FeedbackViewModel viewModel);

    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    public static ReportFeedbackPartTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout; attachToRoot chooses between adding the tree to root and only using
        // root for layout parameters.
        return (ReportFeedbackPartTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_time, root, attachToRoot, component);
    }

    public static ReportFeedbackPartTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartTimeBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the caller attaches the returned root itself.
        return (ReportFeedbackPartTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_time, null, false, component);
    }

    public static ReportFeedbackPartTimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartTimeBinding bind(View view, Object component) {
        // Valid only for views inflated from report_feedback_part_time; any other view fails the
        // cast.
        return (ReportFeedbackPartTimeBinding) ViewDataBinding.bind(component, view, R.layout.report_feedback_part_time);
    }
}
