/*
 * Typed binding for the report_feedback_part_frequency layout, exposing its RelativeLayout and two
 * TextViews as fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, called with this layout's id. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that does.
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

import com.samsung.android.voc.report.R;

public abstract class ReportFeedbackPartFrequencyBinding extends ViewDataBinding {
    public final RelativeLayout rlErrorInterval;
    public final TextView tvErrorInterval;
    public final TextView tvTipErrorInterval;

    /**
     * Receives views already found in the inflated tree. localFieldCount is the number of
     * observable fields the subclass tracks, and the Impl passes 0.
     */
    protected ReportFeedbackPartFrequencyBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlErrorInterval, TextView tvErrorInterval, TextView tvTipErrorInterval) {
        super(bindingComponent, root, localFieldCount);
        this.rlErrorInterval = rlErrorInterval;
        this.tvErrorInterval = tvErrorInterval;
        this.tvTipErrorInterval = tvTipErrorInterval;
    }

    public static ReportFeedbackPartFrequencyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartFrequencyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout and returns its binding. With attachToRoot true the new tree is
        // added to root; otherwise root only supplies layout parameters.
        return (ReportFeedbackPartFrequencyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_frequency, root, attachToRoot, component);
    }

    public static ReportFeedbackPartFrequencyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartFrequencyBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent, so the root view is not attached and gets no layout parameters
        // from a container.
        return (ReportFeedbackPartFrequencyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_frequency, null, false, component);
    }

    public static ReportFeedbackPartFrequencyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartFrequencyBinding bind(View view, Object component) {
        // Binds a view that was already inflated; the cast holds only if the view came from
        // report_feedback_part_frequency.
        return (ReportFeedbackPartFrequencyBinding) ViewDataBinding.bind(component, view, R.layout.report_feedback_part_frequency);
    }
}
