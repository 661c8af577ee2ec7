/*
 * Base binding type for the common diagnosis-results view: it holds the delimiter, the detail
 * container, the two text views and the bound DiagnosisResults, and offers inflate helpers.
 * Callers inflate it and then call setResults, which the subclass implements to observe the
 * results' fields.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults;

public abstract class ViewDiagnosisCommonResultsBinding extends ViewDataBinding {

    /**
     * The last value passed to setResults, read by the subclass on each binding pass.
     */
    protected DiagnosisResults mResults;

    public final TextView delimiter;

    public final ConstraintLayout diagnosisDetail;

    public final TextView tvResults;

    public final TextView tvStatus;

    protected ViewDiagnosisCommonResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView delimiter,
        ConstraintLayout diagnosisDetail,
        TextView tvResults,
        TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delimiter = delimiter;
        this.diagnosisDetail = diagnosisDetail;
        this.tvResults = tvResults;
        this.tvStatus = tvStatus;
    }

    public static ViewDiagnosisCommonResultsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDiagnosisCommonResultsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout by resource id and builds the matching binding; it
        // attaches the view to root only when attachToRoot is true.
        return ViewDataBinding.<ViewDiagnosisCommonResultsBinding>inflateInternal(inflater, 2131559132, root, attachToRoot, component);
    }

    public abstract void setResults(DiagnosisResults results);
}
