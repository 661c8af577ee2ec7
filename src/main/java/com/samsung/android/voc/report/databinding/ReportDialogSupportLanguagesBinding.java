/*
 * Gives typed access to the report_dialog_support_languages layout, which exposes one TextView,
 * supportLangs. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms. Those forms delegate to
 * ViewDataBinding and cast the result to this type.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportDialogSupportLanguagesBinding extends ViewDataBinding {
    public final TextView supportLangs;

    protected ReportDialogSupportLanguagesBinding(Object bindingComponent, View root, int localFieldCount, TextView supportLangs) {
        super(bindingComponent, root, localFieldCount);
        this.supportLangs = supportLangs;
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only to compute layout
     * parameters.
     */
    public static ReportDialogSupportLanguagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportDialogSupportLanguagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ReportDialogSupportLanguagesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_dialog_support_languages, root, attachToRoot, component);
    }

    public static ReportDialogSupportLanguagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportDialogSupportLanguagesBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root element's layout parameters are not resolved against
        // one.
        return (ReportDialogSupportLanguagesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_dialog_support_languages, null, false, component);
    }

    public static ReportDialogSupportLanguagesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportDialogSupportLanguagesBinding bind(View view, Object component) {
        // The view should be the root of a report_dialog_support_languages layout, since the
        // binding is resolved for that layout id.
        return (ReportDialogSupportLanguagesBinding) ViewDataBinding.bind(component, view, R.layout.report_dialog_support_languages);
    }
}
