/*
 * Declares the view fields shared by the report_feedback_part_category binding and the static
 * entry points that create it. The inflate overloads inflate
 * R.layout.report_feedback_part_category through inflateInternal. The bind overloads attach to a
 * view that is already inflated. Both return the generated subclass cast to this type. Each
 * overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the views to the constructor, so
 * every field is set once and never changes.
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

public abstract class ReportFeedbackPartCategoryBinding extends ViewDataBinding {
    public final RelativeLayout rlAppName;
    public final RelativeLayout rlErrorType;
    public final TextView tvAppVersion;
    public final TextView tvErrorType;
    public final TextView tvThirdName;
    public final TextView tvTipAppName;
    public final TextView tvTipErrorType;

    /**
     * The subclass decides which mapped view fills each parameter; the parameters are in name
     * order, not layout order.
     */
    protected ReportFeedbackPartCategoryBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlAppName, RelativeLayout rlErrorType, TextView tvAppVersion, TextView tvErrorType, TextView tvThirdName, TextView tvTipAppName, TextView tvTipErrorType) {
        super(bindingComponent, root, localFieldCount);
        this.rlAppName = rlAppName;
        this.rlErrorType = rlErrorType;
        this.tvAppVersion = tvAppVersion;
        this.tvErrorType = tvErrorType;
        this.tvThirdName = tvThirdName;
        this.tvTipAppName = tvTipAppName;
        this.tvTipErrorType = tvTipErrorType;
    }

    /**
     * The default-component overload; with attachToRoot false, root only supplies layout params.
     */
    public static ReportFeedbackPartCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as Object and passes it straight to inflateInternal.
     */
    @Deprecated
    public static ReportFeedbackPartCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ReportFeedbackPartCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_category, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root gets no parent layout params and is not attached.
     */
    public static ReportFeedbackPartCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartCategoryBinding inflate(LayoutInflater inflater, Object component) {
        // Null root with attachToRoot false, matching the parentless overload above.
        return (ReportFeedbackPartCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_feedback_part_category, null, false, component);
    }

    /**
     * For a view inflated elsewhere from this layout; the view's tree must come from
     * report_feedback_part_category.
     */
    public static ReportFeedbackPartCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFeedbackPartCategoryBinding bind(View view, Object component) {
        // Binds the given view against this layout id and casts the result to this type.
        return (ReportFeedbackPartCategoryBinding) ViewDataBinding.bind(component, view, R.layout.report_feedback_part_category);
    }
}
